/*
 * Shows a horizontal strip of picked images led by an add tile, with a count label, and keeps
 * three lists in step. adapterData drives the strip, selectedImgs holds the compressed files and
 * imageBeans holds the original paths. The host forwards its activity result to onActivityResult,
 * which rebuilds all three lists from the chosen paths; deleting a cell removes the same index
 * from each list. The add tile is a shared placeholder bean that sits at index 0 while fewer than
 * five images are shown and is dropped once five are present.
 */
package com.dradera.gaiyou.widget.uploadpic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.finance.lib.util.GsonUtils;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.model.UploadImageBean;
import com.dradera.gaiyou.utils.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZaAddImgsUploadView extends RelativeLayout {

    private RecyclerView imageRecycler;
    private AddImageAdapter imageAdapter;
    private TextView countText;

    /**
     * Adapter rows: the placeholder at index 0 when it is shown, followed by the compressed images
     * in pick order.
     */
    private List<UploadImageBean> adapterData = new ArrayList<>();
    /**
     * Its image is never set here, which is how createItem tells it apart from real images.
     */
    private UploadImageBean addPlaceholder = new UploadImageBean(); // 占位图
    public ArrayList<UploadImageBean> imageBeans = new ArrayList<>();
    ArrayList<UploadImageBean> selectedImgs = new ArrayList<>();
    /**
     * Removes the placeholder if it is present, so callers get only real images; the field itself
     * is returned, not a copy.
     */
    public ArrayList<UploadImageBean> getSelectedImgs() {
        selectedImgs.remove(addPlaceholder);
        return selectedImgs;
    }
    private Context context;

    public ZaAddImgsUploadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ZaAddImgsUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewContent = inflater.inflate(R.layout.widget_add_pic_layout, null);
        imageRecycler = (RecyclerView) viewContent.findViewById(R.id.recyclerview_horizontal);
        countText = (TextView) viewContent.findViewById(R.id.tv_img_num);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        imageRecycler.setLayoutManager(layoutManager);
        adapterData.add(addPlaceholder);
        // The cast means this view must be created with an Activity context.
        imageAdapter = new AddImageAdapter((Activity) context, adapterData);
        imageRecycler.setAdapter(imageAdapter);


        addView(viewContent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only request code 1 is handled; any other code, or a result other than OK,
                // leaves the lists unchanged.
                case 1:

                    if (data != null) {
                        // If reading or compressing fails, the error is logged. The lists then
                        // keep only the images handled before it, and the count and adapter are
                        // refreshed to match them.
                        try {
                            imageBeans.clear();
                            adapterData.clear();
                            selectedImgs.clear();
                            adapterData.add(addPlaceholder);
                            // The result extra is parsed as a JSON list of file paths. A new
                            // selection replaces the previous one rather than adding to it,
                            // because the three lists were just cleared.
                            ArrayList<String> selectImages = (ArrayList<String>) GsonUtils.fromJson(data.getStringExtra("result"));
                            for (String selectImage : selectImages) {
                                UploadImageBean uploadImageBean = new UploadImageBean();
                                uploadImageBean.setImage(selectImage);
                                File file = BitmapUtil.compressImageFile(new File(selectImage));
                                UploadImageBean u = new UploadImageBean();
                                u.setFile(file);
                                u.setImage("file://"+file.getPath());
                                adapterData.add(u);
                                selectedImgs.add(u);
                                imageBeans.add(uploadImageBean);
                                // Worked case: after the fifth image, adapterData holds the
                                // placeholder plus five images, size 6, so the placeholder is
                                // removed; with four images the size is 5 and it stays.
                                if (adapterData.size() > 5) {
                                    adapterData.remove(addPlaceholder);
                                }
                            }

                            countText.setText(context.getString(R.string.feed_back_photo_num, selectedImgs.size()));
                            imageAdapter.notifyDataSetChanged();
                        } catch (Exception | OutOfMemoryError e) {
                            Log.w("ZaAddImgsUploadView", "failed to load picked images", e);
                            countText.setText(context.getString(R.string.feed_back_photo_num, selectedImgs.size()));
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    public class AddImageAdapter extends BaseRvAdapter {

        public AddImageAdapter(Activity context, List data) {
            super(context, data);
        }

        @Override
        public Object getItemType(Object data) {
            return data;
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            UploadImageBean image = (UploadImageBean) type;
            if (TextUtils.isEmpty(image.getImage())) {
                return new AddIconItem();
            } else {
                ImageViewItem imageViewItem = new ImageViewItem();
                imageViewItem.setOnItemClickListener(new ImageViewItem.OnitemClickListener() {
                    @Override
                    public void onItemDelete(int position) {
                        // position counts the placeholder when it is shown, so the parallel lists
                        // use position-1 in that case. Example: with the placeholder and images a,
                        // b, c, deleting b at position 2 removes index 1 from selectedImgs and
                        // imageBeans.
                        adapterData.remove(position);
                        if (adapterData.contains(addPlaceholder)) {
                            selectedImgs.remove(position-1);
                            imageBeans.remove(position-1);
                        } else {
                            selectedImgs.remove(position);
                            imageBeans.remove(position);
                        }

                        // Re-adds the add tile at the front once fewer than five images remain:
                        // deleting one of five images leaves size 4 with no placeholder, so the
                        // placeholder returns at index 0.
                        if (adapterData.size() < 5 && !adapterData.contains(addPlaceholder)) {
                            adapterData.add(0, addPlaceholder);
                        }

                        countText.setText(ZaAddImgsUploadView.this.context.getString(R.string.feed_back_photo_num, selectedImgs.size()));
                        AddImageAdapter.this.notifyDataSetChanged();
                    }
                });
                return imageViewItem;
            }
        }
    }
}
