/*
 * Drives the order-confirmation screens with stubbed answers. A multi-shop order is reached by
 * settling the whole cart, and a single-goods order through the buy button of the attribute
 * dialog. Each test changes the address, coupon, red packet or message, then checks the total
 * shown and the parameters of the requests that follow. Submitting reads member/my_balance and
 * starts the cashier with the price, the balance and a Keys JSON of the order. Where a submit must
 * be refused, the proof is that no balance request was recorded.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lc.dxalg.activity.AddressSelectionActivity;
import com.lc.dxalg.activity.ConfirmMoreShopOrderActivity;
import com.lc.dxalg.activity.ConfirmOrderActivity;
import com.lc.dxalg.activity.ManageAddressActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.ShopCouponActivity;
import com.lc.dxalg.activity.ShouYinActivity;
import com.lc.dxalg.activity.UsePacketActivity;
import com.lc.dxalg.adapter.GoodDetailsAdapter;
import com.lc.dxalg.dialog.GoodAttributeDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** Confirming an order for one goods and for a multi-shop cart: address, coupon, red packet, freight. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp-xhdpi")
public class ConfirmOrderTest extends AppTest {

    /**
     * Builds the order_affirm answer for a given address id and name. The phone is fixed, so after
     * an address change the consignee line reads the new name with 13800000000. The first shop
     * holds goods 1 (2 × 10.50) and goods 2 (3.00) with freight 6, and the second shop holds goods
     * 3 (5.00) with no freight. The goods therefore sum to 29.00 and the order to 35.00. An empty
     * id and name leave the screen offering to add an address.
     */
    static String affirm(String addressId, String name) {
        return "{\"code\":200,\"message\":\"ok\",\"address\":{\"id\":\"" + addressId + "\",\"name\":\"" + name
                + "\",\"phone\":\"13800000000\",\"area_info\":\"北京市\",\"address\":\"一号路\"},\"data\":["
                + "{\"title\":\"店铺甲\",\"shop_id\":\"11\",\"coupon_price\":\"0\",\"shop_freight\":6,\"list\":["
                + "{\"cart_id\":\"101\",\"goods_id\":\"1\",\"id\":\"1\",\"attr\":\"红色\",\"number\":2,\"price\":\"10.50\",\"title\":\"商品一\",\"charges\":\"0\"},"
                + "{\"cart_id\":\"102\",\"goods_id\":\"2\",\"id\":\"2\",\"attr\":\"蓝色\",\"number\":1,\"price\":\"3.00\",\"title\":\"商品二\",\"charges\":\"0\"}]},"
                + "{\"title\":\"店铺乙\",\"shop_id\":\"12\",\"coupon_price\":\"0\",\"shop_freight\":0,\"list\":["
                + "{\"cart_id\":\"201\",\"goods_id\":\"3\",\"id\":\"3\",\"attr\":\"\",\"number\":1,\"price\":\"5.00\",\"title\":\"商品三\",\"charges\":\"0\"}]}]}";
    }

    /** The cart tab, all selected and settled: the confirm screen the cart opens. */
    private ConfirmMoreShopOrderActivity fromCart(String affirm) throws Exception {
        // The cart and its related goods are stubbed so the cart tab can load; the cart contents
        // come from CartTest.
        json("member_shopping_cart/cart_list", CartTest.CART);
        json("member_shopping_cart/cart_related", "{\"code\":200,\"message\":\"ok\",\"data\":[]}");
        json("member_order/order_affirm", affirm);
        login("5");
        NavigationActivity nav = tabs();
        click(nav, R.id.navigation_car);
        // Runs a frame so the loaded cart is on screen before select-all and settle are tapped.
        frame();
        click(nav, R.id.car_check_all_layout);
        click(nav, R.id.car_settle_delete);
        // Settling opens the multi-shop confirm screen, whose affirm request gets the stub set
        // above.
        ConfirmMoreShopOrderActivity confirm = next(nav, ConfirmMoreShopOrderActivity.class);
        frame();
        return confirm;
    }

    /**
     * Walks the whole multi-shop flow. Each step's stub is set before the tap that leads to its
     * request.
     */
    @Test
    public void multiShopOrderWithAddressCouponAndRedPacketGoesToTheCashier() throws Exception {
        ConfirmMoreShopOrderActivity confirm = fromCart(affirm("9", "张三"));
        View root = root(confirm);
        List<String> t = texts(root);
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("张三 13800000000", "店铺甲", "店铺乙", "商品三", "¥6.00")));
        // 29.00 of goods plus the first shop's 6.00 freight.
        assertEquals("¥35.00", text(root, R.id.confirm_order_total));

        // 换一个收货地址
        json("member_address/index", "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":1,\"current_page\":1,\"per_page\":10,\"data\":["
                + "{\"id\":\"9\",\"name\":\"张三\",\"phone\":\"13800000000\",\"area_info\":\"北京市\",\"address\":\"一号路\",\"status\":\"1\"},"
                + "{\"id\":\"10\",\"name\":\"李四\",\"phone\":\"13900000000\",\"area_info\":\"上海市\",\"address\":\"二号路\",\"status\":\"0\"}]}}");
        // Stubbed before the pick so that the affirm request sent after address 10 is chosen gets
        // the new name.
        json("member_order/order_affirm", affirm("10", "李四"));
        click(row(root, "张三 13800000000"));
        AddressSelectionActivity addresses = next(confirm, AddressSelectionActivity.class);
        frame();
        click(row(root(addresses), "李四 13900000000"));
        frame();
        assertEquals("10", server.last("member_order/order_affirm").param("address_id"));
        // The name comes from the new affirm answer, and the phone stays the one affirm() always
        // writes.
        assertEquals("李四 13800000000", text(root, R.id.confirm_order_consignee_name));

        // 平台优惠券
        json("member_order/coupon_list", "{\"code\":200,\"message\":\"ok\",\"data\":["
                + "{\"id\":\"c1\",\"title\":\"满30减5\",\"actual_price\":\"5\",\"virtual_price\":\"30\",\"start_time\":\"0\",\"end_time\":\"0\"},"
                + "{\"id\":\"c2\",\"title\":\"满100减20\",\"actual_price\":\"20\",\"virtual_price\":\"100\",\"start_time\":\"0\",\"end_time\":\"0\"}]}");
        click(root.findViewById(R.id.order_bottom_coupon_layout));
        ShopCouponActivity coupons = next(confirm, ShopCouponActivity.class);
        frame();
        // The coupon list is asked for with the whole order total, freight included.
        assertEquals("35.00", server.last("member_order/coupon_list").param("price"));
        click(row(root(coupons), "满30减5"));
        frame();
        assertEquals("c1", server.last("member_order/order_affirm").param("coupon_id"));
        // 35.00 less coupon c1's actual price of 5.
        assertEquals("¥30.00", text(root, R.id.confirm_order_total));

        // 店铺甲的红包
        json("member_order/red_packet_list", "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"id\":\"r1\",\"title\":\"红包一\",\"actual_price\":\"2\",\"virtual_price\":\"0\",\"start_time\":\"0\",\"end_time\":\"0\"},"
                + "{\"id\":\"r2\",\"title\":\"红包二\",\"actual_price\":\"3\",\"virtual_price\":\"0\",\"start_time\":\"0\",\"end_time\":\"0\"}]}}");
        // Opens the red packet picker from a shop-discount row; the Keys check below shows it was
        // the first shop's.
        click(row(root, "店铺优惠").findViewById(R.id.order_bottom_packet));
        UsePacketActivity packets = next(confirm, UsePacketActivity.class);
        frame();
        // The red packet list gets only the first shop's goods, 2 × 10.50 + 3.00 = 24, written as
        // a double.
        assertEquals("24.0", server.last("member_order/red_packet_list").param("price"));
        click(row(root(packets), "红包一"));
        frame();
        // 30.00 less red packet r1's actual price of 2.
        assertEquals("¥28.00", text(root, R.id.confirm_order_total));

        // Submitting reads the balance first, and its answer travels to the cashier as the balance
        // extra.
        json("member/my_balance", "{\"code\":200,\"message\":\"ok\",\"data\":{\"balance\":\"100.00\",\"pay_pass\":\"1\"}}");
        click(confirm, R.id.confirm_order_submit);
        Intent cashier = nextIntent(confirm, ShouYinActivity.class);
        assertEquals("28.00", cashier.getStringExtra("price"));
        assertEquals("100.00", cashier.getStringExtra("balance"));
        // Keys carries the address, one entry per shop with its red packet, and all goods ids
        // joined by commas.
        JSONObject keys = new JSONObject(cashier.getStringExtra("Keys"));
        assertEquals("李四", keys.getJSONObject("address").getString("name"));
        assertEquals("r1", keys.getJSONArray("shop").getJSONObject(0).getString("red_packet_id"));
        assertEquals(2, keys.getJSONArray("shop").length());
        assertEquals("1,2,3", keys.getString("goods_id"));
    }

    @Test
    public void goodsFreightIsChargedOnceAndAShopDiscountKeepsItsCents() throws Exception {
        // Gives the second shop a subtotal discount of 1.50 and goods 3 a freight of its own, 4.
        String affirm = affirm("9", "张三").replace("\"shop_freight\":0,", "\"shop_freight\":0,\"subtotal_discount_price\":\"1.50\",")
                .replace("\"title\":\"商品三\",", "\"title\":\"商品三\",\"freight\":4,");
        ConfirmMoreShopOrderActivity confirm = fromCart(affirm);
        // 29.00 of goods, plus the first shop's 6.00 freight, plus 4.00 for goods 3, counted once.
        assertEquals("¥39.00", text(root(confirm), R.id.confirm_order_total));

        json("member/my_balance", "{\"code\":200,\"message\":\"ok\",\"data\":{\"balance\":\"100.00\",\"pay_pass\":\"1\"}}");
        click(confirm, R.id.confirm_order_submit);
        Intent cashier = nextIntent(confirm, ShouYinActivity.class);
        assertEquals("39.00", cashier.getStringExtra("price"));
        JSONObject shop = new JSONObject(cashier.getStringExtra("Keys")).getJSONArray("shop").getJSONObject(1);
        assertEquals("4.00", shop.getString("freight"));
        // The second shop's discount reaches the cashier as 1.5, with its cents kept.
        assertEquals("1.5", shop.getString("total_discount_price"));
    }

    @Test
    public void withoutAnAddressNothingIsSubmittedAndAnEmptyAddressListSaysSo() throws Exception {
        // Empty address values leave the screen offering 添加收货地址 instead of a consignee.
        ConfirmMoreShopOrderActivity confirm = fromCart(affirm("", ""));
        View root = root(confirm);
        assertTrue(texts(root).contains("添加收货地址"));
        click(confirm, R.id.confirm_order_submit);
        assertEquals("请选择收货地址", toast());
        // The toast and the missing balance request show that the submit stopped before reading
        // the balance.
        assertNull(server.last("member/my_balance"));

        json("member_address/index", "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":0,\"current_page\":1,\"per_page\":10,\"data\":[]}}");
        click(row(root, "添加收货地址"));
        AddressSelectionActivity addresses = next(confirm, AddressSelectionActivity.class);
        // An address list with no entries shows the empty text in the picker.
        assertEquals("暂无收货地址", text(root(addresses), R.id.empty_tv));
    }

    /** Buy now (3 pieces) from the attribute dialog of a goods without attributes, filled as its details screen fills it. */
    private ConfirmOrderActivity buyNow(String freight) throws Exception {
        // Stubs the balance read by a later submit and the freight answer the confirm screen asks
        // for.
        json("member/my_balance", "{\"code\":200,\"message\":\"ok\",\"data\":{\"balance\":\"100.00\",\"pay_pass\":\"1\"}}");
        json("shop_goods/charge_freight_new", freight);
        login("5");
        NavigationActivity nav = tabs();
        // Filled as the details screen would fill it: goods 1 at 12.50 from shop 11, freight
        // template f1, and 10 in stock.
        GoodDetailsAdapter.TitleItem title = new GoodDetailsAdapter.TitleItem();
        title.id = "1";
        title.title = "商品一";
        title.price = "12.50";
        title.member_id = "11";
        title.shop_title = "店铺甲";
        title.goods_weight = "0.5";
        title.freight_id = "f1";
        title.freight = "0";
        title.charges = "0";
        title.inventory = 10;
        GoodAttributeDialog dialog = new GoodAttributeDialog(nav);
        dialog.addData(title, "");
        dialog.show();
        // Lets the shown dialog lay out before its buttons are tapped.
        idle();
        // Two taps on add raise the quantity to 3, the count that the freight and totals below are
        // built on.
        click(dialog.findViewById(R.id.calculate_add));
        click(dialog.findViewById(R.id.calculate_add));
        click(dialog.findViewById(R.id.good_attribute_buy));
        frame();
        ConfirmOrderActivity confirm = next(nav, ConfirmOrderActivity.class);
        frame();
        return confirm;
    }

    /**
     * Per-piece freight answer with a base amount of 5 and an extended amount of 2; the tests
     * using it expect 9.00 for three pieces.
     */
    static final String PER_PIECE = "{\"code\":200,\"message\":\"ok\",\"data\":{\"dis_type\":2,\"is_condition\":0,\"type\":1,"
            + "\"upper_num\":1,\"extend_num_unit\":1,\"base_amount\":\"5\",\"extend_amount\":\"2\"}}";

    @Test
    public void buyingOneGoodsChargesFreightByPieceAndGoesToTheCashier() throws Exception {
        ConfirmOrderActivity confirm = buyNow(PER_PIECE);
        View root = root(confirm);
        // The freight request names the goods' template f1 and goods 1.
        assertEquals("f1", server.last("shop_goods/charge_freight_new").param("freight_id"));
        assertEquals("1", server.last("shop_goods/charge_freight_new").param("goods_id"));
        // 3 件, 首件 5 元, 续件每件 2 元: 37.50 + 9.00
        assertTrue(texts(root).toString(), texts(root).contains("¥9.00"));
        assertEquals("¥46.50", text(root, R.id.confirm_order_total));

        json("member_address/index", "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":1,\"current_page\":1,\"per_page\":10,\"data\":["
                + "{\"id\":\"9\",\"name\":\"张三\",\"phone\":\"13800000000\",\"area_info\":\"北京市\",\"address\":\"一号路\",\"status\":\"1\"},"
                + "{\"id\":\"10\",\"name\":\"李四\",\"phone\":\"13900000000\",\"area_info\":\"上海市\",\"address\":\"二号路\",\"status\":\"0\"}]}}");
        click(row(root, "添加收货地址"));
        AddressSelectionActivity addresses = next(confirm, AddressSelectionActivity.class);
        frame();
        click(row(root(addresses), "李四 13900000000"));
        frame();
        // Choosing an address asks for the freight again; its freight_id parameter then holds 10,
        // the id of the chosen address.
        assertEquals("10", server.last("shop_goods/charge_freight_new").param("freight_id"));
        assertTrue(texts(root).contains("李四 13900000000"));

        // The message typed here must come back in the shop entry of Keys.
        type(root, R.id.order_bottom_message, "请尽快发货");
        click(confirm, R.id.confirm_order_submit);
        Intent cashier = nextIntent(confirm, ShouYinActivity.class);
        assertEquals("46.50", cashier.getStringExtra("price"));
        JSONObject shop = new JSONObject(cashier.getStringExtra("Keys")).getJSONArray("shop").getJSONObject(0);
        assertEquals("9.00", shop.getString("freight"));
        assertEquals("请尽快发货", shop.getString("message"));
        // The quantity set in the dialog, 3, is the number ordered.
        assertEquals(3, shop.getJSONArray("list").getJSONObject(0).getInt("number"));
    }

    @Test
    public void anAreaWithoutDeliveryCannotBeSubmitted() throws Exception {
        // Delivery type 3 with a cause: the cause is toasted and no freight is added.
        ConfirmOrderActivity confirm = buyNow("{\"code\":200,\"message\":\"ok\",\"data\":{\"dis_type\":3,\"dis_cause\":\"该地区暂不配送\"}}");
        assertEquals("该地区暂不配送", toast());
        // Only the goods are counted: 3 × 12.50.
        assertEquals("¥37.50", text(root(confirm), R.id.confirm_order_total));
        // Cleared so that the null check below concerns the submit alone.
        server.clear();
        click(confirm, R.id.confirm_order_submit);
        assertNull(server.last("member/my_balance"));
    }

    @Test
    public void addressesThatFailedToLoadCanStillBeManaged() throws Exception {
        // Even when address loading answers code 400, the title button of the picker still opens
        // address management.
        ConfirmMoreShopOrderActivity confirm = fromCart(affirm("", ""));
        json("member_address/index", "{\"code\":400,\"message\":\"加载失败\"}");
        click(row(root(confirm), "添加收货地址"));
        AddressSelectionActivity addresses = next(confirm, AddressSelectionActivity.class);
        click(addresses, R.id.title_right_name);
        next(addresses, ManageAddressActivity.class);
    }

    @Test
    public void aCartOrderOutOfDeliveryIsSubmittedOnceADeliveredAddressIsChosen() throws Exception {
        json("member/my_balance", "{\"code\":200,\"message\":\"ok\",\"data\":{\"balance\":\"100.00\",\"pay_pass\":\"1\"}}");
        json("member_address/index", "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":1,\"current_page\":1,\"per_page\":10,\"data\":["
                + "{\"id\":\"9\",\"name\":\"张三\",\"phone\":\"13800000000\",\"area_info\":\"北京市\",\"address\":\"一号路\",\"status\":\"1\"},"
                + "{\"id\":\"10\",\"name\":\"李四\",\"phone\":\"13900000000\",\"area_info\":\"上海市\",\"address\":\"二号路\",\"status\":\"0\"}]}}");
        ConfirmMoreShopOrderActivity confirm = fromCart(affirm("9", "张三"));
        View root = root(confirm);

        // For address 10, the affirm answer marks goods 3 as not delivered and gives the cause.
        json("member_order/order_affirm", affirm("10", "李四")
                .replace("\"id\":\"3\",", "\"id\":\"3\",\"dis_type\":\"3\",\"dis_cause\":\"该地区暂不配送\","));
        click(row(root, "张三 13800000000"));
        AddressSelectionActivity addresses = next(confirm, AddressSelectionActivity.class);
        frame();
        click(row(root(addresses), "李四 13900000000"));
        frame();
        assertEquals("该地区暂不配送", toast());
        click(confirm, R.id.confirm_order_submit);
        // An undeliverable goods blocks the submit before the balance is read.
        assertNull(server.last("member/my_balance"));

        // Back on address 9, the answer has no undeliverable goods, so the submit goes through.
        json("member_order/order_affirm", affirm("9", "张三"));
        // The consignee row now shows the name from the last answer with the fixed phone from
        // affirm().
        click(row(root, "李四 13800000000"));
        addresses = next(confirm, AddressSelectionActivity.class);
        frame();
        click(row(root(addresses), "张三 13800000000"));
        frame();
        assertEquals("9", server.last("member_order/order_affirm").param("address_id"));
        click(confirm, R.id.confirm_order_submit);
        assertEquals("张三", new JSONObject(nextIntent(confirm, ShouYinActivity.class).getStringExtra("Keys"))
                .getJSONObject("address").getString("name"));
    }

    @Test
    public void aCartGoodsWithoutChargesIsStillOrdered() throws Exception {
        json("member/my_balance", "{\"code\":200,\"message\":\"ok\",\"data\":{\"balance\":\"100.00\",\"pay_pass\":\"1\"}}");
        // Goods 2 loses its charges field but must still reach the order list.
        ConfirmMoreShopOrderActivity confirm = fromCart(affirm("9", "张三")
                .replace("\"title\":\"商品二\",\"charges\":\"0\"", "\"title\":\"商品二\""));
        click(confirm, R.id.confirm_order_submit);
        JSONObject keys = new JSONObject(nextIntent(confirm, ShouYinActivity.class).getStringExtra("Keys"));
        JSONArray goods = keys.getJSONArray("shop").getJSONObject(0).getJSONArray("list");
        assertEquals(2, goods.length());
        assertEquals("2", goods.getJSONObject(1).getString("goods_id"));
        // Goods ids stay joined in order across both shops.
        assertEquals("1,2,3", keys.getString("goods_id"));
    }

    @Test
    public void theCouponPickerOpenedAgainGetsTheAmountBeforeTheCoupon() throws Exception {
        ConfirmOrderActivity confirm = buyNow(PER_PIECE);
        View root = root(confirm);
        json("member_order/coupon_list", "{\"code\":200,\"message\":\"ok\",\"data\":["
                + "{\"id\":\"c1\",\"title\":\"满30减5\",\"actual_price\":\"5\",\"virtual_price\":\"30\",\"start_time\":\"0\",\"end_time\":\"0\"}]}");
        click(root.findViewById(R.id.order_bottom_coupon_layout));
        ShopCouponActivity coupons = next(confirm, ShopCouponActivity.class);
        frame();
        // 46.50 is 37.50 of goods plus 9.00 of freight.
        assertEquals("46.50", server.last("member_order/coupon_list").param("price"));
        click(row(root(coupons), "满30减5"));
        frame();
        // 46.50 less the coupon's 5.
        assertEquals("¥41.50", text(root, R.id.confirm_order_total));

        click(root.findViewById(R.id.order_bottom_coupon_layout));
        next(confirm, ShopCouponActivity.class);
        // The second request still carries 46.50, not the 41.50 shown after the coupon.
        assertEquals("46.50", server.last("member_order/coupon_list").param("price"));
    }
}
