// Stand-in for the unavailable com.zcx.helper library: a broadcast receiver whose action is its
// own class name.
package com.zcx.helper.receiver;

import android.content.BroadcastReceiver;

public abstract class AppReceiver extends BroadcastReceiver {

    /** The action this receiver listens to: getClass().toString(), as the senders build it. */
    public String createAction() {
        return getClass().toString();
    }
}
