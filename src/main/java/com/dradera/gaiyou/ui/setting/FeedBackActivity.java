/*
 * Collects a feedback title, body text and optional images, then posts them to the user API. Text
 * watchers on both fields keep the done button enabled only while both are non-empty, and they cap
 * the body at maxContentLength characters. Pressing done either submits the text directly or, when
 * images are selected, uploads them one at a time through the credit API. Each upload's returned
 * file path goes into uploadedImageUrls, and the text is submitted once the image list is drained.
 * An image path passed to start is fed to the picker view as if a pick had returned it, so it
 * starts preselected.
 */
package com.dradera.gaiyou.ui.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.GsonUtils;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.databinding.ActivityFeedbackBinding;
import com.dradera.gaiyou.intercept.NetworkWrapper;
import com.dradera.gaiyou.model.UploadImageBean;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseDataBindingActivity {
    ActivityFeedbackBinding binding;
    private boolean titleFilled;
    private boolean contentFilled;
    /**
     * Hard cap on body length; the content watcher cuts longer text down to this, and the counter
     * label shows the current count.
     */
    private int maxContentLength = 240;
    /**
     * Images still waiting to upload; uploadImagesAndSubmit removes one from the end as each
     * upload starts and puts it back if that upload fails.
     */
    public ArrayList<UploadImageBean> selectedImages = new ArrayList<>();
    private LoadingProgress loadingProgress = new LoadingProgress(this);
    /**
     * Passes an optional local image path under the imgPath extra; initView preselects that image
     * only when the path is non-empty.
     */
    public static void start(BaseActivity activity, String imgLocalPath){
         Intent intent = new Intent(activity,FeedBackActivity.class);
         intent.putExtra("imgPath",imgLocalPath);
         activity.openActivity(intent);
     }
    @Override
    protected void initView() {
        binding = (ActivityFeedbackBinding) viewDataBinding;
        addTextWatchers();
        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When images are pending, the progress shown here is hidden by the upload chain
                // on a validation failure or an upload failure; without images, the text goes
                // straight to submitFeedback.
                if(selectedImages != null && selectedImages.size() > 0){
                    loadingProgress.showProgress();
                    uploadImagesAndSubmit();
                }else{
                    submitFeedback();
                }
            }
        });
        String imgLocalPath = getIntent().getStringExtra("imgPath");
        if (!TextUtils.isEmpty(imgLocalPath)){
            // Builds a result shaped like the picker's own reply: a JSON array of paths under
            // result, with request code 1 and RESULT_OK. The image view then adds the path through
            // its normal result handling.
            Intent resIntent = new Intent();
            HashSet<String> set = new HashSet<>();
            set.add(imgLocalPath);
            resIntent.putExtra("result",GsonUtils.toJson(set));
            binding.addImgs.onActivityResult(1,RESULT_OK,resIntent);
            selectedImages = binding.addImgs.getSelectedImgs();
        }
    }

    /**
     * Called from both watchers; the button is enabled only when the last reported title and
     * content were both non-empty.
     */
    private void updateSubmitButton() {
        if(titleFilled && contentFilled){
            binding.btnDone.setEnabled(true);
        }else{
            binding.btnDone.setEnabled(false);
        }
    }

    private void addTextWatchers() {
        binding.etContent.addTextChangedListener(contentWatcher);
        binding.etTitle.addTextChangedListener(titleWatcher);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.addImgs.onActivityResult(requestCode,resultCode,data);
        selectedImages = binding.addImgs.getSelectedImgs();
        uploadedImageUrls = new JSONArray();
    }

    /**
     * Returns the picker view's imageBeans field, not the selectedImages field that the upload
     * chain drains.
     */
    public ArrayList<UploadImageBean> getSelectedImages() {
        return binding.addImgs.imageBeans;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Any non-empty title counts, so a title of only spaces still enables the button.
            titleFilled = !TextUtils.isEmpty(charSequence.toString());
            updateSubmitButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String contentText = charSequence.toString();
            // Content counts as filled for any non-empty text; the 10-character minimum is checked
            // only at submit time.
            if(!TextUtils.isEmpty(contentText) && contentText.length() > 0){
                contentFilled = true;
            }else{
                contentFilled = false;
            }
            updateSubmitButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Within the cap, the counter label is formatted with the current length.
            if (editable.toString().length() <= maxContentLength) {
                binding.tvStrNum.setText(getString(R.string.feed_back_str_num, editable.toString().length()));
            } else {
                // Over the cap, the text is cut to its first maxContentLength characters and the
                // cursor is moved to the end. setText fires this watcher again, and on that pass
                // the length equals the cap, so the counter is updated. For example, pasting 250
                // characters leaves 240 and the counter shows 240.
                binding.etContent.setText(editable.toString().substring(0, editable.toString().length() > maxContentLength ? maxContentLength
                        : editable.toString().length()));
                binding.etContent.setSelection(editable.toString().length() > maxContentLength ? maxContentLength
                        : editable.toString().length());
            }
        }
    };

    /**
     * Checks that the title is non-empty and the content has at least 10 characters, showing a
     * toast and returning on the first failure. It then posts title, content and, if any uploads
     * succeeded, the path array as imgOssUrl. On success the screen closes; on failure the server
     * message is shown and the screen stays open.
     */
    private void submitFeedback() {
        String titleText = binding.etTitle.getText().toString();
        if(TextUtils.isEmpty(titleText)){
            showToast("标题不能为空");
            return;
        }
        String contentText = binding.etContent.getText().toString();
        if(TextUtils.isEmpty(contentText)){
            showToast("请输入内容");
            return;
        }
        if(contentText.length() < 10){
            showToast("描述内容最少10个字!");
            return;
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("title",titleText);
        params.put("content",contentText);
        if(null != uploadedImageUrls && uploadedImageUrls.length() > 0){
            params.put("imgOssUrl",uploadedImageUrls);
        }
        ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this)));
        apiHelper.execute(new BusinessHandler<String>(this){
            @Override
            public void onSuccess(String code, String msg) {
                //提交成功
                showToast("意见反馈已提交");
                loadingProgress.hideProgress();
                finish();
            }

            @Override
            public void onFail(HttpResult result) {
                showToast(result.getMessage());
                loadingProgress.hideProgress();
            }
        }, ApiHelper.getUserApi().feedback(NetworkWrapper.toPlainParams(params)));
    }

    /**
     * File paths returned by successful uploads, in upload order; they are kept across a failed
     * upload, so a retry only sends the images still in selectedImages.
     */
    private JSONArray uploadedImageUrls = new JSONArray();
    // Uploads the selected images one at a time, then submits the feedback
    private void uploadImagesAndSubmit(){
        // Repeats submitFeedback's checks before any upload, so invalid input fails without a
        // network call; each failure hides the progress shown by the done button.
        String titleText = binding.etTitle.getText().toString();
        if(TextUtils.isEmpty(titleText)){
            loadingProgress.hideProgress();
            showToast("标题不能为空");
            return;
        }
        String contentText = binding.etContent.getText().toString();
        if(TextUtils.isEmpty(contentText)){
            loadingProgress.hideProgress();
            showToast("请输入内容");
            return;
        }
        if(contentText.length() < 10){
            loadingProgress.hideProgress();
            showToast("描述内容最少10个字!");
            return;
        }
        // Recursion ends here: once every image is off the list, the text is submitted together
        // with the collected paths.
        if(selectedImages.size() == 0){
            submitFeedback();
            return;
        }
        // Images are taken from the end, so for a selection of A, B, C the uploads run C, B, A,
        // and uploadedImageUrls holds their paths in that order.
        final UploadImageBean image = selectedImages.remove(selectedImages.size() - 1);
        // decodeFile returns null for a file it cannot decode; such an image is dropped and the
        // chain moves on to the next one.
        Bitmap bitmap = BitmapFactory.decodeFile(image.getFile().getPath());
        if(bitmap != null){
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Re-encodes every image as JPEG at quality 30 whatever its source format, which
            // shrinks the base64 payload.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream);
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            byte[] bytes = stream.toByteArray();
            String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
            HashMap<String,Object> params = new HashMap<>();
            // The data URI's JPEG media type matches the compression format used above.
            params.put("image","data:image/jpeg;base64,"+base64);//加个前缀，证明是jpg格式
            params.put("bizType",2);
            ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder());
            apiHelper.execute(new BusinessHandler<String>(this){
                @Override
                public void onSuccess(String code, String msg) {
                    {
                        try {
                            // The success message is parsed as JSON and its filePath is kept. The
                            // next upload starts only after this one succeeds, so uploads never
                            // overlap.
                            JSONObject object = new JSONObject(msg);
                            String filePath = object.getString("filePath");
                            uploadedImageUrls.put(filePath);
                            uploadImagesAndSubmit();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFail(HttpResult result) {
                    // Puts the image back at the end, so pressing done again retries it first;
                    // paths already collected stay in uploadedImageUrls.
                    selectedImages.add(image);
                    showToast(result.getMessage());
                    loadingProgress.hideProgress();
                }
            }, ApiHelper.getCreditApi().uploadImage(params));
        } else {
            // Goes on to the next image, so an unreadable file does not stop the submit.
            uploadImagesAndSubmit();
        }
    }
}
