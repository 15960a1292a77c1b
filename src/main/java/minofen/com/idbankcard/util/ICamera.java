package minofen.com.idbankcard.util;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.widget.RelativeLayout;

import java.io.IOException;

/**
 * The back camera of the ID-card scanner: opens it with the preview size closest to the screen,
 * sizes the preview view, streams preview frames and focuses on tap. cameraWidth/cameraHeight are
 * the preview size in camera (landscape) orientation.
 */
public class ICamera {
    public Camera mCamera;
    public int cameraWidth;
    public int cameraHeight;
    private final int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private final boolean isVertical;

    public ICamera(boolean isVertical) {
        this.isVertical = isVertical;
    }

    /** Opens the camera; null when it cannot be opened (in use or no permission). */
    public Camera openCamera(Activity activity) {
        try {
            mCamera = Camera.open(cameraId);
            Camera.Parameters params = mCamera.getParameters();
            int w = activity.getResources().getDisplayMetrics().widthPixels;
            int h = activity.getResources().getDisplayMetrics().heightPixels;
            Camera.Size size = Util.getBestPreviewSize(params, w, h);
            cameraWidth = size.width;
            cameraHeight = size.height;
            params.setPreviewSize(cameraWidth, cameraHeight);
            if (params.getSupportedFocusModes() != null
                    && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            mCamera.setParameters(params);
            mCamera.setDisplayOrientation(getCameraAngle(activity));
            return mCamera;
        } catch (Exception e) {
            if (mCamera != null) {
                mCamera.release();
            }
            mCamera = null;
            return null;
        }
    }

    /** Layout params that keep the preview's aspect ratio across the screen width (or height). */
    public RelativeLayout.LayoutParams getLayoutParam(Activity activity) {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams lp;
        if (cameraWidth == 0 || cameraHeight == 0) {
            lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
        } else if (isVertical) {
            float scale = Math.min(screenWidth * 1f / cameraHeight, screenHeight * 1f / cameraWidth);
            lp = new RelativeLayout.LayoutParams((int) (cameraHeight * scale), (int) (cameraWidth * scale));
        } else {
            float scale = Math.min(screenWidth * 1f / cameraWidth, screenHeight * 1f / cameraHeight);
            lp = new RelativeLayout.LayoutParams((int) (cameraWidth * scale), (int) (cameraHeight * scale));
        }
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;
    }

    public void startPreview(SurfaceTexture surface) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewTexture(surface);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (mCamera != null) {
            mCamera.setPreviewCallback(callback);
        }
    }

    public void autoFocus() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.cancelAutoFocus();
            mCamera.autoFocus(null);
        } catch (RuntimeException ignored) {
            // focusing while the preview stops throws; the next tap tries again
        }
    }

    public void closeCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** Degrees the camera image must turn to show upright on the screen. */
    public int getCameraAngle(Activity activity) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
