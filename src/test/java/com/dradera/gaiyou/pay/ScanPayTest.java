/*
 * Drives the scan-to-pay flow from end to end. A test user gets a bound card and quick pay, and
 * the camera permission and a back camera are registered so QrCodeActivity can start. Decoded
 * strings are then fed to its onScanQRCodeSuccess the way the camera callback would feed them.
 * AppDriver advances time between steps, because the screens show toasts and move on from timers,
 * and the store's user record is read at the end to check the order. A second test opens the
 * scanner with the short_cut extra and an empty trade password, and checks that it survives a stop
 * and restart.
 */
package com.dradera.gaiyou.pay;

import android.Manifest;
import android.hardware.Camera;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.qrcode.EncodingHandler;
import com.dradera.gaiyou.qrcode.QrCodeActivity;
import com.dradera.gaiyou.qrcode.zxing.QRCodeDecoder;
import com.dradera.gaiyou.ui.shanfu.SFPayResultActivity;
import com.dradera.gaiyou.ui.shanfu.SFScanPayActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A merchant's QR code is scanned (a bitmap drawn with EncodingHandler and read with zxing, as
 * the camera view would hand it over), only UnionPay codes are taken, the payer enters a non-zero
 * amount, picks the card and confirms with the trade password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ScanPayTest {

    @Test
    public void unionPayCodeIsPaidWithTheEnteredAmount() throws Exception {
        Store.User user = PayFixture.readyUser("13900090010", "6222020000000101");
        user.quickPayOpen = true;
        // The shadow camera only has a device to open once camera info is registered, and the
        // scanner also needs the camera permission granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back); // the phone's camera
        AppDriver app = new AppDriver();
        QrCodeActivity scan = app.start(QrCodeActivity.class, null);

        // This code is not in the accepted form, so after the trade password step the screen must
        // refuse it with the unsupported-code toast instead of opening the pay screen.
        scan.onScanQRCodeSuccess(scanned("https://example.com/pay/1"));
        app.run(1000);
        PayFixture.enterTradePassword(); // first use: verify to open UnionPay codes
        app.run(1500);
        assertTrue(ShadowToast.showedToast("暂不支持该二维码"));

        // The string is compared with the order's qrNo at the end, so it must come back unchanged
        // from the draw-and-decode round trip in scanned.
        String merchant = "https://qr.95516.com/00010000/62220200001";
        scan.onScanQRCodeSuccess(scanned(merchant));
        assertTrue(app.runUntil(SFScanPayActivity.class, 3000) instanceof SFScanPayActivity);
        SFScanPayActivity pay = (SFScanPayActivity) app.current();
        EditText money = pay.findViewById(R.id.edit_money);
        // Three bad amounts are tried in turn: empty gives the enter-amount toast, "0" gives the
        // not-zero toast, and "." gives the enter-amount toast again. The reset before the third
        // try clears the first enter-amount toast, so that check cannot pass on the old record.
        pay.findViewById(R.id.btn_pay).performClick();
        app.run(300); // the screen's toasts are shown from a timer
        assertTrue(ShadowToast.showedToast("请输入金额"));
        money.setText("0");
        pay.findViewById(R.id.btn_pay).performClick();
        app.run(300);
        assertTrue(ShadowToast.showedToast("金额不能为0"));
        ShadowToast.reset();
        money.setText(".");
        pay.findViewById(R.id.btn_pay).performClick();
        app.run(300);
        assertTrue(ShadowToast.showedToast("请输入金额"));
        money.setText("25.50");
        pay.findViewById(R.id.btn_pay).performClick();
        app.run(1500);
        // The card picker is a popup window, not an activity, so it is found as the application's
        // latest popup and its button is clicked directly.
        PopupWindow cards = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        cards.getContentView().findViewById(R.id.btn_repay).performClick();
        app.run(300);
        PayFixture.enterTradePassword();
        assertTrue(app.runUntil(SFPayResultActivity.class, 4000) instanceof SFPayResultActivity);

        // The orders come from the user record the backend wrote. The first must hold the scanned
        // string, the asserted status and the amount exactly as typed, "25.50".
        Map<String, Object> order = user.payOrders.get(0);
        assertEquals(merchant, order.get("qrNo"));
        assertEquals("4", order.get("orderStatus"));
        assertEquals("25.50", order.get("payAmount").toString());
    }

    /** What the camera view reads from a code drawn on a merchant's stand. */
    private static String scanned(String content) throws Exception {
        // Draws the content as a 400-pixel QR bitmap and decodes it with zxing, so the test passes
        // on exactly what a scan would yield.
        return QRCodeDecoder.syncDecodeQRCode(EncodingHandler.createQRCode(content, 400));
    }

    /** Without a trade password the scan may still open from the shortcut, and stays open on return. */
    @Test
    public void shortcutScanStaysOpenWithoutATradePassword() {
        Store.User user = PayFixture.readyUser("13900090015", "6222020000000105");
        user.quickPayOpen = true;
        // The store marks a user without a trade password with an empty tradePwd.
        user.tradePwd = "";
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // The activity is built directly, not through AppDriver.start, so the test keeps the
        // ActivityController and can drive the lifecycle by hand.
        org.robolectric.android.controller.ActivityController<QrCodeActivity> scan = org.robolectric.Robolectric.buildActivity(QrCodeActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), QrCodeActivity.class).putExtra("short_cut", true)).setup();
        new AppDriver().run(1500);
        // This is the order Android runs when the user leaves the app and returns; isFinishing
        // must still be false afterwards.
        scan.pause().stop().restart().start().resume();
        assertTrue(!scan.get().isFinishing());
    }
}
