package minofen.com.idbankcard.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;

/**
 * Helpers of the card-scan screens: detector model, licence key, camera preview size, images,
 * network state and the texts for failed ID-card frames.
 */
public class Util {
    /** Manifest meta-data holding the card SDK licence key. */
    public static final String META_LICENSE_KEY = "ZA_IDBANK_LICENSE_KEY";
    private static final String PREFS = "za_idbank";

    /** The detector model (raw resource "model"), or null when the app ships none. */
    public static byte[] readModel(Context context) {
        int id = context.getResources().getIdentifier("model", "raw", context.getPackageName());
        if (id == 0) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(id);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }

    /** The licence key from the manifest meta-data, or "" when none is set. */
    public static String getLicenseKey(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                String key = ai.metaData.getString(META_LICENSE_KEY);
                return key == null ? "" : key;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The supported preview size closest in shape to the screen (width and height swapped, since
     * the camera is landscape), preferring the largest among equals; sizes over 1920 wide are
     * skipped when others exist.
     */
    public static Camera.Size getBestPreviewSize(Camera.Parameters params, int screenWidth, int screenHeight) {
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return params.getPreviewSize();
        }
        float target = screenWidth > screenHeight ? (float) screenWidth / screenHeight : (float) screenHeight / screenWidth;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width > 1920 && sizes.size() > 1) {
                continue;
            }
            float ratio = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            float diff = Math.abs(ratio - target);
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best != null ? best : sizes.get(0);
    }

    /** Saves bitmap as a JPEG in the app's cache; returns its path, or null on failure. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "bankcard_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }

    /** The bitmap as Base64 JPEG (quality 90, one line), or "" for none. */
    public static String encodeImage(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Makes sure this install has a cloud id (kept in preferences) for OCR requests. */
    public static String updateCloudId(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString("cloud_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("cloud_id", id).apply();
        }
        return id;
    }

    /** What the user should change when a frame failed for type. */
    public static String getFailedTypeText(IDCardQualityResult.IDCardFailedType type, IDCardAttr.IDCardSide side) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case QUALITY_FAILED_TYPE_NOIDCARD:
                return "未检测到身份证";
            case QUALITY_FAILED_TYPE_WRONGSIDE:
                return side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? "请翻到人像面" : "请翻到国徽面";
            case QUALITY_FAILED_TYPE_TILT:
                return "请将身份证摆正";
            case QUALITY_FAILED_TYPE_BLUR:
                return "请点击屏幕对焦";
            case QUALITY_FAILED_TYPE_OUTSIDETHEROI:
                return "请将身份证对准引导框";
            case QUALITY_FAILED_TYPE_HIGHLIGHT:
                return "请调整拍摄位置，以去除光斑";
            case QUALITY_FAILED_TYPE_SHADOW:
                return "请调整拍摄位置，以去除阴影";
            default:
                return "";
        }
    }
}
