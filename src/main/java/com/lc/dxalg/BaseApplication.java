/*
 * Application entry point that builds process-wide objects in onCreate and exposes them through
 * static fields: the preferences store, a WXPayAction, the goods message provider, the location
 * module and the last shown loading dialog. It connects the HTTP helper to a LoadingDialog that is
 * created, shown and dismissed for requests. It starts location updates and writes the first fix
 * into BasePreferences. It sets up Bugly crash reporting and upgrade checks, and limits crash
 * uploads by reading the current process name from /proc. The nested RongIM listeners log
 * connection changes, received messages and sent message content.
 */
package com.lc.dxalg;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.lc.dxalg.RongYunView.GoodItemProvider;
import com.lc.dxalg.RongYunView.GoodSendProvider;
import com.lc.dxalg.RongYunView.GoodViewMessage;
import com.lc.dxalg.action.WXPayAction;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.bugly.BuglyManager;
import com.lc.dxalg.dialog.LoadingDialog;
import com.lc.dxalg.location.LocationModular;
import com.mob.MobSDK;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.zcx.helper.app.AppApplication;
import com.zcx.helper.app.AppInit;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.Http;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * dxalg
 */
@AppInit(name = "dxalg", crash = true, log = false, scale = 1.1f)
public class BaseApplication extends AppApplication {

    // 融云
    private static final String TAG = "RONGYUN";

    /**
     * Assigned in onCreate from getApplicationContext, so this field and getContext return null
     * until the application has been created.
     */
    public static Context mAppContext;


    /**
     * Must be assigned before locationModular is set up, because the location callback writes
     * coordinates, city and address through this static field.
     */
    public static BasePreferences BasePreferences;
    public static WXPayAction WXPayAction;
    /**
     * Holds the dialog most recently passed to the HTTP helper's show callback; dismiss does not
     * clear it.
     */
    public static LoadingDialog loadingDialog;
    public static LocationModular locationModular;
    public static GoodItemProvider provider;
    public static GoodSendProvider goodSendProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppContext = getApplicationContext();
        BasePreferences = new BasePreferences(this);
        WXPayAction = new WXPayAction(this);
        MobSDK.init(this);
        // 融云商品消息的展示; 聊天页向它注册发送商品的回调
        provider = new GoodItemProvider();
        GlideLoader.getInstance().init(R.mipmap.dxanl_logo, R.mipmap.dxanl_logo);
        Http.getInstance().allTimeout(80);

        // The HTTP helper calls create with a context to build a LoadingDialog, then show and
        // dismiss with that dialog. show also publishes the dialog in the static loadingDialog
        // field.
        Http.getInstance().setOnStartEndCreateDialog(new Http.OnStartEndCreateDialog<LoadingDialog>() {

            @Override
            public void show(LoadingDialog dialog) {
                loadingDialog = dialog;
                dialog.show();
            }

            @Override
            public void dismiss(LoadingDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public LoadingDialog create(Context mContext) throws Exception {
                return new LoadingDialog(mContext);
            }
        });
        // The callback field is already non-null here, because instance field initializers run
        // before onCreate. Registering it routes fixes to onLocation below.
        locationModular = new LocationModular(this);
        locationModular.addOnLocateionChangeCallBack(onLocateionChangeCallBack);
        // 初始化腾讯bugly
        BuglyManager.init(this, "YOUR_BUGLY_APP_ID", false);
        // Only NavigationActivity is added to the activities in which Bugly may show its upgrade
        // dialog.
        Beta.canShowUpgradeActs.add(NavigationActivity.class);
        // 升级检查周期：一分钟
        Beta.upgradeCheckPeriod = 1000 * 60;
        // 自动初始化升级检测
        Beta.autoInit = true;
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash uploads are enabled only in the main process. For example, a process named
        // "pkg:push" differs from the package "pkg", so uploading is off there. When the name
        // cannot be read (null), uploading stays on.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * MultiDex.install runs in attachBaseContext, which comes before onCreate, so classes in
     * secondary dex files can be loaded by the time the SDKs are initialised.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * Stores the first location fix. Latitude and longitude become decimal strings (39.9 becomes
     * "39.9"), and city and address are saved as well. The callback then unregisters itself, so
     * later fixes are not written through it.
     */
    private LocationModular.OnLocateionChangeCallBack onLocateionChangeCallBack = new LocationModular.OnLocateionChangeCallBack() {

        @Override
        public void onLocation(AMapLocation aMapLocation) {
            BasePreferences.saveLat(String.valueOf(aMapLocation.getLatitude()));
            BasePreferences.saveLng(String.valueOf(aMapLocation.getLongitude()));
            Log.e("123456", aMapLocation.getLatitude() + "lat");
            Log.e("123456", aMapLocation.getLongitude() + "lon");
            BasePreferences.saveCity(aMapLocation.getCity());
            BasePreferences.saveAddress(aMapLocation.getAddress());
            locationModular.removeOnLocateionChangeCallBack(onLocateionChangeCallBack);
        }
    };

    /**
     * Reads the first line of /proc/<pid>/cmdline. The name there ends in NUL bytes, and trim
     * strips every char at or below U+0020, so "pkg\0" becomes "pkg". Returns null when the file
     * is empty or any Throwable occurs. An empty line is returned as an empty string.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public static Context getContext() {
        return mAppContext;
    }

    /**
     * Logs each of the five handled connection states; any other status passes through the switch
     * with no action.
     */
    private class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

        @Override
        public void onChanged(ConnectionStatus connectionStatus) {

            switch (connectionStatus) {

                case CONNECTED://连接成功。
                    Log.e(TAG, "onChanged: 连接成功");
                    break;
                case DISCONNECTED://断开连接。
                    Log.e(TAG, "onChanged: 断开连接");
                    break;
                case CONNECTING://连接中。
                    Log.e(TAG, "onChanged: 连接中");
                    break;
                case NETWORK_UNAVAILABLE://网络不可用。
                    Log.e(TAG, "onChanged: 网络不可用");
                    break;
                case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                    Log.e(TAG, "onChanged: 用户账户在其他设备登录，本机会被踢掉线");
                    break;
            }
        }
    }


    /**
     * Logs every incoming message and returns false without otherwise handling it.
     */
    private class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

        @Override
        public boolean onReceived(Message message, int i) {
            Log.e("onReceived: ", "接到消息了");
            return false;
        }
    }

    /**
     * onSend passes each outgoing message through unchanged. onSent checks failures by error code,
     * takes no action on them, logs the content by type and returns false.
     */
    private class MySendMessageListener implements RongIM.OnSendMessageListener {

        //消息发送前监听器处理接口
        @Override
        public Message onSend(Message message) {
            //开发者根据自己需求自行处理发送的消息
            return message;
        }

        //消息发送后监听器处理接口
        @Override
        public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {


            if (message.getSentStatus() == Message.SentStatus.FAILED) {
                if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM)) {
                    //不在聊天室
                } else if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION)) {
                    //不在讨论组
                } else if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP)) {
                    //不在群组
                } else if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST)) {
                    //你在他的黑名单中
                }

            }

            // The instanceof chain writes one log line per content type. Text and rich content log
            // their text, image logs its remote URI, voice logs its URI, and GoodViewMessage logs
            // only a fixed marker. Other types are not logged.
            MessageContent messageContent = message.getContent();
            if (messageContent instanceof TextMessage) {//文本消息
                TextMessage textMessage = (TextMessage) messageContent;
                Log.e(TAG, "onSent-TextMessage:" + textMessage.getContent());
            } else if (messageContent instanceof ImageMessage) {//图片消息
                ImageMessage imageMessage = (ImageMessage) messageContent;
                Log.e(TAG, "onSent-ImageMessage:" + imageMessage.getRemoteUri());
            } else if (messageContent instanceof VoiceMessage) {//语音消息
                VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                Log.e(TAG, "onSent-voiceMessage:" + voiceMessage.getUri().toString());
            } else if (messageContent instanceof RichContentMessage) {//图文消息
                RichContentMessage richContentMessage = (RichContentMessage) messageContent;
                Log.e(TAG, "onSent-RichContentMessage:" + richContentMessage.getContent());
            } else if (messageContent instanceof GoodViewMessage) {
                GoodViewMessage goodViewMessage = (GoodViewMessage) messageContent;
                Log.e(TAG, "自定义消息");

            }
            return false;
        }
    }
}
