/*
 * Drives the app's start in Robolectric. Each test launches the welcome activity, lets its delayed
 * work run, and then acts on the agreement dialog. Accepting opens the navigation activity, whose
 * home and category tabs draw from the reply files under stubs/data. Declining twice closes the
 * app without opening it. Every check reads the preferences, the recorded server requests or the
 * visible texts after the clicks. The first test also saves a PNG of each step through shot and
 * prints what the screens show.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.WelcomeActivity;
import com.lc.dxalg.dialog.AgreementDialog;
import com.lc.dxalg.dialog.AgreementRemindDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start: the launcher waits out initAppRoot, asks for the agreement once, then opens the tabs on the
 * home page, filled from the shop server stand-in's shipped data (stubs/data). README's start command runs
 * this class; it writes a screenshot of each step to target/screenshots/ and prints what the screens show.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    /**
     * Overrides the folder the base test reads its reply files from, so these tests use the files
     * kept under stubs/data.
     */
    @Override
    protected File dataFolder() {
        return new File("stubs/data");
    }

    /**
     * Builds the welcome activity through create, start and resume, then returns it still open so
     * callers can check whether it finishes.
     */
    private WelcomeActivity launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Moves the main looper's clock 2000 ms ahead so messages posted with up to that delay
        // run. A longer delay on the welcome screen would leave the dialog or the next activity
        // missing when the tests look for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return welcome;
    }

    @Test
    public void launcherAgreementThenHomeAndCategoryTabs() throws Exception {
        WelcomeActivity welcome = launch();
        // The agreement dialog must already be showing here; a null would fail the instanceof
        // check as well.
        Dialog agreement = dialog();
        assertTrue(agreement instanceof AgreementDialog);
        shot(agreement.getWindow().getDecorView(), "1-agreement");
        click(agreement.findViewById(R.id.agreement_agreement));
        assertTrue(BaseApplication.BasePreferences.readIsAgreement());
        assertTrue(welcome.isFinishing());

        // Accepting finished the welcome screen and started the navigation activity, which next
        // returns so its window can be drawn and read.
        NavigationActivity navigation = next(welcome, NavigationActivity.class);
        View root = navigation.getWindow().getDecorView();
        shot(root, "2-home");
        List<String> home = texts(root);
        System.out.println("home tab shows: " + home);
        // Passing the list's text as the message prints every visible text if the sample goods
        // name is missing.
        assertTrue(home.toString(), home.contains("示例商品一"));
        assertNotNull(server.last("index/index"));
        assertNotNull(server.last("track/activate"));
        // The user name in preferences is filled from the data the home tab loads, so it is
        // checked only after the tab has opened.
        assertEquals("示例用户", BaseApplication.BasePreferences.readname());

        // Switching to the category tab changes the content inside the same window, so the same
        // decor view is drawn and read again.
        click(navigation, R.id.navigation_classily);
        shot(root, "3-category");
        List<String> category = texts(root);
        System.out.println("category tab shows: " + category);
        assertTrue(category.toString(), category.contains("推荐分类"));
    }

    @Test
    public void agreementIsAskedOnlyOnce() {
        // Saving the flag before launch acts as a second start: no dialog appears and the
        // navigation activity opens directly.
        BaseApplication.BasePreferences.saveIsAgreement(true);
        WelcomeActivity welcome = launch();
        assertNull(dialog());
        next(welcome, NavigationActivity.class);
    }

    @Test
    public void decliningShowsTheReminderAndDecliningAgainCloses() {
        WelcomeActivity welcome = launch();
        // Declining the first dialog does not close the welcome screen yet. It replaces the dialog
        // with the reminder and leaves the flag false.
        click(dialog().findViewById(R.id.agreement_cancel));
        Dialog remind = dialog();
        assertTrue(remind instanceof AgreementRemindDialog);
        assertFalse(BaseApplication.BasePreferences.readIsAgreement());
        click(remind.findViewById(R.id.agreement_remind_cancel));
        assertTrue(welcome.isFinishing());
        // started gives null when no NavigationActivity was started, so declining twice ends
        // without a home page.
        assertNull(started(welcome, NavigationActivity.class));
    }

    /**
     * Draws the laid-out view tree into an ARGB_8888 bitmap of the root's current size. A zero
     * width or height would make createBitmap throw, so the root must have been measured.
     */
    private static void shot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots on first use; the result of mkdirs is ignored, so an existing
        // folder is fine.
        out.getParentFile().mkdirs();
        // The stream is closed even if compress fails; PNG is lossless, so the quality value 100
        // has no effect.
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot " + out.getPath());
    }
}
