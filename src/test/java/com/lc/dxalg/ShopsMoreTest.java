/*
 * Covers the screens reached from a shop page (categories, category goods, in-shop search,
 * collecting, intro and licence) and the four shop application forms. shop() stubs the page's
 * top_find and index_info routes, then opens shop 31 through ShopDetailsActivity.StartActivity
 * from a bare activity. choose() reaches the shop type cards from the My tab for user 9, whose
 * shop status is 0. In the form tests, pictures() picks each required picture, submit() types a
 * name and phone, submits and checks the shared fields, and files() checks the upload fields named
 * for each form. Every stub is set with json() before the screen that requests it is opened.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lc.dxalg.activity.BusinessShopActivity;
import com.lc.dxalg.activity.LocalPavilionActivity;
import com.lc.dxalg.activity.MedioPhoneActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.OffStoreActivity;
import com.lc.dxalg.activity.SelfRunShopsActivity;
import com.lc.dxalg.activity.ShopClassilyActivity;
import com.lc.dxalg.activity.ShopClassilyGoodActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.activity.ShopInfoImgActivity;
import com.lc.dxalg.activity.ShopIntroActivity;
import com.lc.dxalg.activity.ShopTypeChooseActivity;
import com.lc.dxalg.adapter.GoodDetailsAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;


import shop.server.ShopServer;

/** The shop sub-screens (categories, category goods, intro, licence, collect) and the company, self-run, pavilion and offline forms. */
public class ShopsMoreTest extends AppTest {

    /**
     * Paging fields shared by the list stubs: page 1 at 2 per page, 3 in total over 2 pages.
     */
    private static final String PAGE = "\"current_page\":1,\"per_page\":2,\"total\":3,\"last_page\":2";
    /**
     * collect_state is empty and collect_number is 3, so the shop starts uncollected with 3
     * collectors. business_licence is the image the licence screen later hands to the photo
     * viewer.
     */
    private static final String TOP = "{\"code\":200,\"data\":{\"title\":\"山货小铺\",\"name\":\"阿明\",\"phone\":\"13800000000\",\"description\":\"山里好货\","
            + "\"type\":\"1\",\"logo\":\"\",\"collect_state\":\"\",\"collect_number\":3,\"business_licence\":\"http://127.0.0.1/licence.png\",\"trading_permit\":\"\"}}";
    private static final String GOODS = "{\"code\":200,\"data\":{" + PAGE + ",\"data\":[{\"id\":\"301\",\"title\":\"山核桃\",\"price\":\"30\"},{\"id\":\"302\",\"title\":\"野蜂蜜\",\"price\":\"60\"}]}}";
    private static final String OK = "{\"code\":200,\"message\":\"提交成功\"}";

    /** The shop page of shop 31, opened with the intent of the app's own starter. */
    private ShopDetailsActivity shop() throws Exception {
        json("shop/top_find", TOP);
        json("shop/index_info", "{\"code\":200,\"data\":{},\"goods_list\":{" + PAGE + ",\"data\":[]}}");
        // A plain activity acts as the caller, so the shop is opened with the starter's own intent
        // rather than one built in the test.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShopDetailsActivity.StartActivity(caller, "31");
        return next(caller, ShopDetailsActivity.class);
    }

    @Test
    public void aShopsCategoriesOpenTheGoodsOfOne() throws Exception {
        // Category 5 has three subcategories and category 6 has none. Picking 菌菇 should send its
        // id 52 as parenTid, together with its title and the shop id 31 as user_id.
        json("shop/shop_goods_list", "{\"code\":200,\"data\":[{\"id\":\"5\",\"title\":\"干货\",\"classify\":[{\"id\":\"51\",\"title\":\"坚果\"},"
                + "{\"id\":\"52\",\"title\":\"菌菇\"},{\"id\":\"53\",\"title\":\"茶叶\"}]},{\"id\":\"6\",\"title\":\"饮品\"}]}");
        json("shop/goods_list", GOODS);
        ShopDetailsActivity shop = shop();
        click(shop, R.id.shop_details_classily);
        ShopClassilyActivity classes = next(shop, ShopClassilyActivity.class);
        assertEquals("31", server.last("shop/shop_goods_list").param("user_id"));
        find(root(classes), "饮品");
        clickText(root(classes), "菌菇");
        ShopClassilyGoodActivity goods = next(classes, ShopClassilyGoodActivity.class);
        ShopServer.Request sent = server.last("shop/goods_list");
        assertEquals("31", sent.param("user_id"));
        assertEquals("52", sent.param("parenTid"));
        assertEquals("菌菇", sent.param("title"));
        find(root(goods), "山核桃");
        find(root(goods), "野蜂蜜");
    }

    @Test
    public void theSalesAndNewTabsShowTheirGoods() throws Exception {
        json("shop/goods_list", GOODS);
        // new_list groups goods by date, each group with its own goods list.
        json("shop/new_list", "{\"code\":200,\"data\":[{\"date\":\"05-01\",\"list\":[{\"id\":\"303\",\"title\":\"明前茶\",\"price\":\"80\"}]}]}");
        ShopDetailsActivity shop = shop();
        clickText(root(shop), "销量");
        // The sales tab requests goods_list with promotion 1. frame() lets the list redraw before
        // shown() reads the visible text.
        assertEquals("1", server.last("shop/goods_list").param("promotion"));
        frame();
        assertTrue(shown(shop).contains("野蜂蜜"));
        clickText(root(shop), "新品");
        assertEquals("31", server.last("shop/new_list").param("user_id"));
        frame();
        assertTrue(shown(shop).contains("明前茶"));
    }

    @Test
    public void aShopSearchNeedsAKeywordAndShowsTheEmptyViewWithoutGoods() throws Exception {
        json("shop/goods_list", "{\"code\":200,\"data\":{\"current_page\":1,\"per_page\":2,\"total\":0,\"data\":[]}}");
        ShopDetailsActivity shop = shop();
        EditText keyword = shop.findViewById(R.id.title_keyword);
        // Firing the search action with an empty field gives the keyword toast and opens nothing.
        // Once 松子 is typed, the same action opens the category-goods screen with that title and
        // the shop id.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("请输入搜索关键字", toast());
        type(root(shop), R.id.title_keyword, "松子");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        ShopClassilyGoodActivity goods = next(shop, ShopClassilyGoodActivity.class);
        assertEquals("松子", server.last("shop/goods_list").param("title"));
        assertEquals("31", server.last("shop/goods_list").param("user_id"));
        // With a total of 0 and no items, the goods screen shows its empty-view text.
        find(root(goods), "没有找到您想要的宝贝\n换一个关键词吧");
    }

    @Test
    public void theShopPageCollectsAndUncollectsTheShop() throws Exception {
        json("member_collect/collect_create", "{\"code\":200,\"message\":\"ok\"}");
        json("shop/collect_del", "{\"code\":200,\"message\":\"ok\"}");
        login("9");
        ShopDetailsActivity shop = shop();
        // The count text follows collect_number: 3 becomes 4 after a successful collect and goes
        // back to 3 after the uncollect, each with its own toast.
        find(root(shop), "3人收藏");
        click(find(root(shop), R.id.shop_details_collect_image));
        ShopServer.Request sent = server.last("member_collect/collect_create");
        assertEquals("31", sent.param("id"));
        // A shop collect sends type_id 2, with the shop as id and the logged-in user as user_id.
        assertEquals("2", sent.param("type_id"));
        assertEquals("9", sent.param("user_id"));
        find(root(shop), "4人收藏");
        assertEquals("收藏成功", toast());
        click(find(root(shop), R.id.shop_details_collect_image));
        assertEquals("31", server.last("shop/collect_del").param("id"));
        find(root(shop), "3人收藏");
        assertEquals("取消收藏", toast());
    }

    @Test
    public void aRefusedCollectKeepsTheCount() throws Exception {
        // A non-200 reply shows the server's message as the toast and leaves the count at 3.
        json("member_collect/collect_create", "{\"code\":402,\"message\":\"已收藏过\"}");
        login("9");
        ShopDetailsActivity shop = shop();
        click(find(root(shop), R.id.shop_details_collect_image));
        assertEquals("已收藏过", toast());
        find(root(shop), "3人收藏");
    }

    @Test
    public void theIntroShowsTheShopCollectsItAndOpensItsLicence() throws Exception {
        json("member_collect/collect_create", "{\"code\":200,\"message\":\"ok\"}");
        json("shop/collect_del", "{\"code\":200,\"message\":\"ok\"}");
        login("9");
        ShopDetailsActivity shop = shop();
        click(shop, R.id.shop_details_intro);
        // The intent goes through delivered(), so the intro works on copies of the extras. The
        // later check that the shop page also shows 4 therefore cannot pass just because both
        // screens hold the same object.
        ShopIntroActivity intro = start(ShopIntroActivity.class, delivered(nextIntent(shop, ShopIntroActivity.class)));
        View root = root(intro);
        assertEquals("阿明", text(root, R.id.shop_intro_name));
        assertEquals("13800000000", text(root, R.id.shop_intro_phone));
        assertEquals("山里好货", text(root, R.id.shop_intro_description));
        assertEquals("3人收藏", text(root, R.id.shop_intro_collect_number));
        click(intro, R.id.shop_intro_collect_image);
        assertEquals("31", server.last("member_collect/collect_create").param("id"));
        assertEquals("4人收藏", text(root, R.id.shop_intro_collect_number));
        find(root(shop), "4人收藏");
        click(intro, R.id.shop_intro_collect_image);
        assertEquals("31", server.last("shop/collect_del").param("id"));
        assertEquals("3人收藏", text(root, R.id.shop_intro_collect_number));

        // The licence row opens the image screen titled 营业执照. Tapping the image opens the photo
        // viewer at position 0, with the business_licence URL as the first picture of the list
        // extra.
        click(intro, R.id.shop_info_business_licence_layout);
        ShopInfoImgActivity licence = next(intro, ShopInfoImgActivity.class);
        assertEquals("营业执照", text(root(licence), R.id.title_name));
        click(licence, R.id.shop_info_img);
        Intent photo = nextIntent(licence, MedioPhoneActivity.class);
        assertEquals(0, photo.getIntExtra("position", -1));
        GoodDetailsAdapter.AdvertItem list = (GoodDetailsAdapter.AdvertItem) photo.getSerializableExtra("list");
        assertEquals("http://127.0.0.1/licence.png", list.list.get(0).picUrl);
    }

    @Test
    public void companyAndSelfRunShopsApplyWithTheirPictures() throws Exception {
        json("set_shop/companys", OK);
        json("set_shop/operate", OK);
        ShopTypeChooseActivity choose = choose();

        click(choose, R.id.business_shop_gv);
        BusinessShopActivity company = next(choose, BusinessShopActivity.class);
        // Submitting before any picture is picked is refused with a toast naming the first missing
        // one, the legal person's ID front.
        click(company, R.id.business_commit_btn);
        assertEquals("请上传法人身份证正面", toast());
        pictures(company, R.id.frsfzzm_img_icon, R.id.frsfzbm_img_icon, R.id.yyrsfzzm_img_icon, R.id.yyrsfzbm_img_icon, R.id.qyyyzz_img_icon, R.id.spjyxkz_img_icon);
        // With all six pictures picked, the company form is expected to send type 2 and all six
        // upload fields.
        ShopServer.Request sent = submit(company, R.id.business_title_et, "阿明食品公司", R.id.business_phone_et, R.id.business_commit_btn, "set_shop/companys");
        assertEquals("2", sent.param("type"));
        files(sent, "picUrl", "faren_file_after", "operator_file_front", "operator_file_after", "business_licence", "trading_permit");

        click(choose, R.id.self_run_shops_gv);
        SelfRunShopsActivity self = next(choose, SelfRunShopsActivity.class);
        pictures(self, R.id.dprz_tj_img_icon, R.id.zy_zj_img_icon, R.id.zy_yysfz_img_icon, R.id.zy_fm_img_icon);
        // A ten-digit phone is refused with the phone toast and nothing is sent. submit() then
        // retypes an eleven-digit number and succeeds with type 3.
        type(root(self), R.id.self_run_phone_et, "1380000000");
        click(self, R.id.self_run_commit_btn);
        assertEquals("请输入正确的手机号", toast());
        assertNull(server.last("set_shop/operate"));
        sent = submit(self, R.id.self_run_title_et, "阿明自营", R.id.self_run_phone_et, R.id.self_run_commit_btn, "set_shop/operate");
        assertEquals("3", sent.param("type"));
        files(sent, "brand_file", "quality_file", "operator_file_front", "operator_file_after");
    }

    @Test
    public void localPavilionAndOfflineShopsApplyWithTheirPictures() throws Exception {
        json("set_shop/location", OK);
        json("set_shop/underline", OK);
        ShopTypeChooseActivity choose = choose();

        click(choose, R.id.local_pavilion_gv);
        LocalPavilionActivity pavilion = next(choose, LocalPavilionActivity.class);
        pictures(pavilion, R.id.dprz_tj_img_icon, R.id.zy_qysq_img_icon, R.id.zy_yysfz_img_icon, R.id.zy_fm_img_icon);
        // With the pictures and a valid phone but no name, the pavilion form asks for the shop
        // name and sends nothing.
        type(root(pavilion), R.id.local_pavilion_phone_et, "13800000000");
        click(pavilion, R.id.local_pavilion_commit_btn);
        assertEquals("请输入店铺名称", toast());
        assertNull(server.last("set_shop/location"));
        // Each form sends its own type: 2 for company, 3 for self-run, 4 for pavilion and 5 for
        // offline, each with its own set of upload field names.
        ShopServer.Request sent = submit(pavilion, R.id.local_pavilion_title_et, "江南馆", R.id.local_pavilion_phone_et, R.id.local_pavilion_commit_btn, "set_shop/location");
        assertEquals("4", sent.param("type"));
        files(sent, "brand_file", "bussiness_file", "operator_file_front", "operator_file_after");

        click(choose, R.id.off_store_cv);
        OffStoreActivity offline = next(choose, OffStoreActivity.class);
        pictures(offline, R.id.fr_sfzz_img_icon, R.id.fr_sfzb_img_icon, R.id.zy_yysfz_img_icon, R.id.zy_fm_img_icon, R.id.zy_yyzz_img_icon);
        type(root(offline), R.id.off_title_et, "城东体验店");
        // The offline form has a name but no phone, so it gets the missing-phone toast rather than
        // the invalid-phone one.
        click(offline, R.id.off_commit_btn);
        assertEquals("请输入手机号", toast());
        assertNull(server.last("set_shop/underline"));
        sent = submit(offline, R.id.off_title_et, "城东体验店", R.id.off_phone_et, R.id.off_commit_btn, "set_shop/underline");
        assertEquals("5", sent.param("type"));
        files(sent, "picUrl", "faren_file_after", "shop_file_front", "shop_file_after", "business_licence");
    }

    /** The intent as the platform hands it to the new screen: parcelled, so its extras are copies (Robolectric passes the same objects). */
    private static Intent delivered(Intent sent) {
        // Writing the intent to a parcel and reading it back from position 0 produces new extra
        // objects. The parcel is recycled even if reading it fails.
        Parcel parcel = Parcel.obtain();
        try {
            sent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** My -> 我的店铺: a user who has not applied yet gets the type cards. */
    private ShopTypeChooseActivity choose() throws Exception {
        // Status 0 is the not-yet-applied case, which leads to the type cards. The code is sent as
        // the string "200" here.
        json("set_shop/check_shop_status", "{\"code\":\"200\",\"shop_status\":{\"status\":0,\"reason\":\"\"}}");
        NavigationActivity home = myTab("9");
        // The wd_shop item triggers the status check for user 9 before the type cards open.
        click(clickable(find(root(home), R.id.wd_shop)));
        assertEquals("9", server.last("set_shop/check_shop_status").param("user_id"));
        return next(home, ShopTypeChooseActivity.class);
    }

    /** Enters the shop name and an eleven-digit phone, submits, and returns the upload the server got. */
    private ShopServer.Request submit(Activity form, int title, String name, int phone, int commit, String path) {
        // The name and phone are typed last, so they replace anything typed earlier in the test,
        // such as the ten-digit phone.
        type(root(form), title, name);
        type(root(form), phone, "13800000000");
        click(form, commit);
        ShopServer.Request sent = server.last(path);
        // A null here means the form sent nothing, for example because a picture or a field still
        // failed its check.
        assertNotNull(path + " not sent", sent);
        assertEquals(name, sent.param("title"));
        assertEquals("13800000000", sent.param("phone"));
        assertEquals("9", sent.param("user_id"));
        assertEquals("提交成功", toast());
        // An accepted form shows the server's message and finishes.
        assertTrue("an accepted form goes back to the tabs", form.isFinishing());
        return sent;
    }

    private static void files(ShopServer.Request sent, String... names) {
        for (String name : names) {
            // Only the presence of each named field is checked, not its value.
            assertNotNull(name + " not uploaded", sent.param(name));
        }
    }

    /**
     * Picks a picture for each icon in the given order. The forms check them before they check the
     * text fields.
     */
    private void pictures(Activity activity, int... icons) throws Exception {
        for (int icon : icons) {
            picture(activity, icon);
        }
    }
}
