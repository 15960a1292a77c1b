/*
 * Scans a bank card number from camera 0's live preview and returns it, with a cropped photo, as
 * the activity result. onPreviewFrame drops NV21 frames into a one-slot queue; a DecodeThread
 * takes each frame, rotates it by the display angle, crops it to the indicator's rectangle and
 * runs recognition. A number is accepted by one of three rules: a single frame at 0.99 confidence
 * or more, the same string in 3 of the last 6 frames above 0.8, or a per-character vote for one
 * number length whose summed confidence passes 15. Depending on the isMultiprocess extra, the auth
 * check runs directly or through a bound service, and a failed check finishes the activity.
 */
package minofen.com.idbankcard.bankcard;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.bankcard.BankCardRecognition;
import com.megvii.bankcard.bean.BankCardResult;
import com.minofen.idbankcard.R;
import com.minofen.sdkauthcheck.AuthManger;
import com.minofen.sdkauthcheck.core.ICheckSDKListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import minofen.com.idbankcard.aidl.IIDBankAidlInterface;
import minofen.com.idbankcard.aidl.ZaIDBankService;
import minofen.com.idbankcard.bankcard.util.BankCardIndicator;
import minofen.com.idbankcard.bankcard.util.RotaterUtil;
import minofen.com.idbankcard.util.Util;
import minofen.com.sdkManager.ZAIDBankCardSDKManager;

/**
 * 银行卡扫描
 */
public class BankCardScanActivity extends Activity implements PreviewCallback, TextureView.SurfaceTextureListener, ICheckSDKListener {
    /**
     * The model is loaded into this in initData and it is released and nulled in onDestroy; the
     * decode thread skips recognition while it is null.
     */
    BankCardRecognition mRecognition;
    TextureView textureView;
    Camera mCamera;
    /**
     * A fresh thread is started in every onResume, interrupted in onPause and joined in onDestroy,
     * so each resume gets its own decode loop.
     */
    private DecodeThread mDecoder = null; //解码线程
    /**
     * Set in setAndLayout; the decode thread uses its width and height swapped as the size of the
     * rotated frame.
     */
    private Size mBestPreviewSize = null;
    /**
     * Created on the main thread, so the delayed result Runnable posted in getBranCardValue runs
     * on the UI thread and can call finish.
     */
    private Handler mHandler = new Handler();
    /**
     * Supplies the scan rectangle as fractions of the frame and shows the live number when a frame
     * is confident enough.
     */
    BankCardIndicator mIndicatorView;

    private String clientId;
    private String clientSecret;
    private String grantType;
    /**
     * Defaults to true when the extra is absent; only a false value triggers the auth check. In
     * multiprocess mode it is overwritten by the service's isEnabled.
     */
    private boolean isLocalVersion;
    private boolean isMultiprocess;

    IIDBankAidlInterface iidBankAidlInterface;
    /**
     * Reads the credentials from the service rather than from the intent. Only when all three are
     * non-empty is isEnabled read, and the check runs only if that is false; otherwise no check
     * happens and scanning simply continues. The check's answer arrives in onGetCheckResult.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            iidBankAidlInterface = IIDBankAidlInterface.Stub.asInterface(service);
            try {
                if (!TextUtils.isEmpty(iidBankAidlInterface.getClientId()) && !TextUtils.isEmpty(iidBankAidlInterface.getGrantType()) && !TextUtils.isEmpty(iidBankAidlInterface.getClientSecret())) {
                    isLocalVersion = iidBankAidlInterface.isEnabled();
                    if (!isLocalVersion) {
                        AuthManger.checkAuth(BankCardScanActivity.this, iidBankAidlInterface.getClientId(), iidBankAidlInterface.getClientSecret(), iidBankAidlInterface.getGrantType(), BankCardScanActivity.this);
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Only reads extras and wires views here; the camera is opened in onResume. With
     * isMultiprocess (the default) the auth decision waits for the service connection; otherwise
     * it is made immediately from the intent's credentials.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankcardscan_layout);
        clientId = getIntent().getStringExtra("clientId");
        clientSecret = getIntent().getStringExtra("clientSecret");
        grantType = getIntent().getStringExtra("grantType");
        isLocalVersion = getIntent().getBooleanExtra("isLocalVersion", true);
        isMultiprocess = getIntent().getBooleanExtra("isMultiprocess", true);
        initData();
        if (isMultiprocess) {
            Intent intent = new Intent(getApplicationContext(), ZaIDBankService.class);
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        } else {
            if (!isLocalVersion) {
                AuthManger.checkAuth(this, clientId, clientSecret, grantType, this);
            }
        }
    }

    /**
     * Title shown in the header, taken from the key_title extra with a default.
     */
    private String titleStr;

    /**
     * 鉴权失败
     */
    private void notVeriFied(String msg) {
        // Finishes with result code 10 and the failure message under "msg", so the caller sees why
        // scanning stopped.
        Intent intent = new Intent();
        intent.putExtra("msg", msg);
        setResult(10, intent);
        finish();
    }

    /**
     * 无法使用摄像头
     */
    private void canNotUseCamera() {
        Intent intent = new Intent();
        intent.putExtra("msg", "无法打开摄像头,请检查权限");
        setResult(ZAIDBankCardSDKManager.RESULT_CAN_NOT_USE_CAMERA, intent);
        finish();
    }

    /**
     * Must run before onResume, because the decode thread started there returns at once if
     * mFrameDataQueue is still null.
     */
    private void initData() {
        titleStr = getIntent().getStringExtra("key_title");
        if (titleStr == null) {
            titleStr = "扫描银行卡";
        }

        mRecognition = new BankCardRecognition(this);
        // The value from Util.readModel is handed to the recognizer here, before any frame can
        // reach it.
        mRecognition.a(Util.readModel(this));
        textureView = (TextureView) findViewById(R.id.bankcardscan_layout_surface);
        textureView.setSurfaceTextureListener(this);
        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoFocus();
            }
        });

        ((TextView) findViewById(R.id.resutl_layout_title)).setText(titleStr);
        findViewById(R.id.title_layout_returnRel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BankCardScanActivity.this.finish();
                    }
                });

        // Capacity 1 means at most one frame waits; frames arriving while the decoder is busy are
        // dropped in onPreviewFrame.
        mFrameDataQueue = new LinkedBlockingDeque<byte[]>(1);
        mIndicatorView = (BankCardIndicator) findViewById(R.id.bankcardscan_layout__indicator);

    }

    /**
     * Cancels any running focus, switches to one-shot auto mode and triggers a single focus pass.
     * The mode stays auto until setAndLayout sets continuous focus again on the next resume.
     * Camera exceptions are printed and ignored.
     */
    private void autoFocus() {
        try {
            if (mCamera != null) {
                mCamera.cancelAutoFocus();
                Camera.Parameters param = mCamera.getParameters();
                param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                mCamera.setParameters(param);
                mCamera.autoFocus(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Clears the success flag and the 6-frame window so a new session starts fresh; the vote
        // tables were already cleared in onPause.
        super.onResume();
        mHasSuccess = false;
        nums.clear();
        mDecoder = new DecodeThread();
        mDecoder.start();
        try {
            mCamera = android.hardware.Camera.open(0);
        } catch (Exception e) {
            canNotUseCamera();
        }
        if (mCamera == null) {
            canNotUseCamera();
        } else {
            textureView.setVisibility(View.VISIBLE);
            // Preview starts here only if the TextureView surface already exists; otherwise
            // onSurfaceTextureAvailable starts it.
            setAndLayout();
            startPreview();
        }


    }

    /**
     * Picks a preview size for the window, then sizes the view to the largest portrait fit. The
     * preview is shown rotated, so its height maps to view width. Example: window 1080x2160,
     * preview 1280x720 gives scale min(1080/720=1.5, 2160/1280=1.6875) = 1.5, so the view is
     * 1080x1920, centered.
     */
    private void setAndLayout() {
        if (mCamera == null) {
            return;
        }
        int windowWidth, windowHeight;
        float scale, previewScale;
        try {
            windowWidth = getWindowManager().getDefaultDisplay().getWidth();
            windowHeight = getWindowManager().getDefaultDisplay().getHeight();

            Camera.Parameters param = mCamera.getParameters();
            mBestPreviewSize = Util.getBestPreviewSize(param, windowWidth, windowHeight);
            int pBestPreviewWidth = mBestPreviewSize.width;
            int pBestPreviewHeight = mBestPreviewSize.height;

            param.setPreviewFormat(ImageFormat.NV21);
            param.setPreviewSize(pBestPreviewWidth, pBestPreviewHeight); // 设置预览分辨率

            List<String> focusModes = param.getSupportedFocusModes();
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            // Angle is also read by the decode thread to rotate each frame to match what the user
            // sees.
            Angle = getCameraAngle();
            mCamera.setDisplayOrientation(Angle); // 设置显示角度
            mCamera.setParameters(param);

            scale = 1.0f * windowWidth / mBestPreviewSize.height;
            previewScale = 1.0f * windowHeight / mBestPreviewSize.width;
            scale = Math.min(scale, previewScale);

            int previewWidth = (int) (scale * mBestPreviewSize.height);
            int previewHeight = (int) (scale * mBestPreviewSize.width);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            textureView.setLayoutParams(lp);
            // The indicator gets the same size and position as the preview so its fractional
            // rectangle lines up with the frame pixels.
            mIndicatorView.setLayoutParams(lp);

        } catch (Exception e) {
            e.printStackTrace();
            canNotUseCamera();
        }
    }

    /**
     * Needs both a surface and an open camera; called from onResume and onSurfaceTextureAvailable,
     * so whichever happens second actually starts the preview. A failed setPreviewTexture is only
     * printed.
     */
    private void startPreview() {
        if (mHasSurface && mCamera != null) {
            try {
                mCamera.setPreviewTexture(textureView.getSurfaceTexture());
            } catch (IOException e) {
                e.printStackTrace();
            }
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();

        }
    }

    /**
     * Also invoked on the UI thread from getBranCardValue to stop scanning after a result. Setting
     * mHasSuccess makes the decode loop exit after its next take, and interrupt wakes it if it is
     * blocked in take. The vote tables are cleared under the same lock the decode thread holds
     * while updating them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            mHasSuccess = true;
            if (mDecoder != null) {
                mDecoder.interrupt();
            }
            synchronized (nums_count) {
                nums_count.clear();
                nums_best.clear();
                nums_conf.clear();
            }

            if (null != mCamera) {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {

        }

    }

    /**
     * join waits for the decode thread to exit before the recognizer is released below, so no
     * frame is handed to a released recognizer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDecoder != null) {
            mDecoder.interrupt();
            try {
                mDecoder.join();
                mDecoder = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (mRecognition != null) {
            mRecognition.a();
            mRecognition = null;
        }
        if (null != mIndicatorView) {
            mIndicatorView.release();
        }

        // Unbinds only in the mode where onCreate bound the service.
        if (isMultiprocess && serviceConnection != null) {
            unbindService(serviceConnection);
        }

    }

    /**
     * Set only by the TextureView callbacks; startPreview refuses to run without it.
     */
    private boolean mHasSurface = false;
    private BlockingQueue<byte[]> mFrameDataQueue;


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mHasSurface = true;
        startPreview();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Performs the same vote-table and camera teardown as onPause and hides the view, which
     * onResume makes visible again. Returning true tells the TextureView to release the
     * SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        try {
            mHasSurface = false;
            synchronized (nums_count) {
                nums_count.clear();
                nums_best.clear();
                nums_conf.clear();
            }
            if (null != mCamera) {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
            if (null != textureView) {
                textureView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {

        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }


    /**
     * offer never blocks the camera callback; when the slot is full the new frame is discarded, so
     * the decoder works on a frame at most one behind.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        mFrameDataQueue.offer(data);
    }

    // 解析视频帧的线程
    private class DecodeThread extends Thread {
        public void run() {
            byte[] localData;
            try {
                if (mFrameDataQueue == null) {
                    return;
                } else {
                    while (true) {
                        localData = mFrameDataQueue.take();
                        if (localData == null)
                            return;
                        if (mHasSuccess)
                            return;

                        byte[] rotated_data = RotaterUtil.rotate(localData,
                                mBestPreviewSize.width, mBestPreviewSize.height,
                                Angle);
                        if (rotated_data == null)
                            return;

                        // Dimensions are swapped after rotation: a 1920x1080 preview becomes a
                        // frame 1080 wide and 1920 tall.
                        int data_width = mBestPreviewSize.height;
                        int data_height = mBestPreviewSize.width;
                        RectF rectF = mIndicatorView.getPosition();
                        Rect roi = new Rect();
                        Log.w("ceshi", "rectF===" + rectF);
                        // The indicator rectangle is scaled as fractions of the frame, e.g. left
                        // 0.1 of width 1080 gives pixel 108.
                        roi.left = (int) (rectF.left * data_width);
                        roi.top = (int) (rectF.top * data_height);
                        roi.right = (int) (rectF.right * data_width);
                        roi.bottom = (int) (rectF.bottom * data_height);


                        // Odd edges are moved inward to even values, so the crop starts and ends
                        // on the 2x2 chroma blocks of the NV21 layout and stays inside the
                        // indicator; e.g. left 107 becomes 108, right 973 becomes 972.
                        if (!isEven01(roi.left)) {
                            roi.left++;
                        }
                        if (!isEven01(roi.top)) {
                            roi.top++;
                        }
                        if (!isEven01(roi.right)) {
                            roi.right--;
                        }
                        if (!isEven01(roi.bottom)) {
                            roi.bottom--;
                        }

                        Log.w("ceshi", "roi===" + roi + ", " + data_width + ", " + data_height);
                        final long start = System.currentTimeMillis();
                        if (null != mRecognition) {
                            final BankCardResult result = mRecognition.a(rotated_data, data_width, data_height, roi);
                            final long endTime = System.currentTimeMillis();
                            // The number and the frame confidence drive all three acceptance rules
                            // below.
                            final String bankNum = result.b;
                            final float confidence = result.a;
                            // The indicator is updated on the UI thread and only for frames above
                            // 0.8.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (confidence > mconfidence) {
                                        mIndicatorView.setNumStr(bankNum);
                                    }
                                }
                            });
                            // Rule one: a single frame at 0.99 or more is accepted immediately.
                            if (confidence >= maxConfidence) {
                                getBranCardValue(
                                        bankNum,
                                        "" + confidence,
                                        getBitmapFilePath(rotated_data, data_width,
                                                data_height, roi));
                                return;
                            }

                            // Rule two: frames above 0.8 enter a window of the last 6 strings;
                            // getNum returns a string seen at least 3 times. When none wins and
                            // the window is full, the oldest entry is dropped.
                            if (confidence > mconfidence) {
                                nums.add(bankNum);
                                String bestNum = getNum(nums);
                                if (bestNum != null) {
                                    getBranCardValue(
                                            bestNum,
                                            "" + confidence,
                                            getBitmapFilePath(rotated_data,
                                                    data_width, data_height, roi));
                                    return;
                                } else {
                                    if (nums.size() == listSum) {
                                        nums.remove(0);
                                    }
                                }
                                // Rule three: vote tables keyed by string length. Column 10 stands
                                // for a space and columns 0 to 9 for digits. nums_count adds the
                                // cube of result.c[i].b, which makes high values weigh much more
                                // (0.9 cubed is 0.729, 0.5 cubed is 0.125); nums_best keeps the
                                // highest frame confidence per position and character; nums_conf
                                // sums frame confidences per length.
                                synchronized (nums_count) {
                                int len = bankNum.length();
                                if (nums_count.get(len) == null) {
                                    nums_count.put(len, new float[len][11]);
                                    nums_best.put(len, new float[len][11]);
                                    nums_conf.put(len, 0f);
                                }
                                nums_conf.put(len, nums_conf.get(len) + confidence);
                                //逐个字符统计结果
                                for (int i = 0; i < len; i++) {
                                    int cur = 10;
                                    if (bankNum.charAt(i) != ' ') {
                                        cur = bankNum.charAt(i) - '0';
                                    }
                                    nums_count.get(len)[i][cur] +=
                                            Math.pow(result.c[i].b, 3);
                                    if (nums_best.get(len)[i][cur] < confidence) {
                                        nums_best.get(len)[i][cur] = confidence;
                                    }
                                }
                                // Picks the length with the largest summed confidence; for example
                                // sums of 12.3 for length 19 and 3.1 for length 16 choose 19.
                                int best_len = 0;
                                for (int i = 0; i < nums_conf.size(); i++) {
                                    if (best_len == 0 ||
                                            nums_conf.get(nums_conf.keyAt(i)) >
                                                    nums_conf.get(best_len)) {
                                        best_len = nums_conf.keyAt(i);
                                    }
                                }
                                Log.w("ceshi", "best_len: " + best_len + ", best_conf: " +
                                        nums_conf.get(best_len));
                                // Frames reaching here score above 0.8 and below 0.99, so a length
                                // needs at least 16 frames (15 frames sum at most 14.85) and 19
                                // frames always pass (more than 15.2).
                                if (nums_conf.get(best_len) > frameIndex) {
                                    StringBuilder sp_num = new StringBuilder();
                                    float sp_conf = 0;
                                    // Each position takes the column with the highest cubed total;
                                    // strict comparison keeps the lower column on ties. The
                                    // reported confidence is the mean of each chosen character's
                                    // best frame confidence.
                                    for (int i = 0; i < best_len; i++) {
                                        int best_num = 0;
                                        for (int j = 1; j <= 10; j++) {
                                            if (nums_count.get(best_len)[i][j] >
                                                    nums_count.get(best_len)[i][best_num]) {
                                                best_num = j;
                                            }
                                        }
                                        sp_conf += nums_best.get(best_len)[i][best_num];
                                        if (best_num == 10) {
                                            sp_num.append(' ');
                                        } else {
                                            sp_num.append(best_num);
                                        }
                                    }
                                    sp_conf /= best_len;
                                    Log.w("ceshi", "sp-bankcard (" + sp_conf + ")");
                                    getBranCardValue(
                                            sp_num.toString(),
                                            "" + sp_conf,
                                            getBitmapFilePath(rotated_data,
                                                    data_width, data_height, roi));
                                    return;
                                }
                                }
                            }
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    //请保证参数位置正确
    private String getBitmapFilePath(byte[] rotated_data, int data_width, int data_height, Rect roi) {

        int format = 17;
        try {
            format = mCamera.getParameters().getPreviewFormat();
        } catch (Exception e) {
        }
        YuvImage img = new YuvImage(rotated_data, format, data_width, data_height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        img.compressToJpeg(roi, 80, stream);
        byte[] jdata = stream.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jdata, 0, jdata.length);
        return Util.saveBitmap(this, bitmap);
    }

    /**
     * Guarded by synchronizing on nums_count, both in the decode thread and in the teardown paths.
     */
    SparseArray<float[][]> nums_count = new SparseArray<float[][]>();
    SparseArray<float[][]> nums_best = new SparseArray<float[][]>();
    SparseArray<Float> nums_conf = new SparseArray<Float>();
    /**
     * Set in onPause and polled by the decode thread after each take.
     */
    private boolean mHasSuccess = false;

    // 获得通过若干帧处理过后的有效数字
    private void getBranCardValue(String bankNum, String confidence, final String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onPause();
            }
        });
        final String bankNumS = bankNum;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("bankNum", bankNumS);
                intent.putExtra("confidence", confidence);
                intent.putExtra("filePath", filePath);
                intent.putExtra("key_title", "银行卡识别");
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 200L);
    }

    /**
     * Sliding window of recent confident strings, capped at listSum entries by the decode loop.
     */
    ArrayList<String> nums = new ArrayList<String>();
    private int listSum = 6;
    private int listSameNum = 3;
    private int frameIndex = 15;
    private float mconfidence = 0.8f;
    private float maxConfidence = 0.99f;

    /**
     * Returns null as soon as a 4th distinct value (listSum - listSameNum + 1) is met, e.g. [A, B,
     * C, D]. Otherwise returns a value counted at least 3 times, e.g. [A, A, B, A] gives A; if two
     * values both reach 3, whichever the HashMap iterates first wins.
     */
    private String getNum(ArrayList<String> arr) {

        if (arr == null) {
            return null;
        }

        HashMap<String, Integer> map = new HashMap<String, Integer>();
        int num = 0;
        for (int i = 0; i < arr.size(); i++) {
            String val = arr.get(i);
            if (map.get(val) != null) {
                int n = map.get(val);
                map.put(val, n + 1);
            } else {
                num++;
                //不同的值过多，无法达到相同次数要求
                if (num >= listSum - listSameNum + 1) {
                    return null;
                } else {
                    map.put(val, 1);
                }
            }
        }

        Set<Entry<String, Integer>> entrys = map.entrySet();
        Iterator<Entry<String, Integer>> iter = entrys.iterator();
        Entry<String, Integer> entry;
        while (iter.hasNext()) {
            entry = iter.next();
            String key = entry.getKey();
            int n = entry.getValue();
            if (n >= listSameNum) {
                return key;
            }
        }
        return null;
    }

    //判断整数是否为偶数
    public boolean isEven01(int value) {
        return (value % 2 == 0);
    }

    private int Angle;

    // 供外部调用的静态方法，银行卡扫描开始
    public static void startBankCardScanner(Context context) {
        if (context == null) return;

        Intent intent = new Intent(context, BankCardScanActivity.class);
        context.startActivity(intent);
    }

    // 获得摄像头Angle
    @SuppressWarnings("deprecation")
    public int getCameraAngle() {
        int rotateAngle = 90;
        CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(0, info);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            rotateAngle = (info.orientation + degrees) % 360;
            rotateAngle = (360 - rotateAngle) % 360;  // compensate the mirror
        } else {  // back-facing
            rotateAngle = (info.orientation - degrees + 360) % 360;
        }

        return rotateAngle;

    }

    @Override
    public void onGetCheckResult(String code, String msg) {
        if (!String.valueOf(0).equals(code)) {
            notVeriFied(msg);
        }
    }
}
