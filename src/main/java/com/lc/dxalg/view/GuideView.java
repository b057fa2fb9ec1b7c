/*
 * Exposes the helper library's Guide as this app's own view type, adding no behaviour.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zcx.helper.pager.Guide;

public class GuideView extends Guide {
    public GuideView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
