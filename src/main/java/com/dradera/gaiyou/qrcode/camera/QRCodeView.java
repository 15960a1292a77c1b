/*
 * Runs a camera preview on the main thread and hands single preview frames to the subclass's
 * decodeYuv on a short-lived worker thread. The work goes in a loop: requestFrame asks the camera
 * for one frame, onPreviewFrame starts a worker, and the worker posts its result back through
 * mainHandler. That result either stops scanning and tells the delegate, or schedules requestFrame
 * again after FRAME_INTERVAL. The flags surfaceReady, previewing, scanning and decoding gate every
 * step. startCamera, startScan and the surface callbacks all end in startPreview, which runs only
 * when an open camera and a ready surface are both present.
 */
package com.dradera.gaiyou.qrcode.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A camera scanner: the back camera's preview, a scan box over it, and a tip line. While scanning,
 * preview frames are handed one at a time to {@link #decodeYuv(byte[], int, int)} on a worker
 * thread; the first text found stops scanning and goes to the {@link Delegate} on the main thread.
 * Scanning is started again with {@link #startScan()}.
 */
public abstract class QRCodeView extends RelativeLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * onScanQRCodeSuccess is posted through mainHandler, while onScanQRCodeOpenCameraError is
     * called directly from startCamera on the caller's thread.
     */
    public interface Delegate {
        /** A code was read; scanning has stopped. */
        void onScanQRCodeSuccess(String result);

        /** The camera could not be opened (no camera, no permission, or in use). */
        void onScanQRCodeOpenCameraError();
    }

    /** Pause between two frames handed to the decoder, in ms. */
    private static final long FRAME_INTERVAL = 150;

    private final SurfaceView surfaceView;
    private final ScanBoxView scanBoxView;
    private final TextView tipView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed; a camera opened before then starts its
     * preview from surfaceCreated.
     */
    private boolean surfaceReady;
    /**
     * Set only after camera.startPreview succeeds; it keeps startPreview from starting a second
     * preview.
     */
    private boolean previewing;
    private boolean scanning;
    /**
     * True from the hand-off of a frame until its result is posted back, so at most one decode
     * runs at a time.
     */
    private boolean decoding;
    /**
     * Kept only so destroy can interrupt the latest worker.
     */
    private Thread decodeThread;

    /**
     * A one-shot callback yields exactly one frame per request, which is what spaces decodes
     * FRAME_INTERVAL apart; while a decode runs the request is skipped, since that decode's result
     * reposts this runnable.
     */
    private final Runnable requestFrame = new Runnable() {
        @Override
        public void run() {
            if (scanning && previewing && camera != null && !decoding) {
                try {
                    camera.setOneShotPreviewCallback(QRCodeView.this);
                } catch (RuntimeException e) {
                    // the camera was released meanwhile
                }
            }
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are added in drawing order, so the scan box and tip appear over the preview.
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setGravity(Gravity.CENTER);
        tipView.setVisibility(GONE);
        LayoutParams tipLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipLp.addRule(CENTER_IN_PARENT);
        addView(tipView, tipLp);
    }

    /**
     * Decodes one preview frame (NV21, luminance plane first). Returns the text found, or null.
     * Called on a worker thread.
     */
    public abstract String decodeYuv(byte[] data, int width, int height);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the camera if needed, shows the scan box and starts looking for codes. */
    public void startScan() {
        // Set before startCamera so that startPreview, when the surface is already ready,
        // schedules the frame loop itself.
        scanning = true;
        scanBoxView.setVisibility(VISIBLE);
        startCamera();
        // Removing first leaves a single pending request even if startPreview just posted one or
        // startScan is called twice.
        mainHandler.removeCallbacks(requestFrame);
        mainHandler.postDelayed(requestFrame, FRAME_INTERVAL);
    }

    /** Stops looking for codes; the preview goes on. */
    public void stopScan() {
        scanning = false;
        mainHandler.removeCallbacks(requestFrame);
        if (camera != null) {
            try {
                // Drops a frame already requested; a decode already running still posts back, but
                // its result is ignored because scanning is now false.
                camera.setOneShotPreviewCallback(null);
            } catch (RuntimeException ignored) {
                // already released
            }
        }
    }

    /** Opens the back camera and starts the preview once the surface is ready. */
    public void startCamera() {
        // An open camera is reused and only its preview is started.
        if (camera != null) {
            startPreview();
            return;
        }
        try {
            // Camera.open throws when the camera is busy or access is denied, which is handled the
            // same as having no camera.
            camera = openBackCamera();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            // Scanning is dropped so no frame requests are made without a camera.
            scanning = false;
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        startPreview();
    }

    /** Stops scanning and the preview, and releases the camera. */
    public void stopCamera() {
        // Pending frame requests are removed before the camera is released.
        stopScan();
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
            } catch (RuntimeException ignored) {
                // already released
            }
            camera = null;
        }
        // Reset even when no camera was open, so the next startCamera can start a preview.
        previewing = false;
    }

    /** Releases everything; call when the screen goes away. */
    public void destroy() {
        stopCamera();
        // Drops pending frame requests and any decode results still queued, so the delegate hears
        // nothing after destroy.
        mainHandler.removeCallbacksAndMessages(null);
        if (decodeThread != null) {
            // A result that still arrives later is ignored, since scanning is false and delegate
            // is null.
            decodeThread.interrupt();
            decodeThread = null;
        }
        delegate = null;
    }

    public void showTip(String tip) {
        tipView.setText(tip);
        tipView.setVisibility(VISIBLE);
    }

    public void hideTip() {
        tipView.setVisibility(GONE);
    }

    public void showScanRect() {
        scanBoxView.setVisibility(VISIBLE);
    }

    public void hideScanRect() {
        scanBoxView.setVisibility(GONE);
    }

    public boolean isScanning() {
        return scanning;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        // Stopping first lets startPreview attach the camera to the changed surface; with
        // previewing still true it would return at once.
        if (camera != null && previewing) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // not previewing
            }
            previewing = false;
        }
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open; only the preview stops until surfaceCreated comes again.
        surfaceReady = false;
        if (camera != null && previewing) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // already stopped
            }
        }
        previewing = false;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // Drops frames after stopScan and frames that arrive while a decode is still running.
        if (!scanning || data == null || cam == null || decoding) {
            return;
        }
        final Camera.Size size;
        try {
            // getParameters throws once the camera is released, in which case the frame is
            // skipped.
            size = cam.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        if (size == null) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        // Set before the worker starts, so a second frame cannot start another worker.
        decoding = true;
        decodeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                try {
                    text = decodeYuv(data, width, height);
                } catch (RuntimeException ignored) {
                    // a bad frame: try the next one
                }
                final String result = text;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the scanning check, so after a stopScan a later startScan
                        // can request frames again.
                        decoding = false;
                        if (!scanning) {
                            return;
                        }
                        // An empty string counts as no code and leads to another try.
                        if (result != null && result.length() > 0) {
                            stopScan();
                            if (delegate != null) {
                                delegate.onScanQRCodeSuccess(result);
                            }
                        } else {
                            // The next request goes out FRAME_INTERVAL after the result, so frames
                            // are about 150 ms plus the decode time apart.
                            mainHandler.postDelayed(requestFrame, FRAME_INTERVAL);
                        }
                    }
                });
            }
        }, "qrcode-scan");
        decodeThread.start();
    }

    private void startPreview() {
        // Whichever of startCamera and surfaceCreated comes last is the call that actually starts
        // the preview.
        if (camera == null || !surfaceReady || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            // Turns the shown preview for portrait; the frames passed to onPreviewFrame keep the
            // camera's own orientation.
            camera.setDisplayOrientation(90);
            Camera.Parameters params = camera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            // Continuous picture focus is set only when the camera lists it; otherwise its default
            // mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(params);
            }
            camera.startPreview();
            previewing = true;
            // A restarted preview, for example after surfaceChanged, also restarts the frame loop.
            if (scanning) {
                mainHandler.removeCallbacks(requestFrame);
                mainHandler.postDelayed(requestFrame, FRAME_INTERVAL);
            }
        } catch (Exception e) {
            // Any failure leaves previewing false, so the next surface callback or startCamera
            // tries again.
            previewing = false;
        }
    }

    private static Camera openBackCamera() {
        int count = Camera.getNumberOfCameras();
        if (count <= 0) {
            // Null makes startCamera report the open error.
            return null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                // The first back-facing camera is used; if there is none, camera 0 is used,
                // whichever way it faces.
                return Camera.open(i);
            }
        }
        return Camera.open(0);
    }

    /** Darkens everything but a centred square and draws the square's corners and a scan line. */
    private static final class ScanBoxView extends View {
        private final Paint maskPaint = new Paint();
        private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect box = new Rect();
        /**
         * -1 lies outside every box, so the first draw moves the line to the box's top.
         */
        private int lineY = -1;

        ScanBoxView(Context context) {
            super(context);
            maskPaint.setColor(0x66000000);
            cornerPaint.setColor(0xFF3F8CFF);
            cornerPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            // Example: a 1080 x 1920 view gives side 720, left 180 and top 400, which puts the box
            // a third of the spare height down.
            int side = Math.min(w, h) * 2 / 3;
            int left = (w - side) / 2;
            int top = Math.max(0, (h - side) / 3);
            box.set(left, top, left + side, top + side);
            // Four rectangles shade the areas above, left of, right of and below the box, leaving
            // it clear.
            canvas.drawRect(0, 0, w, box.top, maskPaint);
            canvas.drawRect(0, box.top, box.left, box.bottom, maskPaint);
            canvas.drawRect(box.right, box.top, w, box.bottom, maskPaint);
            canvas.drawRect(0, box.bottom, w, h, maskPaint);
            // Corner arms are a tenth of the side long and at least 4 px thick; for side 720 that
            // is 72 by 12.
            int len = side / 10;
            int t = Math.max(4, side / 60);
            canvas.drawRect(box.left, box.top, box.left + len, box.top + t, cornerPaint);
            canvas.drawRect(box.left, box.top, box.left + t, box.top + len, cornerPaint);
            canvas.drawRect(box.right - len, box.top, box.right, box.top + t, cornerPaint);
            canvas.drawRect(box.right - t, box.top, box.right, box.top + len, cornerPaint);
            canvas.drawRect(box.left, box.bottom - t, box.left + len, box.bottom, cornerPaint);
            canvas.drawRect(box.left, box.bottom - len, box.left + t, box.bottom, cornerPaint);
            canvas.drawRect(box.right - len, box.bottom - t, box.right, box.bottom, cornerPaint);
            canvas.drawRect(box.right - t, box.bottom - len, box.right, box.bottom, cornerPaint);
            // The scan line moves down the box and starts over at the top.
            if (lineY < box.top || lineY > box.bottom - t) {
                lineY = box.top;
            }
            canvas.drawRect(box.left + t, lineY, box.right - t, lineY + Math.max(2, t / 2), cornerPaint);
            // Each step is a hundredth of the side and at least 2 px, which is 7 px for side 720,
            // so the line crosses the box in about a hundred frames.
            lineY += Math.max(2, side / 100);
            // Drawing schedules the next redraw about 16 ms later, which keeps the line moving for
            // as long as the view is drawn.
            postInvalidateDelayed(16);
        }
    }
}
