/*
 * Handles push broadcasts sent to this receiver. On each one it logs the push registration ID,
 * binds the alias to the stored user id when there is one, and reads the JSON extra. When the
 * broadcast is a notification-opened action, onReceive picks an id from the extra and passes it to
 * showActivity. If the app process is alive, showActivity hands navigation to
 * LoginRegisterActivity.CheckLoginStartActivity with a callback that opens either the message
 * detail page or the goods detail page, depending on the extra's type.
 */
package com.lc.dxalg.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.MessageDetailActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "onReceive";

    /**
     * Fetched lazily on the first broadcast and kept for later broadcasts on this receiver
     * instance.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Log.e(TAG, "onReceive: 注册广播" + JPushInterface.getRegistrationID(context));
        // Runs on every broadcast, not only when the user id changes; it is skipped when no uid is
        // stored, so this call never passes an empty alias.
        if(!TextUtils.isEmpty(BaseApplication.BasePreferences.readUid())) {
            JPushInterface.setAlias(context, 0, BaseApplication.BasePreferences.readUid());
        }

        final String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.e(TAG, "onReceive: extra" + extra);

        // Broadcasts without extra JSON stop here, before parsing, so no navigation happens for
        // them.
        if (extra == null || extra.isEmpty()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
            String type = object.optString("type");

            String id;
            // Type "1" reads message_id; any other value reads goods_id, including a missing type,
            // for which optString gives empty text.
            if (type.equals("1")) {
                id = object.optString("message_id");
            } else {
                id = object.optString("goods_id");
            }

            String action = intent.getAction();
            Log.e("onReceive: type", type + "id：" + id);
            // Only the opened action navigates; any other action just parses and logs.
            if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {  //打开自定义的Activity
                Log.e(TAG, "打开了消息");
                showActivity(context, type, id);
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and swallowed, so the broadcast ends without navigation.
            Log.e(TAG, "Get message extra JSON error!");
        }

    }

    /**
     * 跳转到消息详情或商品详情界面
     */
    private void showActivity(final Context context, final String type, final String id) {
        // When the app process is not alive, nothing is opened and the tap is only logged.
        if (Utils.isAppAlive(context)) {
            // Application is alive .
            Log.e(TAG, "App is alive.");
            // An empty id or type stops navigation here; optString returns empty text when a key
            // is missing from the extra.
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type)) {
                return;
            }

            if (type.equals("1")) {
                LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String result) {
                        Intent intent = new Intent(context, MessageDetailActivity.class);
                        // The context comes from a broadcast receiver, not an Activity, so
                        // NEW_TASK is required for startActivity to succeed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The detail page loads a URL built by appending the id as the message_id
                        // query value.
                        intent.putExtra("url", "https://www.shop.example/index.php/interfaces/member_message/detail?message_id=" + id);
                        intent.putExtra("title", "通知消息");
                        context.startActivity(intent);
                    }
                });
            } else {
                LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String result) {
                        Intent intent = new Intent(context, NormalGoodDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", id);
                        // Price and thumbnail are passed as empty text; only the id identifies the
                        // goods.
                        intent.putExtra("price", "");
                        intent.putExtra("thumb_img", "");
                        context.startActivity(intent);
                    }
                });
            }

        } else {
            Log.e(TAG, "App is not alive.");
        }

    }

}
