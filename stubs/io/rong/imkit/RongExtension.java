// Stand-in for the unavailable RongCloud IM SDK 2.x: the input bar of a conversation; shows nothing.
package io.rong.imkit;

import android.content.Context;
import android.widget.LinearLayout;

public class RongExtension extends LinearLayout {

    public RongExtension(Context context) {
        super(context);
    }
}
