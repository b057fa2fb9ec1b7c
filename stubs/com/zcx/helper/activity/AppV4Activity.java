/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): base activity on the
 * support FragmentActivity. setContentView binds the @BoundView fields; setContentViewAsy also calls
 * onAsyLayoutInit with the saved state. Callbacks are registered with AppApplication under this class.
 */
package com.zcx.helper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zcx.helper.app.AppApplication;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundViewHelper;

public class AppV4Activity extends FragmentActivity {

    protected Context context;

    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        BoundViewHelper.boundView(this, getWindow().getDecorView());
    }

    /** Sets the layout, binds the @BoundView fields, then calls onAsyLayoutInit. */
    public void setContentViewAsy(int layoutResID) {
        setContentView(layoutResID);
        onAsyLayoutInit(savedInstanceState);
    }

    public void onAsyLayoutInit(Bundle savedInstanceState) {
    }

    public void setAppCallBack(AppCallBack callBack) {
        AppApplication.INSTANCE.addAppCallBack(getClass(), callBack);
    }

    public <T> T getAppCallBack(Class<?> key) {
        return AppApplication.INSTANCE.getAppCallBack(key);
    }

    public void startVerifyActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }
}
