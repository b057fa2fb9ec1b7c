/*
 * These tests start screens directly, passing the extras each screen's code reads, then check what
 * the screens show, what they request and what they start next. Each test stubs a JSON reply for a
 * request path before the screen loads. It then checks the visible text, or reads a parameter of
 * the latest request to that path through `server.last(path).param(name)`. The `pager` helper
 * finds a `ViewPager` inside a layout. The guide test uses it to reach the last guide page and tap
 * it. The final table-driven test checks that every other listed screen stays open after it
 * starts.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lc.dxalg.activity.AddAddressLocationActivity;
import com.lc.dxalg.activity.BrandsActivity;
import com.lc.dxalg.activity.BrandsListActivity;
import com.lc.dxalg.activity.CityChooseActivity2;
import com.lc.dxalg.activity.CompanyChooseActivity;
import com.lc.dxalg.activity.CouponRegulationsActivity;
import com.lc.dxalg.activity.CpsyListActivity;
import com.lc.dxalg.activity.DistributorActivity;
import com.lc.dxalg.activity.DzjyGoodDetailsActivity;
import com.lc.dxalg.activity.FuPinActivity;
import com.lc.dxalg.activity.GoodBannerGalleryActivity;
import com.lc.dxalg.activity.GoodChooseActivity;
import com.lc.dxalg.activity.GoodDetailsActivity;
import com.lc.dxalg.activity.GovActivity;
import com.lc.dxalg.activity.GovShopActivity;
import com.lc.dxalg.activity.GuideActivity;
import com.lc.dxalg.activity.MakeMoneyActivity;
import com.lc.dxalg.activity.MessageListActivity;
import com.lc.dxalg.activity.MyWalletActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.NewsCenterDetailsActivity;
import com.lc.dxalg.activity.PersonChooseActivity;
import com.lc.dxalg.activity.PhotoActivity;
import com.lc.dxalg.activity.ProductSourceActivity;
import com.lc.dxalg.activity.RechargeActivity;
import com.lc.dxalg.activity.RedPocketRegulationsActivity;
import com.lc.dxalg.activity.ScanQRPayActivity;
import com.lc.dxalg.activity.ShopInfoUpDateActivity;
import com.lc.dxalg.activity.SubConversationListActivtiy;
import com.lc.dxalg.activity.TalkActivity;
import com.lc.dxalg.activity.TogooActivity;
import com.lc.dxalg.activity.VideoPlayerActivity;
import com.lc.dxalg.activity.VrActivity;
import com.lc.dxalg.adapter.HomeAdapter;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.recycler.item.RushItem;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

/** The screens that nothing in the code starts, started by the host with the extras their code reads. */
public class OrphanScreensTest extends AppTest {

    /**
     * Depth-first, pre-order search that returns the view itself if it is a `ViewPager`. Otherwise
     * it returns the first pager found among its children in index order. It returns null when
     * nothing matches, including for any leaf view that is not a `ViewGroup`. This lets the guide
     * test find the pager whether `guide_guide_view` is the pager or only contains it.
     */
    private static ViewPager pager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager p = pager(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void thePhotoViewerShowsItsPictures() {
        // Two URLs in the "list" extra should give an adapter count of 2. The position label then
        // reads "1/2": the first page shown one-based, out of the total.
        PhotoActivity photos = start(PhotoActivity.class, new Intent().putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"))));
        ViewPager pages = (ViewPager) photos.findViewById(R.id.photo_vp_vp);
        assertEquals(2, pages.getAdapter().getCount());
        // Checks that the pager actually created page views, not merely that its adapter reports
        // pages.
        assertTrue(pages.getChildCount() > 0);
        assertEquals("1/2", text(root(photos), R.id.photo_tv_position));
    }

    @Test
    public void guidePagesEndInTheTabs() {
        GuideActivity guide = start(GuideActivity.class);
        ViewPager pages = pager(guide.findViewById(R.id.guide_guide_view));
        assertEquals(3, pages.getAdapter().getCount());
        // Jumps straight to index 2, the last of the three pages, without smooth scrolling, so a
        // single `idle()` settles the pager on it.
        pages.setCurrentItem(2, false);
        idle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            // A `ViewPager` keeps neighbouring pages as children, so only the child whose left
            // edge equals the scroll offset is on screen. With page width W, item 2 gives
            // `scrollX` = 2W, which matches the left edge of the third page.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) { // the page shown
                click(pages.getChildAt(i));
            }
        }
        // Tapping the last page must do three things: record that the guide was seen, finish the
        // guide, and open the tab screen.
        assertTrue(BaseApplication.BasePreferences.readIsGuide());
        assertTrue(guide.isFinishing());
        nextIntent(guide, NavigationActivity.class);
    }

    @Test
    public void olderCopiesShowTheirServerData() throws Exception {
        // User id 7 is the value the distribution request must carry as `user_id`, checked at the
        // end.
        login("7");
        json("member/my_balance", "{\"code\":200,\"data\":{\"balance\":\"88.00\"}}");
        json("member_message/message_list", "{\"code\":200,\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"id\":\"1\",\"title\":\"发货通知\"},{\"id\":\"2\",\"title\":\"活动通知\"}]}}");
        json("member_distribution/distribution_member", "{\"code\":200,\"level\":{\"one_level\":\"2\",\"two_level\":\"5\"},"
                + "\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":[{\"id\":\"1\",\"nickname\":\"小红\"},{\"id\":\"2\",\"nickname\":\"小刚\"}]}}");
        assertEquals("88.00", text(root(start(MyWalletActivity.class)), R.id.my_wallet_balance));
        assertTrue(shown(start(MessageListActivity.class)).containsAll(Arrays.asList("发货通知", "活动通知")));
        DistributorActivity team = start(DistributorActivity.class);
        // The list of shown texts is the failure message. The level counts 2 and 5 from the
        // reply's "level" object are expected inside the two tab labels.
        assertTrue(shown(team).toString(), shown(team).containsAll(Arrays.asList("一级(2)", "二级(5)", "小红", "小刚")));
        assertEquals("7", server.last("member_distribution/distribution_member").param("user_id"));
    }

    @Test
    public void otherVersionsFeaturesShowTheirServerData() throws Exception {
        login("7");
        json("product/index", "{\"code\":200,\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"trace_id\":\"1\",\"title\":\"茶园溯源\"},{\"trace_id\":\"2\",\"title\":\"果园溯源\"}]}}");
        json("shop/goods_list", "{\"code\":200,\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"id\":\"1\",\"title\":\"店内茶叶\",\"price\":\"10\"},{\"id\":\"2\",\"title\":\"店内香油\",\"price\":\"20\"}]}}");
        assertTrue(shown(start(ProductSourceActivity.class)).containsAll(Arrays.asList("茶园溯源", "果园溯源")));
        // The "shop_id" extra is expected to reach `shop/goods_list` under the parameter name
        // `user_id`.
        GoodChooseActivity choose = start(GoodChooseActivity.class, new Intent().putExtra("shop_id", "9"));
        assertEquals("9", server.last("shop/goods_list").param("user_id"));
        assertTrue(shown(choose).containsAll(Arrays.asList("店内茶叶", "店内香油")));
        // A rush item holding one good, whose `attr` carries a video URL. It is passed whole as
        // the "item" extra, and tapping the screen's image should open `VrActivity` with that URL.
        HomeAdapter.RushsItem rush = new HomeAdapter.RushsItem();
        GoodItem good = new GoodItem();
        good.attr = "http://127.0.0.1/vr.mp4";
        rush.goodItems.add(good);
        CpsyListActivity cpsy = start(CpsyListActivity.class, new Intent().putExtra("item", rush));
        click(cpsy.findViewById(R.id.cpsy_iv));
        VrActivity vr = next(cpsy, VrActivity.class);
        assertEquals("http://127.0.0.1/vr.mp4", vr.getIntent().getStringExtra("url"));
        assertTrue(shown(vr).contains("产品溯源"));
        assertFalse(vr.isFinishing());
    }

    @Test
    public void couponCentreWithoutCategoriesStillListsItsCoupons() throws Exception {
        login("7");
        // An empty category list must not stop the coupon list from loading. Claiming the coupon
        // then sends id 41 and shows the server's message as a toast.
        json("goods_type/left_list", "{\"code\":200,\"data\":[]}");
        json("coupon/coupon_index", "{\"code\":200,\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"id\":\"41\",\"title\":\"券一\",\"virtual_price\":100,\"actual_price\":50}]}}");
        json("coupon/get_coupon", "{\"code\":200,\"message\":\"领取成功\"}");
        TogooActivity centre = start(TogooActivity.class);
        click(centre.findViewById(R.id.get_coupon_btn));
        assertEquals("41", server.last("coupon/get_coupon").param("coupon_id"));
        assertEquals("领取成功", toast());
    }

    @Test
    public void aLetterGroupWithoutBrandsShowsTheEmptyView() throws Exception {
        json("brand/brand_index", "{\"code\":200,\"message\":\"ok\",\"data\":[]}");
        BrandsListActivity brands = start(BrandsListActivity.class, new Intent().putExtra("type_id", "3"));
        // Type id 3 is expected to turn into a comma-joined letter group "A,B,C,D,E" on the brand
        // request. An empty "data" array should then show the empty-view text.
        assertEquals("A,B,C,D,E", server.last("brand/brand_index").param("letter"));
        find(root(brands), "暂无相关品牌");
    }

    @Test
    public void theOtherOrphansOpenWithTheExtrasTheirCodeReads() {
        login("7");
        // Pairs of screen class and launch intent. A screen that finishes right after starting
        // fails the check, with its simple name as the message.
        Object[][] screens = {
                {GoodDetailsActivity.class, new Intent().putExtra("id", "1").putExtra("thumb_img", "")},
                {RechargeActivity.class, new Intent()},
                {TogooActivity.class, new Intent()},
                {AddAddressLocationActivity.class, new Intent()},
                {PersonChooseActivity.class, new Intent()},
                {CompanyChooseActivity.class, new Intent()},
                {ShopInfoUpDateActivity.class, new Intent().putExtra("title", "店铺信息").putExtra("url", "http://127.0.0.1/shop")},
                {GoodBannerGalleryActivity.class, new Intent().putExtra("position", 0)},
                {VideoPlayerActivity.class, new Intent().putExtra("url", "http://127.0.0.1/v.mp4")},
                {PhotoActivity.class, new Intent().putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png")))},
                {NewsCenterDetailsActivity.class, new Intent().putExtra("id", "3")},
                {CouponRegulationsActivity.class, new Intent()},
                {RedPocketRegulationsActivity.class, new Intent()},
                {FuPinActivity.class, new Intent()},
                {MakeMoneyActivity.class, new Intent()},
                {BrandsActivity.class, new Intent()},
                {BrandsListActivity.class, new Intent()},
                {GovActivity.class, new Intent()},
                {GovShopActivity.class, new Intent().putExtra("shop_id", "9")},
                {ScanQRPayActivity.class, new Intent().putExtra("shop_id", "9")},
                {TalkActivity.class, new Intent()},
                {SubConversationListActivtiy.class, new Intent().setData(Uri.parse("rong://com.lc.dxalg/conversation/private?targetId=9&title=客服"))},
        };
        for (Object[] screen : screens) {
            // The table holds plain `Object` values, so the class has to be cast back to
            // `Class<Activity>`.
            @SuppressWarnings("unchecked")
            Activity a = start((Class<Activity>) screen[0], (Intent) screen[1]);
            assertFalse(a.getClass().getSimpleName(), a.isFinishing());
        }
        // the older city picker lists the cities of its province data
        find(root(start(CityChooseActivity2.class, new Intent())), "杭州市");
        // These two checks depend on the table above: the news screen sent id 3, and the
        // government shop screen sent shop id 9.
        assertEquals("3", server.last("news/detail").param("id"));
        assertEquals("9", server.last("government/goods_list").param("shop_id"));
    }

    @Test
    public void theShopInfoPageFollowsAnOrdinaryLink() {
        ShopInfoUpDateActivity page = start(ShopInfoUpDateActivity.class, new Intent().putExtra("title", "店铺信息").putExtra("url", "http://127.0.0.1/shop"));
        WebView web = page.findViewById(R.id.messagedetail_webview);
        // Two history entries give the web view a page it could go back to. The check then shows
        // that an ordinary link loads forward instead of going back.
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/shop");
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/shop/list");
        // Calls the page's own `WebViewClient` with a plain link. The link should be loaded in the
        // same view as the last URL, with no back navigation.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/shop/rules");
        assertEquals("http://127.0.0.1/shop/rules", shadowOf(web).getLastLoadedUrl());
        assertEquals(0, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void aRushLaunchOfTheBulkGoodsAsksForItsGoods() {
        RushItem item = new RushItem();
        item.goods_id = "11";
        // A bare `Activity` host only exists so the static starter can be called. `next` then
        // brings up the started screen, which should request `da_zong/view` with goods id 11 as
        // "id".
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DzjyGoodDetailsActivity.StartActivity(host, item);
        next(host, DzjyGoodDetailsActivity.class);
        assertEquals("11", server.last("da_zong/view").param("id"));
    }
}
