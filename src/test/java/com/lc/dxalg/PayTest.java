/*
 * These tests cover the cashier and the pay-password screens. At the cashier they drive balance
 * payment (with a correct and a wrong password), a balance below the price, WeChat Pay and Alipay.
 * They also cover setting, changing and resetting the pay password. `cashier` logs in user 5 and
 * opens `ShouYinActivity` through its static starter from a bare host activity, always with the
 * same `KEYS`. Order requests carry a "Keys" parameter encrypted with DESede/CBC/PKCS7, which the
 * tests decrypt to compare with what was sent. Passwords are entered by setting all digits at once
 * on the `EditText` inside a `GridPasswordView`.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lc.dxalg.activity.ChangePswActivity;
import com.lc.dxalg.activity.ForgetPswActivity;
import com.lc.dxalg.activity.ForgetPswPhoneVerActivity;
import com.lc.dxalg.activity.MyOrderActivity;
import com.lc.dxalg.action.WXPayAction;
import com.lc.dxalg.activity.ShouYinActivity;
import com.lc.dxalg.activity.ShouYinActivity2;
import com.lc.dxalg.activity.ShouYinActivity3;
import com.lc.dxalg.activity.ShouYinVipActivity;
import com.lc.dxalg.dialog.KeyboardDialog;
import com.lc.dxalg.wxapi.WXPayEntryActivity;
import com.zcx.helper.secret.SecretAESDESede;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Paying at the cashier, and setting, changing and resetting the pay password. */
public class PayTest extends AppTest {

    /**
     * Order keys handed to every cashier. The order-creation request is expected to carry exactly
     * this JSON, encrypted.
     */
    static final String KEYS = "{\"user_id\":\"5\",\"goods_id\":\"1,2\",\"shop\":[]}";

    /**
     * `passType` "1" leads to the password keyboard and "0" to the prompt to set a password first.
     * Price and balance are decimal strings such as "28.00".
     */
    private ShouYinActivity cashier(String price, String balance, String passType) {
        login("5");
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        ShouYinActivity.StartActivity(host, KEYS, price, balance, passType);
        return next(host, ShouYinActivity.class);
    }

    /**
     * Assumes the grid's first child is its `EditText`. Setting the full digit string fills the
     * grid in one step; the set and change screens take two such entries, a password and its
     * confirmation.
     */
    private static void type(Activity activity, int gridId, String digits) {
        ((EditText) ((GridPasswordView) activity.findViewById(gridId)).getChildAt(0)).setText(digits);
    }

    /**
     * Decrypts with the same key, IV and transformation that the order-creation request is
     * expected to use.
     */
    private static String decrypt(String keys) throws Exception {
        return new SecretAESDESede("YOUR_DESEDE_KEY_24_CHARS", "75395182", "DESede/CBC/PKCS7Padding").decrypt(keys);
    }

    @Test
    public void balanceWithThePayPasswordPaysTheOrder() throws Exception {
        json("member/payment_code", "{\"code\":200,\"message\":\"ok\"}");
        json("member_order/generating_order", "{\"code\":200,\"message\":\"ok\",\"order_number\":\"NO1001\"}");
        json("member_order/payment_order", "{\"code\":200,\"message\":\"支付成功\"}");
        ShouYinActivity cashier = cashier("28.00", "100.00", "1");
        click(cashier, R.id.syt_ll_ye);
        assertEquals("余额支付28.00元", text(root(cashier), R.id.syt_bottom_price));
        click(cashier, R.id.syt_bottom_price);
        // The order of requests is: password check, order creation, then payment using the order
        // number from the creation reply.
        pin(dialog(), "123450");
        assertEquals("123450", server.last("member/payment_code").param("pay_pass"));
        assertEquals(KEYS, decrypt(server.last("member_order/generating_order").param("Keys")));
        // The payment request uses a different key and IV from the order-creation request. Its
        // decrypted JSON must carry the created order number and the logged-in user id.
        JSONObject pay = new JSONObject(new SecretAESDESede("DESEDE_KEY_PLACEHOLDER__", "IV_HOLDR", "DESede/CBC/PKCS7Padding")
                .decrypt(server.last("member_order/payment_order").param("Keys")));
        assertEquals("NO1001", pay.getString("order_number"));
        assertEquals("5", pay.getString("user_id"));
        // A successful payment opens the order list with type "1". After a failed password check,
        // the next test expects type "0".
        assertEquals("1", nextIntent(cashier, MyOrderActivity.class).getStringExtra("type"));
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void aWrongPayPasswordLeavesTheOrderUnpaid() throws Exception {
        json("member/payment_code", "{\"code\":400,\"message\":\"密码错误\"}");
        json("member_order/generating_order", "{\"code\":200,\"message\":\"ok\",\"order_number\":\"NO1002\"}");
        ShouYinActivity cashier = cashier("28.00", "100.00", "1");
        click(cashier, R.id.syt_ll_ye);
        click(cashier, R.id.syt_bottom_price);
        pin(dialog(), "999999");
        // A code of 400 from the password check must stop the flow before any payment request is
        // made.
        assertNull(server.last("member_order/payment_order"));
        assertEquals("0", nextIntent(cashier, MyOrderActivity.class).getStringExtra("type"));
    }

    @Test
    public void aBalanceBelowThePriceIsRefused() {
        // 128.00 is more than the 100.00 balance, so choosing balance is refused. The bottom
        // button keeps the WeChat label it starts with.
        ShouYinActivity cashier = cashier("128.00", "100.00", "1");
        click(cashier, R.id.syt_ll_ye);
        assertEquals("您的余额不足", toast());
        assertEquals("微信支付128.00元", text(root(cashier), R.id.syt_bottom_price));
    }

    @Test
    public void weChatPayAnswersUnpaidAndTheCashierSaysSo() throws Exception {
        json("member_order/generating_order", "{\"code\":200,\"message\":\"ok\",\"order_number\":\"NO1003\"}");
        ShouYinActivity cashier = cashier("28.00", "100.00", "1");
        click(cashier, R.id.syt_ll_wx);
        click(cashier, R.id.syt_bottom_price);
        assertEquals(KEYS, decrypt(server.last("member_order/generating_order").param("Keys")));
        // With no real WeChat response, the result screen reports failure. It then finishes both
        // itself and the cashier without opening anything further.
        WXPayEntryActivity result = next(cashier, WXPayEntryActivity.class);
        assertEquals("支付失败", toast());
        assertTrue(result.isFinishing());
        assertTrue(cashier.isFinishing());
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void weChatIsAskedForThePriceInCentsAtEveryCashier() throws Exception {
        final List<String> fees = new ArrayList<>();
        // Replaces the shared `WXPayAction` with a subclass that records each `totalFee` before
        // delegating to the real `pay`.
        BaseApplication.WXPayAction = new WXPayAction(RuntimeEnvironment.getApplication()) {
            @Override
            public void pay(String body, String attach, String outTradeNo, String totalFee) {
                fees.add(totalFee);
                super.pay(body, attach, outTradeNo, totalFee);
            }
        };
        // 1.10 * 100 is 110.00000000000001 as a double
        json("member_order/generating_order", "{\"code\":200,\"message\":\"ok\",\"order_number\":\"NO1005\"}");
        click(cashier("1.10", "100.00", "1"), R.id.syt_bottom_price);
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        // The second and third cashiers get the same price and balance through their own starters.
        // The VIP cashier below takes its price straight from the extras.
        ShouYinActivity2.StartActivity(host, "A1", "9", "1.10", "100.00", "1");
        click(next(host, ShouYinActivity2.class), R.id.syt_bottom_price);
        ShouYinActivity3.StartActivity(host, "D1", "11", "1.10", "100.00", "1");
        click(next(host, ShouYinActivity3.class), R.id.syt_bottom_price);
        host.startActivity(new Intent(host, ShouYinVipActivity.class).putExtra("price", "1.10").putExtra("card_id", "2").putExtra("order_number", "V1"));
        click(next(host, ShouYinVipActivity.class), R.id.syt_bottom_price);
        // All four cashiers must send "110" for a price of 1.10. This rules out passing the raw
        // double product as text, which would give "110.00000000000001".
        assertEquals(Arrays.asList("110", "110", "110", "110"), fees);
    }

    @Test
    public void alipayAnswersUnpaidAndTheCashierCloses() throws Exception {
        json("member_order/generating_order", "{\"code\":200,\"message\":\"ok\",\"order_number\":\"NO1004\"}");
        ShouYinActivity cashier = cashier("28.00", "100.00", "1");
        click(cashier, R.id.syt_ll_zfb);
        assertEquals("支付宝支付28.00元", text(root(cashier), R.id.syt_bottom_price));
        click(cashier, R.id.syt_bottom_price);
        // Alipay with no real response closes the cashier without opening the order list.
        assertTrue(cashier.isFinishing());
        assertNull(started(cashier, MyOrderActivity.class));
    }

    @Test
    public void withoutAPayPasswordTheCashierAsksToSetOne() throws Exception {
        json("member/create_payment_code", "{\"code\":200,\"message\":\"设置成功\"}");
        ShouYinActivity cashier = cashier("28.00", "100.00", "0");
        click(cashier, R.id.syt_ll_ye);
        click(cashier, R.id.syt_bottom_price);
        assertEquals("请先设置支付密码", toast());
        ForgetPswActivity set = next(cashier, ForgetPswActivity.class);
        // Entering two different passwords must show the mismatch toast and send no request.
        // `idle()` lets the posted input handling run before the checks.
        type(set, R.id.reset_pswedittext, "135790");
        type(set, R.id.reset_pswedittext, "135791");
        idle();
        assertEquals("两次密码输入不相同,请重新输入", toast());
        assertNull(server.last("member/create_payment_code"));
        type(set, R.id.reset_pswedittext, "135790");
        type(set, R.id.reset_pswedittext, "135790");
        idle();
        assertEquals("135790", server.last("member/create_payment_code").param("pay_pass"));
        assertTrue(set.isFinishing());
        // 设置后余额支付弹出密码键盘
        click(cashier, R.id.syt_bottom_price);
        assertTrue(dialog() instanceof KeyboardDialog);
    }

    @Test
    public void changingThePayPasswordChecksTheOldOneFirst() throws Exception {
        ShouYinActivity cashier = cashier("28.00", "100.00", "1");
        click(cashier, R.id.syt_ll_ye);
        click(cashier, R.id.syt_bottom_price);
        click(dialog().findViewById(R.id.keyword_changepsw));
        ChangePswActivity change = next(cashier, ChangePswActivity.class);

        // First the old password is checked on the server. Only a code of 200 moves the screen on
        // to asking for the new one.
        json("member/payment_code", "{\"code\":400,\"message\":\"原密码错误\"}");
        type(change, R.id.changepsw_pswedittext, "111110");
        idle();
        assertEquals("原密码错误", toast());
        json("member/payment_code", "{\"code\":200,\"message\":\"验证成功\"}");
        type(change, R.id.changepsw_pswedittext, "111111");
        idle();
        assertEquals("111111", server.last("member/payment_code").param("pay_pass"));
        assertEquals("设置6位数字支付密码", text(root(change), R.id.changepsw_titlename));
        type(change, R.id.changepsw_pswedittext, "222222");
        type(change, R.id.changepsw_pswedittext, "333333");
        assertEquals("两次密码输入不同,请重新输入", toast());
        json("member/update_payment_code", "{\"code\":200,\"message\":\"修改成功\"}");
        type(change, R.id.changepsw_pswedittext, "222222");
        type(change, R.id.changepsw_pswedittext, "222222");
        idle();
        // The update request sends the verified old password as `pay_pass` and the confirmed new
        // one as `new_pass`.
        assertEquals("111111", server.last("member/update_payment_code").param("pay_pass"));
        assertEquals("222222", server.last("member/update_payment_code").param("new_pass"));
        assertTrue(change.isFinishing());
    }

    @Test
    public void resettingThePayPasswordNeedsTheTextedCode() throws Exception {
        // The saved username is the phone number that the code request sends, with type "find".
        BaseApplication.BasePreferences.saveUsername("13800000000");
        ShouYinActivity cashier = cashier("28.00", "100.00", "1");
        click(cashier, R.id.syt_ll_ye);
        click(cashier, R.id.syt_bottom_price);
        click(dialog().findViewById(R.id.keyword_forgetpsw));
        ForgetPswPhoneVerActivity verify = next(cashier, ForgetPswPhoneVerActivity.class);

        json("member/get_code", "{\"code\":200,\"message\":\"发送成功\",\"data\":{\"phone\":\"13800000000\",\"code\":\"4321\"}}");
        click(verify, R.id.forgetpswver_phone_get_verification);
        assertEquals("13800000000", server.last("member/get_code").param("phone"));
        assertEquals("find", server.last("member/get_code").param("type"));
        // With no request stubbed for checking the code, a wrong code is caught by comparing it
        // with the code in the `get_code` reply.
        type(root(verify), R.id.forgetpswver_phone_verification, "1234");
        click(verify, R.id.forgetpswver_register);
        assertEquals("验证码错误", toast());
        type(root(verify), R.id.forgetpswver_phone_verification, "4321");
        click(verify, R.id.forgetpswver_register);
        ForgetPswActivity reset = next(verify, ForgetPswActivity.class);
        assertEquals("重置支付密码", text(root(reset), R.id.title_name));

        json("member/create_payment_code", "{\"code\":200,\"message\":\"设置成功\"}");
        type(reset, R.id.reset_pswedittext, "246802");
        type(reset, R.id.reset_pswedittext, "246802");
        idle();
        assertEquals("246802", server.last("member/create_payment_code").param("pay_pass"));
        // Completing the reset finishes both the reset screen and the verification screen that
        // opened it.
        assertTrue(reset.isFinishing());
        assertTrue(verify.isFinishing());
    }
}
