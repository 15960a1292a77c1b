/*
 * Reads bundled assets, lists image files in a directory, and creates file locations and Uris
 * under the za_finance folder on external storage. createImageFile and getImageUri work as a pair:
 * the first picks a new file name, the second turns it into a file Uri or, from API 24, a
 * FileProvider content Uri whose authority is the package name plus .fileprovider. Methods without
 * a Context parameter use the application instance captured when the class loads, and
 * createVideoFile checks storage through DeviceUtil.
 */
package com.dradera.gaiyou.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.dradera.gaiyou.DianDianApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class FileUtil {
    private static Context appContext = DianDianApplication.getInstance();


    /**
     * 将assets文本文件读取到字符串中
     *
     * @param context  上下文环境
     * @param fileName 文件名，带后缀
     * @return 文件文本内容
     */
    public static String readAssetText(Context context, String fileName) {
        // Returns null when the asset cannot be opened or read; the bytes are gathered in
        // 1024-byte chunks and decoded with the platform default charset.
        String result = null;
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            if (in != null) {
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                int len;
                while ((len = in.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                in.close();
                outStream.close();

                result = new String(outStream.toByteArray());
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    /**
     * 获取目录下所有的图片文件路径列表
     *
     * @param dirPath 目录路径
     * @return 图片文件路径列表
     */
    public static List<String> listImageFiles(String dirPath) {
        List<String> imagePaths = new ArrayList<String>();
        File file = new File(dirPath);
        // listFiles returns null for a missing path or a non-directory, which yields an empty
        // list; subdirectories are not searched.
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File subFile = files[i];
                if (isImageFile(subFile.getName())) {
                    imagePaths.add(subFile.getPath());
                }
            }
        }
        return imagePaths;
    }

    /**
     * 判断文件名是否是图片名
     *
     * @param fileName 文件名，可以带有扩展名
     * @return 是否是图片
     */
    public static boolean isImageFile(String fileName) {

        // Names with no dot and no underscore that are longer than 16 characters are accepted as
        // images whatever their content.
        if ((fileName.indexOf(".") < 0) && (fileName.indexOf("_") < 0) && (fileName.length()
                > 16)) {
            return true;
        }

        // With no dot lastIndexOf gives -1, so the whole name is compared and a bare png counts as
        // an image; the comparison ignores case, so PHOTO.JPG passes.
        String leaf = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        leaf = leaf.toLowerCase();

        if (leaf.equals("jpg") || leaf.equals("gif") || leaf.equals("png") || leaf.equals("jpeg")
                || leaf.equals("bmp")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 从assets中加载网点位图
     *
     * @param hotshopId 网点ID
     * @return 网点图片位图
     */
    public static Bitmap loadHotshopBitmap(String hotshopId) {
        if (TextUtils.isEmpty(hotshopId)) {
            return null;
        }

        // The id is lowercased to form the asset path hotshops/<id>.png; a missing asset leaves
        // the result null, as can an image that fails to decode.
        String spotFile = "hotshops/" + hotshopId.toLowerCase() + ".png";

        Bitmap bmp = null;
        AssetManager asset = appContext.getAssets();

        try {
            InputStream in = asset.open(spotFile);

            Bitmap bitmap = BitmapFactory.decodeStream(in);
            bmp = bitmap;

            in.close();

        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return bmp;
    }

    /**
     * 检测外部存储卡是否可用
     */
    public static boolean checkExternalStorageMounted() {
        // Besides returning the state, shows a short toast asking for storage when it is not
        // mounted, so it must run on a thread that can show toasts.
        boolean flag = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!flag) {
            Toast.makeText(appContext, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    public static Uri getImageUri(Activity activity) {
        // Returns null when external storage is unmounted, because createImageFile then has no
        // directory.
        File file = createImageFile();
        if (file == null) {
            return null;
        }

        final Uri captureUri;
        // The authority must match a FileProvider declared as packageName + .fileprovider, and the
        // file must lie in a path that provider exposes, or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0及以上通过FileProvider生成content Uri
            captureUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file );
        } else {
            captureUri = Uri.fromFile(file);
        }
        return captureUri;
    }

    public static File createImageFile() {
        File image = null;
        File storageDir = null;
        // Only a File object is built here and nothing is written; the random UUID name keeps
        // successive calls from colliding.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            storageDir = Environment.getExternalStorageDirectory();
            storageDir = new File(storageDir,"/za_finance");
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
        }
        if (storageDir != null) {
            String imageFileName = UUID.randomUUID().toString()+".png";
            image = new File(storageDir, imageFileName);
        }
        return image;
    }

    public static File getAppStorageDir(){
        File storageDir = null;
        // When storage is not mounted this still returns the external storage root rather than
        // null.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            storageDir = new File(Environment.getExternalStorageDirectory(),"za_finance");
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
        }else{
            storageDir = Environment.getExternalStorageDirectory();
        }
        return storageDir;
    }

    public static Uri getUriForFile(Context context, File file) {
        // API 24 and above use a content Uri from FileProvider, like getImageUri.
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }




    public static File createVideoFile() throws IOException {
        // 生成视频文件
        if (DeviceUtil.isExternalStorageMounted()) {
            File rootPath = Environment.getExternalStorageDirectory();
            File dir = new File(rootPath, "/za_finance" + "/movie");
            File videoFile = null;

            // Names follow VID_yyyyMMdd_HHmmss.mp4, so two calls within the same second produce
            // the same path; null is returned when storage is unmounted or the directory cannot be
            // created.
            if (dir.exists() || dir.mkdirs()) {
                String videoFileName = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                videoFile = new File(dir + File.separator + videoFileName + ".mp4");
            }

            return videoFile;
        }
        return null;
    }


    /** Same as readAssetText(context, fileName). */
    public static String readAssetsFile(Context context, String fileName) {
        return readAssetText(context, fileName);
    }
}
