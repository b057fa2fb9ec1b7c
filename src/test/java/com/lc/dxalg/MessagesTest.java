/*
 * Covers the message list, message settings, opened push notifications, sharing, customer service
 * and feedback, the upgrade prompt, the clipboard coupon token and the chat screens. Most tests
 * stub a server answer, log in as user 5 and start a screen, either through the My tab or directly
 * with an Intent. They then check the request parameters sent, the texts shown and the next
 * started activity. app() gives the Robolectric application, which the tests use for Intents,
 * broadcasts, the clipboard and permission grants.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lc.dxalg.RongYunView.GoodItemProvider;
import com.lc.dxalg.RongYunView.GoodViewMessage;
import com.lc.dxalg.activity.CopyCouponWelfareActivity;
import com.lc.dxalg.activity.CustomerServiceActivity;
import com.lc.dxalg.activity.FeedbackActivity;
import com.lc.dxalg.activity.GoodChooseActivity;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.MessageDetailActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.NewMessageListActivity;
import com.lc.dxalg.activity.NewMessageSettingActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.SettingActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.activity.SubConversationListActivtiy;
import com.lc.dxalg.activity.TalkActivity;
import com.lc.dxalg.bugly.UpgradeActivity;
import com.lc.dxalg.dialog.CouponTokenDialog;
import com.lc.dxalg.dialog.ShareDialog;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;

/** Messages, push, share, customer service, upgrade, clipboard coupon, chat screens. */
public class MessagesTest extends AppTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** My tab > messages lists the system messages the server sent; a row opens its detail. */
    @Test
    public void messageListShowsServerMessagesAndOpensDetail() throws Exception {
        // Opened from the My tab, the list asks for type_id 1 for user 5.
        json("member_message/message_list", "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":2,\"current_page\":1,\"per_page\":10,\"data\":["
                + "{\"id\":\"9\",\"title\":\"系统升级通知\",\"create_time\":\"2024-01-02 10:00\"},"
                + "{\"id\":\"10\",\"title\":\"活动上线\",\"create_time\":\"2024-01-03 11:00\"}]}}");
        NavigationActivity nav = myTab("5", R.id.my_message);
        NewMessageListActivity list = next(nav, NewMessageListActivity.class);
        assertEquals("1", server.last("member_message/message_list").param("type_id"));
        assertEquals("5", server.last("member_message/message_list").param("user_id"));
        View root = root(list);
        assertTrue(texts(root).toString(), texts(root).containsAll(java.util.Arrays.asList("系统升级通知", "活动上线", "2024-01-03 11:00")));
        assertFalse(list.findViewById(R.id.new_message_empty_view).isShown());

        click(row(root, "活动上线"));
        Intent detail = nextIntent(list, MessageDetailActivity.class);
        // The detail URL ends with the tapped row's message_id, and the detail screen must load
        // exactly that URL.
        assertTrue(detail.getStringExtra("url").endsWith("message_id=10"));
        MessageDetailActivity page = start(MessageDetailActivity.class, detail);
        assertEquals("系统消息", text(root(page), R.id.title_name));
        assertEquals(detail.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.messagedetail_webview)).getLastLoadedUrl());
    }

    @Test
    public void emptyMessageListShowsEmptyView() throws Exception {
        json("member_message/message_list", "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":0,\"current_page\":1,\"per_page\":10,\"data\":[]}}");
        login("5");
        // Started directly with the extra type 0, the list asks for type_id 3, so the extra and
        // the type sent differ.
        NewMessageListActivity list = start(NewMessageListActivity.class, new Intent(app(), NewMessageListActivity.class).putExtra("type", "0"));
        assertEquals("3", server.last("member_message/message_list").param("type_id"));
        assertTrue(list.findViewById(R.id.new_message_empty_view).isShown());
        assertEquals("暂无消息", text(root(list), R.id.empty_tv));
    }

    @Test
    public void anotherMessageTabStartsAtItsFirstPage() throws Exception {
        // Total 3 with 2 per page leaves a second page, so more() must ask for page 2. Switching
        // tab then asks for type_id 2 starting again from page 1.
        json("member_message/message_list", "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":3,\"current_page\":1,\"per_page\":2,\"data\":["
                + "{\"id\":\"9\",\"title\":\"系统升级通知\",\"create_time\":\"2024-01-02 10:00\"},"
                + "{\"id\":\"10\",\"title\":\"活动上线\",\"create_time\":\"2024-01-03 11:00\"}]}}");
        login("5");
        NewMessageListActivity list = start(NewMessageListActivity.class, new Intent(app(), NewMessageListActivity.class).putExtra("type", "1"));
        more(list);
        assertEquals("2", server.last("member_message/message_list").param("page"));
        click(list, R.id.new_message_tab_tx);
        assertEquals("2", server.last("member_message/message_list").param("type_id"));
        assertEquals("1", server.last("member_message/message_list").param("page"));
    }

    /** Settings > new message settings: each row flips its stored choice. */
    @Test
    public void messageSettingsFlipStoredChoices() {
        NavigationActivity nav = myTab("5", R.id.my_setting);
        SettingActivity settings = next(nav, SettingActivity.class);
        click(settings, R.id.setting_newmessage);
        NewMessageSettingActivity set = next(settings, NewMessageSettingActivity.class);
        // The stored choices are read first because their starting values are not fixed. Each
        // click must invert its choice, the toast wording follows the old warn value, and a second
        // click on sound restores it.
        boolean warn = BaseApplication.BasePreferences.readMessageWarn();
        boolean sound = BaseApplication.BasePreferences.readSound();
        click(set, R.id.messagesetting_message);
        assertEquals(!warn, BaseApplication.BasePreferences.readMessageWarn());
        assertEquals(warn ? "您已关闭新消息提醒" : "您已打开新消息提醒", toast());
        click(set, R.id.messagesetting_sound);
        assertEquals(!sound, BaseApplication.BasePreferences.readSound());
        click(set, R.id.messagesetting_sound);
        assertEquals(sound, BaseApplication.BasePreferences.readSound());
    }

    /**
     * Broadcasts the notification-opened action addressed to the app's package, with the given
     * JSON as its extra. It idles and returns the next started activity, or null if nothing was
     * started.
     */
    private Intent pushOpened(String extra) {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("com.lc.dxalg")
                .setPackage("com.lc.dxalg").putExtra("cn.jpush.android.EXTRA", extra);
        app().sendBroadcast(push);
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** An opened notification opens the message detail (type 1) or the goods details, after the login check. */
    @Test
    public void openedPushOpensMessageOrGoodsDetails() {
        login("5");
        // Type 1 opens the message detail for message_id 31 with a fixed title, and type 2 opens
        // goods details with its goods_id.
        Intent message = pushOpened("{\"type\":\"1\",\"message_id\":\"31\"}");
        assertEquals(MessageDetailActivity.class.getName(), message.getComponent().getClassName());
        assertTrue(message.getStringExtra("url").endsWith("message_id=31"));
        assertEquals("通知消息", message.getStringExtra("title"));

        Intent goods = pushOpened("{\"type\":\"2\",\"goods_id\":\"7\"}");
        assertEquals(NormalGoodDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("7", goods.getStringExtra("id"));

        // An empty extra starts nothing. With the uid cleared, the same message push leads to the
        // login screen instead.
        assertNull(pushOpened(""));
        BaseApplication.BasePreferences.saveUid("");
        Intent login = pushOpened("{\"type\":\"1\",\"message_id\":\"31\"}");
        assertEquals(LoginRegisterActivity.class.getName(), login.getComponent().getClassName());
    }

    /** Goods details > more > share > WeChat goes to the ShareSDK stand-in, which reports failure. */
    @Test
    public void goodsShareToWeChatReportsFailure() {
        NormalGoodDetailsActivity details = start(NormalGoodDetailsActivity.class, new Intent(app(), NormalGoodDetailsActivity.class).putExtra("id", "7"));
        click(details, R.id.good_details_other);
        // The more dialog's share entry brings up the share dialog, whose grid has two targets.
        // Tapping the second closes the dialog and reports failure by toast.
        click(dialog().findViewById(R.id.details_more_share));
        Dialog share = dialog();
        assertTrue(share instanceof ShareDialog);
        AdapterView<?> grid = share.findViewById(R.id.share_grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        click(grid.getChildAt(1));
        assertFalse(share.isShowing());
        assertEquals("分享失败", toast());

        // The shop details screen uses its own share dialog type; its first target also closes the
        // dialog.
        ShopDetailsActivity shop = start(ShopDetailsActivity.class, new Intent(app(), ShopDetailsActivity.class).putExtra("shop_id", "8"));
        clickText(root(shop), "分享");
        Dialog shopShare = dialog();
        assertTrue(shopShare instanceof com.lc.dxalg.dialog.ShopShareDialog);
        click(((AdapterView<?>) shopShare.findViewById(R.id.share_grid_view)).getChildAt(0));
        assertFalse(shopShare.isShowing());
    }

    /** The service phone comes from the server and is dialled; feedback checks its fields, then sends. */
    @Test
    public void customerServiceDialsServerPhone() throws Exception {
        // The phone number is the data string of the answer and is shown in the second child of
        // the phone row.
        json("config/service_phone", "{\"code\":200,\"message\":\"ok\",\"data\":\"400-800-1234\"}");
        NavigationActivity nav = myTab("5", R.id.me_customerService);
        CustomerServiceActivity service = next(nav, CustomerServiceActivity.class);
        ViewGroup phone = service.findViewById(R.id.customeservice_phone);
        assertEquals("400-800-1234", ((TextView) phone.getChildAt(1)).getText().toString());
        assertTrue(service.findViewById(R.id.customeservice_bg).isShown());
        // CALL_PHONE is granted before the click, and the tap must then start ACTION_CALL with the
        // number as a tel: URI.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(phone);
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    @Test
    public void feedbackNeedsTypeContentAndValidContact() throws Exception {
        json("feedback/feedback_list", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"title\":\"功能建议\"},{\"title\":\"界面问题\"}]}");
        json("feedback/feedback_create", "{\"code\":200,\"message\":\"提交成功\"}");
        login("5");
        CustomerServiceActivity service = start(CustomerServiceActivity.class);
        click(service, R.id.customeservice_feedback);
        FeedbackActivity feedback = next(service, FeedbackActivity.class);
        View root = root(feedback);
        // Feedback is checked in order: a type must be chosen, content must not be empty, and the
        // contact must be a phone number or an email. Each failure shows its own toast and sends
        // nothing.
        click(feedback, R.id.title_right_name);
        assertEquals("请选择反馈类型", toast());
        clickText(root, "界面问题");
        click(feedback, R.id.title_right_name);
        assertEquals("请输入反馈内容", toast());
        // The content is sent with its surrounding spaces trimmed.
        type(root, R.id.feedback_content, "  希望增加夜间模式  ");
        type(root, R.id.feedback_contenttype, "abc");
        click(feedback, R.id.title_right_name);
        assertEquals("手机号或邮箱格式错误", toast());
        assertNull(server.last("feedback/feedback_create"));
        type(root, R.id.feedback_contenttype, "a@b.com");
        click(feedback, R.id.title_right_name);
        assertEquals("界面问题", server.last("feedback/feedback_create").param("type"));
        assertEquals("希望增加夜间模式", server.last("feedback/feedback_create").param("content"));
        assertEquals("a@b.com", server.last("feedback/feedback_create").param("contact"));
        assertEquals("提交成功", toast());
        assertTrue(feedback.isFinishing());
    }

    /** Bugly's upgrade listener, as BuglyManager sets it, opens UpgradeActivity only with a strategy. */
    @Test
    public void upgradeOpensUpgradeScreen() {
        myTab("5");
        // The listener is called directly with a built strategy, and the started UpgradeActivity
        // intent must carry FLAG_ACTIVITY_NEW_TASK.
        Beta.upgradeListener.onUpgrade(0, upgradeInfo(), false, false);
        Intent upgrade = shadowOf(app()).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertTrue((upgrade.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // With a null strategy, every started activity is drained and none may be UpgradeActivity;
        // intents without a component pass.
        Beta.upgradeListener.onUpgrade(0, null, true, false);
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertFalse(i.toString(), UpgradeActivity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName()));
        }
    }

    /** An upgrade strategy as Bugly's upgrade check hands it on (built from Bugly's own answer type). */
    private static com.tencent.bugly.beta.UpgradeInfo upgradeInfo() {
        com.tencent.bugly.proguard.B answer = new com.tencent.bugly.proguard.B();
        answer.j = new com.tencent.bugly.proguard.y();
        answer.k = new com.tencent.bugly.proguard.x();
        answer.q = new java.util.HashMap<>();
        return new com.tencent.bugly.beta.UpgradeInfo(answer);
    }

    /**
     * Stubs the token lookup and puts on the clipboard a text whose token sits between two ￥
     * signs. The tests expect AB12cd to be sent as coupon_token when the tabs open.
     */
    private void copyCoupon() throws Exception {
        json("coupon/coupon_token_goods_info", "{\"code\":200,\"message\":\"ok\",\"data\":{\"coupon_id\":\"c1\",\"goods_id\":\"g9\",\"title\":\"粉丝专享保温杯\","
                + "\"picUrl\":\"\",\"actual_price\":\"10\",\"after_price\":\"29.00\",\"price\":\"39.00\",\"coupon_date\":\"2024-12-31\",\"nickname\":\"示例小店\"}}");
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("", "【保温杯】复制这段话￥AB12cd￥，到【示例商城】即可查看"));
    }

    /** A coupon token on the clipboard shows the coupon dialog; the welfare screen claims it and opens the goods. */
    @Test
    public void clipboardCouponTokenOpensWelfareAndClaims() throws Exception {
        copyCoupon();
        json("coupon/get_coupon", "{\"code\":200,\"message\":\"领取成功\"}");
        login("5");
        NavigationActivity nav = tabs();
        // Opening the tabs reads the clipboard and asks the server about the token. A success
        // answer shows the coupon dialog with the goods title.
        assertEquals("AB12cd", server.last("coupon/coupon_token_goods_info").param("coupon_token"));
        Dialog coupon = dialog();
        assertTrue(coupon instanceof CouponTokenDialog);
        assertEquals("粉丝专享保温杯", ((TextView) coupon.findViewById(R.id.coupon_token_title_tv)).getText().toString());
        // Choosing to view the offer empties the clipboard and opens the welfare screen.
        clickText(coupon.getWindow().getDecorView(), "查看福利");
        assertEquals("", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        CopyCouponWelfareActivity welfare = next(nav, CopyCouponWelfareActivity.class);
        assertEquals("粉丝专享保温杯", text(root(welfare), R.id.welfare_coupon_title_tv));
        assertEquals("原价¥39.00", text(root(welfare), R.id.welfare_goods_price_tv));
        // Claiming sends the coupon id and user id, then opens the goods with goods_id and
        // finishes the welfare screen.
        clickText(root(welfare), "立即领取");
        assertEquals("c1", server.last("coupon/get_coupon").param("coupon_id"));
        assertEquals("5", server.last("coupon/get_coupon").param("user_id"));
        assertEquals("g9", nextIntent(welfare, NormalGoodDetailsActivity.class).getStringExtra("id"));
        assertTrue(welfare.isFinishing());
    }

    @Test
    public void couponTokenUnknownToServerShowsNoDialog() throws Exception {
        copyCoupon();
        // Replaces the answer set by copyCoupon with a refusal. The request is still made, but no
        // coupon dialog appears.
        json("coupon/coupon_token_goods_info", "{\"code\":400,\"message\":\"口令已失效\"}");
        tabs();
        assertNotNull(server.last("coupon/coupon_token_goods_info"));
        assertFalse(dialog() instanceof CouponTokenDialog);
    }

    /** Chat screens over the RongCloud stand-in, started as the IM kit and the chat plug-in start them. */
    @Test
    public void chatScreensOpenOverTheImStandIn() throws Exception {
        json("shop/goods_list", "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":2,\"current_page\":1,\"per_page\":10,\"data\":["
                + "{\"id\":\"1\",\"title\":\"客服商品一\",\"price\":\"9.90\",\"sale_number\":\"3\"},{\"id\":\"2\",\"title\":\"客服商品二\",\"price\":\"19.90\",\"sale_number\":\"5\"}]}}");
        login("5");
        TalkActivity talk = start(TalkActivity.class);
        assertEquals("消息", text(root(talk), R.id.title_name));

        // The conversation URI carries targetId and a URL-encoded title, and that title becomes
        // the screen title.
        Uri chat = Uri.parse("rong://com.lc.dxalg/conversation/private?targetId=shop8&title=%E5%B0%8F%E5%BA%97");
        SubConversationListActivtiy conversation = start(SubConversationListActivtiy.class,
                new Intent(Intent.ACTION_VIEW, chat).setClass(app(), SubConversationListActivtiy.class));
        assertEquals("小店", text(root(conversation), R.id.title_name));
        // The shop id is set on the class before the go-shop click, which then opens shop details
        // with that id.
        SubConversationListActivtiy.setShopId("shop8");
        click(conversation, R.id.goshop);
        assertEquals("shop8", nextIntent(conversation, ShopDetailsActivity.class).getStringExtra("shop_id"));

        // The goods picker asks shop/goods_list with the shop id as user_id, and picking a row
        // finishes the picker.
        GoodChooseActivity choose = start(GoodChooseActivity.class, new Intent(app(), GoodChooseActivity.class).putExtra("shop_id", "shop8"));
        assertEquals("shop8", server.last("shop/goods_list").param("user_id"));
        assertTrue(texts(root(choose)).toString(), texts(root(choose)).contains("客服商品二"));
        click(row(root(choose), "客服商品二"));
        assertTrue(choose.isFinishing());

        // The goods card provider is taken from the application. A card built from a JSON body
        // shows its title, and a tap opens goods details with the id and with the money text minus
        // its currency sign, so ¥12.50 becomes 12.50.
        GoodItemProvider provider = BaseApplication.provider;
        FrameLayout parent = new FrameLayout(conversation);
        View card = provider.newView(conversation, parent);
        GoodViewMessage goods = new GoodViewMessage("{\"title\":\"保温杯\",\"pic\":\"\",\"money\":\"¥12.50\",\"id\":\"66\"}".getBytes("UTF-8"));
        UIMessage ui = UIMessage.obtain(Message.obtain("shop8", io.rong.imlib.model.Conversation.ConversationType.PRIVATE, goods));
        provider.bindView(card, 0, goods, ui);
        assertTrue(texts(card).contains("保温杯"));
        provider.onItemClick(card, 0, goods, ui);
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals(NormalGoodDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("12.50", open.getStringExtra("price"));
        assertEquals("66", open.getStringExtra("id"));
    }
}
