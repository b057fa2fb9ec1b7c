/*
 * Drives the cart tab of NavigationActivity against canned server replies and checks both the
 * requests the screen sends and what it renders. Each test goes through cartTab, which stubs the
 * cart list and the related goods, logs in as user 5, opens the tab and lets a frame pass. Later
 * stubs are registered just before the click that needs them. Assertions read requests back from
 * server by path, so clearing server partway through a test changes what later lookups and counts
 * see.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lc.dxalg.activity.ConfirmMoreShopOrderActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.conn.MemberOrderOrderAffirmGet;
import com.lc.dxalg.dialog.GoodAttributeDialog;

import org.junit.Test;

import java.util.List;

/** The cart tab lists by shop, selects, changes counts and attributes, deletes and settles. */
public class CartTest extends AppTest {

    static final String CART = "{\"code\":200,\"message\":\"ok\",\"data\":["
            + "{\"title\":\"店铺甲\",\"shop_id\":\"11\",\"list\":["
            + "{\"cart_id\":\"101\",\"goods_id\":\"1\",\"id\":\"1\",\"attr\":\"红色\",\"number\":2,\"price\":\"10.50\",\"title\":\"商品一\",\"spread\":\"0.00\"},"
            + "{\"cart_id\":\"102\",\"goods_id\":\"2\",\"id\":\"2\",\"attr\":\"蓝色\",\"number\":1,\"price\":\"3.00\",\"title\":\"商品二\",\"spread\":\"0.00\"}]},"
            + "{\"title\":\"店铺乙\",\"shop_id\":\"12\",\"list\":["
            + "{\"cart_id\":\"201\",\"goods_id\":\"3\",\"id\":\"3\",\"attr\":\"无属性\",\"number\":1,\"price\":\"5.00\",\"title\":\"商品三\",\"spread\":\"0.00\"}]}]}";

    /**
     * Stubs and login come before the tab is clicked so the requests sent on opening find them;
     * the first test checks that the id 5 given to login reaches cart_list. Only the cart reply
     * varies, and the related goods are always 推荐一 and 推荐二.
     */
    private NavigationActivity cartTab(String cart) throws Exception {
        json("member_shopping_cart/cart_list", cart);
        json("member_shopping_cart/cart_related", "{\"code\":200,\"message\":\"ok\",\"data\":["
                + "{\"id\":\"7\",\"title\":\"推荐一\",\"price\":\"1.00\"},{\"id\":\"8\",\"title\":\"推荐二\",\"price\":\"2.00\"}]}");
        login("5");
        NavigationActivity nav = tabs();
        click(nav, R.id.navigation_car);
        frame();
        return nav;
    }

    @Test
    public void cartListsByShopAndSettlesTheSelectedShop() throws Exception {
        NavigationActivity nav = cartTab(CART);
        View root = root(nav);
        List<String> t = texts(root);
        assertEquals("5", server.last("member_shopping_cart/cart_list").param("user_id"));
        // The failure message carries the rendered texts and every request, so a miss shows what
        // was drawn and sent. x2 is the count of 商品一.
        assertTrue(t + " " + server.requests(), t.containsAll(java.util.Arrays.asList("店铺甲", "商品一", "红色", "x2", "店铺乙", "商品三", "推荐一", "推荐二")));

        json("member_order/order_affirm", "{\"code\":200,\"message\":\"ok\",\"address\":{\"id\":\"9\",\"name\":\"张三\",\"phone\":\"13800000000\",\"area_info\":\"北京\",\"address\":\"一号\"},\"data\":[]}");
        // Ticking the shop row selects both of its lines while 店铺乙 stays unselected, so only 101
        // and 102 go to settlement and the total reads ¥24.00.
        click(row(root, "店铺甲").findViewById(R.id.car_shop_check_layout));
        assertEquals("¥24.00", text(root, R.id.car_total));
        click(nav, R.id.car_settle_delete);
        // The goods ids and cart ids of the selected lines are sent comma-joined, in list order.
        assertEquals("1,2", server.last("member_order/order_affirm").param("goods_id"));
        assertEquals("101,102", server.last("member_order/order_affirm").param("cart_id"));
        android.content.Intent confirm = nextIntent(nav, ConfirmMoreShopOrderActivity.class);
        assertEquals("101,102", confirm.getStringExtra("cart_id"));
        // The confirm screen gets an Info extra whose list is expected to hold two entries,
        // matching the two selected lines.
        MemberOrderOrderAffirmGet.Info info = (MemberOrderOrderAffirmGet.Info) confirm.getSerializableExtra("MemberOrderOrderAffirmGet.Info");
        assertEquals(2, info.list.size());
        // A related goods item opens its detail page with its own id, 8 for 推荐二.
        clickText(root, "推荐二");
        assertEquals("8", nextIntent(nav, NormalGoodDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void editModeChangesCountsEditsAttributesAndDeletesMarkedGoods() throws Exception {
        NavigationActivity nav = cartTab(CART);
        View root = root(nav);
        // Edit mode relabels the edit button to 完成 and the settle button to 删除. The same button id
        // then deletes instead of settling.
        click(nav, R.id.car_edit);
        frame();
        assertEquals("完成", text(root, R.id.car_edit));
        assertEquals("删除", text(root, R.id.car_settle_delete));

        json("member_shopping_cart/cart_reduce", "{\"code\":200,\"message\":\"修改成功\"}");
        // The plus button sends cart_reduce with cart id 101 and type 1, and the row's count goes
        // from 2 to 3.
        click(row(root, "商品一").findViewById(R.id.car_good_calculate_add));
        frame();
        assertEquals("101", server.last("member_shopping_cart/cart_reduce").param("id"));
        assertEquals("1", server.last("member_shopping_cart/cart_reduce").param("type"));
        assertEquals("3", text(row(root, "商品一"), R.id.car_good_calculate_number));
        // 数量为 1 时减号不发请求
        server.clear();
        click(row(root, "商品二").findViewById(R.id.car_good_calculate_minus));
        // The server was cleared just before the click, so a null lookup shows that the minus
        // click sent nothing, not that an older request is still recorded.
        assertNull(server.last("member_shopping_cart/cart_reduce"));

        json("member_shopping_cart/cart_attr", "{\"code\":200,\"message\":\"ok\",\"data\":{\"goods_attr\":["
                + "{\"title\":\"颜色\",\"list\":[\"红色\",\"白色\"]},{\"title\":\"尺码\",\"list\":[\"S\",\"M\"]}]}}");
        // Editing the attribute fetches the attribute groups by goods id 2, not cart id 102, and
        // shows them in a GoodAttributeDialog.
        click(row(root, "商品二").findViewById(R.id.car_good_calculate_attribute_edit));
        assertEquals("2", server.last("member_shopping_cart/cart_attr").param("id"));
        assertTrue(dialog() instanceof GoodAttributeDialog);
        View attributes = dialog().getWindow().getDecorView();
        // In this edit flow the dialog has no 加入购物车 button; 确定 saves instead.
        assertNull(byText(attributes, "加入购物车"));
        json("shop_goods/attr_gain", "{\"code\":200,\"message\":\"ok\",\"data\":{\"price\":\"3.50\",\"inventory\":5,\"images\":\"\"}}");
        json("member_shopping_cart/cart_update", "{\"code\":200,\"message\":\"ok\"}");
        clickText(attributes, "白色");
        clickText(attributes, "M");
        clickText(attributes, "确定");
        // params joins the named parameters with a bar: cart 102, goods 2, the chosen values as
        // 白色,M, and the unchanged count 1.
        assertEquals("102|2|白色,M|1", params("member_shopping_cart/cart_update", "cart_id", "id", "attr", "number"));
        assertEquals("修改成功", toast());

        json("member_shopping_cart/cart_destroy", "{\"code\":200,\"message\":\"ok\"}");
        // 商品三 is marked before 商品二, yet the ids are expected as 102,201, in list order rather than
        // click order.
        click(row(root, "商品三").findViewById(R.id.car_good_check_layout));
        click(row(root, "商品二").findViewById(R.id.car_good_check_layout));
        click(nav, R.id.car_settle_delete);
        assertEquals("102,201", server.last("member_shopping_cart/cart_destroy").param("id"));
        assertEquals("删除成功", toast());
        // Once the delete succeeds, edit mode ends and the button reads 编辑 again.
        assertEquals("编辑", text(root, R.id.car_edit));
        // 删除后重新加载购物车 (server.clear() above dropped the first load)
        assertEquals(1, count(server, "member_shopping_cart/cart_list"));
    }

    @Test
    public void editingACartLineKeepsItsCount() throws Exception {
        NavigationActivity nav = cartTab(CART);
        View root = root(nav);
        click(nav, R.id.car_edit);
        frame();
        json("member_shopping_cart/cart_attr", "{\"code\":200,\"message\":\"ok\",\"data\":{\"goods_attr\":[{\"title\":\"颜色\",\"list\":[\"红色\",\"白色\"]}]}}");
        json("shop_goods/attr_gain", "{\"code\":200,\"message\":\"ok\",\"data\":{\"price\":\"10.50\",\"inventory\":5,\"images\":\"\"}}");
        json("member_shopping_cart/cart_update", "{\"code\":200,\"message\":\"ok\"}");
        click(row(root, "商品一").findViewById(R.id.car_good_calculate_attribute_edit));
        clickText(dialog().getWindow().getDecorView(), "确定");
        // Confirming without changing any choice sends the line's current attribute 红色 and keeps
        // its count 2 rather than resetting it to 1.
        assertEquals("101|红色|2", params("member_shopping_cart/cart_update", "cart_id", "attr", "number"));
    }

    /**
     * Counts every recorded request that matches path, so repeats are seen where server.last
     * returns only one.
     */
    private static int count(shop.server.ShopServer server, String path) {
        int n = 0;
        for (shop.server.ShopServer.Request r : server.requests()) {
            n += r.matches(path) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void settlingNothingSendsNothingAndAnEmptyCartHidesTheBars() throws Exception {
        // An empty data array hides the edit button and the bottom bar, so the settle button is
        // not shown either.
        NavigationActivity nav = cartTab("{\"code\":200,\"message\":\"ok\",\"data\":[]}");
        View root = root(nav);
        assertEquals(View.GONE, root.findViewById(R.id.car_edit).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.car_bottom_layout).getVisibility());
        assertFalse(root.findViewById(R.id.car_settle_delete).isShown());

        json("member_shopping_cart/cart_list", CART);
        ((com.jcodecraeer.xrecyclerview.XRecyclerView) root.findViewById(R.id.car_recycler_view)).refresh();
        frame();
        assertEquals(View.VISIBLE, root.findViewById(R.id.car_edit).getVisibility());
        assertTrue(texts(root).contains("商品三"));
        // Nothing is selected, so settling only toasts 请选择商品 and no order_affirm request goes out.
        click(nav, R.id.car_settle_delete);
        assertEquals("请选择商品", toast());
        assertNull(server.last("member_order/order_affirm"));
    }
}
