/*
 * Opens the home page's channels (hot market, hot sale, daily and flash specials, promotions,
 * recommendations, traceability, videos, live, news and travel) against canned server replies,
 * reaching each either through the home tabs or by starting its activity directly. Most tests
 * follow one path: stub the channel's endpoints, reach the list, check the rendered texts, load a
 * further page with more and check the page parameter, then tap an item and check the next
 * activity or intent and its extras. Empty and error replies are checked for their empty views and
 * toasts. Promotion pages need pageStarted to fire the web view's start callback before the goods
 * request is asserted.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lc.dxalg.activity.GoodsRootsListActivity;
import com.lc.dxalg.activity.HotActivity;
import com.lc.dxalg.activity.HotSaleActivity;
import com.lc.dxalg.activity.HotSaleClassilyActivity;
import com.lc.dxalg.activity.HotTypeActivity;
import com.lc.dxalg.activity.LivingActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.NewsCenterActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.PlayVideoActivity;
import com.lc.dxalg.activity.PromotionActivity;
import com.lc.dxalg.activity.PromotionDetailsActivity;
import com.lc.dxalg.activity.RecommendListActivity;
import com.lc.dxalg.activity.SalePriceActivity;
import com.lc.dxalg.activity.SalesActivityDong;
import com.lc.dxalg.activity.TravelActivity;
import com.lc.dxalg.activity.TravelDetailsActivity;
import com.lc.dxalg.activity.VideoCenterActivity;
import com.lc.dxalg.activity.WebActivity;
import com.lc.dxalg.activity.WebActivity3;

import org.junit.Before;
import org.junit.Test;

/** The home page's channels, each opened from its home icon or floor. */
public class ChannelsTest extends AppTest {

    /**
     * Shared paging fields: page 1 of 2, with three items at two per page, so each test expects
     * more() to ask for page 2.
     */
    private static final String PAGE = "\"current_page\":1,\"per_page\":2,\"total\":3,\"last_page\":2";

    /**
     * JUnit runs this before each test, so every test starts after shippedData.
     */
    @Before
    public void homeData() throws Exception {
        shippedData();
    }

    @Test
    public void hotMarketFromItsFloorOpensAMarketWithPagedGoods() throws Exception {
        // The market_type reply lists two markets. Choosing 水果市场 is expected to query market_list
        // with its id 12, and the market page shows both the type tabs and the goods.
        json("hot_market/market_type", "{\"code\":200,\"data\":[],\"type\":[{\"id\":\"11\",\"title\":\"蔬菜市场\"},{\"id\":\"12\",\"title\":\"水果市场\"}]}");
        json("hot_market/market_list", "{\"code\":200,\"data\":[{\"id\":\"21\",\"title\":\"叶菜\",\"classify\":[]},{\"id\":\"22\",\"title\":\"根菜\",\"classify\":[]}],"
                + "\"goods_list\":{" + PAGE + ",\"data\":[{\"id\":\"31\",\"title\":\"青菜\",\"price\":\"3.00\"},{\"id\":\"32\",\"title\":\"萝卜\",\"price\":\"2.00\"}]}}");
        NavigationActivity home = tabs();
        clickText(root(home), "热门市场");
        HotActivity hot = next(home, HotActivity.class);
        find(root(hot), "蔬菜市场");
        clickText(root(hot), "水果市场");
        HotTypeActivity type = next(hot, HotTypeActivity.class);
        assertEquals("12", server.last("hot_market/market_list").param("id"));
        find(root(type), "叶菜");
        find(root(type), "萝卜");
        more(type);
        assertEquals("2", server.last("hot_market/market_list").param("page"));
        // tap clicks the given layout inside the found item, and the detail intent carries goods
        // id 31.
        tap(find(root(type), "青菜"), R.id.shop_gooods_view_layout_1);
        assertEquals("31", nextIntent(type, NormalGoodDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void hotSaleRankingPagesAndOpensAClassWithItsGoods() throws Exception {
        // The ranking reply pages with PAGE. 蔬菜榜 has an empty goods array yet still shows in the
        // list.
        json("hot_sale/hot_list", "{\"code\":200,\"data\":{" + PAGE + ",\"data\":[{\"id\":\"41\",\"title\":\"鲜果榜\",\"goods\":[{\"id\":\"1\",\"price\":\"5\"},{\"id\":\"2\",\"price\":\"6\"}]},"
                + "{\"id\":\"42\",\"title\":\"蔬菜榜\",\"goods\":[]}]}}");
        json("hot_sale/type_list", "{\"code\":200,\"data\":[{\"id\":\"41\",\"title\":\"鲜果\",\"classify\":[{\"id\":\"411\",\"title\":\"苹果类\"}]},{\"id\":\"42\",\"title\":\"蔬菜\",\"classify\":[]}]}");
        json("hot_sale/goods_list", "{\"code\":200,\"data\":[{\"id\":\"51\",\"title\":\"红富士\",\"price\":\"8.00\"},{\"id\":\"52\",\"title\":\"黄元帅\",\"price\":\"7.00\"}]}");
        NavigationActivity home = tabs();
        // The hot-sale floor is opened through a clickable view found from hot_titles rather than
        // by its text.
        click(clickable(find(root(home), R.id.hot_titles)));
        HotSaleActivity sale = next(home, HotSaleActivity.class);
        find(root(sale), "蔬菜榜");
        more(sale);
        assertEquals("2", server.last("hot_sale/hot_list").param("page"));
        clickText(root(sale), "鲜果榜");
        HotSaleClassilyActivity classily = next(sale, HotSaleClassilyActivity.class);
        find(root(classily), "鲜果");
        find(root(classily), "黄元帅");
        // Opening 鲜果榜 passes its id 41 on, and the class page asks for goods with parenTid 41.
        assertEquals("41", server.last("hot_sale/goods_list").param("parenTid"));
    }

    @Test
    public void anEmptyHotSaleClassShowsItsEmptyView() throws Exception {
        json("hot_sale/type_list", "{\"code\":200,\"data\":[{\"id\":\"41\",\"title\":\"鲜果\",\"classify\":[]}]}");
        json("hot_sale/goods_list", "{\"code\":200,\"data\":[]}");
        // Starting the class page directly with a HotSaleItem extra skips the ranking list. Only
        // id is set, and it is all the page needs here.
        com.lc.dxalg.adapter.HotSaleAdapter.HotSaleItem item = new com.lc.dxalg.adapter.HotSaleAdapter.HotSaleItem();
        item.id = "41";
        HotSaleClassilyActivity classily = start(HotSaleClassilyActivity.class, new Intent().putExtra("HotSaleItem", item));
        // An empty goods_list shows the 暂无热卖商品哦~ empty text.
        find(root(classily), "暂无热卖商品哦~");
    }

    @Test
    public void dailySpecialsShowTabsAndPagedGoods() throws Exception {
        json("sale/sale_type", "{\"code\":200,\"data\":[{\"id\":\"61\",\"title\":\"水果特价\",\"classify\":[]},{\"id\":\"62\",\"title\":\"粮油特价\",\"classify\":[]}]}");
        // Daily-special items are keyed by goods_id and carry sale_price and sale_number alongside
        // price.
        json("sale/sale_list", "{\"code\":200,\"data\":{" + PAGE + ",\"data\":[{\"goods_id\":\"71\",\"title\":\"特价大米\",\"price\":\"50\",\"sale_price\":\"39\",\"sale_number\":\"8\"},"
                + "{\"goods_id\":\"72\",\"title\":\"特价香油\",\"price\":\"30\",\"sale_price\":\"19\",\"sale_number\":\"3\"}]}}");
        SalePriceActivity sale = start(SalePriceActivity.class);
        find(root(sale), "粮油特价");
        find(root(sale), "特价香油");
        more(sale);
        assertEquals("2", server.last("sale/sale_list").param("page"));
        tap(find(root(sale), "特价大米"), R.id.new_daysale_view_layout_1);
        // A special opens its detail page with a RushItem extra rather than a plain id string.
        assertNotNull(nextIntent(sale, NormalGoodDetailsActivity.class).getSerializableExtra("RushItem"));
    }

    @Test
    public void dailySpecialsWithNoGoodsShowTheEmptyView() throws Exception {
        json("sale/sale_type", "{\"code\":200,\"data\":[]}");
        // total 0 with an empty data array is expected to show 暂无商品.
        json("sale/sale_list", "{\"code\":200,\"data\":{\"current_page\":1,\"per_page\":2,\"total\":0,\"data\":[]}}");
        SalePriceActivity sale = start(SalePriceActivity.class);
        find(root(sale), "暂无商品");
    }

    @Test
    public void flashSaleShowsTimeTabsAndTheGoodsOfTheFirst() throws Exception {
        // Two time slots. The first, id 81, is the one whose goods are requested, as type_id, and
        // 即将开始 is expected on screen.
        json("Limited/ceshi_time", "{\"code\":200,\"data\":[{\"id\":\"81\",\"name\":\"10:00\",\"status\":1},{\"id\":\"82\",\"name\":\"14:00\",\"status\":0}]}");
        json("Limited/ceshi", "{\"code\":200,\"limit_time\":3600,\"data\":{" + PAGE + ",\"data\":[{\"id\":\"91\",\"goods_id\":\"1\",\"title\":\"秒杀鸡蛋\",\"price\":\"9\",\"goods_price\":\"15\",\"number\":10,\"purchase_number\":2},"
                + "{\"id\":\"92\",\"goods_id\":\"2\",\"title\":\"秒杀牛奶\",\"price\":\"29\",\"goods_price\":\"45\",\"number\":10,\"purchase_number\":5}]}}");
        SalesActivityDong sales = start(SalesActivityDong.class);
        find(root(sales), "10:00");
        find(root(sales), "即将开始");
        assertEquals("81", server.last("Limited/ceshi").param("type_id"));
        // limit_time 3600: an hour left
        View clock = find(root(sales), R.id.item_one_cutdown);
        // The clock is read from three views. The pattern accepts 01:00:00 or any second of 00:59,
        // so a tick between load and check does not fail the test.
        String left = text(clock, R.id.count_down_three_hour1) + ":" + text(clock, R.id.count_down_three_min1) + ":" + text(clock, R.id.count_down_three_sec1);
        assertTrue(left, left.matches("01:00:00|00:59:\\d\\d"));
        find(root(sales), "秒杀牛奶");
        clickText(root(sales), "秒杀鸡蛋");
        // Flash-sale goods open details with a RushItem extra, like daily specials.
        assertNotNull(nextIntent(sales, NormalGoodDetailsActivity.class).getSerializableExtra("RushItem"));
    }

    @Test
    public void promotionsFromTheHomeFloorAndACouponReceived() throws Exception {
        json("promotion/pro_list", "{\"code\":200,\"data\":{" + PAGE + ",\"data\":[{\"id\":\"101\",\"title\":\"春季促销\",\"goods_id\":\"1,2\",\"create_time\":\"2020-03-01\"},"
                + "{\"id\":\"102\",\"title\":\"夏季促销\",\"goods_id\":\"3\",\"create_time\":\"2020-06-01\"}]}}");
        json("promotion/pro_goods", "{\"code\":200,\"data\":{\"coupon_num\":2,\"goods_list\":[{\"id\":\"1\",\"title\":\"促销苹果\",\"price\":\"5\"},{\"id\":\"2\",\"title\":\"促销香蕉\",\"price\":\"4\"}],"
                + "\"coupon\":[{\"id\":\"201\",\"title\":\"满减券\",\"actual_price\":\"10\",\"virtual_price\":\"100\",\"number\":\"5\",\"receive_status\":2},"
                + "{\"id\":\"202\",\"title\":\"新人券\",\"actual_price\":\"5\",\"virtual_price\":\"50\",\"number\":\"3\",\"receive_status\":1}]}}");
        json("coupon/get_coupon", "{\"code\":200,\"message\":\"领取成功\"}");
        // Login as 7 is needed because collecting a coupon sends user_id 7.
        login("7");
        NavigationActivity home = tabs();
        // the row's 更多, outside the scrolling titles
        click(row(root(home), "示例促销一").findViewById(R.id.home_hot_more));
        PromotionActivity list = next(home, PromotionActivity.class);
        find(root(list), "夏季促销");
        more(list);
        assertEquals("2", server.last("promotion/pro_list").param("page"));
        tap(find(root(list), "春季促销"), R.id.item_promotion_layout);
        PromotionDetailsActivity details = next(list, PromotionDetailsActivity.class);
        // The goods request is only asserted after pageStarted fires the web view's start
        // callback.
        pageStarted(details);
        // The promotion's goods_id string 1,2 is passed to pro_goods unchanged.
        assertEquals("1,2", server.last("promotion/pro_goods").param("goods_id"));
        find(root(details), "促销香蕉");
        // coupon_num 2 from the reply is shown as the coupon count.
        assertEquals("2", text(root(details), R.id.coupon_num_tv));
        click(details, R.id.coupon_layout);
        View coupons = dialog().getWindow().getDecorView();
        // receive_status 1 shows 已领取. Status 2 leaves the coupon collectable, and the
        // refused-coupon test shows that this reads 立即领取.
        assertEquals("已领取", text(row(coupons, "新人券"), R.id.item_get_tv));
        tap(find(coupons, "满减券"), R.id.item_get_tv);
        assertEquals("201", server.last("coupon/get_coupon").param("coupon_id"));
        assertEquals("7", server.last("coupon/get_coupon").param("user_id"));
        // A 200 reply from get_coupon flips the label of the collected coupon to 已领取 in place.
        assertEquals("已领取", text(row(coupons, "满减券"), R.id.item_get_tv));
    }

    @Test
    public void aPromotionWithoutCouponsShowsItsGoods() throws Exception {
        json("promotion/pro_goods", "{\"code\":200,\"data\":{\"coupon_num\":0,\"goods_list\":[{\"id\":\"1\",\"title\":\"促销苹果\",\"price\":\"5\"}]}}");
        PromotionDetailsActivity details = promotion("1");
        find(root(details), "促销苹果");
        // coupon_num 0 with no coupon list hides the coupon layout entirely.
        assertEquals(View.GONE, details.findViewById(R.id.coupon_layout).getVisibility());
    }

    @Test
    public void promotionGoodsShowOnceWhenThePageStartsAgain() throws Exception {
        json("promotion/pro_goods", "{\"code\":200,\"data\":{\"goods_list\":[{\"id\":\"1\",\"title\":\"促销苹果\",\"price\":\"5\"},{\"id\":\"2\",\"title\":\"促销香蕉\",\"price\":\"4\"}],\"coupon\":[]}}");
        PromotionDetailsActivity details = promotion("1,2");
        android.support.v7.widget.RecyclerView goods = details.findViewById(R.id.promotion_details_recyclerview);
        int shown = goods.getAdapter().getItemCount();
        // Firing page start a second time must not append the goods again, so the adapter count is
        // expected to stay as it was after the first start.
        pageStarted(details);
        assertEquals(shown, goods.getAdapter().getItemCount());
        find(root(details), "促销香蕉");
    }

    @Test
    public void aRefusedCouponShowsTheServersMessage() throws Exception {
        json("promotion/pro_goods", "{\"code\":200,\"data\":{\"coupon_num\":1,\"goods_list\":[],"
                + "\"coupon\":[{\"id\":\"201\",\"title\":\"满减券\",\"actual_price\":\"10\",\"virtual_price\":\"100\",\"number\":\"0\",\"receive_status\":2}]}}");
        // A 400 reply: its message is toasted and the coupon keeps its 立即领取 label.
        json("coupon/get_coupon", "{\"code\":400,\"message\":\"优惠券已领完\"}");
        login("7");
        PromotionDetailsActivity details = promotion("1");
        click(details, R.id.coupon_layout);
        View coupons = dialog().getWindow().getDecorView();
        tap(find(coupons, "满减券"), R.id.item_get_tv);
        assertEquals("优惠券已领完", toast());
        assertEquals("立即领取", text(row(coupons, "满减券"), R.id.item_get_tv));
    }

    @Test
    public void recommendationsFromTheirIconPageAndOpenAGoods() throws Exception {
        // The recommend reply carries both the type tabs, in goods_type, and the paged goods_list.
        json("shop_goods/goods_recommend", "{\"code\":200,\"goods_type\":[{\"id\":\"111\",\"title\":\"精选水果\",\"classify\":[]}],"
                + "\"goods_list\":{" + PAGE + ",\"data\":[{\"id\":\"121\",\"title\":\"推荐橙子\",\"price\":\"6\"},{\"id\":\"122\",\"title\":\"推荐柚子\",\"price\":\"9\"}]}}");
        NavigationActivity home = tabs();
        icon(home, "产品推荐");
        RecommendListActivity list = next(home, RecommendListActivity.class);
        find(root(list), "精选水果");
        find(root(list), "推荐柚子");
        more(list);
        assertEquals("2", server.last("shop_goods/goods_recommend").param("page"));
        tap(find(root(list), "推荐橙子"), R.id.shop_gooods_view_layout_1);
        assertEquals("121", nextIntent(list, NormalGoodDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void traceabilityFromItsIconPagesAndPlaysAVideo() throws Exception {
        // Traceability items carry videoUrl. Tapping one passes it to the player as vidoeUrl.
        json("product/index", "{\"code\":200,\"data\":{" + PAGE + ",\"data\":[{\"trace_id\":\"131\",\"title\":\"大米溯源\",\"picUrl\":\"p1\",\"videoUrl\":\"http://127.0.0.1/v1.mp4\"},"
                + "{\"trace_id\":\"132\",\"title\":\"茶叶溯源\",\"picUrl\":\"p2\",\"videoUrl\":\"http://127.0.0.1/v2.mp4\"}]}}");
        NavigationActivity home = tabs();
        icon(home, "产品溯源");
        GoodsRootsListActivity list = next(home, GoodsRootsListActivity.class);
        find(root(list), "茶叶溯源");
        more(list);
        assertEquals("2", server.last("product/index").param("page"));
        tap(find(root(list), "大米溯源"), R.id.item_roots_layout);
        Intent play = nextIntent(list, PlayVideoActivity.class);
        assertEquals("http://127.0.0.1/v1.mp4", play.getStringExtra("vidoeUrl"));
        // Starting the player with that same intent is expected to show the item's title 大米溯源.
        PlayVideoActivity video = start(PlayVideoActivity.class, play);
        assertTrue(texts(root(video)).contains("大米溯源"));
    }

    @Test
    public void traceabilityWithAWrongCodeShowsTheMessageAndTheEmptyView() throws Exception {
        // A non-200 code toasts the server's message and leaves the list on its empty view.
        json("product/index", "{\"code\":400,\"message\":\"暂无数据\"}");
        GoodsRootsListActivity list = start(GoodsRootsListActivity.class);
        assertEquals("暂无数据", toast());
        find(root(list), "暂无商品溯源的信息哦~");
    }

    @Test
    public void videoCentreFromItsIconPagesAndPlaysAVideo() throws Exception {
        json("video/index", "{\"code\":200,\"data\":{" + PAGE + ",\"data\":[{\"video_id\":\"141\",\"title\":\"采茶视频\",\"picUrl\":\"\",\"videoUrl\":\"http://127.0.0.1/t.mp4\"},"
                + "{\"video_id\":\"142\",\"title\":\"捕鱼视频\",\"picUrl\":\"\",\"videoUrl\":\"http://127.0.0.1/f.mp4\"}]}}");
        NavigationActivity home = tabs();
        icon(home, "视频中心");
        VideoCenterActivity list = next(home, VideoCenterActivity.class);
        find(root(list), "采茶视频");
        more(list);
        assertEquals("2", server.last("video/index").param("page"));
        // The play button sends the video url as vidoeUrl and the title as title.
        tap(find(root(list), "捕鱼视频"), R.id.videocenter_play);
        Intent play = nextIntent(list, PlayVideoActivity.class);
        assertEquals("http://127.0.0.1/f.mp4", play.getStringExtra("vidoeUrl"));
        assertEquals("捕鱼视频", play.getStringExtra("title"));
    }

    @Test
    public void anEmptyVideoCentreShowsItsEmptyView() throws Exception {
        // total 0 with an empty data array shows 暂无推荐视频.
        json("video/index", "{\"code\":200,\"data\":{\"current_page\":1,\"per_page\":2,\"total\":0,\"data\":[]}}");
        VideoCenterActivity list = start(VideoCenterActivity.class);
        find(root(list), "暂无推荐视频");
    }

    @Test
    public void liveFromItsFloorPagesAndOpensAStream() throws Exception {
        json("broadcast/index", "{\"code\":200,\"data\":{" + PAGE + ",\"data\":[{\"broadcast_id\":\"151\",\"title\":\"果园直播\",\"videoUrl\":\"http://127.0.0.1/live1\"},"
                + "{\"broadcast_id\":\"152\",\"title\":\"茶园直播\",\"videoUrl\":\"http://127.0.0.1/live2\"}]}}");
        NavigationActivity home = tabs();
        clickText(root(home), "在线直播");
        LivingActivity list = next(home, LivingActivity.class);
        find(root(list), "果园直播");
        more(list);
        assertEquals("2", server.last("broadcast/index").param("page"));
        clickText(root(list), "茶园直播");
        // A live item opens WebActivity3 with its videoUrl as the url extra.
        assertEquals("http://127.0.0.1/live2", nextIntent(list, WebActivity3.class).getStringExtra("url"));
    }

    @Test
    public void aRecommendationTabAfterMorePagesStartsAtItsFirstPage() throws Exception {
        json("shop_goods/goods_recommend", "{\"code\":200,\"goods_type\":[{\"id\":\"111\",\"title\":\"精选水果\",\"classify\":[]}],"
                + "\"goods_list\":{" + PAGE + ",\"data\":[{\"id\":\"121\",\"title\":\"推荐橙子\",\"price\":\"6\"},{\"id\":\"122\",\"title\":\"推荐柚子\",\"price\":\"9\"}]}}");
        NavigationActivity home = tabs();
        icon(home, "产品推荐");
        RecommendListActivity list = next(home, RecommendListActivity.class);
        more(list);
        assertEquals("2", server.last("shop_goods/goods_recommend").param("page"));
        // Switching tab after loading page 2 is expected to restart paging: the request carries
        // goods_type 111 and page 1.
        clickText(root(list), "精选水果");
        assertEquals("111", server.last("shop_goods/goods_recommend").param("goods_type"));
        assertEquals("1", server.last("shop_goods/goods_recommend").param("page"));
    }

    @Test
    public void newsFromItsIconPagesAndOpensAnArticle() throws Exception {
        json("news/index", "{\"code\":200,\"data\":{" + PAGE + ",\"data\":[{\"id\":\"161\",\"title\":\"丰收新闻\",\"create_time\":\"2020-09-01\"},"
                + "{\"id\":\"162\",\"title\":\"开业新闻\",\"create_time\":\"2020-10-01\"}]}}");
        NavigationActivity home = tabs();
        icon(home, "新闻中心");
        NewsCenterActivity list = next(home, NewsCenterActivity.class);
        // The list shows each article's create_time, found here as 2020-09-01.
        find(root(list), "2020-09-01");
        more(list);
        assertEquals("2", server.last("news/index").param("page"));
        clickText(root(list), "开业新闻");
        // Articles open WebActivity with a url ending in news/detail?id= followed by the article
        // id, 162 here.
        assertTrue(nextIntent(list, WebActivity.class).getStringExtra("url").endsWith("news/detail?id=162"));
    }

    @Test
    public void travelFromItsIconPagesAndShowsARoute() throws Exception {
        json("tourism/index", "{\"code\":200,\"data\":{" + PAGE + ",\"data\":[{\"id\":\"171\",\"title\":\"古镇一日游\",\"area\":\"江南\"},{\"id\":\"172\",\"title\":\"草原两日游\",\"area\":\"塞北\"}]}}");
        json("tourism/detail", "{\"code\":200,\"item\":{\"id\":\"172\",\"title\":\"草原两日游\",\"area\":\"塞北\",\"content\":\"\",\"picArr\":[]}}");
        NavigationActivity home = tabs();
        icon(home, "旅游");
        TravelActivity list = next(home, TravelActivity.class);
        find(root(list), "江南");
        more(list);
        assertEquals("2", server.last("tourism/index").param("page"));
        clickText(root(list), "草原两日游");
        TravelDetailsActivity details = next(list, TravelDetailsActivity.class);
        // The detail page requests tourism/detail with the chosen id 172 and shows its area 塞北.
        assertEquals("172", server.last("tourism/detail").param("id"));
        find(root(details), "塞北");
    }

    /** The 春季促销 promotion (id 101) over the given goods, its page started. */
    private PromotionDetailsActivity promotion(String goodsIds) {
        // Builds the PromotionItem extra by hand. Only id, title and goods_id are set, and
        // goods_id becomes the goods_id parameter of pro_goods.
        com.lc.dxalg.adapter.PromotionAdapter.PromotionItem item = new com.lc.dxalg.adapter.PromotionAdapter.PromotionItem();
        item.id = "101";
        item.title = "春季促销";
        item.goods_id = goodsIds;
        PromotionDetailsActivity details = start(PromotionDetailsActivity.class, new Intent().putExtra("PromotionItem", item));
        // Page start is fired once here, so callers get a page whose goods have already been
        // requested.
        pageStarted(details);
        return details;
    }

    /**
     * Calls the registered WebViewClient's onPageStarted with the last loaded url and a null
     * favicon, then idle lets queued work run before the caller asserts.
     */
    private void pageStarted(PromotionDetailsActivity details) {
        WebView web = details.findViewById(R.id.promotion_details_web_view);
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        idle();
    }
}
