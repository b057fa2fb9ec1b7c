/*
 * Tests the points mall and sign-in screens against canned server answers. mall() opens the mall
 * from the My tab as user 7 with MALL as the list answer, so each mall test starts with a
 * 500-point balance and two goods, one costing 300 and one 900. Each test stubs the extra
 * endpoints it needs before opening the screen that calls them. It then checks the parameters sent
 * and what is displayed.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.lc.dxalg.activity.CreditsExChangeActivity;
import com.lc.dxalg.activity.EarnIntegralActivity;
import com.lc.dxalg.activity.IntegraActivity;
import com.lc.dxalg.activity.IntegralRegulationActivity;
import com.lc.dxalg.activity.IntergalDetailsActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.RecordHistoryActivity;
import com.lc.dxalg.activity.SignInActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The integral mall (balance, earn, details, rules, exchange, history) and the daily sign-in. */
public class IntegralTest extends AppTest {

    /**
     * A 500 balance with goods at 300 and 900 lets one test exchange the first goods while another
     * is refused the second. The address is what the exchange screen shows and sends.
     */
    private static final String MALL = "{\"code\":200,\"integral\":\"500\","
            + "\"address\":{\"name\":\"张三\",\"phone\":\"13800000001\",\"area_info\":\"省市区\",\"address\":\"一路1号\"},"
            + "\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
            + "{\"id\":\"61\",\"title\":\"保温杯\",\"price\":\"300\",\"number\":4},"
            + "{\"id\":\"62\",\"title\":\"电饭煲\",\"price\":\"900\",\"number\":1}]}}";

    /**
     * Opens the mall logged in as user 7, which is why later requests carry user_id 7.
     */
    private IntegraActivity mall() throws Exception {
        json("integral_goods/integral_list", MALL);
        NavigationActivity nav = myTab("7");
        clickText(root(nav), "积分");
        return next(nav, IntegraActivity.class);
    }

    @Test
    public void exchangeGoodsForPoints() throws Exception {
        json("integral_goods/integral_conversion", "{\"code\":200,\"message\":\"兑换成功\"}");
        IntegraActivity mall = mall();
        List<String> shown = shown(mall);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("500", "保温杯", "积分 : 300", "电饭煲")));
        // params joins the named parameters of the last request with '|'; here user 7 asks for
        // page 1.
        assertEquals("7|1", params("integral_goods/integral_list", "user_id", "page"));

        click(row(root(mall), "保温杯"));
        CreditsExChangeActivity exchange = next(mall, CreditsExChangeActivity.class);
        shown = texts(root(exchange));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("500", "消耗积分:300", "保温杯", "张三", "省市区一路1号")));
        // The exchange request carries the goods, quantity 1, each address field separately and
        // the user. A success answer shows its message and finishes the screen.
        click(exchange, R.id.creditsexchange_exchange);
        assertEquals("61|保温杯|1|张三|13800000001|省市区|一路1号|7", params("integral_goods/integral_conversion",
                "goods_id", "title", "number", "name", "phone", "area_info", "address", "user_id"));
        assertEquals("兑换成功", toast());
        assertTrue(exchange.isFinishing());
    }

    @Test
    public void goodsAbovePointsAreNotExchanged() throws Exception {
        IntegraActivity mall = mall();
        // 900 is above the 500 balance, so the tap only shows a toast and starts no exchange
        // screen.
        click(row(root(mall), "电饭煲"));
        assertEquals("您的积分不足,无法兑换", toast());
        assertNull(started(mall, CreditsExChangeActivity.class));
    }

    @Test
    public void earnPointsBySigningIn() throws Exception {
        // status 0 leaves the not-signed button visible. The rule entries are shown as their
        // varvalue with a plus sign, for example +5 and +20.
        json("member_sign/index", "{\"code\":200,\"status\":0,\"integral\":120,\"sign_integral\":5,"
                + "\"rule\":[{\"varvalue\":\"5\",\"varinfo\":\"每日签到\"},{\"varvalue\":\"20\",\"varinfo\":\"评价商品\"}]}");
        json("member_sign/create", "{\"code\":200,\"message\":\"签到成功\",\"sign_price\":5}");
        IntegraActivity mall = mall();
        click(mall, R.id.item_integral_points);
        EarnIntegralActivity earn = next(mall, EarnIntegralActivity.class);
        List<String> shown = shown(earn);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("+5", "每日签到", "+20", "评价商品")));
        assertEquals(View.VISIBLE, earn.findViewById(R.id.earnintegral_nosign).getVisibility());

        // A successful sign sends user 7 and swaps the not-signed view for the signed one.
        click(earn, R.id.earnintegral_nosign);
        assertEquals("7", server.last("member_sign/create").param("user_id"));
        assertEquals("签到成功", toast());
        assertEquals(View.GONE, earn.findViewById(R.id.earnintegral_nosign).getVisibility());
        assertEquals(View.VISIBLE, earn.findViewById(R.id.earnintegral_yessign).getVisibility());
    }

    @Test
    public void pointDetailsByTabAndRules() throws Exception {
        // As the checked texts +5 and -300 show, the type_id 1 entry is shown with a plus and the
        // type_id 2 entry with a minus. The first request asks for type 0, page 1.
        json("integral_goods/integral_detail", "{\"code\":200,\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"id\":\"1\",\"title\":\"签到\",\"type_id\":\"1\",\"integral\":\"5\",\"create_time\":\"2024-08-01\"},"
                + "{\"id\":\"2\",\"title\":\"兑换保温杯\",\"type_id\":\"2\",\"integral\":\"300\",\"create_time\":\"2024-08-02\"}]}}");
        IntegraActivity mall = mall();
        click(mall, R.id.item_integral_integraldetails);
        IntergalDetailsActivity details = next(mall, IntergalDetailsActivity.class);
        List<String> shown = shown(details);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("签到", "+5", "兑换保温杯", "-300", "2024-08-02")));
        assertEquals("0|1", params("integral_goods/integral_detail", "type", "page"));

        // The empty answer is set before the expend tab is tapped, so that tab's type 2 request
        // gets it and the empty view text can be checked.
        json("integral_goods/integral_detail", "{\"code\":200,\"data\":{\"total\":0,\"per_page\":10,\"current_page\":1,\"data\":[]}}");
        click(details, R.id.intergaldetails_tab_expend);
        assertEquals("2", server.last("integral_goods/integral_detail").param("type"));
        assertEquals("暂无积分明细", text(details.findViewById(R.id.intergaldetails_empty_view), R.id.empty_tv));

        click(details, R.id.title_right_name);
        IntegralRegulationActivity rules = next(details, IntegralRegulationActivity.class);
        assertEquals("积分规则", text(root(rules), R.id.title_name));
        assertEquals("https://www.mall.example/index.php/mobile/user_info/integral_rule.html",
                shadowOf((WebView) rules.findViewById(R.id.regulation_webview)).getLastLoadedUrl());
    }

    @Test
    public void exchangeHistory() throws Exception {
        // Total 12 with 10 per page leaves a second page, so an idle scroll must request page 2.
        // Status 1 shows as not shipped and status 2 as shipped, and quantity and points are
        // formatted as x2 and 80积分.
        json("integral_goods/goods_list", "{\"code\":200,\"data\":{\"total\":12,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"id\":\"1\",\"title\":\"保温杯\",\"status\":\"1\",\"create_time\":\"2024-08-03\",\"number\":\"1\",\"integral\":\"300\"},"
                + "{\"id\":\"2\",\"title\":\"雨伞\",\"status\":\"2\",\"create_time\":\"2024-08-04\",\"number\":\"2\",\"integral\":\"80\"}]}}");
        IntegraActivity mall = mall();
        click(mall, R.id.item_integral_record);
        RecordHistoryActivity history = next(mall, RecordHistoryActivity.class);
        List<String> shown = shown(history);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("兑换时间 : 2024-08-03", "未发货", "保温杯", "雨伞", "已发货", "x2", "80积分")));
        assertEquals("7", server.last("integral_goods/goods_list").param("user_id"));

        RecyclerView list = history.findViewById(R.id.my_order_recycler_view);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        assertEquals("2", server.last("integral_goods/goods_list").param("page"));
    }

    private SignInActivity signInFromHome() throws Exception {
        return next(homeIcon("签到"), SignInActivity.class);
    }

    @Test
    public void dailySignInFromHomeIcon() throws Exception {
        // The calendar must show weekday headers and the day cells 01 and 28. While status is 0
        // the sign button is clickable.
        json("member_sign/index", "{\"code\":200,\"status\":0,\"integral\":120,\"sign_integral\":5,\"data\":[{\"sign_time\":\"2024-08-01\"}]}");
        json("member_sign/create", "{\"code\":200,\"message\":\"ok\",\"sign_price\":5}");
        SignInActivity sign = signInFromHome();
        List<String> shown = shown(sign);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("我的总积分：120", "周日", "周六", "01", "28")));
        assertTrue(sign.findViewById(R.id.sign_in_sign).isClickable());

        click(sign, R.id.sign_in_sign);
        assertEquals("7", server.last("member_sign/create").param("user_id"));
        assertEquals("签到成功", toast());
        // sign_price 5 is added to the shown total, so 120 plus 5 gives 125, and the button stops
        // being clickable.
        assertEquals("今日签到+5", text(root(sign), R.id.sign_in_sign_integral));
        assertEquals("我的总积分：125", text(root(sign), R.id.sign_in_sign_score));
        assertFalse(sign.findViewById(R.id.sign_in_sign).isClickable());
    }

    @Test
    public void signInRefusedShowsServerMessage() throws Exception {
        // A code of 400 shows the server's message by toast, the total stays at 120 and the button
        // stays clickable for another try.
        json("member_sign/index", "{\"code\":200,\"status\":0,\"integral\":120}");
        json("member_sign/create", "{\"code\":400,\"message\":\"今天已经签过了\"}");
        SignInActivity sign = signInFromHome();
        click(sign, R.id.sign_in_sign);
        assertEquals("今天已经签过了", toast());
        assertEquals("我的总积分：120", text(root(sign), R.id.sign_in_sign_score));
        assertTrue(sign.findViewById(R.id.sign_in_sign).isClickable());
    }
}
