/*
 * Shrinks, encodes and saves images. To shrink one, it decodes twice: first only the bounds, to
 * pick a sample size, then the reduced bitmap, which is written as JPEG either into Base64 text or
 * to a file in the app data directory. Other methods turn Base64 back into a Bitmap, or save a
 * Bitmap as JPEG or PNG under a diandian folder on external storage. Most failures are printed and
 * reported as "", false or null.
 */
package com.dradera.gaiyou.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.finance.lib.controller.Config;
import com.dradera.gaiyou.DianDianApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap转换的工具类
 */

public class BitmapUtil {
    /**
     * 计算压缩比
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原图的大小
        final int width = options.outHeight;
        // These two locals hold outHeight and outWidth respectively, so the tests below compare
        // width with reqHeight and height with reqWidth.
        final int height = options.outWidth;
        int inSampleSize = 1;

        // A zero request means no limit, and the image is decoded at full size.
        if (reqWidth == 0 || reqHeight == 0) {
            return inSampleSize;
        }
        if (width > reqHeight || height > reqWidth) {
            final int halfWidth = width / 2;
            final int halfHeight = height / 2;
            if (height >= width * 2 || width * 2 >= height) {
                // Doubles the sample size while either half dimension, divided by it, still
                // reaches its request. Example: outHeight 4000 and outWidth 3000 against 1080 by
                // 1080 give halves 2000 and 1500. At 2 these become 1000 and 750, both below 1080,
                // so the result is 2.
                while ((halfWidth / inSampleSize) >= reqHeight || (halfHeight / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            } else {
                while ((halfWidth / inSampleSize) >= reqHeight && (halfHeight / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
        }

        return inSampleSize;
    }

    /**
     * uri转base64编码
     */
    public static String compressUriToBase64(Activity activity, Uri uri, int quality) {
        String share_head_string = "";
        ByteArrayOutputStream baos = null;
        Bitmap bitmap = null;
        try {
            // 只获取边界
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;

            InputStream in = activity.getContentResolver().openInputStream(uri);
            try {
                BitmapFactory.decodeStream(in, null, options);
            } finally {
                // The first stream is used up by the bounds pass, so the second pass opens a new
                // one.
                in.close();
            }

            options.inJustDecodeBounds = false;
            ///宽高，仅计算在内
            int width = options.outWidth;
            int height = options.outHeight;
            int REQWIDTH = 517;
            int sampleSize = 1;
            // wxh is the height the image would have if scaled to 517 wide.
            float wxh = (float) height * REQWIDTH / (float) width;
            // A landscape image wider than 517 gets the truncated ratio of its width to 517; 2000
            // wide gives 3. In the portrait branch, height / wxh reduces to width / 517, so 1000
            // by 2000 gives wxh 1034 and a sample of 1. Square images, and any no wider than 517,
            // keep 1.
            if (width > height && width > REQWIDTH) {
                sampleSize = (int) (options.outWidth / (float) REQWIDTH);
            } else if (width < height && height > wxh) {
                sampleSize = (int) (options.outHeight / wxh);
            }
            // A ratio below 1 truncates to 0, which is raised to 1.
            options.inSampleSize = sampleSize <= 0 ? 1 : sampleSize;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // 根据缩放比例读取文件，生成Bitmap
            in = activity.getContentResolver().openInputStream(uri);
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                byte[] buffer = baos.toByteArray();
                // The DEFAULT flag inserts line breaks into the Base64 text.
                share_head_string = android.util.Base64.encodeToString(buffer, android.util.Base64.DEFAULT);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return share_head_string;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static File compressImageFile(File imgFile) {
        if (null != imgFile && imgFile.exists()) {
            ///第一步判断是否需要压缩
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgFile.getPath(), options);

            int screenW = DeviceUtil.getScreenWidth();
            int screenH = DeviceUtil.getScreenHeight();
            // Only images larger than the screen in either dimension are sampled, and the screen
            // width is used for both requests.
            if (options.outWidth > screenW || screenH < options.outHeight) {
                options.inSampleSize = BitmapUtil.calculateInSampleSize(options, screenW, screenW);
            }
            options.inJustDecodeBounds = false;
            Bitmap compress = BitmapFactory.decodeFile(imgFile.getPath(), options);
            if (null == compress) {
                return null;
            }
            ///保存图片
            FileOutputStream fos = null;
            // The copy goes into the app data directory under the original name with a compress_
            // prefix, overwriting any earlier copy.
            File f = new File(Config.getAppDataDir(), "compress_" + imgFile.getName());
            try {
                fos = new FileOutputStream(f);
                // JPEG quality is 26 of 100. The finally block recycles the bitmap and closes the
                // stream before f is returned.
                compress.compress(Bitmap.CompressFormat.JPEG, 26, fos);
                return f;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (compress != null && !compress.isRecycled()) {
                    compress.recycle();
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public static Bitmap decodeBase64ToBitmap(String basa64Content) {
        Bitmap bitmap = null;
        try {
            // Returns null for text that is not valid Base64 or for bytes that do not decode to an
            // image.
            byte[] decode = Base64.decode(basa64Content, Base64.NO_WRAP);
            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 保存为jpeg格式图片
     */
    public static boolean saveAsJpeg(@NonNull Bitmap origin, @Nullable String fileName) {
        // mkdir creates only the last folder, so its parent must already exist.
        String fileDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "diandian";
        File fileDir = new File(fileDirPath);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }

        if (TextUtils.isEmpty(fileName)) {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        // The extension is always appended, so a name already ending in .jpg ends up with it
        // twice.
        fileName += ".jpg";

        File jpegFile = new File(fileDir, fileName);

        boolean successFlag = false;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(jpegFile);
            successFlag = origin.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);

            fileOutputStream.flush();
            fileOutputStream.close();

            // 图片保存成功后，通知系统图库扫描
            Uri uri = Uri.fromFile(jpegFile);
            // The scan broadcast is sent whether or not compress reported success.
            DianDianApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            successFlag = false;
        }

        if (successFlag) {
            return true;
        }
        return false;
    }

    /**
     * 保存为png格式图片
     */
    public static String saveAsPng(@NonNull Bitmap origin, @Nullable String fileName) {
        String result = "";
        try {
            String fileDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "diandian";
            File fileDir = new File(fileDirPath);
            if (!fileDir.exists()) {
                fileDir.mkdir();
            }

            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
            fileName += ".png";

            File pngFile = new File(fileDir, fileName);

            try {
                FileOutputStream fileOutputStream = new FileOutputStream(pngFile);
                // PNG is lossless, so the quality value 60 is ignored.
                boolean written = origin.compress(Bitmap.CompressFormat.PNG, 60, fileOutputStream);

                fileOutputStream.flush();
                fileOutputStream.close();
                // A failed compress leaves the written file on disk but returns "".
                if (!written) {
                    return result;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return result;
            }

            // Unlike saveAsJpeg, this method does not request a media scan.
            return pngFile.getAbsolutePath();
        } catch (Exception e) {
            return result;
        }
    }

}
