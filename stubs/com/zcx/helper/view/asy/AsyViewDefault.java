// Stand-in for the unavailable com.zcx.helper library: base of the app's state views, which build
// the retry, loading and empty views.
package com.zcx.helper.view.asy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class AsyViewDefault extends AsyViewLayout {

    public AsyViewDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract ViewGroup onCreateRefresh(LayoutInflater inflater, AsyList list);

    protected abstract ViewGroup onCreateUpload(LayoutInflater inflater, AsyList list);

    protected abstract ViewGroup onCreateNothing(LayoutInflater inflater, AsyList list);
}
