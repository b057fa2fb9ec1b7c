/*
 * Drives the search-result goods list through the app's own screens and checks the requests it
 * sends to the shop server. One helper opens the list by going from the tabs to search, typing a
 * keyword and confirming. Another helper opens the price filter popup and confirms a range. The
 * first test walks sorting, filtering and paging in that order, because each later request is
 * expected to keep the order and price range chosen earlier. The second test checks an empty
 * answer and refused price ranges.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.lc.dxalg.activity.GoodListActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shop.server.ShopServer;

public class GoodListTest extends AppTest {

    /**
     * Sets the goods_list answer before anything opens, because the list screen requests it as
     * soon as the search is confirmed. The keyword typed here is what the first request carries as
     * title.
     */
    private GoodListActivity list(String answer) throws Exception {
        json("shop_goods/goods_list", answer);
        NavigationActivity nav = tabs();
        click(nav, R.id.home_title_search);
        SearchActivity search = next(nav, SearchActivity.class);
        type(root(search), R.id.search_sort_keyword, "梨");
        click(search, R.id.title_right_name);
        return next(search, GoodListActivity.class);
    }

    /**
     * Takes the application's latest popup window, so it must run straight after the screen-tab
     * click that opens it. It returns the popup so callers can check whether it stayed open.
     */
    private PopupWindow screen(GoodListActivity list, String min, String max) {
        click(list, R.id.view_good_list_tab_screen);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View root = popup.getContentView();
        type(root, R.id.good_screen_min, min);
        type(root, R.id.good_screen_max, max);
        click(root.findViewById(R.id.good_screen_confirm));
        return popup;
    }

    @Test
    public void sortFilterAndLoadMore() throws Exception {
        GoodListActivity list = list(SearchTest.GOODS);
        // The first request is page 1 for the typed keyword.
        ShopServer.Request first = server.last("shop_goods/goods_list");
        assertEquals("梨", first.param("title"));
        assertEquals("1", first.param("page"));
        clickText(root(list), "橙子乙");
        assertEquals("32", nextIntent(list, NormalGoodDetailsActivity.class).getStringExtra("id"));

        // Volume sorts by sale_number, descending. The first tap on the price layout sorts by
        // price, descending, and a later tap on the price tab flips rank to ascending, so the
        // order of these taps matters.
        click(list, R.id.view_good_list_tab_volume);
        assertEquals("sale_number", server.last("shop_goods/goods_list").param("order"));
        assertEquals("desc", server.last("shop_goods/goods_list").param("rank"));
        click(list, R.id.view_good_list_tab_price_layout);
        assertEquals("price", server.last("shop_goods/goods_list").param("order"));
        assertEquals("desc", server.last("shop_goods/goods_list").param("rank"));
        click(list, R.id.view_good_list_tab_price);
        assertEquals("asc", server.last("shop_goods/goods_list").param("rank"));

        // Confirming the range 10 to 20 sends both bounds and keeps the price order chosen above.
        screen(list, "10", "20");
        ShopServer.Request screened = server.last("shop_goods/goods_list");
        assertEquals("10", screened.param("low_price"));
        assertEquals("20", screened.param("high_price"));
        assertEquals("price", screened.param("order"));

        // With total 4 and per_page 2, current_page 2 is the last page, so once it has loaded no
        // further request should be made.
        json("shop_goods/goods_list", "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":4,\"per_page\":2,\"current_page\":2,\"data\":["
                + "{\"id\":\"33\",\"title\":\"橙子丙\",\"price\":\"7.00\"},{\"id\":\"34\",\"title\":\"橙子丁\",\"price\":\"8.00\"}]}}");
        RecyclerView recycler = list.findViewById(R.id.good_list_recycler_view);
        // Reporting an idle scroll asks for the next page, and that request must still carry the
        // low_price filter.
        recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        ShopServer.Request more = server.last("shop_goods/goods_list");
        assertEquals("2", more.param("page"));
        assertEquals("10", more.param("low_price"));
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        idle();
        List<String> t = texts(root(list));
        assertTrue(t.toString(), t.contains("橙子丁"));
        // Counts the requests before a second idle scroll; on the last page the count must not
        // grow.
        int requests = server.requests().size();
        recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        assertEquals("the last page asks for no more", requests, server.requests().size());
    }

    @Test
    public void wrongPriceRangeIsRefusedAndEmptyResultIsShown() throws Exception {
        // An answer with total 0 and an empty data array must show the empty view and its message.
        GoodListActivity list = list("{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":0,\"per_page\":10,\"current_page\":1,\"data\":[]}}");
        assertEquals(View.VISIBLE, list.findViewById(R.id.good_list_empty_view).getVisibility());
        assertTrue(texts(root(list)).contains("没有找到您想要的宝贝\n换一个关键词吧"));
        int requests = server.requests().size();
        // A minimum above the maximum is refused with a toast, the popup stays open and no request
        // is sent.
        PopupWindow popup = screen(list, "30", "20");
        assertEquals("价格区间输入有误", toast());
        assertTrue(popup.isShowing());
        assertEquals(requests, server.requests().size());
        // a lone decimal point is no price
        type(popup.getContentView(), R.id.good_screen_min, ".");
        click(popup.getContentView().findViewById(R.id.good_screen_confirm));
        assertTrue(popup.isShowing());
        assertEquals(requests, server.requests().size());
    }
}
