package com.lc.dxalg;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.WelcomeActivity;
import com.lc.dxalg.dialog.KeyboardDialog;
import com.lc.dxalg.utils.NetUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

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

    /** The app's double-tap guard is static and would outlive the test that tapped last. */
    @Before
    public void resetTapGuard() throws Exception {
        Field last = NetUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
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

    /** Copies the shipped data (stubs/data) into this test's data folder, for json() to change. */
    protected void shippedData() throws Exception {
        Path from = new File("stubs/data").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Background threads of the app besides its requests ("AsyHttp ..."), by name. */
    private static final java.util.Set<String> WORKERS = new java.util.HashSet<>(java.util.Arrays.asList("UtilAsyHandler", "ALiPayAction", "LubanUtil"));

    /** Lets the main looper run, then the request and worker threads it started finish, until all are quiet. */
    protected void idle() {
        for (int round = 0; round < 200; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = false;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.isAlive() && (t.getName().startsWith("AsyHttp") || WORKERS.contains(t.getName()))) {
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

    /** Lets a frame pass, so that lists changed by the answers are laid out again. */
    protected void frame() {
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        idle();
    }

    /** Lets the screen's slides (a pager moving to its page) run to their end, drawn frame by frame as a device does. */
    protected void settle(Activity activity) {
        View window = root(activity);
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
        idle();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** The intent of the screen of that class that the given one asked for, or null (other intents passed over). */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** The intent of the screen that the given one asked for (permission requests passed over). */
    protected Intent nextIntent(Activity from, Class<? extends Activity> expected) {
        Intent intent = started(from, expected);
        if (intent == null) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start");
        }
        return intent;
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

    /** Logs in as uid, opens the my tab, then clicks the given views of it one after the other. */
    protected NavigationActivity myTab(String uid, int... clicks) {
        login(uid);
        NavigationActivity nav = tabs();
        click(nav, R.id.navigation_my);
        for (int id : clicks) {
            click(nav, id);
        }
        return nav;
    }

    /** Logs in as user 7 and taps the home page's icon of that name. */
    protected NavigationActivity homeIcon(String name) throws Exception {
        json("index/index", "{\"code\":200,\"config\":{}}");
        login("7");
        NavigationActivity nav = tabs();
        icon(nav, name);
        return nav;
    }

    /** Taps a home icon: icons sit two to a page of the horizontal icon strip. */
    protected void icon(NavigationActivity home, String name) {
        View label = find(root(home), name);
        click(row(label).findViewById(label.getId() == R.id.home_smallbanner_tv_name1 ? R.id.home_smallbanner_rl1 : R.id.home_smallbanner_rl2));
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the view as a finger does: scrolled into its window, then a touch down and up at its centre. */
    protected void click(View view) {
        assertNotNull("nothing to tap", view);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        frame();
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " can't be tapped: " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1]
                        + (view.isShown() ? "" : ", not shown") + " in a window of " + window.getWidth() + "x" + window.getHeight(),
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                        && x < window.getWidth() && y < window.getHeight() && x >= 0 && y >= 0);
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // a list takes its item's tap once the item has shown pressed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        idle();
    }

    /** Taps the text where it shows; the touch goes to the view, or its nearest parent, that takes clicks. */
    protected void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("nothing clickable shows " + text, clickable(v));
        click(v);
    }

    /** The view, or its nearest parent, that takes clicks; null if none does. */
    protected static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** Taps the view of the given id in the list row that holds the label. */
    protected void tap(View label, int id) {
        click(clickable(row(label).findViewById(id)));
    }

    /** Types the text into the text field of that id. */
    protected static void type(View root, int id, String text) {
        View field = root.findViewById(id);
        assertTrue("not a field to type into: " + field, field instanceof EditText && field.isEnabled());
        ((EditText) field).setText(text);
    }

    /** Types digits on the pay password keyboard (keys 1-9 at 0-8, 0 at 10). */
    protected void pin(Dialog keyboard, String digits) {
        assertTrue(keyboard instanceof KeyboardDialog);
        GridView keys = (GridView) keyboard.findViewById(R.id.gv_keybord);
        for (char c : digits.toCharArray()) {
            click(keys.getChildAt(c == '0' ? 10 : c - '1'));
        }
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, read from its view where it has one (ToastUtils sets the text there). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message instanceof TextView ? ((TextView) message).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The named parameters of the last request of that path, joined with "|". */
    protected String params(String path, String... names) {
        StringBuilder b = new StringBuilder();
        for (String n : names) {
            b.append(b.length() > 0 ? "|" : "").append(server.last(path).param(n));
        }
        return b.toString();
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

    /** The texts the screen shows once a frame has passed. */
    protected List<String> shown(Activity activity) {
        frame();
        return texts(root(activity));
    }

    /** The first visible view that the match accepts, or null. */
    protected static View first(View v, Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible view that shows exactly the text (spaces around it aside), or null. */
    protected static View byText(View root, String text) {
        return first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString().trim()));
    }

    /** The view that shows the text, the lists scrolled to it as a user would; fails if none. */
    protected View find(View root, String text) {
        View v = search(root, root, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString().trim()));
        if (v == null) {
            throw new AssertionError("\"" + text + "\" not shown in " + texts(root));
        }
        return v;
    }

    /** The view of that id, the lists scrolled to it as a user would; fails if none. */
    protected View find(View root, int id) {
        View v = search(root, root, x -> x.getId() == id);
        assertNotNull(v);
        return v;
    }

    private View search(View root, View scope, Predicate<View> match) {
        View v = first(scope, match);
        if (v != null) {
            return v;
        }
        for (RecyclerView list : lists(scope)) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                layout(root);
                for (int c = 0; c < list.getChildCount(); c++) {
                    v = search(root, list.getChildAt(c), match);
                    if (v != null) {
                        return v;
                    }
                }
            }
        }
        return null;
    }

    private static List<RecyclerView> lists(View v) {
        List<RecyclerView> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(lists(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        idle();
    }

    /** Scrolls the screen's list to its end, as a user does to load the next page. */
    protected void more(Activity activity) {
        XRecyclerView list = (XRecyclerView) first(root(activity), v -> v instanceof XRecyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(root(activity));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
    }

    /** The list row (child of a RecyclerView) that holds the view. */
    protected static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The list row that shows the text. */
    protected View row(View root, String text) {
        return row(find(root, text));
    }

    /** Saves a login as LoginFragment does after MemberLoginPost. */
    protected void login(String uid) {
        BaseApplication.BasePreferences.saveUid(uid);
    }

    /** Picks a photo from the album through the screen's own picture dialog (HeadDialog). */
    protected void picture(Activity activity, int icon) throws Exception {
        click(activity, icon);
        click(dialog().findViewById(R.id.head_album));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
    }

}
