/*
 * Hosts a private chat screen opened from a URI that carries a title and targetId, and lets other
 * code push product cards into that chat through static methods. Most state is static (target id,
 * shop id, conversation fragment, last product message), so the static senders work only after
 * onCreate has stored mTargetId and fragment. setMessage and setMessageDate connect with the
 * stored token, build a JSON product payload, wrap its UTF-8 bytes in a GoodViewMessage and send
 * it. setMessageDate2 instead shows the product through the adapter and inserts a local empty
 * incoming message, whose id onDestroy deletes again.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.RongYunView.GoodViewMessage;
import com.lc.dxalg.RongYunView.MyConversationAdapter;
import com.lc.dxalg.RongYunView.MyConversationFragment;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.rongyun.RongYunGood;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.UnsupportedEncodingException;

public class SubConversationListActivtiy extends FragmentActivity implements View.OnClickListener {

    /**
     * Static so the static setMessageDate2 can reach the message adapter; it is reassigned in
     * onCreate from the fragment manager.
     */
    @BoundView(R.id.conversation)
    private static MyConversationFragment fragment;
    /**
     * Last product JSON built by a sender; cleared in onPause.
     */
    public static String str = "";
    public static byte[] srtbyte;
    private String listtitle;
    @BoundView(R.id.title_name)
    private TextView title;
    @BoundView(isClick = true, value = R.id.goshop)
    private TextView goshop;
    private static String mTargetId;
    private static String shop_id = "";
    /**
     * -999 marks that no placeholder message has been inserted; any other value is the id that
     * onDestroy deletes.
     */
    public static int lastMessageId = -999;
    private static final String TAG = "SubConversationvtiy";
    /**
     * Product message most recently built by setMessage or setMessageDate, sent again when the
     * provider's button callback fires.
     */
    private static GoodViewMessage goodViewMessage;
    /**
     * Empty text content used for the placeholder message that setMessageDate2 inserts.
     */
    public static TextMessage textMessage = TextMessage.obtain("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subconversationlist);
        // Binds the @BoundView fields and scales the view tree; it must run before title is used
        // below.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) BoundViewHelper.boundView(this, getWindow().getDecorView()));
        Uri intent = getIntent().getData();
        listtitle = intent.getQueryParameter("title");
        title.setText(listtitle);
        // The conversation partner for every send and insert, shared with the static methods
        // through a static field.
        mTargetId = intent.getQueryParameter("targetId");
        fragment = (MyConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        //注册回调,监听点击事件
        BaseApplication.provider.setCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton() {
                sedMess(goodViewMessage);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goshop:
                startActivity(new Intent(SubConversationListActivtiy.this, ShopDetailsActivity.class)
                        .putExtra("shop_id", shop_id));
                break;
        }
    }

    /**
     * Shop opened by the goshop button; it must be set from outside before the user taps it, or an
     * empty id is passed.
     */
    public static void setShopId(String id) {
        shop_id = id;

    }

    /*发送方法*/
    public static void sedMess(GoodViewMessage goodViewMessage) {
        // Sends to the private conversation with the current mTargetId; the callbacks only log
        // attach, error, success and progress.
        Log.e("sedMess: ", "发消息");
        /*发送消息*/
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, mTargetId, goodViewMessage, "收到一条信息",
                "一条消息", new RongIMClient.SendImageMessageCallback() {

                    @Override
                    public void onAttached(Message message) {
                        /*保存数据库成功*/
                        Log.e("onCreate: ", "onAttached");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        /*发送失败*/
                        Log.e("onCreate: ", "onError");
                    }

                    @Override
                    public void onSuccess(Message message) {
                        /*发送成功*/
                        Log.e("onCreate: ", "onSuccess");
                    }

                    @Override
                    public void onProgress(Message message, int i) {
                        /*发送进度的刷新*/
                        Log.e("onCreate: ", "发消息i" + i);

                    }
                });
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        // Runs reconnect on every resume, before the superclass handling.
        reconnect();
        /*如果当前有连接不执行*/
        super.onResume();
    }

    public void reconnect() {
        // Connects only when the client is not already connected, a token is stored, and this code
        // runs in the process whose name equals the package name; the connect callbacks ignore the
        // result.
        if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            if (!TextUtils.isEmpty(BaseApplication.BasePreferences.getToken())) {
                if (getApplicationInfo().packageName.equals(BaseApplication.getProcessName(android.os.Process.myPid()))) {
                    RongIM.connect(BaseApplication.BasePreferences.getToken(), new RongIMClient.ConnectCallback() {

                        @Override
                        public void onTokenIncorrect() {
                        }

                        @Override
                        public void onSuccess(String s) {
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        str = "";
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.e("onDestroy: ", "SubConversationListActivtiy销毁");
        /*删除本地插入的空消息*/
        if (lastMessageId != -999) {
            int[] messageIds = {lastMessageId};
            RongIM.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean bool) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e(TAG, "onError: " + errorCode);
                }
            });
        }

        super.onDestroy();
    }


    public static void setMessage(GoodItem goodItem) {
        // Connects with the stored token on each call and builds and sends the message only in
        // onSuccess; a bad token or connection error drops the message without notice.
        RongIM.connect(BaseApplication.BasePreferences.getToken(), new RongIMClient.ConnectCallback() {

            @Override
            public void onSuccess(String userId) {

                // Hand-built JSON: a title Tea, thumb a.jpg, price 9 and id 3 give title, pic,
                // money and id keys, where money holds the literal price label followed by 9.
                str = "{\"title\":\"" + goodItem.title + "\",\"pic\":\"" + goodItem.thumb_img + "\",\"money\":\"" + "价格: " + goodItem.price + "\",\"id\":\"" + goodItem.id + "\"}";

                try {
                    // UTF-8 is a standard charset, so the catch only satisfies the checked
                    // exception; if it ever ran, srtbyte would keep its previous bytes.
                    srtbyte = str.getBytes("UTF-8");

                    Log.e("onCreate: ", new String(srtbyte, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                goodViewMessage = new GoodViewMessage(srtbyte);

                sedMess(goodViewMessage);
            }

            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    public static void setMessageDate(RongYunGood goodItem) {
        RongIM.connect(BaseApplication.BasePreferences.getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e("setMessageDate: ", "goodItem.getTitle:" + goodItem.getTitle() + "goodItem.getMoney():" + goodItem.getMoney()
                        + "goodItem.getPic():" + goodItem.getPic() + "goodItem.getId():" + goodItem.getId());
                // Same payload format as setMessage, filled from the RongYunGood getters.
                str = "{\"title\":\"" + goodItem.getTitle() + "\",\"pic\":\"" + goodItem.getPic() + "\",\"money\":\"" + "价格: " + goodItem.getMoney() + "\",\"id\":\"" + goodItem.getId() + "\"}";

                try {
                    srtbyte = str.getBytes("UTF-8");
                    Log.e("onCreate: ", new String(srtbyte, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                goodViewMessage = new GoodViewMessage(srtbyte);

                sedMess(goodViewMessage);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onTokenIncorrect() {

            }


        });

    }

    public static void setMessageDate2(RongYunGood goodItem) {
        RongIM.connect(BaseApplication.BasePreferences.getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {

                /*更新商品消息*/

                MyConversationAdapter newMessageAdapter = (MyConversationAdapter) fragment.getMessageAdapter();
                // Requires onCreate to have stored fragment; the product is shown through the
                // adapter here rather than sent as a message.
                newMessageAdapter.setDate(goodItem);

                /*向当前用户本地插入一条空消息*/
                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, mTargetId,
                        BaseApplication.BasePreferences.readUid(), new Message.ReceivedStatus(0), textMessage,
                        new RongIMClient.ResultCallback<Message>() {
                            @Override
                            public void onSuccess(Message message) {
                                /*记录空消息的id，退出时据此删除空消息*/
                                lastMessageId = message.getMessageId();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });



            }

            @Override
            public void onTokenIncorrect() {

            }


            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    /**
     * Implemented in onCreate and handed to BaseApplication.provider, which calls OnClickButton
     * when its button is tapped.
     */
    public interface OnClickCallBackListener {
        void OnClickButton();
    }
}
