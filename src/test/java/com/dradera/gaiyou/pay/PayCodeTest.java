package com.dradera.gaiyou.pay;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.qrcode.zxing.QRCodeDecoder;
import com.dradera.gaiyou.ui.bankcard.CapacityBankCardActivity;
import com.dradera.gaiyou.ui.shanfu.SFCodePayActivity;
import com.dradera.gaiyou.ui.shanfu.SFPayResultActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The payment code. The first use asks for the trade password; the code shown is the backend's
 * qrNo; once a merchant scans it the app asks for the password again and the payment goes through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PayCodeTest {

    @Test
    public void shownCodeIsPaidAfterTheMerchantScansIt() {
        Store.User user = PayFixture.readyUser("13900090009", "6222020000000091");
        user.quickPayOpen = true;
        AppDriver app = new AppDriver();
        SFCodePayActivity code = app.start(SFCodePayActivity.class, null);
        app.run(1000);
        PayFixture.enterTradePassword(); // first use: verify to open the UnionPay code
        app.run(2000);

        Map<String, Object> order = user.payOrders.get(0);
        String qrNo = (String) order.get("qrNo");
        Bitmap shown = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.img_two_dim)).getDrawable()).getBitmap();
        // The merchant's camera sees the code at half the screen's resolution (zxing misses some
        // codes drawn with large modules).
        Bitmap seen = Bitmap.createBitmap(shown.getWidth() / 2, shown.getHeight() / 2, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < seen.getHeight(); y++) {
            for (int x = 0; x < seen.getWidth(); x++) {
                seen.setPixel(x, y, shown.getPixel(2 * x, 2 * y));
            }
        }
        assertEquals(qrNo, QRCodeDecoder.syncDecodeQRCode(seen));

        PayFixture.post("stub/merchant/scan", "qrNo=" + qrNo + "&amount=12.34&merchantName=Tea+Shop");
        app.run(2000);
        PayFixture.enterTradePassword(); // confirm the merchant's amount
        assertTrue(app.runUntil(SFPayResultActivity.class, 4000) instanceof SFPayResultActivity);
        assertEquals("4", order.get("orderStatus"));
        assertEquals("12.34", order.get("payAmount").toString());
    }

    @Test
    public void withoutACardTheCodeAsksToBindOne() {
        Store.User user = PayFixture.readyUser("13900090013");
        user.quickPayOpen = true;
        AppDriver app = new AppDriver();
        app.start(SFCodePayActivity.class, null);
        app.run(1000);
        PayFixture.enterTradePassword();
        app.run(2000); // the backend answers 2460: no card to pay with
        PayFixture.tapInDialog("去绑卡");
        assertTrue(app.runUntil(CapacityBankCardActivity.class, 1000) instanceof CapacityBankCardActivity);
    }
}
