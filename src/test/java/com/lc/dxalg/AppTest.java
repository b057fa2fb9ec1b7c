package com.lc.dxalg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shop.server.ShopServer;

/**
 * Base of the app's tests: a shop server stand-in on 127.0.0.1 answering from a data folder that the test
 * fills, the http layer pointed at it through the "shop.server" property, and helpers to wait for requests,
 * start screens the way the app's code starts them and read what they show.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    protected File data;
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        data = Files.createTempDirectory("shop-data").toFile();
        server = new ShopServer(dataFolder()).start();
        System.setProperty("shop.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("shop.server");
        server.stop();
    }

    /** The folder the server answers from; tests that run on the shipped data override it. */
    protected File dataFolder() {
        return data;
    }

    /** Writes the answer of a request path, e.g. json("index/index", "{...}") for /index.php/interfaces/index/index. */
    protected void json(String inlet, String body) throws Exception {
        String path = inlet.startsWith("/") ? inlet.substring(1) : "index.php/interfaces/" + inlet;
        File f = new File(data, path + ".json");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Lets the main looper run, then the request, UtilAsyHandler and Alipay threads it started finish, until all are quiet. */
    protected void idle() {
        for (int round = 0; round < 200; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = false;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.isAlive() && (t.getName().startsWith("AsyHttp") || t.getName().equals("UtilAsyHandler") || t.getName().equals("ALiPayAction"))) {
                    busy = true;
                    try {
                        t.join(5000);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            if (!busy && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** The intent of the screen that the given one asked for (permission requests passed over). */
    protected Intent nextIntent(Activity from, Class<? extends Activity> expected) {
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && expected.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("expected " + expected.getSimpleName() + " to start");
    }

    /** Starts the screen that the given one asked for, with the intent its code built. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        return start(expected, nextIntent(from, expected));
    }

    /** The app from its launcher to the tabs, the agreement already accepted. */
    protected NavigationActivity tabs() {
        BaseApplication.BasePreferences.saveIsAgreement(true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return next(welcome, NavigationActivity.class);
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** All texts that the view tree shows. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Saves a login as LoginFragment does after MemberLoginPost. */
    protected void login(String uid) {
        BaseApplication.BasePreferences.saveUid(uid);
    }
}
