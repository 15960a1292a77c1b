/*
 * Runs a full-screen camera scan of one side of an ID card and returns the outcome to the calling
 * activity through setResult. onCreate either binds a service and waits for it, or goes straight
 * to initViews and then checkLicense. A background license check posts to the UI thread, which
 * builds and initialises the quality detector and, unless the local flag is set, checks
 * credentials. Camera preview frames pass through a one-slot queue to DecodeThread, which rotates
 * each frame, crops it to the on-screen overlay and runs the detector until a frame passes. A
 * passing frame is either returned as an offline image or sent to OCRHelper, and every outcome
 * goes through resultHandler, which sets a result code, finishes and restores the caller's
 * orientation.
 */
package minofen.com.idbankcard.idcard;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.idcardquality.IDCardQualityAssessment;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.megvii.licensemanager.Manager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.minofen.idbankcard.R;
import com.minofen.sdkauthcheck.AuthManger;
import com.minofen.sdkauthcheck.core.ICheckSDKListener;
import com.minofen.sdkauthcheck.util.SPUtil;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import minofen.com.idbankcard.Constant;
import minofen.com.idbankcard.aidl.IIDBankAidlInterface;
import minofen.com.idbankcard.aidl.ZaIDBankService;
import minofen.com.idbankcard.idcard.model.IDCardQuality;
import minofen.com.idbankcard.idcard.model.VerifyResult;
import minofen.com.idbankcard.idcard.view.IDCardIndicator;
import minofen.com.idbankcard.idcard.view.IDCardNewIndicator;
import minofen.com.idbankcard.util.DialogUtil;
import minofen.com.idbankcard.util.ICamera;
import minofen.com.idbankcard.util.Util;

public class IDCardScanActivityNew extends Activity implements Camera.PreviewCallback,
        TextureView.SurfaceTextureListener, ICheckSDKListener {

    private TextureView textureView;
    /**
     * Set only in multiprocess mode, once the bound service connects; initDetector and the 401
     * retry read credentials from it in that mode.
     */
    IIDBankAidlInterface aidlInterface;
    private Vibrator vibrator;
    private IDCardAttr.IDCardSide side;
    private ICamera camera;
    private TextView verticalTitle;
    private TextView horizontalTitle;
    private TextView errorTypeText;
    /**
     * Created in initViews with capacity 1; onPreviewFrame offers into it and DecodeThread takes
     * from it, so frames that arrive while one is waiting are dropped rather than queued.
     */
    private BlockingQueue<byte[]> frameQueue;
    private IDCardIndicator indicator;
    private IDCardNewIndicator newIndicator;
    private DialogUtil dialogUtil;
    private float edgeRatio;
    private IDCardQualityAssessment qualityAssessment = null;
    private DecodeThread decodeThread = null; // 识别线程
    /**
     * Copied from the initialised detector; DecodeThread darkens the overlay only when the result
     * value it compares exceeds this.
     */
    private float qualityThreshold;
    /**
     * From the isVertical extra: it chooses the portrait layout, which overlay is shown and
     * whether DecodeThread swaps the frame dimensions.
     */
    private boolean vertical = false;
    private IDCardQuality quality;
    /**
     * From the nowIsVertical extra: the orientation restored on each exit path, so the caller
     * returns in its own orientation.
     */
    private boolean nowVertical = false;
    private String licenseKey;
    private String clientId;
    private String clientSecret;
    private String grantType;
    /**
     * Starts from the isLocalVersion extra (default true) but is overwritten by the service's
     * isEnabled() in multiprocess mode; true skips the credential check and returns the captured
     * image without OCR.
     */
    private boolean localVersion;
    /**
     * Defaults to true, so the service is bound unless the caller passes false; it also decides
     * where credentials come from and whether onDestroy unbinds.
     */
    private boolean multiprocess;
    LinearLayout progressLayout;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // In multiprocess mode, views and the license check wait until here because
            // localVersion and the credentials come from the service; if isEnabled() throws,
            // localVersion keeps the intent value.
            aidlInterface = IIDBankAidlInterface.Stub.asInterface(service);
            try {
                localVersion = aidlInterface.isEnabled();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // initViews must run before checkLicense so that quality and dialogUtil are set before
            // the license result reaches initDetector.
            initViews();
            checkLicense();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The window feature and fullscreen flags are set before setContentView, because feature
        // requests must come before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcardscan_layout_new);
        boolean havanet = Util.isNetworkConnected(this);
        // finish() only schedules the close, so the rest of onCreate still reads the extras and
        // sets up the views.
        if (!havanet) {
            finishWithMessage("无网络服务");
        }
        clientId = getIntent().getStringExtra("clientId");
        clientSecret = getIntent().getStringExtra("clientSecret");
        grantType = getIntent().getStringExtra("grantType");
        localVersion = getIntent().getBooleanExtra("isLocalVersion", true);
        multiprocess = getIntent().getBooleanExtra("isMultiprocess", true);
        if (multiprocess) {
            Intent intent = new Intent(getApplicationContext(), ZaIDBankService.class);
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        } else {
            initViews();
            checkLicense();
        }

    }

    /**
     * The license check runs on a new thread, and postLicenseResult moves the result back to the
     * UI thread because initDetector shows dialogs.
     */
    private void checkLicense() {
        licenseKey = Util.getLicenseKey(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(IDCardScanActivityNew.this);
                IDCardQualityLicenseManager idCardQualityLicenseManager
                        = new IDCardQualityLicenseManager(IDCardScanActivityNew.this);
                manager.a(idCardQualityLicenseManager);
                manager.c(licenseKey);
                Log.e("验证1", "" + idCardQualityLicenseManager.a());
                // A positive value from a() counts as a granted license; zero or a negative value
                // ends the activity with result code 10.
                if (idCardQualityLicenseManager.a() > 0) {
                    //联网授权成功之后调用此接口完成算法内部相关初始化工作
                    postLicenseResult(true);
                } else {
                    postLicenseResult(false);
                }
            }
        }).start();
    }

    private void postLicenseResult(final boolean isSuccess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleLicenseResult(isSuccess);
            }
        });
    }

    /**
     * Runs on the UI thread: success leads to detector setup, and failure finishes with an
     * authorisation-failed message.
     */
    private void handleLicenseResult(boolean isSuccess) {
        if (isSuccess) {
            initDetector();
        } else {
            finishWithMessage("联网授权失败！请检查网络或找服务商");
        }
    }

    private void initViews() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE); //获取系统震动服务
        // A side extra of 0 selects the front and any other value, e.g. 1, selects the back;
        // resultHandler maps this back to 0 or 1 in the side extra.
        side = getIntent().getIntExtra("side", 0) == 0 ? IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT : IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;
        vertical = getIntent().getBooleanExtra("isVertical", false);
        nowVertical = getIntent().getBooleanExtra("nowIsVertical", false);
        // A null quality means the detector is built with fixed defaults, both in initDetector and
        // in DecodeThread.
        quality = getIntent().getParcelableExtra("idCardQuality");
        if (quality == null) {
            Log.e("wml", "IDCardScanActivityNew: idCardQuality 使用默认的");
        } else {
            Log.e("wml", "IDCardScanActivityNew: " + quality.toString());
        }
        camera = new ICamera(vertical);
        dialogUtil = new DialogUtil(this);
        progressLayout = (LinearLayout) findViewById(R.id.progressBar_layout);

        findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                // The close button returns RESULT_CANCELED with an empty intent, then restores the
                // caller's orientation like the other exit paths.
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                if (nowVertical) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        textureView = (TextureView) findViewById(R.id.idcardscan_layout_surface);
        textureView.setSurfaceTextureListener(this);
        textureView.setDrawingCacheEnabled(false);
        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                camera.autoFocus(); //点击屏幕自动聚焦
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        errorTypeText = (TextView) findViewById(R.id.idcardscan_layout_error_type);
        horizontalTitle = (TextView) findViewById(R.id.idcardscan_layout_horizontalTitle);
        verticalTitle = (TextView) findViewById(R.id.idcardscan_layout_verticalTitle);
        frameQueue = new LinkedBlockingDeque<byte[]>(1);
        newIndicator = (IDCardNewIndicator) findViewById(R.id.idcardscan_layout_newIndicator);
        indicator = (IDCardIndicator) findViewById(R.id.idcardscan_layout_indicator);
        View.OnClickListener focusClick = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                camera.autoFocus();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Taps on the preview or on either overlay trigger autofocus.
        newIndicator.setOnClickListener(focusClick);
        indicator.setOnClickListener(focusClick);
        // Only one overlay is visible (indicator in portrait, newIndicator in landscape), but both
        // get the side and orientation; DecodeThread reads the crop position from the visible one.
        if (vertical) {
            horizontalTitle.setVisibility(View.GONE);
            verticalTitle.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            newIndicator.setVisibility(View.GONE);
            indicator.setCardSideAndOrientation(vertical, side);
            newIndicator.setCardSideAndOrientation(vertical, side);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            horizontalTitle.setVisibility(View.VISIBLE);
            verticalTitle.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            newIndicator.setVisibility(View.VISIBLE);
            indicator.setCardSideAndOrientation(vertical, side);
            newIndicator.setCardSideAndOrientation(vertical, side);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The decode thread starts now and blocks on frameQueue.take() until preview frames
        // arrive; the null and isAlive checks stop a second call from starting it again.
        if (decodeThread == null) {
            decodeThread = new DecodeThread();
        }
        if (!decodeThread.isAlive()) {
            decodeThread.start();
        }
    }

    /**
     * Called on the UI thread after a granted license. Builder options come from quality when
     * present and otherwise from two fixed defaults, and the outcome of init with the model from
     * Util.readModel decides between an error dialog and going on.
     */
    private void initDetector() {
        if (quality != null) {
            qualityAssessment = new IDCardQualityAssessment.Builder()
                    .b(quality.getIsIDCard())
                    .c(quality.getInBound())
                    .a(quality.getClear())
                    .a(quality.isIgnoreHighlight())
                    .b(quality.isIgnoreShadow())
                    .a();
        } else {
            qualityAssessment = new IDCardQualityAssessment.Builder()
                    .b(true)
                    .a(false)
                    .a();
        }
        boolean initOk = qualityAssessment.a(this, Util.readModel(this));
        if (!initOk) {
            if (dialogUtil != null) {
                dialogUtil.showDialog("检测器初始化失败");
            }
        } else {
            edgeRatio = qualityAssessment.d;
            qualityThreshold = qualityAssessment.c;
            // Cloud mode checks credentials with the activity as listener, so onGetCheckResult
            // ends the scan on any code other than "0"; multiprocess mode takes the credentials
            // from the bound service, otherwise they come from the intent extras.
            if (!localVersion) {
                try {
                    if (multiprocess) {
                        AuthManger.checkAuth(this, aidlInterface.getClientId(), aidlInterface.getClientSecret(), aidlInterface.getGrantType(),this);
                    } else {
                        AuthManger.checkAuth(IDCardScanActivityNew.this, clientId, clientSecret, grantType, this);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Teardown order: hide the texture, drain the queue, interrupt the decoder (which breaks its
     * blocking take with InterruptedException), release the dialogs, close the camera, then
     * release the detector. Any exception in these steps is logged, so the unbinding and
     * super.onDestroy below still run.
     */
    @Override
    protected void onDestroy() {
        try {
            if (textureView != null) {
                textureView.setVisibility(View.INVISIBLE);
            }
            if (frameQueue != null) {
                frameQueue.clear();
            }
            if (decodeThread != null) {
                decodeThread.interrupt();
                decodeThread = null;
            }
            if (dialogUtil != null) {
                dialogUtil.release();
            }
            if (camera != null) {
                camera.closeCamera();
            }
            if (qualityAssessment != null) {
                qualityAssessment.b();
                qualityAssessment = null;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Unbinds only in multiprocess mode, the only mode that bound the service.
        if (multiprocess&&serviceConnection != null) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    /**
     * True from the point where onSurfaceTextureAvailable has opened the camera until
     * onSurfaceTextureDestroyed; startPreview does nothing while it is false.
     */
    private boolean surfaceReady = false;

    private void startPreview() {
        if (!surfaceReady) {
            return;
        }
        if (camera != null) {
            SurfaceTexture surface;
            if (textureView != null) {
                surface = textureView.getSurfaceTexture();
                camera.startPreview(surface);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (camera != null) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (dialogUtil != null) {
                    dialogUtil.showDialog("无法打开摄像头,请检查权限");
                }
                return;
            }
            // A null camera from openCamera is handled like a denied permission: a dialog is shown
            // and no preview starts.
            Camera camera_ = camera.openCamera(IDCardScanActivityNew.this);
            if (camera_ == null) {
                if (dialogUtil != null) {
                    dialogUtil.showDialog("无法打开摄像头,请检查权限");
                }
                return;
            }
            // The texture and both overlays share one set of layout params, so the overlay's
            // fractional position maps onto the same area of the frame that DecodeThread crops.
            RelativeLayout.LayoutParams layoutParams = camera.getLayoutParam(this);
            if (textureView != null) {
                textureView.setLayoutParams(layoutParams);
            }
            if (newIndicator != null) {
                newIndicator.setLayoutParams(layoutParams);
            }
            if (indicator != null) {
                indicator.setLayoutParams(layoutParams);
            }
            // The flag is set before startPreview because startPreview returns early while it is
            // false; the preview callback is attached afterwards.
            surfaceReady = true;
            startPreview();
            camera.setPreviewCallback(IDCardScanActivityNew.this);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceReady = false;
        // Returning false means the platform does not release the SurfaceTexture itself after this
        // call.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Runs on the camera callback thread; offer never blocks and drops the frame when the single
     * slot is already filled.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (frameQueue != null) {
            frameQueue.offer(data);
        }
    }

    /**
     * Credential check listener: code "0" lets the scan go on, and any other code finishes with
     * result code 10 carrying the description.
     */
    @Override
    public void onGetCheckResult(String resultCode, String resultDesc) {
        Log.e("resultCode>>>>", resultCode+"===="+resultDesc);
        if (!String.valueOf(0).equals(resultCode)) {
            finishWithMessage(resultDesc);
        }
    }

    /**
     * Shared early exit: result code 10 with the message under "msg", then the caller's
     * orientation is restored.
     */
    private void finishWithMessage(String resultDesc) {
        Intent intent = new Intent();
        intent.putExtra("msg", resultDesc);
        setResult(10, intent);
        finish();
        if (nowVertical) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Consumer of frameQueue. Each pass takes one frame, rotates it, crops it to the visible
     * overlay, runs the detector and updates the overlay and titles; the thread stops on the first
     * passing frame, or when it is interrupted.
     */
    private class DecodeThread extends Thread {

        /**
         * Set once a frame passes, so any later pass returns before detecting.
         */
        boolean done = false;
        /**
         * frameCount and elapsedMillis accumulate the number of frames checked and the total
         * detector time in milliseconds.
         */
        int frameCount = 0;
        int elapsedMillis = 0;

        @Override
        public void run() {
            try {
                while (frameQueue != null) {
                    // Blocks until a preview frame arrives; the interrupt from onDestroy ends this
                    // wait with InterruptedException, which is caught below.
                    final byte[] data = frameQueue.take();
                    if (data == null) {
                        return;
                    }
                    // If the detector is still null when a frame arrives, it is built here with
                    // the same options as in initDetector.
                    if (qualityAssessment == null) {
                        if (quality!=null) {
                            qualityAssessment = new IDCardQualityAssessment.Builder()
                                    .b(quality.getIsIDCard())
                                    .c(quality.getInBound())
                                    .a(quality.getClear())
                                    .a(quality.isIgnoreHighlight())
                                    .b(quality.isIgnoreShadow())
                                    .a();
                        }else{
                            qualityAssessment = new IDCardQualityAssessment.Builder()
                                    .b(true)
                                    .a(false)
                                    .a();
                        }
                    }
                    if (done) {
                        return;
                    }
                    int width = camera.cameraWidth;
                    int height = camera.cameraHeight;
                    // The frame is rotated by the camera angle before detection, using the
                    // camera's preview size.
                    int orientation = camera.getCameraAngle(IDCardScanActivityNew.this);
                    byte[] bs = RotaterUtil.rotate(data, width, height, orientation);

                    // In portrait the dimensions are swapped to describe the rotated frame, e.g. a
                    // 1280x720 preview becomes width 720 and height 1280.
                    if (vertical) {
                        width = camera.cameraHeight;
                        height = camera.cameraWidth;
                    }

                    long current = System.currentTimeMillis();
                    RectF scrapRectF;
                    if (!vertical) {
                        scrapRectF = newIndicator.getPosition();
                    } else {
                        scrapRectF = indicator.getPosition();
                    }
                    // The overlay position is in fractions, and multiplying by the frame size
                    // gives pixels, e.g. left 0.1 on width 1290 gives 129.
                    Rect rect = new Rect();
                    rect.left = (int) (scrapRectF.left * width);
                    rect.top = (int) (scrapRectF.top * height);
                    rect.right = (int) (scrapRectF.right * width);
                    rect.bottom = (int) (scrapRectF.bottom * height);
                    // Odd edges move inward to even values, so the crop only shrinks: a left or
                    // top of 129 becomes 130, and a right or bottom of 1161 becomes 1160.
                    if (!isEven(rect.left)) rect.left++;
                    if (!isEven(rect.top)) rect.top++;
                    if (!isEven(rect.right)) rect.right--;
                    if (!isEven(rect.bottom)) rect.bottom--;
                    // The detector runs on the rotated frame with the crop rect and the card side;
                    // a null result skips all overlay and title updates for this frame.
                    final IDCardQualityResult result
                            = qualityAssessment.a(bs, width, height, side, rect);
                    long afterDetector = System.currentTimeMillis();
                    frameCount++;
                    elapsedMillis += afterDetector - current;
                    if (result != null) {
                        if (result.a_4 != null) {
                            float confidence = result.a_4.k;
                            // The overlay is darkened with 0xaa000000 (black at alpha 170 of 255)
                            // only when a_4.l exceeds qualityThreshold and a_4.k is positive;
                            // otherwise it is cleared.
                            if (result.a_4.l > qualityThreshold && confidence > 0) {
                                if (!vertical) {
                                    newIndicator.setBackColor(IDCardScanActivityNew.this, 0xaa000000);
                                } else {
                                    indicator.setBackColor(IDCardScanActivityNew.this, 0xaa000000);
                                }
                            } else {
                                if (!vertical) {
                                    newIndicator.setBackColor(IDCardScanActivityNew.this, 0x0);
                                } else {
                                    indicator.setBackColor(IDCardScanActivityNew.this, 0x0);
                                }
                            }
                        }
                        // A passing result vibrates once with no repeat (0 ms wait, 50 on, 50 off,
                        // 100 on, 50 off), marks done and hands off to onQualityPassed, after
                        // which the thread exits.
                        if (result.a()) {
                            vibrator.vibrate(new long[]{0, 50, 50, 100, 50}, -1);
                            done = true;
                            onQualityPassed(result); //检测完成，继续回调至调用层
                            return;
                        } else {
                            if (!vertical) {
                                newIndicator.setBackColor(IDCardScanActivityNew.this, 0x0);
                            } else {
                                indicator.setBackColor(IDCardScanActivityNew.this, 0x0);
                            }
                        }
                        // Title updates run on the UI thread: the title for the current
                        // orientation shows the text for the first failure type, and when there is
                        // no failure list both titles are cleared.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                StringBuilder typeStrings;
                                List<IDCardQualityResult.IDCardFailedType> errorTypes
                                        = result == null ? null : result.b;
                                if (errorTypes != null) {
                                    typeStrings = new StringBuilder();
                                    if (vertical) {
                                        verticalTitle.setText(Util.getFailedTypeText(errorTypes.get(0), side));
                                    } else {
                                        horizontalTitle.setText(Util.getFailedTypeText(errorTypes.get(0), side));
                                    }
                                    errorTypeText.setText(typeStrings.toString());

                                } else {
                                    verticalTitle.setText("");
                                    horizontalTitle.setText("");
                                }
                            }
                        });
                    }

                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e("idCardQualityAssessment", "InterruptedException异常" + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("idCardQualityAssessment", "Exception异常" + e.getMessage());
            }
        }

        /**
         * Runs on the decode thread after a frame passes and shows a progress view. In local mode
         * the image is returned at once with result code 6; otherwise it is stored through
         * Constant and sent to OCRHelper, whose callback picks one of the send methods.
         */
        private void onQualityPassed(final IDCardQualityResult result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressLayout != null)
                        progressLayout.setVisibility(View.VISIBLE);
                }
            });
            if (localVersion) {
                sendFailedResult(result, "离线图片返回");
                return;
            }
            Constant.setVerifyImage(Util.encodeImage(result.b()));
            OCRHelper.getInstance().startRecognition(IDCardScanActivityNew.this, new OCRCallBack() {
                @Override
                public void onOCRFailuer(int code, String msg) {
                    // On 401 the stored token is cleared and credentials are checked again; on
                    // code "0" this method runs again for the same result.
                    if (HttpURLConnection.HTTP_UNAUTHORIZED == code) {
                        SPUtil.put(IDCardScanActivityNew.this, "KEY_TOKEN", "");
                        if (multiprocess) {
                            try {
                                AuthManger.checkAuth(IDCardScanActivityNew.this, aidlInterface.getClientId(), aidlInterface.getClientSecret(), aidlInterface.getGrantType(), new ICheckSDKListener() {
                                    @Override
                                    public void onGetCheckResult(String resultCode, String resultDesc) {
                                        if (String.valueOf(0).equals(resultCode)) {
                                            onQualityPassed(result);
                                        }
                                    }
                                });
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        } else {
                            AuthManger.checkAuth(IDCardScanActivityNew.this, clientId, clientSecret, grantType, new ICheckSDKListener() {
                                @Override
                                public void onGetCheckResult(String resultCode, String resultDesc) {
                                    if (String.valueOf(0).equals(resultCode)) {
                                        onQualityPassed(result);
                                    }
                                }
                            });
                        }
                    } else if (HttpURLConnection.HTTP_BAD_METHOD == code) {
                        sendErrorResult(result, "没有访问api权限");
                    } else if (HttpURLConnection.HTTP_BAD_REQUEST == code) {
                        sendErrorResult(result, "没有token");
                    } else {
                        sendErrorResult(result, msg);
                    }
                }

                @Override
                public void onOCRSuccess(Object o) {
                    sendVerifyResult(result, o);
                }
            });
            Util.updateCloudId(IDCardScanActivityNew.this);
        }
    }

    /**
     * Works for negative values too: -3 % 2 is -1, so -3 counts as odd.
     */
    public boolean isEven(int value) {
        return value % 2 == 0;
    }

    /**
     * Created on the activity's thread, so its messages are handled there. what 1 sets RESULT_OK
     * with the VerifyResult, while 2 and 3 set codes 5 and 6 with the message; each also carries
     * the side (0 front, 1 back) and the bytes of the encoded image string, then the activity
     * finishes and restores the orientation.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent();
            switch (msg.what) {
                case 1:
                    intent.putExtra("KEY_VERIFY_RESULT",
                            (Serializable) msg.getData().getSerializable("VerifyResult"));
                    intent.putExtra("side", side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? 0 : 1);
                    intent.putExtra("idcardImg", msg.obj.toString().getBytes());
                    setResult(Activity.RESULT_OK, intent);
                    break;
                case 2:
                    intent.putExtra("msg", msg.getData().getString("msg"));
                    intent.putExtra("side", side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? 0 : 1);
                    intent.putExtra("idcardImg", msg.obj.toString().getBytes());
                    setResult(5, intent);
                    break;
                case 3:
                    intent.putExtra("msg", msg.getData().getString("msg"));
                    intent.putExtra("side", side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? 0 : 1);
                    intent.putExtra("idcardImg", msg.obj.toString().getBytes());
                    setResult(6, intent);
                    break;
                // An unknown code still finishes, without setting a result.
                default:
                    break;
            }
            finish();
            if (nowVertical) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    };

    /**
     * The three send methods share one shape: hide the progress view on the UI thread, encode the
     * image on a new thread, then post to resultHandler. This one uses what 3 (result code 6) and
     * is reached from local mode.
     */
    private void sendFailedResult(final IDCardQualityResult result, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                String verifyImage = Util.encodeImage(result.b());
                Message msg = new Message();
                msg.what = 3;
                msg.obj = verifyImage;
                Bundle data = new Bundle();
                data.putString("msg", message);
                msg.setData(data);
                resultHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Uses what 2 (result code 5), for OCR failures.
     */
    private void sendErrorResult(final IDCardQualityResult result, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                String verifyImage = Util.encodeImage(result.b());
                Message msg = new Message();
                msg.what = 2;
                msg.obj = verifyImage;
                Bundle data = new Bundle();
                data.putString("msg", message);
                msg.setData(data);
                resultHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Uses what 1 (RESULT_OK); the OCR object must be a VerifyResult, or the cast throws on the
     * worker thread.
     */
    private void sendVerifyResult(final IDCardQualityResult result, final Object o) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                String verifyImage = Util.encodeImage(result.b());
                Message message = new Message();
                message.what = 1;
                message.obj = verifyImage;
                Bundle data = new Bundle();
                data.putSerializable("VerifyResult", (VerifyResult) o);
                message.setData(data);
                resultHandler.sendMessage(message);
            }
        }).start();
    }

}
