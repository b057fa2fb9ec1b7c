/*
 * Exercises the order flows: listing by state, cancelling, confirming receipt and searching. It
 * also covers paying from the detail screen through the pay type screen and the PIN dialog,
 * logistics, evaluating goods with stars and pictures, and refund application, record and return
 * express. order and orders build list replies and DETAIL the detail reply; other states come from
 * replacing the status text before serving. Screens chain from the orders list into detail,
 * evaluate, refund and logistics, and results must flow back, so the reply for the new state is
 * set before the acting click and frame() runs before views are read again. The tall window from
 * @Config keeps more list rows laid out as children for row() and bar() to find.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lc.dxalg.activity.ChangRefundActivity;
import com.lc.dxalg.activity.ChangRefundDetailsActivity;
import com.lc.dxalg.activity.ExpressListActivity;
import com.lc.dxalg.activity.GoodEvaluateActivity;
import com.lc.dxalg.activity.GoodsEvaluateActivity;
import com.lc.dxalg.activity.LogisticsInfoActivity;
import com.lc.dxalg.activity.MyOrderActivity;
import com.lc.dxalg.activity.OrderDetailsActivity;
import com.lc.dxalg.activity.PayTypeActivity;
import com.lc.dxalg.activity.RefundActivity;
import com.lc.dxalg.activity.SearchOrderActivity;
import com.lc.dxalg.dialog.KeyboardDialog;
import com.module.selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** My orders, order detail and paying from it, logistics, evaluating, refund and return. */
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
public class OrdersTest extends AppTest {

    /**
     * One order with two goods lines: two of the first at 10.00 and one of a second at 5.00, whose
     * title is the goods name plus "二". 2×10.00+5.00 agrees with the price field 25.00, and
     * screens that count items see 3. express_number SF100 and express_value shunfeng feed the
     * logistics request.
     */
    static String order(String number, String status, String shop, String goods) {
        return "{\"id\":\"1\",\"member_id\":\"21\",\"shop_id\":\"11\",\"shop_order_number\":\"" + number + "\",\"price\":\"25.00\","
                + "\"express_number\":\"SF100\",\"express_value\":\"shunfeng\",\"status\":\"" + status + "\",\"shop\":{\"title\":\"" + shop + "\"},"
                + "\"member_order_attached\":[{\"goods_id\":\"1\",\"title\":\"" + goods + "\",\"thumb_img\":\"\",\"number\":2,\"price\":\"10.00\",\"attr\":\"红色\",\"status\":\"0\"},"
                + "{\"goods_id\":\"2\",\"title\":\"" + goods + "二\",\"thumb_img\":\"\",\"number\":1,\"price\":\"5.00\",\"attr\":\"\",\"status\":\"0\"}]}";
    }

    /**
     * Wraps the orders in one paged reply whose total is the number passed; orders() with none
     * gives an empty page.
     */
    static String orders(String... orders) {
        return "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":" + orders.length + ",\"per_page\":10,\"current_page\":1,\"data\":["
                + String.join(",", orders) + "]}}";
    }

    /** My tab, then one of its order buttons. */
    private MyOrderActivity myOrders(int button, String list) throws Exception {
        // The list reply is set before opening so the first load finds it; user id 5 is passed to
        // myTab, and the given button picks which state of the list opens.
        json("member_order/my_order", list);
        MyOrderActivity orders = next(myTab("5", button), MyOrderActivity.class);
        frame();
        return orders;
    }

    /** The function bar under the order of that shop. */
    private View bar(Activity a, String shop, int button) {
        // An order's rows are siblings in one list parent: its shop row, its goods rows, then the
        // row holding my_order_bottom_function. Walking forward from the shop row to the first
        // such row returns that order's bar, so the bar must be laid out after the shop row.
        View shopRow = row(root(a), shop);
        android.view.ViewGroup list = (android.view.ViewGroup) shopRow.getParent();
        int i = list.indexOfChild(shopRow);
        while (list.getChildAt(i).findViewById(R.id.my_order_bottom_function) == null) {
            i++;
        }
        return list.getChildAt(i).findViewById(button);
    }

    @Test
    public void ordersByStateCancelAndConfirmReceipt() throws Exception {
        MyOrderActivity orders = myOrders(R.id.my_order, orders(order("NO1", "0", "店铺甲", "商品一"), order("NO2", "2", "店铺乙", "商品三")));
        // The all-orders button loads status "all"; below, the take button loads "1,2", and in the
        // search test the payment button loads "0".
        assertEquals("all", server.last("member_order/my_order").param("status"));
        List<String> t = texts(root(orders));
        // Each order shows its state label for status 0 or 2, the attr after a label, the count as
        // x2, and a footer with the summed count 3 and the price.
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("店铺甲", "待付款", "商品一", "属性分类：红色", "x2", "店铺乙", "待收货", "共3件商品  合计:", "¥25.00")));

        json("member_order/order_cancel", "{\"code\":200,\"message\":\"ok\"}");
        // Cancel sends the order number and, as shop_id, the order's member_id 21; after the toast
        // and a frame the cancelled order is no longer listed.
        click(bar(orders, "店铺甲", R.id.order_function_bar_cancel));
        assertEquals("NO1", server.last("member_order/order_cancel").param("order_number"));
        assertEquals("21", server.last("member_order/order_cancel").param("shop_id"));
        assertEquals("订单取消成功", toast());
        frame();
        assertFalse(texts(root(orders)).contains("店铺甲"));

        json("member_order/order_confirm", "{\"code\":200,\"message\":\"ok\"}");
        // The list reply is swapped to NO2 in status 3 before confirming, so the reload after
        // confirmation shows the awaiting-evaluation label.
        json("member_order/my_order", orders(order("NO2", "3", "店铺乙", "商品三")));
        click(bar(orders, "店铺乙", R.id.order_function_bar_take));
        click(dialog().findViewById(R.id.affirm_affirm));
        assertEquals("NO2", server.last("member_order/order_confirm").param("order_number"));
        frame();
        assertTrue(texts(root(orders)).contains("待评价"));

        // An empty page for the take tab shows the empty view text.
        json("member_order/my_order", orders());
        click(orders, R.id.my_order_take);
        assertEquals("1,2", server.last("member_order/my_order").param("status"));
        assertEquals("还没有相关的订单呢", text(root(orders), R.id.empty_tv));
    }

    @Test
    public void searchingOrdersNeedsAKeyword() throws Exception {
        MyOrderActivity orders = myOrders(R.id.my_order_payment, orders(order("NO1", "0", "店铺甲", "商品一")));
        assertEquals("0", server.last("member_order/my_order").param("status"));
        click(orders, R.id.title_right_image);
        SearchOrderActivity search = next(orders, SearchOrderActivity.class);
        // The log is cleared so the list request made when the orders screen opened cannot satisfy
        // the null check; an empty keyword must send nothing.
        server.clear();
        click(search, R.id.title_right_name);
        assertEquals("请输入搜索关键字", toast());
        assertNull(server.last("member_order/my_order"));

        json("member_order/my_order", orders(order("NO3", "3", "店铺丙", "苹果"), order("NO4", "1", "店铺丁", "苹果")));
        type(root(search), R.id.title_keyword, "苹果");
        click(search, R.id.title_right_name);
        frame();
        // A search sends the keyword as title with status all, even though the orders screen was
        // on the payment tab (status 0).
        assertEquals("苹果", server.last("member_order/my_order").param("title"));
        assertEquals("all", server.last("member_order/my_order").param("status"));
        assertTrue(texts(root(search)).containsAll(java.util.Arrays.asList("店铺丙", "待评价", "店铺丁", "待发货")));
    }

    /**
     * Detail reply for NO1 in status 0 with zero freight and discounts. Tests change its state by
     * replacing the exact text "status":"0", which only matches the top-level field because the
     * goods entries carry no status.
     */
    static final String DETAIL = "{\"code\":200,\"message\":\"ok\",\"data\":{\"status\":\"0\",\"shop_order_number\":\"NO1\",\"pay_time\":\"1970-01-01 08:00\","
            + "\"express_number\":\"SF100\",\"express_value\":\"shunfeng\",\"address_name\":\"张三\",\"address_phone\":\"13800000000\","
            + "\"address_site\":\"一号路\",\"address_area\":\"北京市\",\"shop_title\":\"店铺甲\",\"shop_id\":\"11\",\"price\":\"25.00\",\"freight\":\"0.00\","
            + "\"coupon_price\":\"0.00\",\"red_packet_price\":\"0.00\",\"discount_price\":\"0.00\",\"goods\":["
            + "{\"goods_id\":\"1\",\"attr\":\"红色\",\"number\":2,\"price\":\"10.00\",\"title\":\"商品一\",\"thumb_img\":\"\"},"
            + "{\"goods_id\":\"2\",\"attr\":\"\",\"number\":1,\"price\":\"5.00\",\"title\":\"商品一二\",\"thumb_img\":\"\"}]}}";

    /**
     * Clicking a goods row opens that order's detail; the order_view reply must already be set
     * when the click happens.
     */
    private OrderDetailsActivity detail(MyOrderActivity orders) throws Exception {
        json("member_order/order_view", DETAIL);
        click(row(root(orders), "商品一"));
        OrderDetailsActivity detail = next(orders, OrderDetailsActivity.class);
        frame();
        return detail;
    }

    @Test
    public void orderDetailPaysWithTheChosenPayType() throws Exception {
        MyOrderActivity orders = myOrders(R.id.my_order, orders(order("NO1", "0", "店铺甲", "商品一"), order("NO2", "2", "店铺乙", "商品三")));
        OrderDetailsActivity detail = detail(orders);
        assertEquals("NO1", server.last("member_order/order_view").param("order_number"));
        List<String> t = texts(root(detail));
        // In status 0 the payment time line shows a not-yet-paid text instead of pay_time.
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("待付款", "订单编号：NO1", "付款时间：该商品尚未付款", "张三 13800000000", "商品一", "¥25.00")));

        // Every reply for the payment is staged before paying: a balance of 100.00 covers 25.00,
        // and afterwards both detail and list are served in status 1 so each screen can be checked
        // for the new label.
        json("member/my_balance", "{\"code\":200,\"message\":\"ok\",\"data\":{\"balance\":\"100.00\",\"pay_pass\":\"1\"}}");
        json("member/payment_code", "{\"code\":200,\"message\":\"ok\"}");
        json("member_order/payment_order", "{\"code\":200,\"message\":\"支付成功\"}");
        json("member_order/order_view", DETAIL.replace("\"status\":\"0\"", "\"status\":\"1\""));
        json("member_order/my_order", orders(order("NO1", "1", "店铺甲", "商品一"), order("NO2", "2", "店铺乙", "商品三")));
        click(detail, R.id.order_function_bar_pay);
        PayTypeActivity payType = next(detail, PayTypeActivity.class);
        // Confirming without a pay type only toasts; choosing the balance type and confirming
        // closes the pay type screen and leaves the PIN dialog.
        click(payType, R.id.title_right_name);
        assertEquals("请选择支付方式", toast());
        click(payType, R.id.pay_type_ye);
        click(payType, R.id.title_right_name);
        assertTrue(payType.isFinishing());
        // The six-digit PIN goes to payment_code as pay_pass, and payment_order must then be sent
        // with a non-empty Keys parameter.
        pin(dialog(), "123456");
        frame();
        assertEquals("123456", server.last("member/payment_code").param("pay_pass"));
        assertTrue(server.last("member_order/payment_order").param("Keys").length() > 0);
        assertEquals("支付成功", toast());
        assertTrue(texts(root(detail)).contains("待发货"));
        // One more frame runs before reading the list behind the detail, whose reload is served in
        // status 1.
        frame();
        // 列表里这一单转为待发货
        assertTrue(texts(root(orders)).contains("待发货"));
    }

    @Test
    public void orderDetailPaysWithABalanceEqualToTheTotal() throws Exception {
        // A balance equal to the total, 25.00 against 25.00, still allows the balance type: the
        // pay type screen closes and the dialog is a KeyboardDialog.
        MyOrderActivity orders = myOrders(R.id.my_order, orders(order("NO1", "0", "店铺甲", "商品一")));
        OrderDetailsActivity detail = detail(orders);
        json("member/my_balance", "{\"code\":200,\"message\":\"ok\",\"data\":{\"balance\":\"25.00\",\"pay_pass\":\"1\"}}");
        click(detail, R.id.order_function_bar_pay);
        PayTypeActivity payType = next(detail, PayTypeActivity.class);
        click(payType, R.id.pay_type_ye);
        click(payType, R.id.title_right_name);
        assertTrue(payType.isFinishing());
        assertTrue(dialog() instanceof KeyboardDialog);
    }

    @Test
    public void orderDetailWithoutEnoughBalanceOffersOnlyOtherPayTypes() throws Exception {
        MyOrderActivity orders = myOrders(R.id.my_order, orders(order("NO1", "0", "店铺甲", "商品一"), order("NO2", "2", "店铺乙", "商品三")));
        OrderDetailsActivity detail = detail(orders);
        // A balance of 10.00 is below 25.00, so tapping the balance type only toasts; choosing the
        // zfb type and confirming shows a failure toast, and no payment_order request is made.
        json("member/my_balance", "{\"code\":200,\"message\":\"ok\",\"data\":{\"balance\":\"10.00\",\"pay_pass\":\"1\"}}");
        click(detail, R.id.order_function_bar_pay);
        PayTypeActivity payType = next(detail, PayTypeActivity.class);
        click(payType, R.id.pay_type_ye);
        assertEquals("钱包余额不足", toast());
        click(payType, R.id.pay_type_zfb);
        click(payType, R.id.title_right_name);
        assertEquals("支付失败", toast());
        assertNull(server.last("member_order/payment_order"));
    }

    @Test
    public void aPayTypeIsReportedOnATapToTheLatestCaller() {
        // A bare Activity acts as caller, so the callback given to StartActivity can be watched
        // directly: every report lands in this list.
        final List<Integer> reported = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayTypeActivity.StartActivity(host, false, true, PayTypeActivity.PAY_WX, reported::add);
        Intent first = shadowOf(host).getNextStartedActivity();
        // The first screen, started with PAY_WX, is built and finished without a tap, so nothing
        // is reported.
        ActivityController<PayTypeActivity> old = Robolectric.buildActivity(PayTypeActivity.class, first).setup();
        assertTrue(reported.isEmpty());
        old.get().finish();

        // the first screen is destroyed only after the caller has opened a second one
        PayTypeActivity.StartActivity(host, true, true, 0, reported::add);
        // The caller opens a second screen with a new callback before the old screen is destroyed;
        // that destruction must not silence the new screen, and the list must end with exactly one
        // PAY_ZFB.
        PayTypeActivity payType = next(host, PayTypeActivity.class);
        old.destroy();
        click(payType, R.id.pay_type_zfb);
        click(payType, R.id.title_right_name);
        assertEquals(java.util.Arrays.asList(PayTypeActivity.PAY_ZFB), reported);
        assertTrue(payType.isFinishing());
    }

    @Test
    public void anOrderWithoutRefundDoesNotTakeTheRefundTypeOfTheOrderAbove() throws Exception {
        // Status 6 with a refund object of type 2 is made by inserting the refund right after the
        // order's status; goods lines carry "status":"0", so only the order's own field matches
        // "status":"6".
        String review = order("NO1", "6", "店铺甲", "商品一").replace("\"status\":\"6\"", "\"status\":\"6\",\"refund\":{\"type\":\"2\"}");
        MyOrderActivity orders = myOrders(R.id.my_order, orders(review, order("NO2", "6", "店铺乙", "商品三")));
        json("member_order/cancel_refund_apply", "{\"code\":200,\"message\":\"ok\"}");
        // The second order is also in status 6 but has no refund object; its undo button must
        // still cancel its own application, NO2.
        click(bar(orders, "店铺乙", R.id.order_function_bar_undo));
        assertEquals("NO2", server.last("member_order/cancel_refund_apply").param("order_number"));
    }

    @Test
    public void orderDetailUndoesTheRefundApplication() throws Exception {
        String review = order("NO1", "6", "店铺甲", "商品一").replace("\"status\":\"6\"", "\"status\":\"6\",\"refund\":{\"type\":\"2\"}");
        MyOrderActivity orders = myOrders(R.id.my_order, orders(review));
        // A detail in status 6 shows the review label in the title's right text; after undo is
        // confirmed, detail and list are both served in status 2.
        json("member_order/order_view", DETAIL.replace("\"status\":\"0\"", "\"status\":\"6\""));
        click(row(root(orders), "商品一"));
        OrderDetailsActivity detail = next(orders, OrderDetailsActivity.class);
        frame();
        assertEquals("审核中", text(root(detail), R.id.title_right_name));

        json("member_order/cancel_refund_apply", "{\"code\":200,\"message\":\"ok\"}");
        json("member_order/order_view", DETAIL.replace("\"status\":\"0\"", "\"status\":\"2\""));
        json("member_order/my_order", orders(order("NO1", "2", "店铺甲", "商品一")));
        click(detail, R.id.order_function_bar_undo);
        click(dialog().findViewById(R.id.affirm_affirm));
        frame();
        assertEquals("NO1", server.last("member_order/cancel_refund_apply").param("order_number"));
        // The reloaded detail shows the awaiting-receipt label, hides undo and shows the
        // confirm-receipt button.
        assertEquals("待收货", text(root(detail), R.id.title_right_name));
        assertEquals(View.GONE, detail.findViewById(R.id.order_function_bar_undo).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_function_bar_take).getVisibility());
        // 列表里这一单回到待收货
        assertTrue(texts(root(orders)).contains("待收货"));
    }

    /**
     * Express track reply; its status is the string "200" rather than the numeric code field used
     * by the app's other replies.
     */
    static final String EXPRESS = "{\"status\":\"200\",\"message\":\"ok\",\"nu\":\"SF100\",\"com\":\"顺丰\",\"state\":\"3\",\"data\":["
            + "{\"context\":\"已签收\",\"time\":\"2024-05-02 10:00\"},{\"context\":\"运输中\",\"time\":\"2024-05-01 09:00\"}]}";

    @Test
    public void logisticsShowTheTrackOfTheExpress() throws Exception {
        MyOrderActivity orders = myOrders(R.id.my_order_take, orders(order("NO2", "2", "店铺乙", "商品三")));
        json("member_order/express_view", EXPRESS);
        // The logistics request carries the order's express_number and express_value; the screen
        // shows the state, the company name with a suffix, the number, the order's item count 3
        // and each track entry.
        click(bar(orders, "店铺乙", R.id.order_function_bar_logistics));
        LogisticsInfoActivity logistics = next(orders, LogisticsInfoActivity.class);
        frame();
        assertEquals("SF100", server.last("member_order/express_view").param("express_number"));
        assertEquals("shunfeng", server.last("member_order/express_view").param("express_value"));
        List<String> t = texts(root(logistics));
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("物流状态 :已签收", "承运公司 :顺丰快递", "运单编号 :SF100", "共3件商品", "已签收", "运输中")));

        // A status "400" reply puts its message in the empty view of a newly opened logistics
        // screen.
        json("member_order/express_view", "{\"status\":\"400\",\"message\":\"暂无物流信息\"}");
        click(bar(orders, "店铺乙", R.id.order_function_bar_logistics));
        LogisticsInfoActivity none = next(orders, LogisticsInfoActivity.class);
        assertEquals("暂无物流信息", text(root(none), R.id.empty_tv));
    }

    @Test
    public void logisticsFromAnOrderDetailCarryThatOrdersItemCount() throws Exception {
        // The second order's first goods line is changed from 2 to 4, giving it 5 items against 3,
        // so the number extra must be 3 and not the other order's count.
        MyOrderActivity orders = myOrders(R.id.my_order_take, orders(order("NO2", "2", "店铺乙", "商品三"),
                order("NO3", "2", "店铺丙", "商品五").replace("\"number\":2", "\"number\":4")));
        json("member_order/order_view", DETAIL.replace("\"status\":\"0\"", "\"status\":\"2\""));
        click(row(root(orders), "商品三"));
        OrderDetailsActivity detail = next(orders, OrderDetailsActivity.class);
        frame();
        click(detail, R.id.order_function_bar_logistics);
        assertEquals(3, nextIntent(orders, LogisticsInfoActivity.class).getIntExtra("number", 0));
    }

    /**
     * Writes four bytes into a temp file with a .png suffix so the picker result names files that
     * exist.
     */
    private static File picture(String name) throws Exception {
        File f = File.createTempFile("pic-" + name, ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return f;
    }

    @Test
    public void evaluatingAGoodsSendsStarsTextAndPictures() throws Exception {
        MyOrderActivity orders = myOrders(R.id.my_order_evaluate, orders(order("NO5", "3", "店铺甲", "商品一")));
        assertEquals("3", server.last("member_order/my_order").param("status"));
        click(bar(orders, "店铺甲", R.id.order_function_bar_evaluate));
        GoodsEvaluateActivity goods = next(orders, GoodsEvaluateActivity.class);
        frame();
        assertTrue(texts(root(goods)).containsAll(java.util.Arrays.asList("商品一", "商品一二", "评价")));
        // Each goods line of the order has its own evaluate button; this opens the one for the
        // first goods.
        click(row(root(goods), "商品一").findViewById(R.id.evaluate_good_evaluate));
        GoodEvaluateActivity evaluate = next(goods, GoodEvaluateActivity.class);
        frame();

        // Submitting with no text toasts and sends nothing.
        click(evaluate, R.id.good_evaluate_evaluate);
        assertEquals("请输入评价内容", toast());
        assertNull(server.last("shop_goods_evaluate/goods_evaluate"));

        android.view.ViewGroup stars = (android.view.ViewGroup) evaluate.findViewById(R.id.good_evaluate_start);
        // Star children are indexed from 0, so tapping index 3 gives grade 4.
        click(stars.getChildAt(3));
        android.support.v7.widget.RecyclerView phones = (android.support.v7.widget.RecyclerView) evaluate.findViewById(R.id.good_evaluate_phones);
        // The first cell of the picture grid starts the image selector with a limit of 6.
        click(phones.getChildAt(0));
        Intent pick = nextIntent(evaluate, MultiImageSelectorActivity.class);
        assertEquals(6, pick.getIntExtra("max_select_count", 0));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("a").getPath());
        paths.add(picture("b").getPath());
        // Two chosen paths come back as select_result, after which the adapter holds 3 items, one
        // more than the pictures.
        shadowOf(evaluate).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        frame();
        assertEquals(3, phones.getAdapter().getItemCount());

        json("shop_goods_evaluate/goods_evaluate", "{\"code\":200,\"message\":\"评价成功\"}");
        type(root(evaluate), R.id.good_evaluate_content, "很好用");
        click(evaluate, R.id.good_evaluate_evaluate);
        frame();
        // The evaluation carries content, grade 4, order number NO5 and goods_id 1, and each
        // picture is sent under its index as key, 0 and 1.
        shop.server.ShopServer.Request sent = server.last("shop_goods_evaluate/goods_evaluate");
        assertEquals("很好用", sent.param("content"));
        assertEquals("4", sent.param("grade"));
        assertEquals("NO5", sent.param("order_number"));
        assertEquals("1", sent.param("goods_id"));
        assertTrue(sent.toString(), sent.params.containsKey("0") && sent.params.containsKey("1"));
        assertEquals("评价成功", toast());
        assertTrue(evaluate.isFinishing());
        // After the evaluate screen closes, the goods screen marks the goods as evaluated.
        assertTrue(texts(root(goods)).contains("已评价"));
    }

    @Test
    public void aReviewPublishedAfterTheScreenIsRecreatedMarksTheGoods() throws Exception {
        MyOrderActivity orders = myOrders(R.id.my_order_evaluate, orders(order("NO5", "3", "店铺甲", "商品一")));
        click(bar(orders, "店铺甲", R.id.order_function_bar_evaluate));
        GoodsEvaluateActivity goods = next(orders, GoodsEvaluateActivity.class);
        frame();
        click(row(root(goods), "商品一").findViewById(R.id.evaluate_good_evaluate));
        // The evaluate screen is built from the intent the goods screen started, so the test can
        // recreate it through its controller.
        ActivityController<GoodEvaluateActivity> screen = Robolectric.buildActivity(GoodEvaluateActivity.class, nextIntent(goods, GoodEvaluateActivity.class)).setup();
        idle();
        // a rotation makes the screen anew
        screen.recreate();
        idle();
        // After recreate the controller holds a new activity; a review sent from it must still
        // mark the goods on the goods screen.
        GoodEvaluateActivity evaluate = screen.get();
        json("shop_goods_evaluate/goods_evaluate", "{\"code\":200,\"message\":\"评价成功\"}");
        type(root(evaluate), R.id.good_evaluate_content, "很好用");
        click(evaluate, R.id.good_evaluate_evaluate);
        frame();
        assertEquals("很好用", server.last("shop_goods_evaluate/goods_evaluate").param("content"));
        assertTrue(evaluate.isFinishing());
        assertTrue(texts(root(goods)).contains("已评价"));
    }

    @Test
    public void refundApplyThenRecordDetailAndReturnExpress() throws Exception {
        MyOrderActivity orders = myOrders(R.id.my_order, orders(order("NO6", "1", "店铺甲", "商品一"), order("NO7", "2", "店铺乙", "商品三")));
        // NO6 in status 1 opens the apply form, whose amount shows price 25.00 parsed as a number,
        // 25.0, the same form in which it is sent.
        click(bar(orders, "店铺甲", R.id.order_function_bar_refund));
        ChangRefundActivity refund = next(orders, ChangRefundActivity.class);
        frame();
        assertEquals("25.0", text(root(refund), R.id.chang_refund_apply_amountc));

        // Submitting without a cause toasts and sends no order_refund.
        click(refund, R.id.chang_refund_apply_submit);
        assertEquals("请输入退款原因", toast());
        assertNull(server.last("member_order/order_refund"));

        json("member_order/order_refund", "{\"code\":200,\"message\":\"ok\"}");
        json("member_order/my_order", orders(order("NO6", "6", "店铺甲", "商品一"), order("NO7", "2", "店铺乙", "商品三")));
        type(root(refund), R.id.chang_refund_apply_cause, "不想要了");
        type(root(refund), R.id.chang_refund_apply_explain, "未发货");
        click(refund, R.id.chang_refund_apply_submit);
        frame();
        shop.server.ShopServer.Request sent = server.last("member_order/order_refund");
        assertEquals("NO6", sent.param("order_number"));
        // The form sends type 1 with the cause; the typed explanation is not checked. After
        // success the list is served with NO6 in status 6 and shows the review label.
        assertEquals("1", sent.param("type"));
        assertEquals("不想要了", sent.param("cause"));
        assertEquals("25.0", sent.param("amount"));
        assertEquals("申请提交成功", toast());
        assertTrue(refund.isFinishing());
        assertTrue(texts(root(orders)).contains("审核中"));

        // 退换记录 -> 详情 -> 填写退货物流
        json("member_order/order_refund_record", "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"id\":\"r1\",\"shop_id\":\"11\",\"shop_title\":\"店铺甲\",\"price\":\"25.00\",\"goods_price\":\"25.00\",\"memberOrder\":{\"order_number\":\"NO6\",\"status\":\"9\"},"
                + "\"goodsList\":[{\"goods_id\":\"1\",\"title\":\"商品一\",\"number\":2,\"goods_price\":\"10.00\",\"attr\":\"红色\"}]},"
                + "{\"id\":\"r2\",\"shop_id\":\"12\",\"shop_title\":\"店铺乙\",\"price\":\"5.00\",\"goods_price\":\"5.00\",\"memberOrder\":{\"order_number\":\"NO8\",\"status\":\"10\"},"
                + "\"goodsList\":[{\"goods_id\":\"3\",\"title\":\"商品三\",\"number\":1,\"goods_price\":\"5.00\",\"attr\":\"\"}]}]}}");
        // Opening the refund screen from the second order and switching to the record tab loads
        // order_refund_record, and both records list their shop and goods.
        click(bar(orders, "店铺乙", R.id.order_function_bar_refund));
        ChangRefundActivity records = next(orders, ChangRefundActivity.class);
        click(records, R.id.chang_refund_refund);
        frame();
        assertTrue(texts(root(records)).containsAll(java.util.Arrays.asList("店铺甲", "商品一", "店铺乙", "商品三")));

        // Record r1 has type 2 and order_status 9, shown as the return type and the
        // return-in-progress state, along with the shop's return address; its tracking fields are
        // empty.
        json("member_order/order_refund_view", "{\"code\":200,\"message\":\"ok\",\"data\":{\"id\":\"r1\",\"order_number\":\"NO6\",\"type\":\"2\","
                + "\"amount\":\"25.00\",\"explain\":\"未发货\",\"create_time\":\"2024-05-01\",\"shop_title\":\"店铺甲\",\"order_status\":\"9\","
                + "\"tracking\":\"\",\"tracking_number\":\"\",\"number\":2,\"shop_refund_address\":\"杭州市某路1号\",\"shop_tel\":\"0571-1234\"}}");
        click(row(root(records), "商品一"));
        ChangRefundDetailsActivity details = next(records, ChangRefundDetailsActivity.class);
        frame();
        assertEquals("NO6", server.last("member_order/order_refund_view").param("order_number"));
        assertTrue(texts(root(details)).toString(), texts(root(details)).containsAll(java.util.Arrays.asList("店铺名称      店铺甲", "退款类型      退货", "退款状态      退货中", "杭州市某路1号")));

        click(details, R.id.chang_refund_details_refund);
        RefundActivity express = next(details, RefundActivity.class);
        // The return express form checks the company first and the number second; companies come
        // from member_order/logistics, and picking a row keeps its code, yuantong, rather than its
        // name.
        click(express, R.id.refund_apply_submit);
        assertEquals("请选择物流公司", toast());
        json("member_order/logistics", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":\"1\",\"name\":\"顺丰速运\",\"code\":\"shunfeng\"},{\"id\":\"2\",\"name\":\"圆通速递\",\"code\":\"yuantong\"}]}");
        click(express, R.id.refund_express_company);
        ExpressListActivity companies = next(express, ExpressListActivity.class);
        frame();
        click(row(root(companies), "圆通速递"));
        click(express, R.id.refund_apply_submit);
        assertEquals("请输入快递单号", toast());
        json("member_order/order_refund_number", "{\"code\":200,\"message\":\"提交成功\"}");
        type(root(express), R.id.refund_express_number, "YT123");
        click(express, R.id.refund_apply_submit);
        // The submission carries the record id r1, the company code and the number; afterwards the
        // details screen's title button offers logistics and opens LogisticsInfoActivity with the
        // typed number.
        sent = server.last("member_order/order_refund_number");
        assertEquals("r1", sent.param("id"));
        assertEquals("yuantong", sent.param("tracking"));
        assertEquals("YT123", sent.param("tracking_number"));
        assertTrue(express.isFinishing());
        assertEquals("查看物流", text(root(details), R.id.title_right_name));
        json("member_order/express_view", EXPRESS);
        click(details, R.id.title_right_name);
        assertEquals("YT123", nextIntent(details, LogisticsInfoActivity.class).getStringExtra("express_number"));
    }
}
