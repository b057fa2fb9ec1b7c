/*
 * Tests the search screen opened from the home tab's search icon. Hot words come from search/hot.
 * A typed keyword opens the goods list and is stored in the search history. Choosing the shop
 * radio button turns a hot-word tap into a shop search. search() stubs the hot words and opens the
 * screen, so each test stubs its own list route before calling it; the first list request is then
 * already answered.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.activity.GoodListActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.SearchActivity;
import com.lc.dxalg.activity.SearchShopActivity;

import org.junit.Test;

import java.util.List;

public class SearchTest extends AppTest {

    /**
     * One page of two goods out of a total of 4 at 2 per page, so the list still has a further
     * page to load.
     */
    static final String GOODS = "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":4,\"per_page\":2,\"current_page\":1,\"data\":["
            + "{\"id\":\"31\",\"title\":\"橙子甲\",\"price\":\"5.00\",\"sale_number\":\"7\"},"
            + "{\"id\":\"32\",\"title\":\"橙子乙\",\"price\":\"6.00\",\"sale_number\":\"8\"}]}}";

    private SearchActivity search() throws Exception {
        // The second hot word carries spaces on both sides. The shop tests check that those spaces
        // reach the server unchanged.
        json("search/hot", "{\"code\":200,\"message\":\"ok\",\"data\":[\"苹果\",\" 香蕉 \"]}");
        NavigationActivity nav = tabs();
        click(nav, R.id.home_title_search);
        return next(nav, SearchActivity.class);
    }

    @Test
    public void searchGoodsFromHomeShowsResultsAndKeepsHistory() throws Exception {
        json("shop_goods/goods_list", GOODS);
        SearchActivity search = search();
        assertTrue(texts(root(search)).contains("香蕉"));
        // The keyword is typed with spaces around it. The goods request's title is expected to be
        // the trimmed 橙子.
        type(root(search), R.id.search_sort_keyword, " 橙子 ");
        click(search, R.id.title_right_name);
        GoodListActivity list = next(search, GoodListActivity.class);
        assertEquals("橙子", server.last("shop_goods/goods_list").param("title"));
        List<String> t = texts(root(list));
        assertTrue(t.toString(), t.contains("橙子甲") && t.contains("橙子乙"));
        // The trimmed word is the only history entry. The search screen's list shows it when the
        // test comes back to that screen.
        assertEquals("[橙子]", BaseApplication.BasePreferences.getHistory().toString());
        assertTrue(texts(search.findViewById(R.id.search_list_view)).contains("橙子"));
    }

    @Test
    public void searchShopsByHotWord() throws Exception {
        json("shop/shop_list", "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"member_id\":\"3\",\"title\":\"香蕉铺\",\"banner\":\"\",\"goods\":[{\"id\":\"1\",\"price\":\"1.00\"},{\"id\":\"2\",\"price\":\"2.00\"}]},"
                + "{\"member_id\":\"4\",\"title\":\"香蕉园\",\"banner\":\"\",\"goods\":[]}]}}");
        SearchActivity search = search();
        click(search, R.id.search_radio2);
        GridView grid = search.findViewById(R.id.search_grid_view);
        // Child 1 of the hot-word grid is the second hot word, " 香蕉 ", which is passed untrimmed
        // as the keyword extra.
        click(grid.getChildAt(1));
        Intent intent = nextIntent(search, SearchShopActivity.class);
        assertEquals(" 香蕉 ", intent.getStringExtra("keyword"));
        // The shop screen is started with the captured intent, so that its own first request and
        // rendered results can be checked.
        SearchShopActivity shops = start(SearchShopActivity.class, intent);
        assertEquals(" 香蕉 ", server.last("shop/shop_list").param("title"));
        List<String> t = texts(root(shops));
        assertTrue(t.toString(), t.contains("香蕉铺") && t.contains("香蕉园"));
    }

    @Test
    public void aRefusedEmptyShopSearchStillRefreshesTheLastKeyword() throws Exception {
        json("shop/shop_list", "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":1,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"member_id\":\"3\",\"title\":\"香蕉铺\",\"banner\":\"\",\"goods\":[]}]}}");
        SearchActivity search = search();
        click(search, R.id.search_radio2);
        click(((GridView) search.findViewById(R.id.search_grid_view)).getChildAt(1));
        SearchShopActivity shops = next(search, SearchShopActivity.class);
        // Clearing the keyword and searching is refused with the toast. The screen keeps its
        // earlier keyword, though, so a pull-to-refresh still sends " 香蕉 " and shows the same
        // shop.
        type(root(shops), R.id.title_keyword, "");
        click(shops, R.id.title_right_name);
        assertEquals("请输入搜索关键字", toast());
        ((XRecyclerView) shops.findViewById(R.id.search_shop_recycler_view)).refresh();
        idle();
        assertEquals(" 香蕉 ", server.last("shop/shop_list").param("title"));
        assertTrue(texts(root(shops)).contains("香蕉铺"));
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        SearchActivity search = search();
        // A keyword of spaces only counts as empty, just like an empty field.
        type(root(search), R.id.search_sort_keyword, "  ");
        click(search, R.id.title_right_name);
        assertEquals("请输入搜索关键字", toast());
        // Drains every started intent. Any intent with a component would mean a screen was opened
        // despite the refusal.
        for (Intent i; (i = shadowOf(search).getNextStartedActivity()) != null; ) {
            assertNull(i.toString(), i.getComponent());
        }
        // The history clear button stays hidden because no history entry was saved.
        assertEquals(View.GONE, search.findViewById(R.id.search_clear).getVisibility());
    }
}
