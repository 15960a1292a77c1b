/*
 * Shows an enlarged QR code for the string passed in the "code" intent extra, drawn at the size of
 * the image view. initViews sends a delayed message to the handler, and its callback calls
 * showQrCode, so the bitmap is built only after layout has given the view a real width and height.
 * A tap on the main container or the back key closes the screen with no transition animation.
 */
package com.dradera.gaiyou.ui.shanfu;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.qrcode.EncodingHandler;

/**
 * 闪付 - 放大条码
 */

public class SFBigCodeActivity extends BaseActivity {

    private ImageView qrImageView;
    private TextView codeText;

    /**
     * The callback ignores the message's what value, so any message sent here triggers showQrCode;
     * it returns true to mark the message handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            showQrCode();
            return true;
        }
    });

    @Override
    protected void initViews() {
        qrImageView = (ImageView) findViewById(R.id.img_code);
        codeText = (TextView) findViewById(R.id.tv_code);

        findViewById(R.id.cont_main).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                exitWithoutAnimation();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //--延迟生成二维码，等视图测量完成后再取宽高
        handler.sendEmptyMessageDelayed(200, 200);
    }

    /**
     * The bitmap is built at the image view's current pixel width and height, which is why the
     * call has to wait for layout.
     */
    private void showQrCode() {
        String code = getIntent().getStringExtra("code");
        if (TextUtils.isEmpty(code)) {
            finish();
        }

        // Any exception from encoding is swallowed, which leaves the image view with no image.
        try {
            Bitmap bitmap = EncodingHandler.createQRCode(code, qrImageView.getWidth(), qrImageView.getHeight());
            if (bitmap != null) {
                qrImageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
        }

    }

    /**
     * After the back key closes the screen, the default back handling in super still runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回无动画
            exitWithoutAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passing 0 and 0 right after finish replaces the exit animation with none.
     */
    private void exitWithoutAnimation() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sf_bigcode;
    }
}
