/*
 * Shows the RongIM conversation list with three header rows that open message lists, and keeps the
 * IM connection alive while the screen is visible. onCreate styles the status bar, inflates the
 * layout, binds views, looks up the list fragment, and registers click handlers for the header
 * rows and for conversations. onResume calls reconnect(), which connects with the stored token
 * when needed and then gives the fragment its conversation-list URI. onCreate must therefore run
 * before reconnect(), because both depend on the fragment field. onDestroy disconnects and removes
 * the global conversation listener.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.MyConversationListAdapter;
import com.lc.dxalg.view.Rom;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.SubConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class TalkActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Held per instance of this screen. The connect callback in
     * reconnect() also uses it after a successful connect.
     */
    private SubConversationListFragment fragment;
    private LinearLayout pushLayout;
    private LinearLayout systemMessageLayout;
    private LinearLayout noticeMessageLayout;

    public View HeadView;

    public ListView listView;

    private MyConversationListAdapter adapter;


    @BoundView(R.id.title_name)
    private TextView title;

    /**
     * This flag is OR'd into the decor view's system UI visibility on OPPO ROMs, and also in
     * setLightStatusBarIcon before Android 6.0 (M).
     */
    final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x00000010;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From Android 6.0 (M) on, the status bar is made transparent over the main_color window
        // background and given dark icons. Older versions only get a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //两个方法结合修改状态栏控件颜色
            //如果SDK版本大于6.0
            getWindow().getDecorView().setFitsSystemWindows(true);
            //设置状态栏为透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setBackgroundDrawableResource(R.color.main_color);
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and LIGHT_STATUS_BAR
            // switches its icons to dark.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(option);
            //设置背景色为透明，将取代原来设置的statusbarcolor
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            //SDK版本小于6.0
            //设置沉浸模式，也就是状态栏透明
            getWindow().getDecorView().setFitsSystemWindows(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //oppo手机
        if (Rom.isOppo()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT);
            setLightStatusBarIcon(true);
        }


        setContentView(R.layout.conversationlist);
        // Bound fields such as title are resolved only here, after setContentView, so title must
        // not be used before this call.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) BoundViewHelper.boundView(this, getWindow().getDecorView()));
        title.setText("消息");
        // The fragment comes from the inflated layout, not from a transaction, so it exists once
        // setContentView returns.
        fragment = (SubConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.subconversationlist);


        // If the fragment view or any row is missing, the exception skips the remaining lookups,
        // and those rows get no click listener.
        try {

            pushLayout = (LinearLayout) fragment.getView().findViewById(R.id.conversationlist_jj_push);
            pushLayout.setOnClickListener(this);

            systemMessageLayout = (LinearLayout) fragment.getView().findViewById(R.id.conversationlist_xt_message);
            systemMessageLayout.setOnClickListener(this);

            noticeMessageLayout = (LinearLayout) fragment.getView().findViewById(R.id.conversationlist_tx_message);
            noticeMessageLayout.setOnClickListener(this);

        } catch (Exception e) {
        }


        // The listener is static in RongIM, so it applies app-wide until onDestroy clears it.
        // Every callback returns false, which leaves RongIM's default handling in place. A
        // conversation click also records the conversation's target id through
        // SubConversationListActivtiy.setShopId.
        RongIM.setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
                Log.e("onConversationClick: ", "uiConversation.getConversationTargetId()" + uiConversation.getConversationTargetId() + "uiConversation.getConversationSenderId()" + uiConversation.getConversationSenderId());
                SubConversationListActivtiy.setShopId(uiConversation
                        .getConversationTargetId());

                return false;
            }
        });


        Log.e("TalkActivity", "onCreate: ");
    }

    /**
     * 特殊rom设置状态栏icon黑色字体
     */
    public void setLightStatusBarIcon(boolean isBlackIcon) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int oldSystemUiVisibility = window.getDecorView().getSystemUiVisibility();
        int newSystemUiVisibility = oldSystemUiVisibility;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isBlackIcon) {
                newSystemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                newSystemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else {
            if (isBlackIcon) {
                newSystemUiVisibility |= SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
            } else {
                newSystemUiVisibility &= ~SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
            }
        }
        window.getDecorView().setSystemUiVisibility(newSystemUiVisibility);
    }

    @Override
    public void onResume() {
        super.onResume();

        reconnect();


    }

    /**
     * Connects only when the client is not already CONNECTED, a token is stored, and the current
     * process name equals the package name. With an empty token, or in another process, nothing
     * happens and the fragment receives no URI. onTokenIncorrect and onError also leave the list
     * without a URI.
     */
    public void reconnect() {
        Log.e("onResume: ", "怎么不重新连接11111" + RongIM.getInstance().getCurrentConnectionStatus());

        if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            if (!TextUtils.isEmpty(BaseApplication.BasePreferences.getToken()) && getApplicationInfo().packageName.equals(BaseApplication.getProcessName(android.os.Process.myPid()))) {

                RongIM.connect(BaseApplication.BasePreferences.getToken(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.e("onResume: ", "怎么不重新连接22222222222");
                        // The query parameter marks private conversations as aggregated. The same
                        // URI is built in the already-connected branch below.
                        Uri uri = Uri.parse("rong://com.lc.meiyi").buildUpon().appendPath("conversationlist")
                                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "true")//设置私聊会话是否聚合显示
                                .build();

                        fragment.setUri(uri);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });


            }
        } else {
            Uri uri = Uri.parse("rong://com.lc.meiyi").buildUpon().appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "true")//设置私聊会话是否聚合显示
                    .build();

            fragment.setUri(uri);
        }
    }


    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The connection is closed when this screen is destroyed, and the next onResume of a new
        // instance reconnects.
        RongIMClient.getInstance().disconnect();
        RongIM.setConversationListBehaviorListener(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each header row opens NewMessageListActivity with its own "type" extra: push row "0",
        // system row "1", notice row "2".
        switch (v.getId()) {
            case R.id.conversationlist_jj_push:
                startActivity(new Intent(this, NewMessageListActivity.class).putExtra("type", "0"));
                break;

            case R.id.conversationlist_tx_message:
                startActivity(new Intent(this, NewMessageListActivity.class).putExtra("type", "2"));
                break;
            case R.id.conversationlist_xt_message:
                startActivity(new Intent(this, NewMessageListActivity.class).putExtra("type", "1"));
                break;
        }
    }
}
