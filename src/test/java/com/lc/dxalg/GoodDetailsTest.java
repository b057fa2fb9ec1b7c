/*
 * Exercises the goods details screen with the DETAILS answer for goods 8. It covers what the
 * screen shows, collecting, choosing a shipping area in the freight dialog, moving to a related
 * goods and back, and taps made before any answer is shown. details() opens goods 8 from its tile
 * on a stubbed home floor and waits for the page to settle, and GoodExtrasTest reuses it. Request
 * parameters are checked through the fake server's last request for each path, with member 5
 * logged in.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.dialog.FrightDialog;
import com.lc.dxalg.dialog.GoodAttributeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

public class GoodDetailsTest extends AppTest {

    /** The details answer of goods 8: two pictures, two attributes, a combo of two goods, two related goods. */
    static final String DETAILS = "{\"code\":200,\"message\":\"ok\",\"discount\":100,"
            + "\"address\":[{\"id\":\"71\",\"name\":\"张三\",\"area_info\":\"山东青岛\",\"address\":\"海边路1号\"},{\"id\":\"72\",\"area_info\":\"河北\",\"address\":\"路2号\"}],"
            + "\"freight\":{\"ios_address\":{\"id\":\"71\",\"name\":\"张三\",\"area_info\":\"山东青岛\",\"address\":\"海边路1号\"}},"
            + "\"data\":{\"id\":\"8\",\"title\":\"雪梨\",\"price\":\"12.00\",\"price_status\":\"1\",\"collection_status\":\"2\","
            + "\"inventory\":5,\"member_id\":\"3\",\"small_price\":\"12.00\",\"big_price\":\"12.00\",\"market_price\":\"15.00\","
            + "\"small_marketPrice\":\"15.00\",\"big_marketPrice\":\"15.00\",\"sale_number\":\"9\",\"freight\":\"6\",\"freight_type\":2,\"goods_weight\":\"0.5\","
            + "\"picArr\":[\"http://127.0.0.1/a.png\",\"http://127.0.0.1/b.png\"],\"combo_id\":\"66\","
            + "\"combo\":[{\"id\":\"8\",\"title\":\"雪梨\",\"price\":\"12.00\"},{\"id\":\"9\",\"title\":\"鸭梨\",\"price\":\"8.00\"}],"
            + "\"goods_attr\":[{\"title\":\"颜色\",\"list\":[\"红\",\"绿\"]},{\"title\":\"尺寸\",\"list\":[\"大\",\"小\"]}],"
            + "\"evaluate\":\"2\",\"evaluate_info\":{\"nickname\":\"小王\",\"content\":\"很甜\",\"grade\":5,\"create_time\":\"1600000000\"},"
            + "\"shop\":{\"title\":\"梨铺\",\"type\":\"0\",\"phone\":\"13800000000\",\"description\":\"好店\"}},"
            + "\"goods_list\":{\"data\":[{\"id\":\"9\",\"title\":\"鸭梨\",\"price\":\"8.00\"},{\"id\":\"10\",\"title\":\"香梨\",\"price\":\"9.00\"}]}}";

    /** Opens goods 8 from its tile on the home floor. */
    static NormalGoodDetailsActivity details(AppTest test) throws Exception {
        // The home floor holds only goods 8, so tapping its title opens that goods.
        test.json("index/index", "{\"code\":200,\"config\":{},\"home_index_adv1\":{\"goods_list\":[{\"id\":\"8\",\"title\":\"雪梨\",\"price\":\"12.00\"}]}}");
        NavigationActivity nav = test.tabs();
        test.clickText(root(nav), "雪梨");
        NormalGoodDetailsActivity details = test.next(nav, NormalGoodDetailsActivity.class);
        // once its answer is shown the page scrolls to its top; a tap before that scroll ends only stops it
        test.settle(details);
        return details;
    }

    @Test
    public void detailsShowTheGoodsAndCollect() throws Exception {
        json("shop_goods/view", DETAILS);
        json("member_collect/collect_create", "{\"code\":200,\"message\":\"ok\"}");
        login("5");
        NormalGoodDetailsActivity details = details(this);
        assertEquals("8", server.last("shop_goods/view").param("id"));
        List<String> t = texts(root(details));
        // Freight 6 shows as 6元, and the address from freight.ios_address shows as area followed
        // by street.
        assertTrue(t.toString(), t.containsAll(Arrays.asList("雪梨", "价格  ¥12.00", "月销: 9", "梨铺", "好店", "小王", "很甜", "商品评价(2)", "6元", "山东青岛海边路1号")));

        click(details, R.id.normal_good_detail_collection);
        // Collecting sends the goods id and the logged-in member's id, then toasts on success.
        assertEquals("8", server.last("member_collect/collect_create").param("id"));
        assertEquals("5", server.last("member_collect/collect_create").param("user_id"));
        assertEquals("收藏成功", toast());
    }

    @Test
    public void shippingAreaChangesTheFreight() throws Exception {
        json("shop_goods/view", DETAILS);
        // Each area level has two entries; the taps below pick 山东 (2), 青岛 (22) and 崂山 (222).
        json("area/province_list", "{\"code\":200,\"data\":[{\"area_id\":\"1\",\"area_name\":\"河北\"},{\"area_id\":\"2\",\"area_name\":\"山东\"}]}");
        json("area/city_list", "{\"code\":200,\"data\":[{\"area_id\":\"21\",\"area_name\":\"济南\"},{\"area_id\":\"22\",\"area_name\":\"青岛\"}]}");
        json("area/area_list", "{\"code\":200,\"data\":[{\"area_id\":\"221\",\"area_name\":\"市南\"},{\"area_id\":\"222\",\"area_name\":\"崂山\"}]}");
        json("shop_goods/charge_freight", "{\"code\":200,\"message\":\"ok\",\"freight\":{\"price\":\"11\",\"renew_price\":\"2\"}}");
        login("5");
        NormalGoodDetailsActivity details = details(this);
        click(details, R.id.good_info_toaddress_layout);
        Dialog dialog = dialog();
        assertTrue(dialog instanceof FrightDialog);
        View root = dialog.getWindow().getDecorView();
        clickText(root, "山东");
        // Picking a province asks for its cities by its area id.
        assertEquals("2", server.last("area/city_list").param("area_id"));
        clickText(root, "青岛");
        clickText(root, "崂山");
        // After the district is picked, the freight request carries 22, the city id, as
        // freight_id, and the goods' member_id 3 as shop_id.
        assertEquals("22", server.last("shop_goods/charge_freight").param("freight_id"));
        assertEquals("3", server.last("shop_goods/charge_freight").param("shop_id"));
        List<String> t = texts(root(details));
        // The chosen path is joined with >, and the answer's price and renew price show as 11元 and
        // 2元.
        assertTrue(t.toString(), t.contains("山东>青岛>崂山") && t.contains("11元") && t.contains("2元"));
    }

    @Test
    public void backOnTheFirstGoodsItsOwnShopOpens() throws Exception {
        json("shop_goods/view", DETAILS);
        json("index/index", "{\"code\":200,\"config\":{},\"home_index_adv1\":{\"goods_list\":[{\"id\":\"8\",\"title\":\"雪梨\",\"price\":\"12.00\"}]}}");
        login("5");
        NavigationActivity nav = tabs();
        clickText(root(nav), "雪梨");
        // Built through a controller so the test can pause, stop and restart this page around the
        // second one.
        ActivityController<NormalGoodDetailsActivity> first = Robolectric.buildActivity(NormalGoodDetailsActivity.class, nextIntent(nav, NormalGoodDetailsActivity.class)).setup();
        idle();
        settle(first.get());
        // the related goods' box; its title sits beside it in the item
        click(((View) find(root(first.get()), "香梨").getParent()).findViewById(R.id.new_good_ship_item));
        Intent related = nextIntent(first.get(), NormalGoodDetailsActivity.class);
        // The related goods' answer is goods 10 of shop 4.
        json("shop_goods/view", DETAILS.replace("\"id\":\"8\",\"title\":\"雪梨\"", "\"id\":\"10\",\"title\":\"香梨\"").replace("\"member_id\":\"3\"", "\"member_id\":\"4\""));
        // The first page is paused and stopped, as when another screen covers it.
        first.pause().stop();
        ActivityController<NormalGoodDetailsActivity> second = Robolectric.buildActivity(NormalGoodDetailsActivity.class, related).setup();
        idle();
        settle(second.get());
        // The second page asked for goods 10.
        assertEquals("10", server.last("shop_goods/view").param("id"));
        second.pause().stop().destroy();
        first.restart().resume();
        idle();
        // After the second page loaded shop 4's goods, the first page's shop button still opens
        // shop 3.
        click(first.get(), R.id.good_detail_ll_jrdp);
        assertEquals("3", nextIntent(first.get(), ShopDetailsActivity.class).getStringExtra("shop_id"));

        json("area/province_list", "{\"code\":200,\"data\":[{\"area_id\":\"2\",\"area_name\":\"山东\"}]}");
        json("area/city_list", "{\"code\":200,\"data\":[{\"area_id\":\"22\",\"area_name\":\"青岛\"}]}");
        json("area/area_list", "{\"code\":200,\"data\":[{\"area_id\":\"222\",\"area_name\":\"崂山\"}]}");
        json("shop_goods/charge_freight", "{\"code\":200,\"message\":\"ok\",\"freight\":{\"price\":\"11\",\"renew_price\":\"2\"}}");
        click(first.get(), R.id.good_info_toaddress_layout);
        View area = dialog().getWindow().getDecorView();
        clickText(area, "山东");
        clickText(area, "青岛");
        clickText(area, "崂山");
        // The first page's freight dialog also still uses shop 3.
        assertEquals("3", server.last("shop_goods/charge_freight").param("shop_id"));
        assertTrue(texts(root(first.get())).containsAll(Arrays.asList("山东>青岛>崂山", "11元")));
    }

    /**
     * No shop_goods/view answer is stubbed here. The request is still made, yet the attribute,
     * shop and area taps open neither dialog nor the shop screen.
     */
    @Test
    public void tapsBeforeTheGoodsHaveArrivedOpenNothing() throws Exception {
        login("5");
        NormalGoodDetailsActivity details = details(this);
        assertEquals("8", server.last("shop_goods/view").param("id"));
        click(details, R.id.good_details_ll_title_attribute);
        click(details, R.id.good_detail_ll_jrdp);
        click(details, R.id.good_info_toaddress_layout);
        assertFalse(dialog() instanceof GoodAttributeDialog || dialog() instanceof FrightDialog);
        assertNull(started(details, ShopDetailsActivity.class));
    }
}
