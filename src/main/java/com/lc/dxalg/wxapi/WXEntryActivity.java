/*
 * Receives messages that WeChat delivers through the ShareSDK handler activity: a get-message
 * request relaunches this app through its package launch intent, and a show-message request
 * carrying an app-extend object displays that object's extInfo as a toast and writes it to the
 * log.
 */
package com.lc.dxalg.wxapi;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null){
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // The null and type checks run left to right, so the cast below happens only when the
        // media object really is an app-extend object.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
            Log.e("onShowMessageFq: ", obj.extInfo);
        }
    }
}
