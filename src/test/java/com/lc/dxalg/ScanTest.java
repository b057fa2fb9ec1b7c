/*
 * Drives the QR scanner end to end under Robolectric. scanner() opens it from the home tab's scan
 * icon with the camera already granted, passing through PermissionsActivity on the way. scan()
 * then hands the scanner's view a QR bitmap generated with ZXing, so decoding and routing run
 * without a camera. Each test stubs the routes it needs with json() and sets the login state. It
 * then checks which screen the decoded text starts, what was sent to the server, and the toast
 * shown for a code the app refuses.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.NewTogooActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.ScanQRCodeActivity;
import com.lc.dxalg.activity.WebActivity4;
import com.lc.dxalg.view.ScanQRCodeView;
import com.zcx.helper.permission.PermissionsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home tab's scan icon, the camera permission, and what each kind of QR code opens. */
public class ScanTest extends AppTest {

    /**
     * Renders the text as a 240 by 240 QR image. Each set module of the ZXing matrix becomes a
     * black pixel and every other module a white one, so the bitmap can go straight to the view's
     * decoder.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** The scanner as the home tab's scan icon opens it, the camera allowed. */
    private ScanQRCodeActivity scanner() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the icon is clicked, so that the permission screen started next lets the
        // scanner through instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        NavigationActivity navigation = tabs();
        click(navigation, R.id.home_title_qr);
        // The icon first starts PermissionsActivity. Starting that same intent is what leads on to
        // the scanner that next() then picks up from the navigation screen.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        start(PermissionsActivity.class, ask);
        return next(navigation, ScanQRCodeActivity.class);
    }

    private ScanQRCodeActivity scan(String text) throws Exception {
        ScanQRCodeActivity scanner = scanner();
        ScanQRCodeView view = (ScanQRCodeView) scanner.findViewById(R.id.scan_qr_code_view);
        // decodeBitmap returning true shows the code was recognised. idle() then runs the posted
        // work, so the token request and the started intents exist before the test checks them.
        assertTrue(view.decodeBitmap(qr(text)));
        idle();
        return scanner;
    }

    @Test
    public void aPartnerCodeAsksForATokenAndOpensThePageWithIt() throws Exception {
        // The stubbed token tk3 is expected in two places: appended to the scanned URL, so that
        // "...index.html?a=1" becomes "...index.html?a=1&token=tk3", and as its own extra. The
        // logged-in id 7 and the saved username are expected as the request's id and mobile.
        json("/api/index/getAuth", "{\"code\":200,\"msg\":\"ok\",\"token\":\"tk3\"}");
        login("7");
        BaseApplication.BasePreferences.saveUsername("13800000000");
        String code = "https://pay.auction.example/act/0457bjzph/index.html?a=1";
        ScanQRCodeActivity scanner = scan(code);
        assertEquals("7", server.last("/api/index/getAuth").param("id"));
        assertEquals("13800000000", server.last("/api/index/getAuth").param("mobile"));
        Intent web = nextIntent(scanner, WebActivity4.class);
        assertEquals(code + "&token=tk3", web.getStringExtra("url"));
        assertEquals("tk3", web.getStringExtra("token"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aPartnerCodeWhenLoggedOutOpensTheLogin() throws Exception {
        ScanQRCodeActivity scanner = scan("https://pay1.auction.example/act/0457bjzph/index.html?a=2");
        nextIntent(scanner, LoginRegisterActivity.class);
        // When no user is logged in, the partner code leads to the login screen, and the token
        // request must not be made at all.
        assertNull(server.last("/api/index/getAuth"));
    }

    @Test
    public void shopCodesOpenTheCouponCentreAndGoodsCodesTheGoods() throws Exception {
        login("7");
        // A JSON payload with type "1" opens the coupon centre. A goods-details URL opens the
        // goods screen, with the goods_id query value 42 passed on as the "id" extra.
        ScanQRCodeActivity scanner = scan("{\"type\":\"1\",\"id\":\"0\"}");
        nextIntent(scanner, NewTogooActivity.class);

        scanner = scan("https://www.shop.example/index.php/mobile/user_category/goods_details.html?goods_id=42&from=qr");
        assertEquals("42", nextIntent(scanner, NormalGoodDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void aForeignCodeIsRefused() throws Exception {
        // Plain text ends in the refusal toast and closes the scanner.
        ScanQRCodeActivity scanner = scan("hello");
        assertEquals("不是本应用的二维码", toast());
        assertTrue(scanner.isFinishing());

        login("7");
        // A URL of the same shape on a host the app does not accept is refused in the same way.
        // Even with user 7 logged in, no token is requested.
        scan("https://pay.other.example/act/0457bjzph/index.html?a=1");
        assertEquals("不是本应用的二维码", toast());
        assertNull(server.last("/api/index/getAuth"));
    }
}
