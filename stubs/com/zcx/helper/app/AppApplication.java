/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): the application base
 * class. It keeps the static INSTANCE, the stack of live framework activities (AppV4Activity: a plain Activity
 * such as a payment result relay stays off it, so the screen below it counts as current), the registry of AppCallBack objects
 * by key class, the working folder named by @AppInit, and the splash delay of initAppRoot.
 */
package com.zcx.helper.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppApplication extends Application {

    public static AppApplication INSTANCE;

    private final List<Activity> activities = new ArrayList<>();
    private final Map<Class<?>, AppCallBack> callBacks = new HashMap<>();
    private AppInit appInit;

    public interface OnAppRootCallBack {
        void onSuccess();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        appInit = getClass().getAnnotation(AppInit.class);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof com.zcx.helper.activity.AppV4Activity) {
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        if (appInit != null && appInit.crash()) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    try (PrintWriter writer = new PrintWriter(new FileWriter(new File(getAppFolder(), "crash.log"), true))) {
                        throwable.printStackTrace(writer);
                    } catch (Exception ignored) {
                    }
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    }
                }
            });
        }
    }

    /** Calls back on the main thread once delayMillis have passed. */
    public void initAppRoot(Activity activity, final OnAppRootCallBack callBack, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        }, delayMillis);
    }

    public String getAppFolder() {
        File folder = new File(getFilesDir(), appInit != null ? appInit.name() : "app");
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    public void addAppCallBack(Class<?> key, AppCallBack callBack) {
        callBacks.put(key, callBack);
    }

    public void removeAppCallBack(Class<?> key) {
        callBacks.remove(key);
    }

    /** The callback registered under key, or null. */
    @SuppressWarnings("unchecked")
    public <T> T getAppCallBack(Class<?> key) {
        return (T) callBacks.get(key);
    }

    /** The most recently created live activity, or null. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /** Finishes every live activity of the given classes. */
    public void finishActivity(Class<?>... classes) {
        List<Class<?>> list = Arrays.asList(classes);
        for (Activity activity : new ArrayList<>(activities)) {
            if (list.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    /** Finishes every live activity except those of the given classes. */
    public void retainActivity(Class<?>... classes) {
        List<Class<?>> list = Arrays.asList(classes);
        for (Activity activity : new ArrayList<>(activities)) {
            if (!list.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    /** Finishes every activity and ends the process. */
    public void appExit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
