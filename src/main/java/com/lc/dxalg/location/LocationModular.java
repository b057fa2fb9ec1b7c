/*
 * Wraps a continuously running AMap location client and passes its results on to registered
 * callback objects. The constructor sets up high-accuracy updates with addresses every 5000 ms and
 * starts the client. The listener stores each successful fix in aMapLocation and hands it to
 * location() on the first success and to locationChange() from the third success on. Failures go
 * to onLocationError. Callbacks added later get the stored fix at once.
 */
package com.lc.dxalg.location;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：请到AndroidManifest.xml中添加如下配置<service android:name="com.amap.api.location.APSService"/><meta-data android:name="com.amap.api.v2.apikey" android:value="开发者申请的key" />
 */
public class LocationModular {

    private AMapLocationClient aMapLocationClient;//高德地图客户端
    private AMapLocationClientOption mLocationOption;//定位配置

    private List<OnLocateionChangeCallBack> list = new ArrayList<>();//定位变化回调
    private AMapLocation aMapLocation;//地址

    public LocationModular(Context context) {

        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setNeedAddress(true);// 设置是否需要显示地址信息
        mLocationOption.setOnceLocation(false);//设置是否只定位一次
        mLocationOption.setWifiActiveScan(true);//设置是否强制刷新WIFI
        mLocationOption.setMockEnable(false);//设置是否允许模拟位置
        mLocationOption.setInterval(5000);//设置定位间隔,单位毫秒

        aMapLocationClient = new AMapLocationClient(context);
        aMapLocationClient.setLocationListener(new AMapLocationListener() {

            // isOne marks that the first fix has been delivered; isTwo marks that the one fix
            // after the restart has been skipped.
            private boolean isOne;//刚开启刷新
            private boolean isTwo;//改变刷新时间间隔

            @Override
            public void onLocationChanged(AMapLocation amapLocation) {

                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        aMapLocation = amapLocation;
                        // On the first success, listeners get onLocation, then the interval is
                        // raised to 10000 ms and the client is stopped and started again. The
                        // second success only sets isTwo, so onLocationChange first fires on the
                        // third success.
                        if (!isOne) {
                            location();
                            isOne = true;
                            mLocationOption.setInterval(10000);
                            aMapLocationClient.stopLocation();
                            aMapLocationClient.startLocation();
                        } else if (isTwo) {
                            locationChange();
                        } else {
                            isTwo = true;
                        }
                    } else {
                        // Failed fixes do not replace aMapLocation, so the last good fix stays
                        // available to callbacks added later.
                        Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).onLocationError(amapLocation);
                        }
                    }
                }
            }
        });
        aMapLocationClient.setLocationOption(mLocationOption);
        aMapLocationClient.startLocation();
    }

    /**
     * 添加定位变化监听
     */
    public void addOnLocateionChangeCallBack(OnLocateionChangeCallBack locateionChangeListener) {
        // A callback already in the list is not added twice, but it still receives the stored fix
        // below.
        if (!list.contains(locateionChangeListener)) {
            list.add(locateionChangeListener);
        }
        // With isAddChange false, a late callback gets no cached fix and waits for the next
        // dispatch instead.
        if (aMapLocation != null && locateionChangeListener.isAddChange) {
            locateionChangeListener.currentAMapLocation = aMapLocation;
            locateionChangeListener.onLocation(aMapLocation);
        }
    }

    /**
     * 移除定位变化监听
     */
    public void removeOnLocateionChangeCallBack(OnLocateionChangeCallBack locateionChangeListener) {
        list.remove(locateionChangeListener);
    }

    /**
     * 初始定位
     */
    public void location() {
        // Because this method is public, it can resend the current fix; if it is called before any
        // successful fix, every callback receives null.
        for (int i = 0; i < list.size(); i++) {
            OnLocateionChangeCallBack locateionChangeListener = list.get(i);
            locateionChangeListener.currentAMapLocation = aMapLocation;
            locateionChangeListener.onLocation(aMapLocation);
        }
    }

    /**
     * 定位变化
     */
    private void locationChange() {
        for (int i = 0; i < list.size(); i++) {
            OnLocateionChangeCallBack locateionChangeListener = list.get(i);
            locateionChangeListener.currentAMapLocation = aMapLocation;
            locateionChangeListener.onLocationChange(aMapLocation);
        }
    }

    /**
     * Base class with empty methods, so subclasses override only the events they need; the module
     * writes currentAMapLocation before each onLocation or onLocationChange call.
     */
    public static class OnLocateionChangeCallBack {

        public boolean isAddChange = true;

        public AMapLocation currentAMapLocation;//地址

        public void onLocation(AMapLocation aMapLocation) {

        }

        public void onLocationChange(AMapLocation aMapLocation) {

        }

        public void onLocationError(AMapLocation errorAMapLocation) {

        }
    }
}
