/*
 * Drives the category tab against stubbed server answers. The helper stubs the left category list,
 * the recommended sub-categories with their goods, and the right-hand sub-category tree, then
 * opens the navigation screen and taps the category tab. The first test follows each tap to the
 * screen and extras it starts. The second checks that an empty category list still shows the
 * recommendations and asks for no right-hand list.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lc.dxalg.activity.GoodListActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;

import org.junit.Test;

import java.util.List;

public class ClassilyTest extends AppTest {

    /**
     * Kept in a field because the tests read the screens this activity starts after the helper has
     * returned.
     */
    private NavigationActivity nav;

    private View categories(String left) throws Exception {
        json("goods_type/left_list", left);
        // Recommended sub-categories 5 and 6 and recommended goods 41 are what the first test
        // taps.
        json("goods_type/recommend_list", "{\"code\":200,\"message\":\"ok\",\"data\":["
                + "{\"id\":\"5\",\"title\":\"推荐甲\"},{\"id\":\"6\",\"title\":\"推荐乙\"}],"
                + "\"goods_list\":[{\"id\":\"41\",\"title\":\"推荐货\",\"price\":\"9.00\",\"sale_number\":\"3\"}]}");
        // Sub-category 71 has two third-level entries and 72 has none; entry 712 is the one tapped
        // later.
        json("goods_type/right_list", "{\"code\":200,\"message\":\"ok\",\"data\":["
                + "{\"id\":\"71\",\"title\":\"小类甲\",\"classify\":[{\"id\":\"711\",\"title\":\"细类甲\"},{\"id\":\"712\",\"title\":\"细类乙\"}]},"
                + "{\"id\":\"72\",\"title\":\"小类乙\",\"classify\":[]}]}");
        nav = tabs();
        click(nav, R.id.navigation_classily);
        return root(nav);
    }

    @Test
    public void categoriesOpenTheirGoodsLists() throws Exception {
        // Besides the two server categories, the left list shows 推荐分类, the recommended entry.
        View root = categories("{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":\"1\",\"title\":\"分类甲\"},{\"id\":\"2\",\"title\":\"分类乙\"}]}");
        List<String> t = texts(root);
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("推荐分类", "分类甲", "分类乙", "为您推荐", "推荐甲", "推荐乙", "推荐货")));
        clickText(root, "推荐货");
        assertEquals("41", nextIntent(nav, NormalGoodDetailsActivity.class).getStringExtra("id"));
        clickText(root, "推荐乙");
        assertEquals("6", nextIntent(nav, GoodListActivity.class).getStringExtra("class_id"));

        clickText(root, "分类乙");
        // Tapping a left category asks for its right-hand list with that category's id, here 2.
        assertEquals("2", server.last("goods_type/right_list").param("id"));
        t = texts(root);
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("小类甲", "细类甲", "细类乙", "小类乙")));
        clickText(root, "细类乙");
        Intent intent = nextIntent(nav, GoodListActivity.class);
        assertEquals("712", intent.getStringExtra("goods_id"));
        json("shop_goods/goods_list", SearchTest.GOODS);
        // Starting the list screen with the intent the tap built shows that the goods_id extra
        // reaches the goods list request.
        start(GoodListActivity.class, intent);
        assertEquals("712", server.last("shop_goods/goods_list").param("goods_id"));
    }

    @Test
    public void emptyCategoryListStillRecommends() throws Exception {
        View root = categories("{\"code\":200,\"message\":\"ok\",\"data\":[]}");
        List<String> t = texts(root);
        assertTrue(t.toString(), t.contains("推荐分类") && t.contains("推荐甲"));
        // With no categories there is nothing to select, so the right-hand list is never
        // requested.
        assertNull(server.last("goods_type/right_list"));
    }
}
