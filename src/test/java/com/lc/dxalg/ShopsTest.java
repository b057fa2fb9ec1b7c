/*
 * Tests shop street, local pavilions, offline experience stores, the personal shop application,
 * company licences and how location fixes are saved. Before each test, homeData() loads the
 * shipped home data. Each test then stubs its routes with json() and opens screens either from the
 * home icons or directly with start(). The list tests use more() and expect page 2, as set up by
 * the shared PAGE fields. The location test obtains the listener LocationModular registered with
 * the AMap client through listenerOf() and the recursive scan(), so it can feed fixes straight in.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.lc.dxalg.activity.CompanyImgActivity;
import com.lc.dxalg.activity.CompleteShopActivity;
import com.lc.dxalg.activity.FindShopActivity;
import com.lc.dxalg.activity.LocationShopDetailsActivity;
import com.lc.dxalg.activity.LocationStoreActivity;
import com.lc.dxalg.activity.MedioPhoneActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.OfflineStoreActivity;
import com.lc.dxalg.activity.OfflineStoreDetailsActivity;
import com.lc.dxalg.activity.PersonalShopActivity;
import com.lc.dxalg.activity.ShopClassilyActivity;
import com.lc.dxalg.activity.ShopClassilyGoodActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.activity.ShopIntroActivity;
import com.lc.dxalg.activity.ShopRuZhuActivity;
import com.lc.dxalg.activity.ShopTypeChooseActivity;
import com.lc.dxalg.adapter.ShopDetailsAdapter;
import com.lc.dxalg.location.LocationModular;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import shop.server.ShopServer;

/** Shops, local pavilions, offline stores, shop entry, company licences, and the first location fix. */
public class ShopsTest extends AppTest {

    /**
     * Page 1 at 2 per page with 3 in total over 2 pages, so one more page exists and more() should
     * ask for page 2.
     */
    private static final String PAGE = "\"current_page\":1,\"per_page\":2,\"total\":3,\"last_page\":2";

    @Before
    public void homeData() throws Exception {
        shippedData();
    }

    /**
     * Has type "1" and no web_qq. The pavilion tests change the type to "2", and one of them also
     * adds web_qq.
     */
    private static final String TOP = "{\"code\":200,\"collect_state\":\"\",\"data\":{\"title\":\"山货小铺\",\"description\":\"山里好货\",\"type\":\"1\",\"logo\":\"\",\"collect_number\":3}}";
    private static final String INDEX = "{\"code\":200,\"data\":{},\"goods_list\":{" + PAGE + ",\"data\":[{\"id\":\"301\",\"title\":\"山核桃\",\"price\":\"30\"},{\"id\":\"302\",\"title\":\"野蜂蜜\",\"price\":\"60\"}]}}";

    @Test
    public void findShopsPagesAndOpensAShopAndAPavilion() throws Exception {
        json("discover_shop/type_list", "{\"code\":200,\"data\":[{\"id\":\"1\",\"title\":\"特产店\"},{\"id\":\"2\",\"title\":\"农家店\"}]}");
        // Shop 31 has type 1 and shop 32 type 2. Tapping a logo is expected to open
        // ShopDetailsActivity for type 1 and LocationShopDetailsActivity for type 2, with the
        // member_id passed as shop_id.
        json("discover_shop/goods_list", "{\"code\":200,\"data\":{" + PAGE + ",\"data\":["
                + "{\"member_id\":\"31\",\"type\":\"1\",\"title\":\"山货小铺\",\"goods\":[{\"id\":\"1\",\"price\":\"5\"}]},"
                + "{\"member_id\":\"32\",\"type\":\"2\",\"title\":\"江南馆\",\"goods\":[{\"id\":\"2\",\"price\":\"6\"}]}]}}");
        json("shop/top_find", TOP);
        json("shop/index_info", INDEX);
        NavigationActivity home = tabs();
        icon(home, "店铺街");
        FindShopActivity find = next(home, FindShopActivity.class);
        find(root(find), "农家店");
        find(root(find), "江南馆");
        more(find);
        assertEquals("2", server.last("discover_shop/goods_list").param("page"));
        // The tap is on the logo inside the list item that shows that title.
        tap(find(root(find), "江南馆"), R.id.item_findShop_iv_shopLogo);
        assertEquals("32", nextIntent(find, LocationShopDetailsActivity.class).getStringExtra("shop_id"));
        tap(find(root(find), "山货小铺"), R.id.item_findShop_iv_shopLogo);
        ShopDetailsActivity shop = next(find, ShopDetailsActivity.class);
        // The shop page sends its id as shop_id to both top_find and index_info, and shows the
        // index_info goods.
        assertEquals("31", server.last("shop/top_find").param("shop_id"));
        find(root(shop), "山货小铺");
        find(root(shop), "野蜂蜜");
        assertEquals("31", server.last("shop/index_info").param("shop_id"));
    }

    @Test
    public void localPavilionsOpenAPavilionShopThatCanBeFollowed() throws Exception {
        // Both pavilions have empty shopGoods, which is why the no-goods text is expected.
        json("location/index", "{\"code\":200,\"bgcolor\":\"\",\"ad\":{\"picUrl\":\"\",\"linkUrl\":\"\",\"skip_type\":\"\"},\"data\":{" + PAGE + ",\"data\":["
                + "{\"member_id\":\"41\",\"title\":\"江南馆\",\"description\":\"江南特产\",\"shopGoods\":[]},{\"member_id\":\"42\",\"title\":\"塞北馆\",\"description\":\"塞北特产\",\"shopGoods\":[]}]}}");
        // Renamed to 塞北馆 and given type 2 plus a web_qq number. The contact button is expected to
        // pass that number as the uin query parameter of the started intent's data.
        json("shop/top_find", TOP.replace("山货小铺", "塞北馆").replace("\"type\":\"1\"", "\"type\":\"2\",\"web_qq\":\"12345\""));
        json("shop/index_info", INDEX);
        json("member_collect/collect_create", "{\"code\":200,\"message\":\"ok\"}");
        login("9");
        NavigationActivity home = tabs();
        icon(home, "地方馆");
        LocationStoreActivity list = next(home, LocationStoreActivity.class);
        find(root(list), "江南特产");
        find(root(list), "该店铺暂无商品上架哦~");
        more(list);
        assertEquals("2", server.last("location/index").param("page"));
        tap(find(root(list), "塞北馆"), R.id.store_title_layout);
        LocationShopDetailsActivity shop = next(list, LocationShopDetailsActivity.class);
        assertEquals("42", server.last("shop/top_find").param("shop_id"));
        assertEquals("塞北馆", text(root(shop), R.id.location_shop_title_tv));
        click(shop, R.id.location_shop_collect_tv);
        assertEquals("42", server.last("member_collect/collect_create").param("id"));
        // A successful follow sends the shop id and switches the button text to 已关注.
        assertEquals("已关注", text(root(shop), R.id.location_shop_collect_tv));
        clickText(root(shop), "分类");
        assertEquals("42", nextIntent(shop, ShopClassilyActivity.class).getStringExtra("shop_id"));
        clickText(root(shop), "联系");
        assertEquals("12345", shadowOf(shop).getNextStartedActivity().getData().getQueryParameter("uin"));
        clickText(root(shop), "简介");
        // The intro receives the shop's title item, so its title is the renamed 塞北馆.
        assertEquals("塞北馆", ((ShopDetailsAdapter.TitleItem) nextIntent(shop, ShopIntroActivity.class).getSerializableExtra("TitleItem")).title);
        type(root(shop), R.id.location_search_et, "松子");
        ((TextView) shop.findViewById(R.id.location_search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("松子", nextIntent(shop, ShopClassilyGoodActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void aPavilionPageThatFailsIsAskedForAgain() throws Exception {
        String pavilions = "{\"code\":200,\"bgcolor\":\"\",\"ad\":{\"picUrl\":\"\",\"linkUrl\":\"\",\"skip_type\":\"\"},\"data\":{" + PAGE + ",\"data\":["
                + "{\"member_id\":\"41\",\"title\":\"江南馆\",\"description\":\"江南特产\",\"shopGoods\":[]},{\"member_id\":\"42\",\"title\":\"塞北馆\",\"description\":\"塞北特产\",\"shopGoods\":[]}]}}";
        json("location/index", pavilions);
        LocationStoreActivity list = start(LocationStoreActivity.class);
        // The failing reply for page 2 shows its message. The next more() asks for page 2 again
        // rather than page 3, and items from the new reply appear.
        json("location/index", "{\"code\":500,\"message\":\"服务器繁忙\"}");
        more(list);
        assertEquals("2", server.last("location/index").param("page"));
        assertEquals("服务器繁忙", toast());
        json("location/index", pavilions.replace("江南", "岭南").replace("塞北", "关东"));
        more(list);
        assertEquals("2", server.last("location/index").param("page"));
        find(root(list), "岭南特产");
    }

    @Test
    public void aPavilionShopsHomeListStopsAtItsLastPage() throws Exception {
        json("shop/top_find", TOP.replace("\"type\":\"1\"", "\"type\":\"2\""));
        // last_page is 1 here, so more() must not request page 2, and the last request stays at
        // page 1.
        json("shop/index_info", INDEX.replace(PAGE, "\"current_page\":1,\"per_page\":2,\"total\":2,\"last_page\":1"));
        LocationShopDetailsActivity shop = start(LocationShopDetailsActivity.class, new Intent().putExtra("shop_id", "42"));
        find(root(shop), "野蜂蜜");
        assertEquals("1", server.last("shop/index_info").param("page"));
        more(shop);
        assertEquals("1", server.last("shop/index_info").param("page"));
    }

    @Test
    public void offlineStoresFromTheirIconPageAndShowAStore() throws Exception {
        json("experience/index", "{\"code\":200,\"data\":{" + PAGE + ",\"data\":[{\"id\":\"51\",\"title\":\"城东体验店\",\"area\":\"城东\"},{\"id\":\"52\",\"title\":\"城西体验店\",\"area\":\"城西\"}]}}");
        json("experience/detail", "{\"code\":200,\"item\":{\"id\":\"52\",\"title\":\"城西体验店\",\"area\":\"城西大街\",\"content\":\"\",\"picArr\":[]}}");
        NavigationActivity home = tabs();
        icon(home, "线下体验店");
        OfflineStoreActivity list = next(home, OfflineStoreActivity.class);
        // Each list item shows its area after the 地址: prefix.
        find(root(list), "地址: 城东");
        more(list);
        assertEquals("2", server.last("experience/index").param("page"));
        clickText(root(list), "城西体验店");
        OfflineStoreDetailsActivity store = next(list, OfflineStoreDetailsActivity.class);
        assertEquals("52", server.last("experience/detail").param("id"));
        find(root(store), "城西大街");
    }

    @Test
    public void noOfflineStoresShowTheEmptyView() throws Exception {
        // A total of 0 with no items shows the empty text.
        json("experience/index", "{\"code\":200,\"data\":{\"current_page\":1,\"per_page\":2,\"total\":0,\"data\":[]}}");
        find(root(start(OfflineStoreActivity.class)), "暂无线下体验店");
    }

    @Test
    public void aPersonAppliesForAShopWithBothIdPictures() throws Exception {
        // Status 2 with a reason sends the user to the entry screen showing the failure.
        // Re-applying leads through the complete-shop screen to the type cards.
        json("set_shop/check_shop_status", "{\"code\":\"200\",\"shop_status\":{\"status\":2,\"reason\":\"资料不全\"}}");
        json("set_shop/personals", "{\"code\":200,\"message\":\"提交成功\"}");
        NavigationActivity home = myTab("9");
        click(clickable(find(root(home), R.id.wd_shop)));
        assertEquals("9", server.last("set_shop/check_shop_status").param("user_id"));
        ShopRuZhuActivity entry = next(home, ShopRuZhuActivity.class);
        find(root(entry), "审核失败!");
        click(entry, R.id.cong_xin_shenhe_btn);
        click(entry, R.id.sjrz_wykd);
        CompleteShopActivity complete = next(entry, CompleteShopActivity.class);
        click(complete, R.id.complete_next);
        ShopTypeChooseActivity choose = next(complete, ShopTypeChooseActivity.class);
        click(choose, R.id.personal_shop_cv);
        PersonalShopActivity apply = next(choose, PersonalShopActivity.class);
        picture(apply, R.id.sfzzm_personal_img_icon);
        picture(apply, R.id.sfzfm_personnal_img_icon);
        type(root(apply), R.id.personal_title_et, "阿明小店");
        type(root(apply), R.id.personal_phone_et, "13800000000");
        click(apply, R.id.personal_commit_btn);
        ShopServer.Request sent = server.last("set_shop/personals");
        assertEquals("阿明小店", sent.param("title"));
        assertEquals("13800000000", sent.param("phone"));
        assertEquals("9", sent.param("user_id"));
        // The personal form sends type 1 and both ID picture fields, alongside the typed name, the
        // phone and the user id.
        assertEquals("1", sent.param("type"));
        assertNotNull(sent.param("operator_file_front"));
        assertNotNull(sent.param("operator_file_after"));
        assertEquals("提交成功", toast());
    }

    @Test
    public void aShopApplicationNeedsPicturesAndAnElevenDigitPhone() throws Exception {
        login("9");
        PersonalShopActivity apply = start(PersonalShopActivity.class);
        type(root(apply), R.id.personal_title_et, "阿明小店");
        // A seven-digit phone. The first refusal names the missing front ID picture; once both
        // pictures are picked, the phone is refused. No request is sent either time.
        type(root(apply), R.id.personal_phone_et, "1380000");
        click(apply, R.id.personal_commit_btn);
        assertEquals("请上传身份证正面", toast());
        picture(apply, R.id.sfzzm_personal_img_icon);
        picture(apply, R.id.sfzfm_personnal_img_icon);
        click(apply, R.id.personal_commit_btn);
        assertEquals("请输入正确的手机号", toast());
        assertEquals(null, server.last("set_shop/personals"));
    }

    @Test
    public void aPictureThatCannotBeReadIsSentAsPicked() throws Exception {
        json("set_shop/personals", "{\"code\":200,\"message\":\"提交成功\"}");
        login("9");
        PersonalShopActivity apply = start(PersonalShopActivity.class);
        click(apply, R.id.sfzzm_personal_img_icon);
        // Chooses the album in the picture dialog and answers the pick request with a file URI.
        click(dialog().findViewById(R.id.head_album));
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        File broken = File.createTempFile("photo", ".png");
        // A temporary .png file holding only these few bytes is given as the picked picture.
        Files.write(broken.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R'});
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        idle();
        picture(apply, R.id.sfzfm_personnal_img_icon);
        type(root(apply), R.id.personal_title_et, "阿明小店");
        type(root(apply), R.id.personal_phone_et, "13800000000");
        click(apply, R.id.personal_commit_btn);
        // The front picture is expected to be sent under an album_ name, while the back, picked
        // with picture(), carries a luban_ name.
        assertTrue(server.last("set_shop/personals").param("operator_file_front").startsWith("album_"));
        assertTrue(server.last("set_shop/personals").param("operator_file_after").startsWith("luban_"));
    }

    @Test
    public void companyLicencesShowTheServersImagesAndOpenOne() throws Exception {
        json("config/liences_view", "{\"code\":200,\"data\":[\"http://127.0.0.1/l1.png\",\"http://127.0.0.1/l2.png\"]}");
        CompanyImgActivity licences = start(CompanyImgActivity.class);
        RecyclerView list = licences.findViewById(R.id.company_recyclerView);
        // Two licence URLs give two items. Tapping the second opens the photo viewer at position
        // 1.
        assertEquals(2, list.getAdapter().getItemCount());
        click(list.getChildAt(1).findViewById(R.id.item_company_img));
        Intent photo = nextIntent(licences, MedioPhoneActivity.class);
        assertEquals(1, photo.getIntExtra("position", -1));
    }

    @Test
    public void theFirstFixIsSavedAndLaterOnesWhileTheMainScreenIsOpen() throws Exception {
        // A fix with error code 0, coordinates, city and address. The first one is saved to
        // preferences as strings, so 30.25 reads back as "30.25".
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(30.25);
        fix.setLongitude(120.17);
        fix.setCity("杭州市");
        fix.setAddress("西湖区一号");
        fix.setErrorCode(0);
        // The listener is taken from the application's own LocationModular, so the fixes take the
        // same path as real ones.
        AMapLocationListener listener = listenerOf(BaseApplication.locationModular);
        listener.onLocationChanged(fix);
        assertEquals("30.25", BaseApplication.BasePreferences.readLat());
        assertEquals("120.17", BaseApplication.BasePreferences.readLng());
        assertEquals("杭州市", BaseApplication.BasePreferences.readCity());
        assertEquals("西湖区一号", BaseApplication.BasePreferences.readAddress());
        AMapLocation later = new AMapLocation("lbs");
        later.setCity("上海市");
        later.setErrorCode(0);
        // A second fix that arrives before the main screen opens is not saved, so the city stays
        // 杭州市.
        listener.onLocationChanged(later);
        assertEquals("杭州市", BaseApplication.BasePreferences.readCity());

        // with the main screen open, the fixes after the swallowed second one are saved too
        tabs();
        later.setCity("宁波市");
        listener.onLocationChanged(later);
        assertEquals("宁波市", BaseApplication.BasePreferences.readCity());
    }

    /** The listener LocationModular handed to the AMap client, found where the client keeps it. */
    static AMapLocationListener listenerOf(LocationModular modular) throws Exception {
        // aMapLocationClient is a declared field of LocationModular read by reflection. The
        // listener is then searched for inside the client object.
        Field client = LocationModular.class.getDeclaredField("aMapLocationClient");
        client.setAccessible(true);
        AMapLocationListener found = scan(client.get(modular), 0, new IdentityHashMap<>());
        assertNotNull(found);
        return found;
    }

    private static AMapLocationListener scan(Object o, int depth, Map<Object, Boolean> seen) throws Exception {
        // Stops on null, on a depth beyond 5, or on an object already visited. The IdentityHashMap
        // compares by reference, so cycles end and objects that are equal but distinct are each
        // searched.
        if (o == null || depth > 5 || seen.put(o, true) != null) {
            return null;
        }
        // Only a listener whose class name begins with LocationModular's is accepted, that is, the
        // class itself or one of its nested or anonymous classes. Listeners belonging to the SDK
        // are passed over.
        if (o instanceof AMapLocationListener && o.getClass().getName().startsWith(LocationModular.class.getName())) {
            return (AMapLocationListener) o;
        }
        if (o instanceof Collection) {
            // The collection is copied before iterating, and each element is searched one level
            // deeper.
            for (Object e : new ArrayList<>((Collection<?>) o)) {
                AMapLocationListener l = scan(e, depth + 1, seen);
                if (l != null) {
                    return l;
                }
            }
            return null;
        }
        // Other objects are entered only when their class is in the com.amap or com.loc packages,
        // which keeps the search inside the location SDK.
        if (!o.getClass().getName().startsWith("com.amap") && !o.getClass().getName().startsWith("com.loc")) {
            return null;
        }
        // Walks up the class hierarchy while the classes stay in those packages, reading each
        // instance field that holds an object. Static and primitive fields are skipped.
        for (Class<?> c = o.getClass(); c.getName().startsWith("com.amap") || c.getName().startsWith("com.loc"); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) {
                    continue;
                }
                f.setAccessible(true);
                AMapLocationListener l = scan(f.get(o), depth + 1, seen);
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
