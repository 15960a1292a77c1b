/*
 * Reads JPEG and PNG images from the device media store and groups them into albums by parent
 * folder name, plus one combined album of all images. getAlbumResult builds an AlbumResult and
 * caches it in a static field. Later calls, getAlbum and addNewPhoto then share the same lists
 * until cleanAlbumResult drops the cache. Each scanned image is appended both to the flat list and
 * to its folder album. sortAlbumBeanList then fills in counts, cover paths and folder paths and
 * orders the albums by image count.
 */
package com.dradera.gaiyou.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class AlbumBean implements Comparable<Object> {
    private ArrayList<AlbumImageBean> images = new ArrayList<>();
    private String topImagePath;
    private String folderName;
    private int imageCounts;
    /**
     * Parent directory of the album's first image after sorting, set by sortAlbumBeanList; while
     * it is still null, contains matches any file.
     */
    private String path;
    /**
     * Changed only by addSelect and deleteSelect, with no lower or upper bound; hasImageSelect is
     * true while it is above zero.
     */
    private int selectCount;

    public AlbumBean() {
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void addSelect() {
        selectCount++;
    }

    public void deleteSelect() {
        selectCount--;
    }

    public boolean hasImageSelect() {
        return selectCount > 0;
    }


    /**
     * Matches when path is unset, when the file path starts with path, or when this is the
     * all-photos album; the prefix test is purely textual.
     */
    public boolean contains(String file) {
        LogUtil.logInfo("file is:" + file + "dir is:" + path);
        return path == null || file.startsWith(path) || TextUtils.equals(folderName, "所有照片");
    }

    public ArrayList<AlbumImageBean> getImages() {
        return images;
    }

    public void setImages(ArrayList<AlbumImageBean> images) {
        this.images = images;
    }

    public String getTopImagePath() {
        return topImagePath;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getImageCounts() {
        return imageCounts;
    }

    public void setImageCounts(int imageCounts) {
        this.imageCounts = imageCounts;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int compareTo(Object o) {
        if (o instanceof AlbumBean) {
            return Double.valueOf(((AlbumBean) o).getImageCounts()).compareTo(Double.valueOf(this.getImageCounts()));
        } else {
            return 0;
        }
    }


    /**
     * Position indexes the cached album list, so it must be below that list's size; when no result
     * is cached, a full scan runs first.
     */
    public static AlbumBean getAlbum(Context context, int position) {
        return getAlbumResult(context).mAlbumBeanList.get(position);
    }

    public static AlbumResult getAlbumResult(Context context) {
        return getAlbumResult(context, null);
    }

    /**
     * Returns the cached result when one exists and ignores defaultDir in that case; otherwise
     * createInstants registers the new result as the cache before the scan fills it.
     */
    public static AlbumResult getAlbumResult(Context context, String defaultDir) {
        AlbumResult result = AlbumResult.hasInstants();
        if (result != null) {
            return result;
        }
        result = AlbumResult.createInstants();
        Cursor internalCursor = readImagesCursor(context, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        Cursor externalCursor = readImagesCursor(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        readImagesFromCursor(context, result, internalCursor);
        readImagesFromCursor(context, result, externalCursor);

        //未读取到相册时，遍历默认目录中的文件作为所有照片
        if (result.mAlbumBeanList.size() == 0 && !TextUtils.isEmpty(defaultDir)) {
            AlbumBean bean = new AlbumBean();
            bean.setFolderName("所有照片");
            for (String imagePath : FileUtil.listImageFiles(defaultDir)) {
                AlbumImageBean imageBean = new AlbumImageBean();
                imageBean.setPath(imagePath);
                if (result.mAllPathList == null)
                    result.mAllPathList = new ArrayList<>();
                result.mAllPathList.add(imageBean);
                bean.getImages().add(imageBean);
            }
        }
        sortAlbumBeanList(result);
        return result;
    }

    public static void cleanAlbumResult() {
        AlbumResult.clean();
    }

    /**
     * Reads the cursor row by row and closes it afterwards; a null cursor, which
     * ContentResolver.query may return, is skipped.
     */
    private static void readImagesFromCursor(Context context, AlbumResult result, Cursor cursor) {
        if (cursor == null)
            return;
        int imageIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
        int timeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED);
        while (cursor.moveToNext()) {
            String url = cursor.getString(imageIndex);
            String date = cursor.getString(timeIndex);
            String folderName = "";
            try {
                // If the path is null or has no parent, an exception is thrown here and caught,
                // and the folder name stays empty.
                folderName = new File(url).getParentFile().getName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (folderName.equals("DIANDIAN")) {
                folderName = "DIANDIAN";
            }

            AlbumBean albumBean = null;
            // Linear search for an existing album with the same non-empty folder name; if none
            // matches, a new album is appended.
            for (AlbumBean bean : result.mAlbumBeanList) {
                if (!TextUtils.isEmpty(bean.getFolderName()) && bean.getFolderName().equals(folderName)) {
                    albumBean = bean;
                    break;
                }
            }
            if (albumBean == null) {
                albumBean = new AlbumBean();
                result.mAlbumBeanList.add(albumBean);
            }
            if (albumBean.getImages() == null) {
                albumBean.setImages(new ArrayList<AlbumImageBean>());
            }

            AlbumImageBean imageBean = new AlbumImageBean();
            imageBean.setPath(url);
            imageBean.setTime(date);
            result.mAllPathList.add(imageBean);
            albumBean.getImages().add(imageBean);
            albumBean.setFolderName(folderName);
        }
        cursor.close();
    }

    private static Cursor readImagesCursor(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // On API level 11 and above, the query also requires a width over 400 pixels; the two
        // placeholders bind to the JPEG and PNG MIME types below.
        String selection = Build.VERSION.SDK_INT >= 11 ? "(" + MediaStore.Images.ImageColumns.MIME_TYPE + "=? or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=? )"
                + " AND " + MediaStore.Images.Media.WIDTH + " > 400 " : "(" + MediaStore.Images.ImageColumns.MIME_TYPE + "=? or "
                + MediaStore.Images.ImageColumns.MIME_TYPE + "=? )";

        String[] selectionArgs = new String[]{"image/jpeg", "image/png"};
        // Sorted by DATE_MODIFIED in the default ascending order; the null projection returns
        // every column.
        Cursor cursor = contentResolver.query(uri, null, selection, selectionArgs, MediaStore.Images.ImageColumns.DATE_MODIFIED);
        return cursor;
    }

    /**
     * Prepends an all-photos album built from the flat list, then sets each album's count, cover
     * path and folder path, and finally orders the albums by count.
     */
    private static void sortAlbumBeanList(AlbumResult result) {
        if (result.mAllPathList != null && result.mAllPathList.size() > 0) {
            AlbumBean b = new AlbumBean();
            b.setFolderName("所有照片");
            b.setImages(result.mAllPathList);
            b.setImageCounts(result.mAllPathList.size());
            Collections.sort(b.getImages());
            b.setTopImagePath(b.getImages().get(0).getPath());
            // The combined album holds every scanned image, so its count is never below any folder
            // album's count, and the stable sort at the end keeps it first even on a tie.
            result.mAlbumBeanList.add(0, b);
        }
        for (AlbumBean bean : result.mAlbumBeanList) {
            if (bean.getImages() != null && bean.getImages().size() > 0) {
                bean.setImageCounts(bean.getImages().size());
                bean.setTopImagePath(bean.getImages().get(0).getPath());
                Collections.sort(bean.getImages());
                if (bean.getImages().get(0) != null) {
                    File file = new File(bean.getImages().get(0).getPath());
                    // The parent directory of the first sorted image becomes the album path that
                    // contains tests against.
                    bean.setPath(file.getParent());
                }
            }
        }
        Collections.sort(result.mAlbumBeanList);
    }

    /**
     * Adds a new photo, loading the album cache first if needed: the photo goes to the front of
     * the flat list and of the DIANDIAN album, skipping entries that ArrayList.contains already
     * finds through equals.
     */
    public static void addNewPhoto(Context context, Uri uri) {
        File file = new File(uri.getPath());
        AlbumResult albumResult = AlbumBean.getAlbumResult(context);
        AlbumImageBean bean = new AlbumImageBean();
        bean.setPath(file.getPath());
        if (!albumResult.mAllPathList.contains(bean)) {
            albumResult.mAllPathList.add(0, bean);
        }
        boolean hasExist = false;
        for (AlbumBean albumBean : albumResult.mAlbumBeanList) {
            if (albumBean.folderName.equals("DIANDIAN")) {
                if (!albumBean.getImages().contains(bean)) {
                    albumBean.getImages().add(0, bean);
                }
                hasExist = true;
                break;
            }
        }
        // A newly created album is appended with a count of 1 and no cover or path, and the album
        // list is not re-sorted.
        if (!hasExist) {
            AlbumBean albumBean = new AlbumBean();
            albumBean.folderName = "DIANDIAN";
            albumBean.imageCounts = 1;

            albumBean.getImages().add(bean);
            albumResult.mAlbumBeanList.add(albumBean);
        }
    }

    /**
     * Static cache holding one scan result shared by all callers; createInstants replaces it, and
     * clean clears it so the next getAlbumResult scans again.
     */
    public static class AlbumResult {
        public ArrayList<AlbumImageBean> mAllPathList = new ArrayList<>();
        public ArrayList<AlbumBean> mAlbumBeanList = new ArrayList<>();
        private static AlbumResult sAlbumResult;

        public static AlbumResult hasInstants() {
            return sAlbumResult;
        }

        public static void clean() {
            sAlbumResult = null;
        }

        public static AlbumResult createInstants() {
            sAlbumResult = new AlbumResult();
            return sAlbumResult;
        }
    }
}
