/*
 * Checks the home tab built from the index/index answer: floors, recommendations, like list, hot
 * floors and promotions, and which screen each title or icon opens. HOME is the shared answer.
 * Tests edit it with string replace to drop the config object or one hot entry. Each test sets its
 * answer before tabs() opens the navigation screen, since the home page requests index/index when
 * it opens.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.activity.HotTypeActivity;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.PromotionDetailsActivity;
import com.lc.dxalg.activity.RecommendListActivity;
import com.lc.dxalg.activity.SignInActivity;

import org.junit.Test;

import java.util.List;

public class HomeTest extends AppTest {

    /**
     * Two banners point at goods, one floor holds two goods and web_hot_market is N. The like list
     * has two entries; the first has a comma-separated impression, and the text after the comma is
     * later expected to show on its own.
     */
    private static final String HOME = "{\"code\":200,\"message\":\"ok\","
            + "\"banner_list\":[{\"linkUrl\":\"8\",\"picUrl\":\"\",\"skip_type\":\"goods\"},{\"linkUrl\":\"9\",\"picUrl\":\"\",\"skip_type\":\"goods\"}],"
            + "\"home_index_adv1\":{\"picUrl\":\"\",\"goods_list\":[{\"id\":\"11\",\"title\":\"楼层甲\",\"price\":\"1.00\"},{\"id\":\"12\",\"title\":\"楼层乙\",\"price\":\"2.00\"}]},"
            + "\"config\":{\"web_hot_market\":\"N\"},"
            + "\"like_list\":[{\"id\":\"21\",\"goods_id\":\"21\",\"title\":\"喜欢甲\",\"price\":\"3.00\",\"impression\":\"鲜,甜\"},"
            + "{\"id\":\"22\",\"goods_id\":\"22\",\"title\":\"喜欢乙\",\"price\":\"4.00\"}]}";

    @Test
    public void homeShowsServerDataAndIconsOpenScreens() throws Exception {
        json("index/index", HOME);
        NavigationActivity nav = tabs();
        View root = root(nav);
        List<String> t = texts(root);
        assertTrue(t.toString(), t.contains("楼层甲") && t.contains("楼层乙") && t.contains("产品推荐"));
        // Before login the sign-in icon leads to the login screen; after login("5") the same icon
        // opens the sign-in screen.
        clickText(root, "产品推荐");
        nextIntent(nav, RecommendListActivity.class);
        clickText(root, "签到");
        nextIntent(nav, LoginRegisterActivity.class);
        login("5");
        clickText(root, "签到");
        nextIntent(nav, SignInActivity.class);
        clickText(root, "楼层乙");
        assertEquals("12", nextIntent(nav, NormalGoodDetailsActivity.class).getStringExtra("id"));
        // The like list sits at the end of the recycler, so it is scrolled to the last item and
        // the looper is idled before its texts are read.
        RecyclerView list = nav.findViewById(R.id.home_recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        t = texts(root);
        assertTrue(t.toString(), t.contains("喜欢乙") && t.contains("甜"));
    }

    @Test
    public void homeWithoutConfigStillShowsItsFloors() throws Exception {
        // Removing the config object checks that the floors still render when that key is absent.
        json("index/index", HOME.replace("\"config\":{\"web_hot_market\":\"N\"},", ""));
        NavigationActivity nav = tabs();
        List<String> t = texts(root(nav));
        assertTrue(t.toString(), t.contains("楼层甲") && t.contains("产品推荐"));
    }

    @Test
    public void hotFloorAndPromotionGoodsOpenFromTheirTitles() throws Exception {
        // web_hot_market Y turns on the hot floors. The second hot entry has id 62, and that id is
        // what the hot type screen must receive.
        json("index/index", "{\"code\":200,\"message\":\"ok\",\"pro_list\":[{\"id\":\"101\",\"title\":\"春季促销\"}],"
                + "\"config\":{\"web_hot_market\":\"Y\"},\"hot_list\":[{\"id\":\"61\",\"title\":\"蔬菜馆\"},{\"id\":\"62\",\"title\":\"水果馆\"}]}");
        json("promotion/pro_list", "{\"code\":200,\"data\":{\"data\":[{\"id\":\"101\",\"title\":\"春季促销\",\"goods_id\":\"1,2\"}]}}");
        json("promotion/pro_goods", "{\"code\":200,\"data\":{\"goods_list\":[{\"id\":\"1\",\"title\":\"促销苹果\",\"price\":\"5\"},{\"id\":\"2\",\"title\":\"促销香蕉\",\"price\":\"4\"}],\"coupon\":[]}}");
        NavigationActivity nav = tabs();
        clickText(root(nav), "水果馆");
        Intent hot = nextIntent(nav, HotTypeActivity.class);
        assertEquals("62", hot.getStringExtra("id"));
        clickText(root(nav), "春季促销");
        PromotionDetailsActivity details = next(nav, PromotionDetailsActivity.class);
        WebView web = details.findViewById(R.id.promotion_details_web_view);
        // The promotion goods are looked for only after the web view client is told the page
        // started, using the URL it last loaded, and the looper is idled.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        idle();
        clickText(root(details), "促销香蕉");
        assertEquals("2", nextIntent(details, NormalGoodDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void aRefreshShowsTheHotFloorsOfTheNewAnswerOnce() throws Exception {
        String home = "{\"code\":200,\"message\":\"ok\",\"config\":{\"web_hot_market\":\"Y\"},"
                + "\"hot_sales_list\":[{\"id\":\"31\",\"title\":\"热卖甲\",\"price\":\"1\"},{\"id\":\"32\",\"title\":\"热卖乙\",\"price\":\"2\"}],"
                + "\"hot_list\":[{\"id\":\"61\",\"title\":\"蔬菜馆\"},{\"id\":\"62\",\"title\":\"水果馆\"}]}";
        json("index/index", home);
        NavigationActivity nav = tabs();
        find(root(nav), "水果馆");
        // The second answer drops the second hall. After the refresh the hot pager must hold 2
        // pages with 2 indicator dots, and the row of the remaining hall must not still show the
        // removed one, so nothing from the first answer is kept or added twice.
        json("index/index", home.replace(",{\"id\":\"62\",\"title\":\"水果馆\"}", ""));
        ((XRecyclerView) nav.findViewById(R.id.home_recycler_view)).refresh();
        frame();
        ViewPager hot = (ViewPager) find(root(nav), R.id.view_pager_hot);
        assertEquals(2, hot.getAdapter().getCount());
        assertEquals(2, ((android.view.ViewGroup) row(hot).findViewById(R.id.hot_indicator)).getChildCount());
        List<String> t = texts(row(root(nav), "蔬菜馆"));
        assertFalse(t.toString(), t.contains("水果馆"));
    }

    @Test
    public void wrongCodeLeavesTheHomeEmpty() throws Exception {
        // A code of 500 is not treated as success: the request is still made, but the coupon
        // center entry is not shown.
        json("index/index", "{\"code\":500,\"message\":\"维护中\",\"config\":{\"web_hot_market\":\"N\"}}");
        NavigationActivity nav = tabs();
        assertNotNull(server.last("index/index"));
        List<String> t = texts(root(nav));
        assertFalse(t.toString(), t.contains("领券中心"));
    }
}
