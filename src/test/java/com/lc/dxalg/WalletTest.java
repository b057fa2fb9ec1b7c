/*
 * Robolectric tests that drive the wallet, withdrawal, commission-to-balance, commission detail,
 * distribution team and order, recharge-result and QR-code screens end to end. Each test stubs
 * server answers with json(path, body), opens a screen from the my tab for user 7, moves between
 * activities with next, and then checks the visible text, toasts and the parameters the fake
 * server recorded. Encrypted request fields are checked by decrypting the Keys parameter with the
 * cipher held by the request class. Stubs are registered before the step that fetches them. One
 * order-list test stubs a path again before a click, so the next fetch returns an empty list.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dxalg.activity.CommisionActivity;
import com.lc.dxalg.activity.CommisionDetailsActivity;
import com.lc.dxalg.activity.DepositActivity;
import com.lc.dxalg.activity.DepositBalanceActivity;
import com.lc.dxalg.activity.DepositSuccessActivity;
import com.lc.dxalg.activity.DistributionOrderActivity;
import com.lc.dxalg.activity.DistributionOrderOrderActivity;
import com.lc.dxalg.activity.MyDistributionOrderActivit;
import com.lc.dxalg.activity.MyDistuborActivity;
import com.lc.dxalg.activity.MyQRcodeActivity;
import com.lc.dxalg.activity.MyWalletDetailActivity;
import com.lc.dxalg.activity.NewMyWalletActivity;
import com.lc.dxalg.activity.RechargeActivity;
import com.lc.dxalg.activity.RechargeSuccessActivity;
import com.lc.dxalg.conn.DepositAsyPost;
import com.lc.dxalg.conn.DepositBalanceAsyPost;
import com.lc.dxalg.dialog.KeyboardDialog;
import com.lc.dxalg.dialog.ShareDialog;
import com.lc.dxalg.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.zcx.helper.http.AsyHttp;
import com.zcx.helper.secret.SecretAESDESede;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Wallet and its details, withdraw, commission to balance, recharge result, commission and team, QR code. */
public class WalletTest extends AppTest {

    /**
     * Wallet fixture: actual_amount (88.50) is the figure the wallet card and withdrawal screen
     * show. balance (66.00) is only shown on the recharge result screen. pay_pass is set, so
     * withdrawals go through the keypad.
     */
    private static final String BALANCE = "{\"code\":200,\"data\":{\"pay_pass\":\"1\",\"balance\":\"66.00\",\"actual_amount\":\"88.50\","
            + "\"coupon_total\":\"3\",\"red_total\":\"2\",\"integral\":\"120\"}}";

    /** The Keys field of a withdrawal request, as the request class enciphers it for the server. */
    private static JSONObject keys(shop.server.ShopServer.Request request, AsyHttp<?> type) throws Exception {
        // Reads the SECRET_REQUEST cipher from the given request instance by reflection. It
        // decrypts that request's Keys parameter and parses the result as JSON, so tests can check
        // the fields the server would receive.
        Field secret = AsyHttp.class.getDeclaredField("SECRET_REQUEST");
        secret.setAccessible(true);
        return new JSONObject(((SecretAESDESede) secret.get(type)).decrypt(request.param("Keys")));
    }

    /**
     * Shared path into a withdrawal: open the wallet for user 7, tap the balance card, pick 提现 and
     * then 确认. Each dialog() call reads whichever dialog is showing at that moment, so the second
     * call sees the dialog raised by the first tap.
     */
    private DepositActivity depositFromWallet() {
        NewMyWalletActivity wallet = next(myTab("7", R.id.my_wallet), NewMyWalletActivity.class);
        click(wallet.findViewById(R.id.card_rl_bg));
        clickText(dialog().getWindow().getDecorView(), "提现");
        clickText(dialog().getWindow().getDecorView(), "确认");
        return next(wallet, DepositActivity.class);
    }

    @Test
    public void walletShowsBalanceAndDetailsByTab() throws Exception {
        json("member/my_balance", BALANCE);
        json("member_withdraw/withdraw_list", "{\"code\":200,\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"id\":\"1\",\"type_id\":\"1\",\"price\":\"50.00\",\"balance\":\"150.00\",\"create_time\":\"2024-04-01\"},"
                + "{\"id\":\"2\",\"type_id\":\"2\",\"price\":\"20.00\",\"balance\":\"130.00\",\"create_time\":\"2024-04-02\"}]}}");
        // The wallet fetches member/my_balance as soon as it opens, which is why the balance stub
        // is registered first.
        NewMyWalletActivity wallet = next(myTab("7", R.id.my_wallet), NewMyWalletActivity.class);
        List<String> shown = shown(wallet);
        // coupon_total 3 is shown as 3张 and red_total 2 as 2个, while the ¥ amount comes from
        // actual_amount, not balance.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("¥88.50", "3张", "2个", "120", "佣金余额 (元)")));
        assertEquals("88.50", text(root(wallet), R.id.card_tv_number));
        assertEquals("7", server.last("member/my_balance").param("user_id"));

        click(wallet, R.id.title_right_name);
        MyWalletDetailActivity details = next(wallet, MyWalletDetailActivity.class);
        shown = shown(details);
        // Both stubbed rows must appear. Row one (type_id 1, 50.00) is listed as 充值 with a plus
        // sign, and row two (type_id 2, 20.00) as 提现 with a minus sign and its own date.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("充值", "+50.00", "余额 : 150.00", "提现", "-20.00", "2024-04-02")));
        // params joins the named parameters of the last call with "|". The first tab asks for type
        // 0, page 1.
        assertEquals("0|1", params("member_withdraw/withdraw_list", "type", "page"));
        click(details, R.id.mywallet_details_tab_deposit);
        // Switching to the withdrawal tab asks for type 2 and starts again at page 1.
        assertEquals("2|1", params("member_withdraw/withdraw_list", "type", "page"));
    }

    @Test
    public void withdrawWithPayPasswordToSuccessScreen() throws Exception {
        json("member/my_balance", BALANCE);
        json("member_withdraw/wei_xin", "{\"code\":200}");
        json("member/payment_code", "{\"code\":200,\"message\":\"ok\"}");
        json("member_brokerage/withdraw", "{\"code\":200,\"message\":\"提现申请成功\"}");
        DepositActivity deposit = depositFromWallet();
        // The withdrawable amount is taken from actual_amount (88.50), not from balance.
        assertEquals("可用余额 88.50元", text(root(deposit), R.id.deposit_canuse_number));
        clickText(root(deposit), "微信");
        // Choosing WeChat swaps the real-name hint to 无需填写. The test then switches back to Alipay,
        // which needs an account and a name.
        assertEquals("无需填写", ((EditText) deposit.findViewById(R.id.deposit_truename)).getHint().toString());
        clickText(root(deposit), "支付宝");
        type(root(deposit), R.id.deposit_zh, "pay@example.com");
        type(root(deposit), R.id.deposit_truename, "王五");
        type(root(deposit), R.id.deposit_money, "20");
        click(deposit, R.id.deposit_deposit);
        Dialog pad = dialog();
        assertTrue(pad instanceof KeyboardDialog);
        // Entering six digits on the keypad first checks the PIN via member/payment_code. Only
        // after a 200 answer is the withdrawal itself sent.
        pin(pad, "123450");
        assertEquals("123450|7", params("member/payment_code", "pay_pass", "user_id"));
        JSONObject keys = keys(server.last("member_brokerage/withdraw"), new DepositAsyPost(null));
        // The withdrawal payload is encrypted. way carries the label of the chosen channel, and
        // price is the typed amount as entered ("20", not "20.00").
        assertEquals("7|pay@example.com|王五|20|支付宝", keys.getString("user_id") + "|" + keys.getString("account") + "|"
                + keys.getString("real_name") + "|" + keys.getString("price") + "|" + keys.getString("way"));

        DepositSuccessActivity success = next(deposit, DepositSuccessActivity.class);
        assertEquals("提现金额: 20元", text(root(success), R.id.deposit_success_money));
        // Back on the success screen finishes it and starts the wallet again, rather than
        // returning to the withdrawal form.
        success.onBackPressed();
        assertTrue(success.isFinishing());
        nextIntent(success, NewMyWalletActivity.class);
    }

    @Test
    public void withdrawToBoundWeChatSendsNoAccount() throws Exception {
        json("member/my_balance", BALANCE);
        json("member_withdraw/wei_xin", "{\"code\":200}");
        json("member/payment_code", "{\"code\":200,\"message\":\"ok\"}");
        json("member_brokerage/withdraw", "{\"code\":200,\"message\":\"提现申请成功\"}");
        DepositActivity deposit = depositFromWallet();
        type(root(deposit), R.id.deposit_zh, "pay@example.com");
        // Typing an account and then choosing WeChat clears the account field. The bound-WeChat
        // stub (wei_xin returning 200) is in place before the screen opens.
        clickText(root(deposit), "微信");
        assertEquals("", text(root(deposit), R.id.deposit_zh));
        type(root(deposit), R.id.deposit_money, "10");
        click(deposit, R.id.deposit_deposit);
        pin(dialog(), "123450");
        JSONObject keys = keys(server.last("member_brokerage/withdraw"), new DepositAsyPost(null));
        // For WeChat the payload carries account "1" instead of the typed address, and an empty
        // real_name.
        assertEquals("1||10|微信", keys.getString("account") + "|" + keys.getString("real_name") + "|"
                + keys.getString("price") + "|" + keys.getString("way"));
    }

    @Test
    public void wrongPayPasswordSendsNoWithdrawal() throws Exception {
        json("member/my_balance", BALANCE);
        json("member/payment_code", "{\"code\":400,\"message\":\"支付密码错误\"}");
        DepositActivity deposit = depositFromWallet();
        // Validation runs in a fixed order, and each click stops at the first failing check with a
        // toast: Alipay account, then real name, then a zero amount.
        type(root(deposit), R.id.deposit_money, "0");
        click(deposit, R.id.deposit_deposit);
        assertEquals("请输入支付宝", toast());
        type(root(deposit), R.id.deposit_zh, "pay@example.com");
        click(deposit, R.id.deposit_deposit);
        assertEquals("请输入真实姓名", toast());
        type(root(deposit), R.id.deposit_truename, "王五");
        click(deposit, R.id.deposit_deposit);
        assertEquals("提现金额不能为0", toast());

        type(root(deposit), R.id.deposit_money, "10");
        click(deposit, R.id.deposit_deposit);
        Dialog pad = dialog();
        // The PIN stub answers code 400, so the server message is shown as a toast and the
        // withdrawal request is never made.
        pin(pad, "999999");
        assertEquals("支付密码错误", toast());
        // After a rejected PIN the first digit cell is emptied and the keypad stays open, ready
        // for a new attempt.
        assertEquals("", text(pad.getWindow().getDecorView(), R.id.tv_pass1));
        assertTrue(pad.isShowing());
        assertNull(server.last("member_brokerage/withdraw"));
    }

    @Test
    public void aLoneDecimalPointIsNoWithdrawalAmount() throws Exception {
        json("member/my_balance", BALANCE);
        DepositActivity deposit = depositFromWallet();
        type(root(deposit), R.id.deposit_zh, "pay@example.com");
        type(root(deposit), R.id.deposit_truename, "王五");
        // "." alone does not parse as an amount. It is rejected with 提现金额错误 before any keypad
        // dialog appears.
        type(root(deposit), R.id.deposit_money, ".");
        click(deposit, R.id.deposit_deposit);
        assertEquals("提现金额错误", toast());
        assertFalse(dialog() instanceof KeyboardDialog);
    }

    /**
     * Commission fixture: actual_amount 45.60 is the amount that can be moved to the balance.
     * distribution 10% fills the first child of the distributor block.
     */
    private static final String COMMISSION = "{\"code\":200,\"data\":{\"general_income\":\"300.00\",\"to_yield\":\"12.00\",\"to_audit\":\"5.00\","
            + "\"actual_amount\":\"45.60\",\"distribution\":\"10%\",\"distribution_order_count\":\"4\",\"pay_pass\":\"1\","
            + "\"distribution_general_income\":\"80.00\",\"distribution_to_yield\":\"6.00\",\"self_distribution_order\":\"2\","
            + "\"self_general_income\":\"40.00\",\"self_to_yield\":\"3.00\"}}";

    @Test
    public void commissionMovedToBalanceWithinItsAmount() throws Exception {
        json("member_brokerage/brokerage_index", COMMISSION);
        json("member_brokerage/withdraw_balance", "{\"code\":200,\"message\":\"转入成功\"}");
        CommisionActivity commission = next(myTab("7", R.id.my_commision), CommisionActivity.class);
        assertEquals("45.60", text(root(commission), R.id.commision_balance));
        assertEquals("300.00", text(root(commission), R.id.commision_all));
        assertEquals("10%", ((TextView) ((ViewGroup) commission.findViewById(R.id.commision_fxs)).getChildAt(0)).getText().toString());

        click(commission, R.id.commision_depositbalance);
        DepositBalanceActivity toBalance = next(commission, DepositBalanceActivity.class);
        assertEquals("可转入余额 45.60元", text(root(toBalance), R.id.deposit_balance_canuse_number));
        // 50 exceeds the 45.60 available, so the screen refuses locally with 可用余额不足 and sends
        // nothing.
        type(root(toBalance), R.id.deposit_balance_money, "50");
        click(toBalance, R.id.deposit_balance_deposit);
        assertEquals("可用余额不足", toast());
        assertNull(server.last("member_brokerage/withdraw_balance"));

        // The "all" button fills in the whole 45.60. The resulting request carries exactly that
        // figure plus the user id, and on success the screen shows the server message and
        // finishes.
        click(toBalance, R.id.deposit_balance_canuse_alldeposit);
        click(toBalance, R.id.deposit_balance_deposit);
        JSONObject keys = keys(server.last("member_brokerage/withdraw_balance"), new DepositBalanceAsyPost(null));
        assertEquals("45.60|7", keys.getString("price") + "|" + keys.getString("user_id"));
        assertEquals("转入成功", toast());
        assertTrue(toBalance.isFinishing());
    }

    @Test
    public void aLoneDecimalPointIsNoAmountToMoveToBalance() throws Exception {
        json("member_brokerage/brokerage_index", COMMISSION);
        CommisionActivity commission = next(myTab("7", R.id.my_commision), CommisionActivity.class);
        click(commission, R.id.commision_depositbalance);
        DepositBalanceActivity toBalance = next(commission, DepositBalanceActivity.class);
        // As with withdrawals, a lone "." is caught locally with its own toast, and no transfer
        // request is recorded.
        type(root(toBalance), R.id.deposit_balance_money, ".");
        click(toBalance, R.id.deposit_balance_deposit);
        assertEquals("转入金额错误", toast());
        assertNull(server.last("member_brokerage/withdraw_balance"));
    }

    @Test
    public void commissionWithoutASelfIncomeStillShows() throws Exception {
        // Removing the key together with its trailing comma keeps the JSON valid. The screen must
        // still render when self_general_income is absent.
        json("member_brokerage/brokerage_index", COMMISSION.replace("\"self_general_income\":\"40.00\",", ""));
        CommisionActivity commission = next(myTab("7", R.id.my_commision), CommisionActivity.class);
        assertEquals("45.60", text(root(commission), R.id.commision_balance));
    }

    @Test
    public void commissionDetailsIncomeAndExpense() throws Exception {
        json("member_brokerage/brokerage_index", COMMISSION);
        json("member_brokerage/brokerage_detail", "{\"code\":200,\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"title\":\"订单提成\",\"brokerage\":\"1.50\",\"create_time\":\"2024-06-01\"},"
                + "{\"title\":\"下级提成\",\"brokerage\":\"0.80\",\"create_time\":\"2024-06-02\"}]}}");
        CommisionActivity commission = next(myTab("7", R.id.my_commision), CommisionActivity.class);
        click(commission, R.id.commision_details);
        CommisionDetailsActivity details = next(commission, CommisionDetailsActivity.class);
        List<String> shown = shown(details);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("订单提成", "+1.50", "下级提成", "2024-06-02")));
        // The detail list opens on income (type 1) and shows amounts with a plus sign.
        assertEquals("1", server.last("member_brokerage/brokerage_detail").param("type"));
        click(details, R.id.title_right_name);
        // The title button toggles to expense: it requests type 2 and relabels itself 支出. The same
        // stub comes back, so the rows are now shown with a minus sign.
        assertEquals("2", server.last("member_brokerage/brokerage_detail").param("type"));
        assertEquals("支出", text(root(details), R.id.title_right_name));
        assertTrue(shown(details).contains("-1.50"));
    }

    /**
     * Order fixture shared by three endpoints. pay_time 1970-01-01 on the second order is shown as
     * unpaid (未付款), and level 1 is shown as 一级会员.
     */
    private static final String ORDERS = "{\"code\":200,\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
            + "{\"id\":\"1\",\"nickname\":\"买家甲\",\"price\":\"99\",\"brokerage\":\"9.9\",\"create_time\":\"2024-07-01\",\"pay_time\":\"2024-07-02\",\"level\":\"1\"},"
            + "{\"id\":\"2\",\"nickname\":\"买家乙\",\"price\":\"10\",\"brokerage\":\"1\",\"create_time\":\"2024-07-03\",\"pay_time\":\"1970-01-01\",\"level\":\"2\"}]}}";

    @Test
    public void myTeamAndTheirOrders() throws Exception {
        // The level counts sit beside data, not inside it, and fill the tab labels 一级(2) and
        // 二级(5).
        json("member_distribution/distribution_member_list", "{\"code\":200,\"level\":{\"one_level\":\"2\",\"two_level\":\"5\"},"
                + "\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"id\":\"21\",\"nickname\":\"下级甲\",\"username\":\"13800000021\",\"brokerage\":\"7.00\",\"create_time\":\"2024-01-05\",\"type\":\"1\"},"
                + "{\"id\":\"22\",\"nickname\":\"下级乙\",\"username\":\"13800000022\",\"brokerage\":\"0\",\"create_time\":\"2024-01-06\",\"type\":\"0\"}]}}");
        json("member_distribution/distribution_order_view", ORDERS);
        json("member_distribution/distribution_order", ORDERS);
        MyDistuborActivity team = next(myTab("7", R.id.my_distribution), MyDistuborActivity.class);
        List<String> shown = shown(team);
        // A member with brokerage "0" is shown as 佣金 : 无 rather than a zero amount.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("一级(2)", "二级(5)", "下级甲", "手机 : 13800000021", "佣金 : 7.00元", "佣金 : 无")));
        // The team list opens on level 1, page 1.
        assertEquals("1|1", params("member_distribution/distribution_member_list", "level", "page"));

        // row finds the list item whose text contains the given nickname. Both its background and
        // its view-order button are used below.
        View first = row(team.findViewById(R.id.mydistribution_recyclerview), "下级甲");
        click(first.findViewById(R.id.item_distribution_bg));
        MyDistributionOrderActivit orders = next(team, MyDistributionOrderActivit.class);
        // Tapping the row opens the member's orders for that member's id (21), not the signed-in
        // user's.
        assertEquals("21", server.last("member_distribution/distribution_order_view").param("user_id"));
        shown = shown(orders);
        // The expected texts mix the tapped member's name and brokerage with fields from both
        // stubbed orders: the first order's time, and the second order's unpaid status and amount.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("昵称 : 下级甲", "佣金 : 7.00元", "订单时间 : 2024-07-01", "付款时间 : 未付款", "金额 : 10元")));

        click(first.findViewById(R.id.item_distribution_view_order));
        next(team, DistributionOrderOrderActivity.class);
        // The separate view-order button opens another screen that asks for user 21's orders with
        // type 0, page 1.
        assertEquals("21|0|1", params("member_distribution/distribution_order", "user_id", "type", "page"));

        click(team, R.id.mydistribution_level_two);
        // The level-two tab reloads the list with level 2 and resets to page 1.
        assertEquals("2|1", params("member_distribution/distribution_member_list", "level", "page"));
    }

    @Test
    public void distributionOrdersInTradeAndDone() throws Exception {
        json("member_distribution/distribution_order_list", ORDERS);
        DistributionOrderActivity orders = next(myTab("7", R.id.my_distributionorder), DistributionOrderActivity.class);
        List<String> shown = shown(orders);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("买家甲", "金额 : 99元", "佣金 : 9.9元", "级别 : 一级会员", "付款时间 : 2024-07-02")));
        // The order list opens on in-progress orders: type 0, page 1, user 7.
        assertEquals("0|1|7", params("member_distribution/distribution_order_list", "type", "page", "user_id"));

        // Stubbed again with an empty page before the switch, so the completed-orders tab gets no
        // rows.
        json("member_distribution/distribution_order_list", "{\"code\":200,\"data\":{\"total\":0,\"per_page\":10,\"current_page\":1,\"data\":[]}}");
        click(orders, R.id.title_right_name);
        assertEquals("1", server.last("member_distribution/distribution_order_list").param("type"));
        assertEquals("已完成订单", text(root(orders), R.id.title_right_name));
        // An empty result makes the empty view visible.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.distributionorde_empty_view).getVisibility());
    }

    @Test
    public void rechargeResultShowsWalletBalance() throws Exception {
        json("member/my_balance", BALANCE);
        // Signs in as user 7 before the screens open, so the result screen can fetch that user's
        // balance.
        login("7");
        Robolectric.buildActivity(RechargeActivity.class).setup();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // The pay stand-in never pays: the test hands the relay a paid answer itself.
        BaseResp paid = new BaseResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // A successful payment answer makes the payment relay finish itself and start the recharge
        // result screen.
        entry.onResp(paid);
        assertTrue(entry.isFinishing());
        RechargeSuccessActivity result = next(entry, RechargeSuccessActivity.class);
        // The result screen shows the balance field (66.00) from member/my_balance, unlike the
        // wallet card, which uses actual_amount.
        assertEquals("钱包余额: 66.00元", text(root(result), R.id.recharge_success_mymoney));
        // The go-to-wallet button finishes the result screen and starts the wallet.
        click(result, R.id.recharge_success_mywallet);
        assertTrue(result.isFinishing());
        nextIntent(result, NewMyWalletActivity.class);
    }

    @Test
    public void myQrCodePageTakesTouchesOnceLoaded() throws Exception {
        MyQRcodeActivity qr = next(myTab("7", R.id.my_qrcode), MyQRcodeActivity.class);
        WebView web = (WebView) qr.findViewById(R.id.myqrcode_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // Plays the page-load callbacks in order (start, title, finish) through the shadow
        // clients. After the main looper runs idle, the web view must be enabled to take touches.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "我的二维码");
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        idle();
        assertTrue(web.isEnabled());
    }

    @Test
    public void myQrCodePosterAndShare() throws Exception {
        MyQRcodeActivity qr = next(myTab("7", R.id.my_qrcode), MyQRcodeActivity.class);
        WebView web = (WebView) qr.findViewById(R.id.myqrcode_webview);
        // The loaded page address carries the user id (uid=7) and act=share.
        assertEquals("https://www.mall.example/index.php/mobile/scan_code/qrcode.html?uid=7&act=share", shadowOf(web).getLastLoadedUrl());
        // The title button opens a share dialog over the QR page.
        click(qr, R.id.title_right_name);
        assertTrue(dialog() instanceof ShareDialog);
        assertTrue(dialog().isShowing());
    }
}
