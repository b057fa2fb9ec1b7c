// Stand-in for the unavailable com.zcx.helper library: named countdowns. Views follow a countdown
// by its tag (AppCountDown.setTimerTag); state callbacks hear when it has run out. The
// countdowns run on the main looper, so StartService hands out one shared instance without
// going through the system's service start.
package com.zcx.helper.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountDownService extends Service {

    private static CountDownService instance;

    /** tag -> end time on the elapsedRealtime clock */
    private static final Map<String, Long> END_TIMES = new HashMap<>();

    private final Map<String, List<OnTimerStateCallBack>> stateCallBacks = new HashMap<>();

    private final Map<String, Runnable> finishers = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnServiceCallBack {

        void onService(CountDownService service);
    }

    public interface OnTimerStateCallBack {

        void onTimerState(boolean running) throws Exception;
    }

    /**
     * Hands the countdown service to the callback on the main thread: at once when called there
     * (it needs no start, so the caller's next lines see its work), else posted to it.
     */
    public static void StartService(final OnServiceCallBack callBack) {
        Runnable handOver = new Runnable() {
            @Override
            public void run() {
                if (instance == null) {
                    instance = new CountDownService();
                }
                callBack.onService(instance);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handOver.run();
        } else {
            new Handler(Looper.getMainLooper()).post(handOver);
        }
    }

    public interface OnStateCallBack {

        void onState(boolean state);
    }

    public static void StartService(android.content.Context context, OnServiceCallBack callBack) {
        StartService(callBack);
    }

    /** Counts down from the server's now to its end, both in seconds; its state goes to the OnStateCallBacks. */
    public void countDown(long now, long end) {
        countDown("", (end - now) * 1000);
    }

    /** Listens to the countdown of countDown(now, end). */
    public void addOnStateCallBack(Class<?> key, final OnStateCallBack callBack) {
        addDownTimerStateCallBack("", new OnTimerStateCallBack() {
            @Override
            public void onTimerState(boolean running) {
                callBack.onState(running);
            }
        });
    }

    /** Milliseconds left of the countdown under tag (0 when unknown or over). */
    public static long remaining(String tag) {
        Long end = END_TIMES.get(tag);
        return end == null ? 0 : Math.max(0, end - SystemClock.elapsedRealtime());
    }

    /** (Re)starts the countdown under tag with millis left. */
    public void countDown(final String tag, long millis) {
        END_TIMES.put(tag, SystemClock.elapsedRealtime() + millis);
        Runnable old = finishers.remove(tag);
        if (old != null) {
            handler.removeCallbacks(old);
        }
        Runnable finisher = new Runnable() {
            @Override
            public void run() {
                finishers.remove(tag);
                notifyState(tag, false);
            }
        };
        finishers.put(tag, finisher);
        handler.postDelayed(finisher, Math.max(0, millis));
        notifyState(tag, true);
    }

    public void addDownTimerStateCallBack(String tag, OnTimerStateCallBack callBack) {
        List<OnTimerStateCallBack> list = stateCallBacks.get(tag);
        if (list == null) {
            stateCallBacks.put(tag, list = new ArrayList<>());
        }
        list.add(callBack);
    }

    private void notifyState(String tag, boolean running) {
        List<OnTimerStateCallBack> list = stateCallBacks.get(tag);
        if (list == null) {
            return;
        }
        for (OnTimerStateCallBack callBack : new ArrayList<>(list)) {
            try {
                callBack.onTimerState(running);
            } catch (Exception e) {
                Log.e("CountDownService", "state callback failed", e);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
