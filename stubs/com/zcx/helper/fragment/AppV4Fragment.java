/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): base fragment on the
 * support Fragment. It inflates layoutId() and binds the @BoundView fields; callbacks are registered with
 * AppApplication under this class.
 */
package com.zcx.helper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zcx.helper.app.AppApplication;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundViewHelper;

public abstract class AppV4Fragment extends Fragment {

    protected abstract int layoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return BoundViewHelper.boundView(this, inflater.inflate(layoutId(), container, false));
    }

    public void setAppCallBack(AppCallBack callBack) {
        AppApplication.INSTANCE.addAppCallBack(getClass(), callBack);
    }

    public <T> T getAppCallBack(Class<?> key) {
        return AppApplication.INSTANCE.getAppCallBack(key);
    }

    public void startVerifyActivity(Class<?> activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
    }

    public void startVerifyActivity(Class<?> activityClass, Intent intent) {
        startActivity(intent.setClass(getActivity(), activityClass));
    }
}
