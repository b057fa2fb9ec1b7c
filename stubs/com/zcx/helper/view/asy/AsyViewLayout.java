// Stand-in for the unavailable com.zcx.helper library: a container for a screen's content. The
// retry, loading and empty views of its subclasses are only built on request; in this stand-in
// no request state is reported to it, so the content always shows.
package com.zcx.helper.view.asy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AsyViewLayout extends RelativeLayout {

    /** Handed to the state-view factories; it carries nothing the factories read. */
    public static class AsyList {
    }

    public AsyViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called by the retry view; with no request state kept there is nothing to run again. */
    public void refresh() {
    }
}
