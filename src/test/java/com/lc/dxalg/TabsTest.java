/*
 * Covers the bottom-navigation tabs and the web pages reached from them, using the navigation
 * activity opened by the base helpers tabs() and myTab(...). Replies are set per path with json
 * before the screen opens, and server.last then gives the latest request to that path so its
 * parameters can be checked. Partner entries on the my tab need a saved place before they request
 * a token from getAuth. Only after that does a WebActivity4 page open, and without a place the
 * entry locates first. The web-page tests call the shadow WebView's client by hand to play a
 * failed link and the way back from it.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.amap.api.location.AMapLocation;
import com.lc.dxalg.activity.HelpCenterWebActivity;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.WebActivity;
import com.lc.dxalg.activity.WebActivity2;
import com.lc.dxalg.activity.WebActivity3;
import com.lc.dxalg.activity.WebActivity4;
import com.lc.dxalg.fragment.CarFragment;
import com.lc.dxalg.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The four tabs (their log-in check, back twice), partner pages from the my tab, and H5 pages. */
public class TabsTest extends AppTest {

    /**
     * The navigation activity adds each tab fragment under its class name as tag, so null means
     * that tab was never added.
     */
    private Fragment tab(NavigationActivity navigation, Class<?> type) {
        return navigation.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    @Test
    public void cartAndMyTabsAskForLoginUntilLoggedIn() throws Exception {
        // The nickname from this reply is what readname returns afterwards and what the my tab
        // shows in its name field.
        json("member/my_list", "{\"code\":200,\"data\":{\"nickname\":\"小明\",\"level\":\"1\"}}");
        NavigationActivity navigation = tabs();
        assertEquals("1", server.last("track/activate").param("event_type"));
        assertEquals("小明", BaseApplication.BasePreferences.readname());

        // Before login, the cart and my tabs only start the login screen, and their fragments stay
        // unadded.
        click(navigation, R.id.navigation_car);
        nextIntent(navigation, LoginRegisterActivity.class);
        assertNull(tab(navigation, CarFragment.class));
        click(navigation, R.id.navigation_my);
        nextIntent(navigation, LoginRegisterActivity.class);
        assertNull(tab(navigation, MyFragment.class));

        // With user 7 logged in, the same clicks show the fragments, and the cart list is
        // requested for that user id.
        login("7");
        click(navigation, R.id.navigation_car);
        assertTrue(tab(navigation, CarFragment.class).isVisible());
        assertEquals("7", server.last("member_shopping_cart/cart_list").param("user_id"));
        // Switching tabs hides the earlier fragment instead of removing it, which is why the cart
        // tab is still found but not visible.
        click(navigation, R.id.navigation_my);
        assertTrue(tab(navigation, MyFragment.class).isVisible());
        assertFalse(tab(navigation, CarFragment.class).isVisible());
        assertEquals("小明", text(root(navigation), R.id.my_nackname));
    }

    @Test
    public void backTwiceExits() {
        NavigationActivity navigation = tabs();
        // The first back press only shows the toast and keeps the activity; the second one, sent
        // with no clock advance in between, finishes it.
        navigation.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(navigation.isFinishing());
        assertTrue(toast().startsWith("再按一次退出"));
        navigation.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(navigation.isFinishing());
    }

    /** The my tab of user 7, whose phone and place are known and who allows the location. */
    private NavigationActivity myTab() {
        // With the phone, latitude and longitude saved and both location permissions granted, a
        // partner entry can ask for its token at once. The test without a saved place shows the
        // other path, where no getAuth request goes out.
        BaseApplication.BasePreferences.saveUsername("13800000000");
        BaseApplication.BasePreferences.saveLat("36.5");
        BaseApplication.BasePreferences.saveLng("117.2");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        return myTab("7");
    }

    @Test
    public void partnerEntriesAskForATokenAndOpenItsPage() throws Exception {
        json("member/my_list", "{\"code\":200,\"data\":{\"nickname\":\"小明\",\"level\":\"1\"}}");
        // This path starts with /api/ unlike the other replies. The token tk9 it returns must
        // reach both the loaded page address and the token extra.
        json("/api/index/getAuth", "{\"code\":200,\"msg\":\"授权成功\",\"token\":\"tk9\"}");
        NavigationActivity navigation = myTab();
        RecyclerView list = (RecyclerView) navigation.findViewById(R.id.bind_list);

        // The first row of the bind list sends getAuth with the user id, the saved nickname, phone
        // and latitude, and no area parameter.
        click(list.getChildAt(0).findViewById(R.id.bind_bg));
        assertEquals("7", server.last("/api/index/getAuth").param("id"));
        assertEquals("小明", server.last("/api/index/getAuth").param("username"));
        assertEquals("13800000000", server.last("/api/index/getAuth").param("mobile"));
        assertEquals("36.5", server.last("/api/index/getAuth").param("lat"));
        assertNull(server.last("/api/index/getAuth").param("area"));
        // The page address is the partner address with the token appended as the token query
        // parameter.
        WebActivity4 web = next(navigation, WebActivity4.class);
        assertEquals("https://pay.auction.example/act/index/index.html?token=tk9", shadowOf((WebView) web.findViewById(R.id.helpcenter_list_webview)).getLastLoadedUrl());
        assertEquals("tk9", web.getIntent().getStringExtra("token"));

        // The sixth row (index 5) adds area 6 and targets a different host with the same path. Its
        // address is read from the url extra without starting the page.
        click(list.getChildAt(5).findViewById(R.id.bind_bg));
        assertEquals("6", server.last("/api/index/getAuth").param("area"));
        assertEquals("https://pay1.auction.example/act/index/index.html?token=tk9", nextIntent(navigation, WebActivity4.class).getStringExtra("url"));
    }

    @Test
    public void aRefusedTokenShowsTheServersWordAndOpensNothing() throws Exception {
        // A code other than 200 makes the entry show the reply's msg as a toast and start no page.
        json("/api/index/getAuth", "{\"code\":400,\"msg\":\"未授权\"}");
        NavigationActivity navigation = myTab();
        RecyclerView list = (RecyclerView) navigation.findViewById(R.id.bind_list);
        click(list.getChildAt(0).findViewById(R.id.bind_bg));
        assertNotNull(server.last("/api/index/getAuth"));
        assertTrue(ShadowToast.showedToast("未授权"));
        assertNull(started(navigation, WebActivity4.class));
    }

    /** A link whose page fails to load hides the web view; going back to the page before shows it again. */
    private void showsAgainAfterAFailedLink(Activity page) {
        WebView web = (WebView) page.findViewById(R.id.helpcenter_list_webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The first page is pushed into the shadow history so that, after the failed link, going
        // back has a page to return to instead of closing the activity.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        // The first page is reported as loaded before the failure, so the web view starts out
        // visible.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        String link = "https://www.shop.example/missing";
        // The callbacks follow the order a failed host lookup gives: override check, history
        // entry, page start, error, page finish. The page must hide the view on the error and keep
        // it hidden when loading finishes.
        client.shouldOverrideUrlLoading(web, link);
        shadowOf(web).pushEntryToHistory(link);
        client.onPageStarted(web, link, null);
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", link);
        client.onPageFinished(web, link);
        assertEquals(View.GONE, web.getVisibility());
        // The button with that text goes back in history, and the earlier page is reported as
        // loaded again. The activity must stay open and the view must show again.
        clickText(root(page), "返回");
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void h5PagesShowAgainAfterAFailedLink() {
        NavigationActivity navigation = tabs();
        // Three page classes share the helper, and each is opened the way its callers open it:
        // through a static launcher or an intent with url and title extras.
        WebActivity3.launchActivity(navigation, "用户协议", "https://www.shop.example/agreement");
        showsAgainAfterAFailedLink(next(navigation, WebActivity3.class));
        WebActivity4.launchActivity(navigation, "详情", "https://pay.auction.example/act/index/index.html?token=tk9", "tk9");
        showsAgainAfterAFailedLink(next(navigation, WebActivity4.class));
        // as an auction row starts it
        showsAgainAfterAFailedLink(start(WebActivity2.class, new Intent().putExtra("url", "https://www.shop.example/spot.html?id=1&user_id=7").putExtra("title", "拍卖")));
    }

    @Test
    public void aPartnerEntryWithoutAPlaceShowsWhyLocatingFailed() throws Exception {
        // Permissions are granted but no latitude or longitude is saved, so tapping the entry
        // starts locating instead of asking for a token.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        NavigationActivity navigation = myTab("7");
        RecyclerView list = (RecyclerView) navigation.findViewById(R.id.bind_list);
        click(list.getChildAt(0).findViewById(R.id.bind_bg));
        assertNull(server.last("/api/index/getAuth"));
        // A failed fix with the permission error code is handed straight to the listener that
        // ShopsTest.listenerOf returns for the app's location module. The page must show the fix's
        // errorInfo as its toast.
        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        failed.setErrorInfo("定位权限被禁用");
        ShopsTest.listenerOf(BaseApplication.locationModular).onLocationChanged(failed);
        // idle runs the work posted by the listener, so the toast exists before it is read.
        idle();
        assertEquals(failed.getErrorInfo(), toast());
    }

    @Test
    public void h5PagesLoadTheAddressTheirStarterPasses() {
        NavigationActivity navigation = tabs();
        // The static launcher carries both title and address; the page loads the address as it is
        // and shows the title in its title bar.
        WebActivity.launchActivity(navigation, "用户协议", "https://www.shop.example/agreement");
        WebActivity web = next(navigation, WebActivity.class);
        assertEquals("https://www.shop.example/agreement", shadowOf((WebView) web.findViewById(R.id.helpcenter_list_webview)).getLastLoadedUrl());
        assertEquals("用户协议", text(root(web), R.id.title_name));

        // as the help list and the banners of kind "url" start it
        HelpCenterWebActivity help = start(HelpCenterWebActivity.class, new android.content.Intent().putExtra("id", "12").putExtra("title", "详情介绍"));
        // HelpCenterWebActivity gets only an id and builds the address itself from the info_view
        // path with that id as query, 12 here.
        assertEquals("https://www.shop.example/index.php/interfaces/config/info_view?id=12",
                shadowOf((WebView) help.findViewById(R.id.helpcenter_list_webview)).getLastLoadedUrl());
    }
}
