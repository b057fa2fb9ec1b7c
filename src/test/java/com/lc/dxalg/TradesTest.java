/*
 * Walks the paid flows through their screens: bulk-trade purchase and orders, auction deposits and
 * orders, lottery prizes and the VIP card. Each test sets replies with json, clicks as a user
 * would, and checks the requests sent through server.last. It checks the intents issued through
 * next, nextIntent and started. Cashier screens are started by hand from the captured intent and
 * paid by typing a password with pin into the keyboard dialog. bulkTradeData, auctionOrders and
 * addresses hold the reply sets several tests share. bulkList and bulkGoods give the path from the
 * home tab to the first goods' detail page.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.lc.dxalg.activity.BigTransactionActivity;
import com.lc.dxalg.activity.DzjyConfirmOrderActivity;
import com.lc.dxalg.activity.DzjyGoodDetailsActivity;
import com.lc.dxalg.activity.DzjyOrderDetailsActivity;
import com.lc.dxalg.activity.MyDzjyOrderActivity;
import com.lc.dxalg.activity.MyOrderActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.activity.ShouYinActivity3;
import com.lc.dxalg.dialog.DetailsMoreDialog;
import com.lc.dxalg.dialog.GoodAttributeDialog2;
import com.lc.dxalg.dialog.KeyboardDialog;

import org.json.JSONObject;
import static org.junit.Assert.assertFalse;
import java.util.ArrayList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.lc.dxalg.entity.NewHomeBannerBean;
import com.lc.dxalg.adapter.HomeSmallAdapter;
import com.lc.dxalg.activity.MyGiftListActivity;
import com.lc.dxalg.activity.VipPaySuccessActivity;
import com.lc.dxalg.activity.ShouYinVipActivity;
import com.lc.dxalg.activity.AddressSelectionActivity;
import com.lc.dxalg.activity.VipConfirmOrderActivity;
import com.lc.dxalg.activity.MemberActivity;
import java.util.Arrays;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import com.lc.dxalg.adapter.MyLotteryAdapter;
import com.lc.dxalg.adapter.MyAuctionOrderAdapter;
import com.lc.dxalg.activity.ConfirmLotteryOrderActivity;
import com.lc.dxalg.activity.MyLotteryActivity;
import com.lc.dxalg.activity.ShouYinActivity2;
import com.lc.dxalg.activity.ConfirmAuctionOrderActivity;
import com.lc.dxalg.activity.MyAuctionOrderActivity;
import com.lc.dxalg.activity.SecurityDepositActivity;
import com.lc.dxalg.activity.WebActivity3;
import com.lc.dxalg.activity.WebActivity2;
import android.webkit.WebView;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Bulk trade and its orders, auction, lottery, VIP card. */
public class TradesTest extends AppTest {

    // ---- bulk trade ----

    private void bulkTradeData() throws Exception {
        // Two goods on page 1; the first, id 11, is the one the detail and attribute replies below
        // describe.
        json("da_zong/goods_list", "{\"code\":200,\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"id\":\"11\",\"title\":\"东北大米\",\"price\":\"3.50\",\"sale_number\":\"8\"},"
                + "{\"id\":\"12\",\"title\":\"山东小麦\",\"price\":\"2.00\",\"sale_number\":\"9\"}]}}");
        // Each trading_news title becomes one line of the list's names ticker, wrapped into the
        // congratulation text bulkGoods checks for the first title.
        json("da_zong/trading_news", "{\"code\":200,\"data\":[{\"title\":\"张三\"},{\"title\":\"李四\"}]}");
        // The detail has one attribute group with two values, so buying needs a value first. Its
        // self_address is later used as the order's address.
        json("da_zong/view", "{\"code\":200,\"data\":{\"id\":\"11\",\"title\":\"东北大米\",\"member_id\":\"3\",\"charges\":\"0.5\","
                + "\"price_status\":\"1\",\"price\":\"3.50\",\"impression\":10,\"self_address\":\"一号仓库\",\"self_phone\":\"0531\","
                + "\"type\":\"2\",\"goods_attr\":[{\"title\":\"规格\",\"list\":[\"袋装\",\"散装\"]}]}}");
        // attr_gain gives the price of the chosen value, 3.40, which replaces the 3.50 list price
        // in the dialog and in the order total.
        json("shop_goods/attr_gain", "{\"code\":200,\"data\":{\"price\":\"3.40\",\"inventory\":100,\"images\":\"\"}}");
        // The balance of 500.00 covers the 34.00 order.
        json("member/my_balance", "{\"code\":200,\"data\":{\"balance\":\"500.00\",\"pay_pass\":\"1\"}}");
    }

    /** Home tab > 大宗交易. */
    private BigTransactionActivity bulkList() throws Exception {
        // The home index reply is copied into this test's data folder so the home tab has its data
        // when the bulk-trade entry is clicked. REPLACE_EXISTING keeps an existing copy from
        // making the copy fail.
        File index = new File(data, "index.php/interfaces/index/index.json");
        index.getParentFile().mkdirs();
        Files.copy(new File("stubs/data/index.php/interfaces/index/index.json").toPath(), index.toPath(), StandardCopyOption.REPLACE_EXISTING);
        NavigationActivity navigation = tabs();
        click(navigation, R.id.home_dzjy_tv);
        return next(navigation, BigTransactionActivity.class);
    }

    /** Home tab > 大宗交易 > the first goods' details. */
    private DzjyGoodDetailsActivity bulkGoods() throws Exception {
        BigTransactionActivity list = bulkList();
        assertEquals("1", server.last("da_zong/goods_list").param("page"));
        assertTrue(texts(root(list)).contains("山东小麦"));
        // names is a field of the list activity; its first entry is built from the first
        // trading_news title.
        assertEquals("恭喜张三.  大宗交易购买成功", list.names.get(0));
        clickText(root(list), "东北大米");
        DzjyGoodDetailsActivity details = next(list, DzjyGoodDetailsActivity.class);
        assertEquals("11", server.last("da_zong/view").param("id"));
        assertTrue(texts(root(details)).contains("东北大米"));
        return details;
    }

    @Test
    public void bulkTradeFromTheListToAPaidOrder() throws Exception {
        login("7");
        bulkTradeData();
        json("member/payment_code", "{\"code\":200,\"message\":\"ok\"}");
        json("da_zong/generating_order", "{\"code\":200,\"message\":\"ok\",\"order_number\":\"D100\"}");
        json("member_order/payment_order", "{\"code\":200,\"message\":\"支付成功\"}");
        DzjyGoodDetailsActivity details = bulkGoods();

        // Buy now opens the attribute dialog. Picking a value requests its price with the goods id
        // and the value, and the dialog shows the returned price.
        click(details, R.id.dzjy_goodcar_buynow);
        Dialog attributes = dialog();
        assertTrue(attributes instanceof GoodAttributeDialog2);
        clickText(attributes.getWindow().getDecorView(), "散装");
        assertEquals("散装", server.last("shop_goods/attr_gain").param("attr"));
        assertEquals("11", server.last("shop_goods/attr_gain").param("goods_id"));
        assertEquals("¥3.40", text(attributes.getWindow().getDecorView(), R.id.good_attribute_price));
        click(attributes.findViewById(R.id.good_attribute_buy));

        DzjyConfirmOrderActivity confirm = next(details, DzjyConfirmOrderActivity.class);
        // The total is the attribute price times the quantity: 3.40 × 10 = 34.00, where 10 is the
        // number the goods line carries in Keys below.
        assertEquals("¥34.00", text(root(confirm), R.id.confirm_order_total));
        clickText(root(confirm), "提交订单");
        // Submitting does not create the order yet. It hands the order to the cashier as a JSON
        // Keys extra, and generating_order is sent only after the password is accepted, as the
        // wrong-password test confirms.
        Intent pay = nextIntent(confirm, ShouYinActivity3.class);
        JSONObject keys = new JSONObject(pay.getStringExtra("Keys"));
        // Keys holds a shop array whose first entry has a list of goods lines, plus an address
        // object filled from the goods' self_address.
        JSONObject good = keys.getJSONArray("shop").getJSONObject(0).getJSONArray("list").getJSONObject(0);
        assertEquals("11", good.getString("goods_id"));
        assertEquals("散装", good.getString("attr"));
        assertEquals(10, good.getInt("number"));
        assertEquals("一号仓库", keys.getJSONObject("address").getString("address"));
        assertEquals("34.00", pay.getStringExtra("price"));

        // nextIntent only returns the intent, so the cashier is started from it by hand.
        ShouYinActivity3 cashier = start(ShouYinActivity3.class, pay);
        // Choosing the balance row and then the bottom price button opens the keyboard dialog,
        // into which pin types the six digits.
        click(cashier, R.id.syt_ll_ye);
        click(cashier, R.id.syt_bottom_price);
        pin(dialog(), "123456");
        assertEquals("123456", server.last("member/payment_code").param("pay_pass"));
        assertNotNull(server.last("da_zong/generating_order").param("Keys"));
        assertNotNull(server.last("member_order/payment_order"));
        // After payment the order list opens with type 1.
        assertEquals("1", nextIntent(cashier, MyOrderActivity.class).getStringExtra("type"));
    }

    @Test
    public void bulkGoodsAskForTheirAttributeAndAWrongPasswordMakesNoOrder() throws Exception {
        login("7");
        bulkTradeData();
        // payment_code answers 400 here, so the flow must stop at the password with the server's
        // message and create no order.
        json("member/payment_code", "{\"code\":400,\"message\":\"支付密码错误\"}");
        DzjyGoodDetailsActivity details = bulkGoods();
        click(details, R.id.dzjy_goodcar_buynow);
        // Buying without a picked value only shows a toast; the balance is not even fetched.
        click(dialog().findViewById(R.id.good_attribute_buy));
        assertEquals("请选择属性", toast());
        assertNull(server.last("member/my_balance"));

        // The cashier is opened directly through its static starter with an empty Keys object,
        // price 34.00, balance 500.00 and 1, bypassing the confirm page.
        ShouYinActivity3.StartActivity(details, "{}", "34.00", "500.00", "1");
        ShouYinActivity3 cashier = next(details, ShouYinActivity3.class);
        click(cashier, R.id.syt_ll_ye);
        click(cashier, R.id.syt_bottom_price);
        pin(dialog(), "111111");
        assertEquals("支付密码错误", toast());
        assertNull(server.last("da_zong/generating_order"));
    }

    @Test
    public void bulkGoodsTappedBeforeTheirDetailsArriveOpenNothing() throws Exception {
        login("7");
        bulkTradeData();
        // Deleting the detail reply file leaves the details page without goods data, although its
        // request is still sent.
        assertTrue(new File(data, "index.php/interfaces/da_zong/view.json").delete());
        BigTransactionActivity list = bulkList();
        clickText(root(list), "东北大米");
        DzjyGoodDetailsActivity details = next(list, DzjyGoodDetailsActivity.class);
        assertEquals("11", server.last("da_zong/view").param("id"));
        // On a page without details, tapping the attribute row and the dzjy_detail_ll_jrdp row
        // must open neither the attribute dialog nor the shop page.
        click(details, R.id.dzjy_details_ll_title_attribute);
        click(details, R.id.dzjy_detail_ll_jrdp);
        // instanceof is false for null, so this passes whether no dialog or some other dialog is
        // showing.
        assertFalse(dialog() instanceof GoodAttributeDialog2);
        assertNull(started(details, ShopDetailsActivity.class));
    }

    @Test
    public void bulkGoodsMoreMenuAndBottomBuyButtonOpenTheirDialogs() throws Exception {
        login("7");
        bulkTradeData();
        DzjyGoodDetailsActivity details = bulkGoods();
        // The more button opens its menu. Tapping the menu's background closes it, so the next
        // dialog() finds the attribute dialog opened by the bottom buy button.
        click(details, R.id.good_details_other);
        assertTrue(dialog() instanceof DetailsMoreDialog);
        click(dialog().findViewById(R.id.details_more_background));
        click(details, R.id.new_goodcar_buynow);
        assertTrue(dialog() instanceof GoodAttributeDialog2);
        assertTrue(dialog().isShowing());
    }

    // ---- bulk-trade orders ----

    @Test
    public void bulkOrdersListAndDetail() throws Exception {
        // Two orders: S1 with status 2 and S2 with status 0, each with one goods line. The list
        // shows the shop titles and goods titles.
        json("da_zong/my_order", "{\"code\":200,\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"id\":\"1\",\"shop_order_number\":\"S1\",\"price\":\"34.00\",\"status\":\"2\",\"shop\":{\"title\":\"粮油店\"},"
                + "\"member_order_attached\":[{\"goods_id\":\"11\",\"title\":\"东北大米\",\"number\":10,\"price\":\"3.40\",\"attr\":\"散装\"}]},"
                + "{\"id\":\"2\",\"shop_order_number\":\"S2\",\"price\":\"20.00\",\"status\":\"0\",\"shop\":{\"title\":\"面粉店\"},"
                + "\"member_order_attached\":[{\"goods_id\":\"12\",\"title\":\"山东小麦\",\"number\":10,\"price\":\"2.00\",\"attr\":\"\"}]}]}}");
        // The detail of S1 has status 2, which the page shows as 待收货, together with the consignee
        // fields.
        json("member_order/order_view", "{\"code\":200,\"data\":{\"status\":\"2\",\"shop_order_number\":\"S1\",\"shop_title\":\"粮油店\","
                + "\"address_name\":\"王五\",\"address_phone\":\"13900000000\",\"address_area\":\"济南\",\"address_site\":\"一号路\","
                + "\"price\":\"34.00\",\"goods\":[{\"goods_id\":\"11\",\"title\":\"东北大米\",\"number\":10,\"price\":\"3.40\"}]}}");
        json("member_order/order_confirm", "{\"code\":200,\"message\":\"ok\"}");
        // The overload with a view id opens the my tab for user 7 and then clicks that entry, here
        // the bulk-trade orders, which start with status all.
        NavigationActivity navigation = myTab("7", R.id.wd_dzjy);
        MyDzjyOrderActivity orders = next(navigation, MyDzjyOrderActivity.class);
        assertEquals("all", server.last("da_zong/my_order").param("status"));
        assertTrue(texts(root(orders)).containsAll(java.util.Arrays.asList("粮油店", "面粉店", "山东小麦")));

        // Tapping a goods title opens the detail of its order, requested by its shop_order_number.
        clickText(root(orders), "东北大米");
        DzjyOrderDetailsActivity detail = next(orders, DzjyOrderDetailsActivity.class);
        assertEquals("S1", server.last("member_order/order_view").param("order_number"));
        assertTrue(texts(root(detail)).toString(), texts(root(detail)).contains("待收货"));
        assertTrue(texts(root(detail)).toString(), texts(root(detail)).toString().contains("王五"));

        // findViewById returns the first match in the view tree, the button on S1's row, so
        // confirming receipt sends S1.
        click(orders.findViewById(R.id.order_function_bar_take));
        assertEquals("S1", server.last("member_order/order_confirm").param("order_number"));
        // frame lets the list change after the confirm reply be drawn before its texts are read.
        frame();
        assertTrue(texts(root(orders)).toString(), texts(root(orders)).contains("待评价"));
        assertFalse(texts(root(orders)).contains("待发货"));
    }

    @Test
    public void anEmptyBulkOrderTabSaysSo() throws Exception {
        login("7");
        json("da_zong/my_order", "{\"code\":200,\"data\":{\"total\":0,\"per_page\":10,\"current_page\":1,\"data\":[]}}");
        // The list opens with type all. The payment tab then asks for status 0, and the empty
        // reply makes the list show its empty text.
        MyDzjyOrderActivity orders = start(MyDzjyOrderActivity.class, new Intent().putExtra("type", "all"));
        click(orders, R.id.my_order_payment);
        assertEquals("0", server.last("da_zong/my_order").param("status"));
        assertEquals("还没有相关的订单呢", text(root(orders), R.id.empty_tv));
    }

    // ---- auction ----

    @Test
    public void auctionPageTakesADepositAndReturnsToTheAuctionRoom() throws Exception {
        // Balance 500.00 against a bond of 100, so the deposit button reads 余额支付100元 and paying is
        // allowed.
        json("auction/bond", "{\"code\":200,\"pass\":\"1\",\"blance_price\":\"500.00\",\"bond\":\"100\"}");
        json("member/payment_code", "{\"code\":200,\"message\":\"ok\"}");
        json("auction/balance", "{\"code\":200,\"message\":\"缴纳成功\"}");
        auctionOrders();
        NavigationActivity navigation = myTab("7");
        click(navigation, R.id.my_my_auction_order);
        MyAuctionOrderActivity orders = next(navigation, MyAuctionOrderActivity.class);
        // The go-to-auction button of the first selling row opens WebActivity2 with that row's
        // address plus &user_id=7 appended.
        click(orders.findViewById(R.id.acutionorder_selling_tv_goauction));
        Intent page = nextIntent(orders, WebActivity2.class);
        // The page is built through a controller instead of start so the test can pause and resume
        // it after the deposit.
        ActivityController<WebActivity2> controller = Robolectric.buildActivity(WebActivity2.class, page).setup();
        WebView web = (WebView) controller.get().findViewById(R.id.helpcenter_list_webview);
        assertEquals("https://www.shop.example/spot.html?id=1&user_id=7", shadowOf(web).getLastLoadedUrl());
        assertEquals("拍卖", text(root(controller.get()), R.id.title_name));

        // The page's client intercepts a bond page link and opens the deposit screen with the
        // goods_id from the link's query, 5 here.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.shop.example/index.php/mobile/bond/index.html?goods_id=5");
        SecurityDepositActivity deposit = next(controller.get(), SecurityDepositActivity.class);
        assertEquals("5", server.last("auction/bond").param("goods_id"));
        assertEquals("余额支付100元", text(root(deposit), R.id.bzj_bottom_price));
        // Paying checks the password with payment_code, then pays the bond from the balance for
        // goods 5 and closes the deposit screen.
        click(deposit, R.id.bzj_bottom_price);
        pin(dialog(), "123456");
        assertEquals("123456", server.last("member/payment_code").param("pay_pass"));
        assertEquals("5", server.last("auction/balance").param("goods_id"));
        assertTrue(deposit.isFinishing());
        // On resume the auction page loads the spot page for goods 5 and user 7 on the auction
        // host instead of the row's first address.
        controller.pause().resume();
        assertEquals("https://www.auction.example/index.php/interfaces/auction/spot.html?id=5&user_id=7", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aDepositAboveTheBalanceIsRefused() throws Exception {
        login("7");
        // A balance of 50.00 is below the bond of 100, so the button refuses with a toast and
        // opens no keyboard.
        json("auction/bond", "{\"code\":200,\"pass\":\"1\",\"blance_price\":\"50.00\",\"bond\":\"100\"}");
        SecurityDepositActivity deposit = start(SecurityDepositActivity.class, new Intent().putExtra("goods_id", "5"));
        click(deposit, R.id.bzj_bottom_price);
        assertEquals("余额不足，请充值", toast());
        assertFalse(dialog() instanceof KeyboardDialog);
    }

    /**
     * Two selling rows, only the first with ling 1, and two order rows: A31 with status 0, goods
     * id and a full address, and A32 with status 3 and no address.
     */
    private void auctionOrders() throws Exception {
        json("auction/order_selling", "{\"code\":200,\"data\":[{\"id\":\"1\",\"goods\":{\"title\":\"古董花瓶\"},\"max_price\":\"80\",\"my_price\":\"80\",\"ling\":\"1\",\"url\":\"https://www.shop.example/spot.html?id=1\"},"
                + "{\"id\":\"2\",\"goods\":{\"title\":\"青铜小鼎\"},\"max_price\":\"90\",\"my_price\":\"70\",\"url\":\"https://www.shop.example/spot.html?id=2\"}]}");
        json("auction/order_list", "{\"code\":200,\"data\":[{\"id\":\"31\",\"order_number\":\"A31\",\"status\":\"0\",\"title\":\"名家字画\",\"price\":\"200.00\",\"goods_id\":\"9\","
                + "\"address_name\":\"王五\",\"address_phone\":\"13900000000\",\"address_area\":\"济南\",\"address_site\":\"一号路\"},"
                + "{\"id\":\"32\",\"order_number\":\"A32\",\"status\":\"3\",\"title\":\"紫砂茶壶\",\"price\":\"90.00\"}]}");
    }

    @Test
    public void myAuctionOrdersConfirmAndPayFromTheBalance() throws Exception {
        auctionOrders();
        json("auction/generating_order", "{\"code\":200,\"message\":\"ok\"}");
        json("member/my_balance", "{\"code\":200,\"data\":{\"balance\":\"500.00\",\"pay_pass\":\"1\"}}");
        json("member/payment_code", "{\"code\":200,\"message\":\"ok\"}");
        json("auction/payment", "{\"code\":200,\"message\":\"支付成功\"}");
        NavigationActivity navigation = myTab("7");
        click(navigation, R.id.my_my_auction_order);
        MyAuctionOrderActivity orders = next(navigation, MyAuctionOrderActivity.class);
        assertTrue(texts(root(orders)).containsAll(Arrays.asList("古董花瓶", "青铜小鼎")));
        // The take tab requests orders with status 0, where A31's row offers the pay button
        // clicked next.
        click(orders, R.id.my_auction_order_take);
        assertEquals("0", server.last("auction/order_list").param("status"));
        assertTrue(texts(root(orders)).contains("名家字画"));

        click(orders.findViewById(R.id.obligationorder_bar_pay));
        ConfirmAuctionOrderActivity confirm = next(orders, ConfirmAuctionOrderActivity.class);
        // The consignee line joins the order's address name and phone with one space.
        assertEquals("王五 13900000000", text(root(confirm), R.id.confirm_order_consignee_name));
        // Submitting generates the order for id 31 with its address fields, then hands order
        // number A31 and price 200.00 to ShouYinActivity2.
        click(confirm, R.id.confirm_auction_order_submit);
        assertEquals("31", server.last("auction/generating_order").param("order_id"));
        assertEquals("一号路", server.last("auction/generating_order").param("address_site"));
        Intent pay = nextIntent(confirm, ShouYinActivity2.class);
        assertEquals("A31", pay.getStringExtra("order_number"));
        assertEquals("200.00", pay.getStringExtra("price"));

        ShouYinActivity2 cashier = start(ShouYinActivity2.class, pay);
        click(cashier, R.id.syt_ll_ye);
        click(cashier, R.id.syt_bottom_price);
        pin(dialog(), "123456");
        assertEquals("A31", server.last("auction/payment").param("order_number"));
        // A successful balance payment closes the cashier instead of opening another screen.
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void anAuctionOrderWithoutAddressIsNotConfirmed() throws Exception {
        login("7");
        // An item with an empty address_name is passed as the info extra; submit must stop at a
        // toast and send nothing.
        MyAuctionOrderAdapter.AcutionOrderObligationItem item = new MyAuctionOrderAdapter.AcutionOrderObligationItem();
        item.id = "31";
        item.price = "200.00";
        item.address_name = "";
        ConfirmAuctionOrderActivity confirm = start(ConfirmAuctionOrderActivity.class, new Intent().putExtra("info", item));
        click(confirm, R.id.confirm_auction_order_submit);
        assertEquals("请选择地址", toast());
        assertNull(server.last("auction/generating_order"));
    }

    // ---- lottery ----

    @Test
    public void lotteryPageCarriesTheUserAndHisPoints() throws Exception {
        login("7");
        // integral 120 is what the draw page carries as its balance parameter, not the 500.00
        // balance.
        json("member/my_balance", "{\"code\":200,\"data\":{\"balance\":\"500.00\",\"integral\":\"120\"}}");
        NavigationActivity navigation = tabs();
        // the 抽奖 tile of the home icon grid (this version's icon list leaves it out), laid over the tabs where a finger reaches it
        HomeSmallAdapter.NewHomeSmallBean tiles = new HomeSmallAdapter.NewHomeSmallBean();
        // One tile with the lottery title is wrapped in a bean that the adapter takes as its only
        // row.
        tiles.list.add(new NewHomeBannerBean("抽奖", R.mipmap.dxanl_logo));
        HomeSmallAdapter adapter = new HomeSmallAdapter(navigation);
        RecyclerView grid = new RecyclerView(navigation);
        grid.setLayoutManager(new LinearLayoutManager(navigation));
        grid.setAdapter(adapter);
        adapter.setList(new ArrayList<>(Arrays.asList(tiles)));
        ((ViewGroup) navigation.findViewById(android.R.id.content)).addView(grid);
        // The grid is added to the content view and the looper is idled so the row is laid out and
        // can be found and clicked.
        idle();
        // Tapping the tile fetches the balance for user 7 and opens WebActivity3 on the draw page
        // built from the user id and the integral.
        click(grid.findViewById(R.id.home_smallbanner_rl1));
        assertEquals("7", server.last("member/my_balance").param("user_id"));
        WebActivity3 web = next(navigation, WebActivity3.class);
        assertEquals("https://mall.example/index.php/interfaces/draw/index?user_id=7&balance=120",
                shadowOf((WebView) web.findViewById(R.id.helpcenter_list_webview)).getLastLoadedUrl());
    }

    @Test
    public void myPrizesAreClaimedWithTheirAddress() throws Exception {
        // Prize 41 has a full address while 42 has an empty name and phone; the first pay button
        // belongs to prize 41.
        json("draw/order_list", "{\"code\":200,\"data\":{\"total\":2,\"data\":["
                + "{\"id\":\"41\",\"status\":\"0\",\"title\":\"电饭煲\",\"name\":\"王五\",\"phone\":\"13900000000\",\"area_info\":\"济南\",\"address\":\"一号路\"},"
                + "{\"id\":\"42\",\"status\":\"0\",\"title\":\"保温杯\",\"name\":\"\",\"phone\":\"\"}]}}");
        json("draw/generating_order", "{\"code\":200,\"message\":\"ok\"}");
        NavigationActivity navigation = myTab("7");
        click(navigation, R.id.my_my_lottery);
        MyLotteryActivity prizes = next(navigation, MyLotteryActivity.class);
        assertEquals("0", server.last("draw/order_list").param("status"));
        assertTrue(texts(root(prizes)).containsAll(Arrays.asList("电饭煲", "保温杯")));

        click(prizes.findViewById(R.id.lottery_bar_pay));
        ConfirmLotteryOrderActivity claim = next(prizes, ConfirmLotteryOrderActivity.class);
        assertEquals("电饭煲", text(root(claim), R.id.confirm_lottery_order_good_title));
        // Submit sends the order id and address fields. The toast differs from the reply's message
        // ok, so the success text comes from the page, which then closes.
        click(claim, R.id.confirm_lottery_order_submit);
        assertEquals("41", server.last("draw/generating_order").param("order_id"));
        assertEquals("王五", server.last("draw/generating_order").param("address_name"));
        assertEquals("兑换成功", toast());
        assertTrue(claim.isFinishing());
    }

    @Test
    public void aPrizeWithoutAddressIsNotClaimedAndNoPrizesSaySo() throws Exception {
        login("7");
        json("draw/order_list", "{\"code\":200,\"data\":{\"total\":0,\"data\":[]}}");
        MyLotteryAdapter.MyLotteryItem item = new MyLotteryAdapter.MyLotteryItem();
        item.id = "42";
        item.name = "";
        ConfirmLotteryOrderActivity claim = start(ConfirmLotteryOrderActivity.class, new Intent().putExtra("info", item));
        // An empty name counts as no address, so claiming stops at a toast and no request is sent.
        click(claim, R.id.confirm_lottery_order_submit);
        assertEquals("请选择地址", toast());
        assertNull(server.last("draw/generating_order"));

        MyLotteryActivity prizes = start(MyLotteryActivity.class);
        // With total 0 and no rows, the prize list shows its empty text.
        assertEquals("还没有相关的订单呢", text(root(prizes), R.id.empty_tv));
    }

    // ---- VIP card ----

    private void addresses() throws Exception {
        // Two addresses, ids 61 and 62, with status 1 and 0. Their rows show the name, one space
        // and the phone, and the tests click them by that text.
        json("member_address/index", "{\"code\":200,\"data\":{\"total\":1,\"current_page\":1,\"data\":["
                + "{\"id\":\"61\",\"name\":\"王五\",\"phone\":\"13900000000\",\"area_info\":\"济南\",\"address\":\"一号路\",\"status\":\"1\"},"
                + "{\"id\":\"62\",\"name\":\"赵六\",\"phone\":\"13700000000\",\"area_info\":\"青岛\",\"address\":\"二号路\",\"status\":\"0\"}]}}");
    }

    @Test
    public void vipCardIsChosenBoughtAndPaidFromTheBalance() throws Exception {
        BaseApplication.BasePreferences.savePayPass("1");
        // Two cards with discount in percent: card 2's 80 becomes 8.0 on the confirm page, and its
        // price 199.00 is what the success page reports as paid.
        json("member_ship_card/index", "{\"code\":200,\"data\":["
                + "{\"card_id\":\"1\",\"card_title\":\"黄金卡\",\"discount\":\"90\",\"current_price\":\"99.00\",\"orgin_price\":\"199\",\"expire_time\":\"30\"},"
                + "{\"card_id\":\"2\",\"card_title\":\"白金卡\",\"discount\":\"80\",\"current_price\":\"199.00\",\"orgin_price\":\"299\",\"expire_time\":\"90\"}]}");
        json("member_ship_card/instructions", "{\"code\":200,\"data\":{\"content\":\"开卡即享折扣\"}}");
        addresses();
        json("member_ship_card/card_create", "{\"code\":200,\"message\":\"ok\",\"order_number\":\"V9\"}");
        json("member/payment_code", "{\"code\":200,\"message\":\"ok\"}");
        json("member_order/payment_order_member_card", "{\"code\":200,\"message\":\"ok\"}");
        json("member_ship_card/pay_success", "{\"code\":200,\"data\":[{\"id\":\"5\",\"title\":\"礼品茶叶\"},{\"id\":\"6\",\"title\":\"礼品香油\"}]}");
        NavigationActivity navigation = myTab("7");
        click(navigation, R.id.my_vip_tv);
        MemberActivity cards = next(navigation, MemberActivity.class);
        assertTrue(texts(root(cards)).containsAll(Arrays.asList("黄金卡", "白金卡")));
        // With no card bought, the title shows the not_vip string.
        assertEquals(getString(R.string.not_vip), text(root(cards), R.id.vip_title_tv));

        click(cards, R.id.vip_help_img);
        assertEquals("开卡即享折扣", text(dialog().getWindow().getDecorView(), R.id.dialog_cardcontent_tv));
        // Paying before a card is chosen only shows a toast.
        click(cards, R.id.vip_pay_img);
        assertEquals("请选择会员卡", toast());
        // getChildAt(1) is the second laid-out row, the card with id 2, whose id goes on to the
        // cashier.
        click(((RecyclerView) cards.findViewById(R.id.vip_card_recyclerView)).getChildAt(1).findViewById(R.id.item_vip_card_layout));
        click(cards, R.id.vip_pay_img);
        VipConfirmOrderActivity confirm = next(cards, VipConfirmOrderActivity.class);
        assertTrue(texts(root(confirm)).contains("购买平台任意商品立享8.0折"));

        // Confirming without an address shows a toast. The chosen row then closes the picker and
        // comes back shown with two spaces between name and phone.
        click(confirm, R.id.vip_confirm_tv);
        assertEquals("请选择地址", toast());
        click(confirm.findViewById(R.id.address_layout));
        AddressSelectionActivity choose = next(confirm, AddressSelectionActivity.class);
        clickText(root(choose), "赵六 13700000000");
        assertTrue(choose.isFinishing());
        assertEquals("赵六  13700000000", text(root(confirm), R.id.user_name_phone_tv));
        // Only with an address set is the order created; its Keys go to card_create, and V9 comes
        // back as the order number.
        click(confirm, R.id.vip_confirm_tv);
        assertNotNull(server.last("member_ship_card/card_create").param("Keys"));

        Intent pay = nextIntent(confirm, ShouYinVipActivity.class);
        assertEquals("V9", pay.getStringExtra("order_number"));
        assertEquals("2", pay.getStringExtra("card_id"));
        ShouYinVipActivity cashier = start(ShouYinVipActivity.class, pay);
        click(cashier, R.id.syt_ll_ye);
        // The VIP cashier pays through payment_order_member_card, then opens the success page,
        // which lists the gifts from pay_success.
        click(cashier, R.id.syt_bottom_price);
        pin(dialog(), "123456");
        assertNotNull(server.last("member_order/payment_order_member_card").param("Keys"));
        VipPaySuccessActivity success = next(cashier, VipPaySuccessActivity.class);
        assertTrue(texts(root(success)).containsAll(Arrays.asList("实付: ¥199.00", "礼品茶叶", "礼品香油")));
        click(success.findViewById(R.id.vip_success_togift_tv));
        nextIntent(success, MyGiftListActivity.class);
    }

    @Test
    public void myGiftsChangeTheirAddressAndConfirmReceipt() throws Exception {
        login("7");
        // Two gift orders: G1 with status 1 and G2 with status 2. Each is shown as its card title
        // followed by 福利.
        json("member_ship_card/my_gift", "{\"code\":200,\"data\":{\"total\":2,\"data\":["
                + "{\"card_order_number\":\"G1\",\"card_title\":\"黄金卡\",\"status\":\"1\"},"
                + "{\"card_order_number\":\"G2\",\"card_title\":\"白金卡\",\"status\":\"2\"}]}}");
        json("member_ship_card/edit_address", "{\"code\":200,\"message\":\"修改成功\"}");
        json("member_ship_card/order_confirm", "{\"code\":200,\"message\":\"收货成功\"}");
        addresses();
        MemberActivity cards = start(MemberActivity.class);
        click(cards, R.id.vip_gift_img);
        MyGiftListActivity gifts = next(cards, MyGiftListActivity.class);
        assertEquals("1", server.last("member_ship_card/my_gift").param("status"));
        assertTrue(texts(root(gifts)).containsAll(Arrays.asList("黄金卡福利", "白金卡福利")));

        // The change-address button is on G1's row. The chosen address 61 must be confirmed in a
        // dialog, and then both ids are sent.
        clickText(root(gifts), "修改地址");
        AddressSelectionActivity choose = next(gifts, AddressSelectionActivity.class);
        clickText(root(choose), "王五 13900000000");
        click(dialog().findViewById(R.id.affirm_affirm));
        assertEquals("61", server.last("member_ship_card/edit_address").param("address_id"));
        assertEquals("G1", server.last("member_ship_card/edit_address").param("card_order_id"));

        // The confirm-receipt button is on G2's row. After the dialog, G2 is sent and the reply's
        // message is shown as the toast.
        clickText(root(gifts), "确认收货");
        click(dialog().findViewById(R.id.affirm_affirm));
        assertEquals("G2", server.last("member_ship_card/order_confirm").param("order_number"));
        assertEquals("收货成功", toast());
    }

    /**
     * Reads a string resource from the Robolectric application, for texts the app sets from
     * resources instead of server data.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
