/*
 * Tests browsing paths from the home tab, the goods details screen and the category tab. They
 * cover banner targets, the picture viewer, the price-alert toggle, the more menu, the web pages
 * behind the detail and parameter panels, and search into a goods list. Each test writes the stub
 * server's answers, taps through the screens as a user would, and checks the started intents,
 * request parameters, toasts or the URLs the web views were given. The private helpers reach the
 * pager page or fragment a step needs.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lc.dxalg.activity.GoodListActivity;
import com.lc.dxalg.activity.HelpCenterWebActivity;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.MedioPhoneActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.SearchActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.adapter.GoodDetailsAdapter;
import com.lc.dxalg.dialog.DetailsMoreDialog;
import com.lc.dxalg.dialog.ShareDialog;
import com.lc.dxalg.fragment.GoodsDetailFragment;
import com.lc.dxalg.fragment.GoodsInfoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Home banners, the details' pictures, price alert, more menu and web pages, and search from the category tab. */
public class BrowseMoreTest extends AppTest {

    private static final String VIEW = "https://www.shop.example/index.php/interfaces/config/goods_view?id=8";

    @Test
    public void bannersOpenWhatTheirSkipTypeNames() throws Exception {
        // There are four banners, one for each case: skip_type url, shop, my, and one with no
        // skip_type at all.
        json("index/index", "{\"code\":200,\"message\":\"ok\",\"config\":{\"web_hot_market\":\"N\"},\"banner_list\":["
                + "{\"linkUrl\":\"41\",\"picUrl\":\"\",\"skip_type\":\"url\"},{\"linkUrl\":\"3\",\"picUrl\":\"\",\"skip_type\":\"shop\"},"
                + "{\"linkUrl\":\"\",\"picUrl\":\"\",\"skip_type\":\"my\"},{\"linkUrl\":\"5\",\"picUrl\":\"\"}]}");
        NavigationActivity nav = tabs();
        // The carousel's ViewPager is the first child of the banner container.
        ViewPager pager = (ViewPager) ((ViewGroup) nav.findViewById(R.id.home_banner_advert)).getChildAt(0);
        banner(pager, 0);
        // nextIntent takes queued intents until it finds one for the wanted screen, so each
        // banner's check only sees intents started after the previous match.
        Intent web = nextIntent(nav, HelpCenterWebActivity.class);
        assertEquals("41", web.getStringExtra("id"));
        assertEquals("详情介绍", web.getStringExtra("title"));
        banner(pager, 1);
        assertEquals("3", nextIntent(nav, ShopDetailsActivity.class).getStringExtra("shop_id"));
        banner(pager, 2);
        // No login is saved in this test, and the my banner is expected to start the login screen.
        nextIntent(nav, LoginRegisterActivity.class);
        banner(pager, 3);
        // Anything still queued after the fourth banner must lack a component, so that banner
        // starts no screen.
        for (Intent i; (i = shadowOf(nav).getNextStartedActivity()) != null; ) {
            assertNull("a banner without skip_type opens nothing", i.getComponent());
        }
    }

    @Test
    public void picturesOpenTheViewerAtTheTappedOne() throws Exception {
        NormalGoodDetailsActivity details = details();
        ViewPager pictures = (ViewPager) ((ViewGroup) details.findViewById(R.id.good_details_good_advert)).getChildAt(0);
        // Page 1 is shown at once so its picture is laid out for the tap; the viewer must then get
        // position 1 and the whole picture list.
        pictures.setCurrentItem(1, false);
        idle();
        click(page(pictures, 1).findViewById(R.id.item_goodadvert_iv));
        Intent intent = nextIntent(details, MedioPhoneActivity.class);
        assertEquals(1, intent.getIntExtra("position", -1));
        GoodDetailsAdapter.AdvertItem list = (GoodDetailsAdapter.AdvertItem) intent.getSerializableExtra("list");
        assertEquals("http://127.0.0.1/b.png", list.list.get(1).picUrl);
        MedioPhoneActivity viewer = start(MedioPhoneActivity.class, intent);
        // The label is position plus one over the list size: position 1 of 2 shows 2/2, and moving
        // to 0 shows 1/2.
        assertEquals("2/2", text(viewer.getWindow().getDecorView(), R.id.tv_page));
        ((ViewPager) viewer.findViewById(R.id.mediophoto_vp_vp)).setCurrentItem(0);
        idle();
        assertEquals("1/2", text(viewer.getWindow().getDecorView(), R.id.tv_page));
    }

    @Test
    public void priceAlertIsAddedThenCancelledAndAWrongCodeShowsTheMessage() throws Exception {
        json("shop_goods/price_reduction", "{\"code\":200,\"message\":\"ok\"}");
        NormalGoodDetailsActivity details = details();
        // Each accepted tap toggles the alert: the first adds it (act 1) and the second cancels it
        // (act 2), each with its own success toast.
        click(details, R.id.good_details_good_jjpush);
        assertEquals("8", server.last("shop_goods/price_reduction").param("good_id"));
        assertEquals("5", server.last("shop_goods/price_reduction").param("user_id"));
        assertEquals("1", server.last("shop_goods/price_reduction").param("act"));
        assertEquals("降价通知添加成功", ShadowToast.getTextOfLatestToast());
        click(details, R.id.good_details_good_jjpush);
        assertEquals("2", server.last("shop_goods/price_reduction").param("act"));
        assertEquals("降价通知取消成功", ShadowToast.getTextOfLatestToast());

        // With the alert off, the refused tap sends act 1 and shows the server's message. The next
        // tap sends act 1 again because the refusal left the alert off.
        json("shop_goods/price_reduction", "{\"code\":400,\"message\":\"请勿重复设置\"}");
        click(details, R.id.good_details_good_jjpush);
        assertEquals("1", server.last("shop_goods/price_reduction").param("act"));
        assertEquals("请勿重复设置", ShadowToast.getTextOfLatestToast());
        click(details, R.id.good_details_good_jjpush);
        assertEquals("a refused alert stays off", "1", server.last("shop_goods/price_reduction").param("act"));
    }

    @Test
    public void moreMenuSharesAndGoesHome() throws Exception {
        NormalGoodDetailsActivity details = details();
        click(details, R.id.good_details_other);
        assertTrue(dialog() instanceof DetailsMoreDialog);
        // Tapping the menu's background dismisses it, so each later step reopens the menu.
        click(dialog().findViewById(R.id.details_more_background));
        assertFalse(dialog().isShowing());

        click(details, R.id.good_details_other);
        click(dialog().findViewById(R.id.details_more_share));
        assertTrue(dialog() instanceof ShareDialog);
        assertTrue(dialog().isShowing());

        click(details, R.id.good_details_other);
        click(dialog().findViewById(R.id.details_more_go_home));
        assertTrue("only the tabs stay", details.isFinishing());
    }

    @Test
    public void detailAndParameterPagesLoadTheGoodsPages() throws Exception {
        NormalGoodDetailsActivity details = details();
        // The info fragment's web view holds the detail URL as soon as the screen has opened.
        GoodsInfoFragment info = fragment(details, GoodsInfoFragment.class);
        assertEquals(VIEW, loaded(info.goodsInfoWebFragment.wv_detail));
        // 上拉查看详情 slides the details panel up over the goods
        click(info.getView().findViewById(R.id.good_details_pull_up));
        // settle draws frames until the slide-up ends, so the parameter tab is in place to be
        // tapped.
        settle(details);
        click(info.getView().findViewById(R.id.ll_goods_config));
        assertEquals(VIEW.replace("goods_view", "goods_spec"), loaded(info.goodsConfigFragment.wv_detail));

        GoodsDetailFragment detail = fragment(details, GoodsDetailFragment.class);
        // the 详情 tab shown, as its title's tap leaves it once the page has slid over
        ((ViewPager) details.findViewById(R.id.normal_good_detail_content)).setCurrentItem(1, false);
        idle();
        String view = VIEW.replace("www.", "");
        assertEquals(view, loaded(detail.goodsInfoWebFragment.wv_detail));
        click(detail.getView().findViewById(R.id.ll_goods_config));
        assertEquals(view.replace("goods_view", "goods_spec"), loaded(detail.goodsConfigFragment.wv_detail));
        click(detail.getView().findViewById(R.id.ll_goods_detail));
        // Back on the detail tab, the parameter page is hidden and the detail page shows.
        assertTrue(detail.goodsConfigFragment.isHidden() && !detail.goodsInfoWebFragment.isHidden());
    }

    @Test
    public void categoryTabSearchOpensTheSearchAndItsGoodsList() throws Exception {
        // These are the answers for the category list, the hot search words and the goods list;
        // the hot words must appear on the search screen.
        json("goods_type/left_list", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":\"1\",\"title\":\"分类甲\"},{\"id\":\"2\",\"title\":\"分类乙\"}]}");
        json("search/hot", "{\"code\":200,\"message\":\"ok\",\"data\":[\"苹果\",\"香蕉\"]}");
        json("shop_goods/goods_list", SearchTest.GOODS);
        NavigationActivity nav = tabs();
        click(nav, R.id.navigation_classily);
        click(nav, R.id.classily_search);
        SearchActivity search = next(nav, SearchActivity.class);
        assertTrue(texts(search.getWindow().getDecorView()).contains("苹果"));
        type(root(search), R.id.search_sort_keyword, "橙子");
        // The title bar's right button submits the typed keyword, and the goods list screen sends
        // it as the title parameter.
        click(search, R.id.title_right_name);
        GoodListActivity list = next(search, GoodListActivity.class);
        assertEquals("橙子", server.last("shop_goods/goods_list").param("title"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("橙子乙"));
    }

    private NormalGoodDetailsActivity details() throws Exception {
        // Only the details answer is written here, and user 5 is logged in, whose id the
        // price-alert requests carry.
        json("shop_goods/view", GoodDetailsTest.DETAILS);
        login("5");
        return GoodDetailsTest.details(this);
    }

    /** Shows the carousel's page, as a finished swipe leaves it, and taps it. */
    private void banner(ViewPager pager, int position) {
        // Jumping without a smooth scroll leaves the pager at rest on the page, and idle lets it
        // lay that page out before the tap.
        pager.setCurrentItem(position, false);
        idle();
        click(page(pager, position));
    }

    /** The page view of a position: the pager keeps its pages in the order it made them, from 0 up. */
    private static View page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // A page sits at left = position × pager width. In a pager W wide, page 2 is the child
            // whose left is 2W, whatever its index among the children.
            if (child.getLeft() == position * pager.getWidth()) {
                return child;
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static <T extends Fragment> T fragment(NormalGoodDetailsActivity details, Class<T> type) {
        // The first fragment of the given type that the support fragment manager lists is
        // returned; the test fails if there is none.
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String loaded(WebView web) {
        // Robolectric's WebView shadow records the last URL given to loadUrl.
        return shadowOf(web).getLastLoadedUrl();
    }
}
