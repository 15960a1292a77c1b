/*
 * Lets the user browse a folder's images in a four-column grid and return the chosen paths. start
 * passes the folder path, a mode ("funcmodel") and images already chosen; in mode 101 an album
 * selector is placed in the toolbar and the chosen paths seed selectedImages. loadAlbums reads
 * albums on an IO thread into albumResult, and on the main thread bindAlbums and showFirstAlbum
 * fill imageList. loadNextPage then copies paths from imageList into displayedPaths a page at a
 * time, and the adapter shares displayedPaths and selectedImages. PhotoSelectChangeEvent updates
 * the count label and per-album counters, and the upload button returns selectedImages as JSON
 * with RESULT_OK.
 */
package com.dradera.gaiyou.ui.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.finance.lib.util.GsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.common.adapter.PhotoRVAdapter;
import com.dradera.gaiyou.databinding.ActivityChoosenPhotoBinding;
import com.dradera.gaiyou.event.PhotoSelectChangeEvent;
import com.dradera.gaiyou.model.AlbumBean;
import com.dradera.gaiyou.model.AlbumImageBean;
import com.dradera.gaiyou.model.UploadImageBean;
import com.dradera.gaiyou.utils.FileUtil;
import com.dradera.gaiyou.widget.headselectview.HeadSelectAlbumView;
import com.dradera.gaiyou.widget.headselectview.HeadSelectBaseView;
import com.dradera.gaiyou.widget.recycleview.LoadMoreRecycleView;
import com.dradera.gaiyou.widget.recycleview.OnListLoadNextPageListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoosePhotoActivity extends BaseDataBindingActivity implements OnListLoadNextPageListener {

    ActivityChoosenPhotoBinding binding;
    HeadSelectAlbumView albumView;
    PhotoRVAdapter photoAdapter;
    /**
     * Holds every image of the current album or folder and is the source that loadNextPage pages
     * from.
     */
    List<AlbumImageBean> imageList;
    private AlbumBean.AlbumResult albumResult;
    String folderPath = "";
    /**
     * Value 101 enables the album header and preselection; any other value, 100 by default, lists
     * image files of folderPath through FileUtil and never creates albumView.
     */
    int funcModel = 100;
    /**
     * The largest number of paths loadNextPage appends in one call.
     */
    int pageSize = 100;
    /**
     * Index in imageList of the next item to page in; it is reset to 0 with totalCount in
     * updateImageList.
     */
    int loadOffset = 0;
    int totalCount = 0;
    private LoadMoreRecycleView photoListView;
    private PhotoRVAdapter.ItemClickListener itemClickListener;
    private ArrayList<String> selectedImagePaths;
    /**
     * A LinkedHashSet keeps insertion order and drops duplicates, so the returned JSON lists each
     * path once in the order it was added. The same instance is handed to PhotoRVAdapter.
     */
    private HashSet<String> selectedImages = new LinkedHashSet<>(4);
    /**
     * Grows one page at a time; it is the list instance given to the adapter, so appending and
     * then calling notifyDataSetChanged updates the grid.
     */
    private List<String> displayedPaths = new ArrayList<>();
    private ProgressDialog progressDialog;

    @Override
    protected void initViews() {
        this.binding = (ActivityChoosenPhotoBinding) dataBinding;
        folderPath = getIntent().getStringExtra("path");
        funcModel = getIntent().getIntExtra("funcmodel", 100);
        // Without a folder path the screen closes at once and skips the remaining setup.
        if (TextUtils.isEmpty(folderPath)) {
            finish();
            return;
        }
        if (funcModel == 101) {
            albumView = new HeadSelectAlbumView(this);
            albumView.getTv_title().setVisibility(View.VISIBLE);
            albumView.getTv_title().setText("加载中...");
            toolbar.getTitleBarView().setCenterCustomView(albumView);
            // Runs before photoAdapter exists, so the notify step inside it is skipped here.
            loadSelectedImages();
        }
        // Its result is delivered on the main thread after initViews returns, so photoListView and
        // its listeners are set up before bindAlbums uses them.
        loadAlbums();
        photoListView = binding.rvPhotoList;
        photoListView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        photoListView.setHasFixedSize(false);
        setupListeners();
        // Registers onEvent for PhotoSelectChangeEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void loadSelectedImages() {
        selectedImagePaths = getIntent().getStringArrayListExtra("KEY_IMAGE_URI_LIST");
        if (selectedImagePaths != null) {
            for (String path : selectedImagePaths) {
                selectedImages.add(path);
            }
            if (photoAdapter != null) {
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    private void loadAlbums() {
        // The dialog is dismissed on both error and completion, but bindAlbums runs only on
        // completion, so a failed read leaves the grid empty.
        progressDialog = ProgressDialog.show(ChoosePhotoActivity.this, null, "正在加载...");
        Observable.create(new ObservableOnSubscribe<AlbumBean.AlbumResult>() {
            @Override
            public void subscribe(ObservableEmitter<AlbumBean.AlbumResult> emitter) throws Exception {
                // The result is stored in the field on the IO thread; onNext ignores its argument
                // because the main thread reads the field after onComplete.
                albumResult = AlbumBean.getAlbumResult(ChoosePhotoActivity.this, folderPath);

                emitter.onNext(albumResult);

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlbumBean.AlbumResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AlbumBean.AlbumResult albumResult) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                        bindAlbums();
                    }
                });
    }

    private void bindAlbums() {
        // The header is wired only when there are albums and albumView exists, which is mode 101
        // only.
        if (albumResult.mAlbumBeanList != null && albumResult.mAlbumBeanList.size() > 0 && albumView != null) {
            if (selectedImages != null && selectedImages.size() > 0) {
                for (String imagePath : selectedImages) {
                    // Replays each preselected path as a selection event so the count label and
                    // per-album counters include it before the header shows the albums.
                    onEvent(new PhotoSelectChangeEvent(imagePath, true, 0));
                }
            }

            albumView.setAlbumData(albumResult.mAlbumBeanList);
            albumView.setHeadSelectViewListener(new HeadSelectBaseView.HeadSelectViewListener() {
                @Override
                public void onItemSelected(int position) {
                    albumView.getTv_title().setText(albumResult.mAlbumBeanList.get(position).getFolderName());
                    updateImageList(albumResult.mAlbumBeanList.get(position).getImages());
                    loadNextPage();
                    // With at least three items, the path at index 1 is passed to handlePhotoUri
                    // if it is an existing file, and the grid scrolls to that position.
                    if (photoAdapter.getItemCount() >= 3) {
                        File videoFile = new File(displayedPaths.get(1));
                        if (videoFile.exists() && videoFile.isFile()) {
                            Uri uri = Uri.fromFile(videoFile);
                            ChoosePhotoActivity.this.handlePhotoUri(uri);
                            photoListView.smoothScrollToPosition(1);
                        }
                    }
                }
            });
            // The header starts with the first album's name, the same album that showFirstAlbum
            // lists.
            albumView.getTv_title().setText(albumResult.mAlbumBeanList.get(0).getFolderName());
        }
        // Runs in every mode, including when the header wiring above was skipped.
        showFirstAlbum();
    }

    private void showFirstAlbum() {
        // Passes the first album's images, or null when there are no albums or the first has no
        // list; in mode 101 a null keeps the previous imageList or creates an empty one.
        updateImageList((albumResult.mAlbumBeanList != null && albumResult.mAlbumBeanList.size() > 0 && albumResult
                .mAlbumBeanList
                .get(0)
                .getImages() != null) ? albumResult.mAlbumBeanList.get(0).getImages() : null);

        if (photoAdapter != null) {
            loadNextPage();
            if (photoAdapter.getItemCount() >= 3) {
                File videoFile = new File(displayedPaths.get(1));
                if (videoFile.exists() && videoFile.isFile()) {
                    Uri uri = Uri.fromFile(videoFile);
                    ChoosePhotoActivity.this.handlePhotoUri(uri);
                }

            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    public void updateImageList(ArrayList<AlbumImageBean> list) {
        loadOffset = 0;
        totalCount = 0;
        if (photoAdapter != null) {
            photoAdapter.clearItems();
        }
        // In mode 101 the given list replaces imageList; in other modes the argument is ignored,
        // and an AlbumImageBean is built for each image file path under folderPath and added to
        // imageList.
        if (funcModel == 101) {
            if (list != null)
                imageList = list;
            else {
                if (imageList == null) imageList = new ArrayList<>();
            }
        } else {
            List<String> paths = FileUtil.listImageFiles(folderPath);
            if (imageList == null) imageList = new ArrayList<>();
            for (String path : paths) {
                AlbumImageBean albumImageBean = new AlbumImageBean();
                albumImageBean.setPath(path);
                imageList.add(albumImageBean);
            }
        }
        // On an empty source the header falls back to "全部"; totalCount then becomes 0, so
        // loadNextPage adds nothing.
        if (imageList == null || imageList.size() == 0) {
            Toast.makeText(this, "文件夹是空的!", Toast.LENGTH_LONG).show();
            if (albumView != null) albumView.getTv_title().setText("全部");
        }

        totalCount = imageList.size();
        // The adapter is created once, on the first call, and keeps the shared displayedPaths and
        // selectedImages for later albums.
        if (photoAdapter == null) {
            photoAdapter = new PhotoRVAdapter(this, displayedPaths, selectedImages, itemClickListener);
            photoListView.setAdapter(photoAdapter);
        }
    }

    /**
     * Synchronized on the activity, so two calls cannot interleave their offset updates. With
     * totalCount 250 and pageSize 100, calls add items 0–99, 100–199, then 200–249 (offset 50);
     * after that offset is 0 and nothing is added. Null entries are skipped but still advance
     * loadOffset.
     */
    public synchronized void loadNextPage() {
        List<String> tempList = new ArrayList<>();
        int offset = totalCount - loadOffset >= pageSize ? pageSize : totalCount - loadOffset;
        for (int i = loadOffset; i < loadOffset + offset; i++) {
            if (imageList.get(i) != null) {
                tempList.add(imageList.get(i).getPath());
            }
        }
        loadOffset += offset;
        displayedPaths.addAll(tempList);
        photoListView.loadMoreComplete();
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlbumBean.cleanAlbumResult();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    private void handlePhotoUri(Uri videoUri) {
    }


    /**
     * Start.
     *
     * @param activity the activity
     */
    public static void start(Activity activity, ArrayList<UploadImageBean> images, String folderPath, int funcModel) {
        Intent intent = new Intent();
        ArrayList<String> imagePaths = new ArrayList<>();
        if (null != images) {
            for (UploadImageBean bean : images) {
                imagePaths.add(bean.getImage().replace("file://", ""));
            }
        }
        intent.putStringArrayListExtra("KEY_IMAGE_URI_LIST", imagePaths);
        intent.putExtra("path", folderPath);
        intent.putExtra("funcmodel", funcModel);
        intent.setClass(activity, ChoosePhotoActivity.class);
        // Uses request code 1; on upload the caller gets the selection under "result".
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choosen_photo;
    }


    @Subscribe
    public void onEvent(PhotoSelectChangeEvent event) {
        if (event != null) {
            // Shows the current size of selectedImages, which this handler does not change.
            binding.tvUploadImg.setText(getString(R.string.choose_photo_num, selectedImages.size()));
            updateSelectState(event.path, event.selected);
        }
    }

    /**
     * Each album that contains the path has its selected counter raised or lowered, so a path
     * found in several albums updates each one; the header is then refreshed with the updated
     * list.
     */
    private void updateSelectState(String path, boolean isAdd) {
        if (albumResult != null && albumResult.mAlbumBeanList != null) {
            for (int i = 0; i < albumResult.mAlbumBeanList.size(); i++) {
                AlbumBean albumBean = albumResult.mAlbumBeanList.get(i);
                if (albumBean.contains(path)) {
                    if (isAdd) {
                        albumBean.addSelect();
                    } else {
                        albumBean.deleteSelect();
                    }
                }
            }
            albumView.setAlbumData(albumResult.mAlbumBeanList);
        }
    }

    private void setupListeners() {
        photoListView.setOnLastItemVisibleListener(this);
        binding.tvUploadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                // Serializes selectedImages in insertion order as JSON under "result".
                intent.putExtra("result", GsonUtils.toJson(selectedImages));
                setResult(RESULT_OK, intent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onLoadNextPage() {
        loadNextPage();
    }

}
