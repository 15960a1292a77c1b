/*
 * Shows the signed-in user's profile (avatar, masked phone, nickname, sex and birthday) and lets
 * each item be edited. Data comes from UserManager's cached bean or a remote request. It is held
 * in userInfo and painted by bindUserInfoViews. Each successful edit either sets one row's text
 * directly or refetches user info and repaints. An avatar change runs as a chain through
 * onActivityResult: camera capture or gallery pick, then the system crop writing into a fixed temp
 * file, then base64 upload, then saving the returned path as the profile URL, then a refetch.
 */
package com.dradera.gaiyou.ui.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.finance.lib.controller.BusinessHandler
import com.finance.lib.http.retrofit.BaseApiHelper
import com.finance.lib.module.HttpResult
import com.dradera.gaiyou.R
import com.dradera.gaiyou.api.ApiHelper
import com.dradera.gaiyou.common.BaseActivity
import com.dradera.gaiyou.control.UserManager
import com.dradera.gaiyou.model.UserInfoBean
import com.dradera.gaiyou.utils.BitmapUtil
import com.dradera.gaiyou.utils.FileUtil
import com.dradera.gaiyou.utils.FinanceUtils
import com.dradera.gaiyou.utils.ImageLoader
import com.dradera.gaiyou.utils.PermissionUtil
import com.dradera.gaiyou.widget.ActionSheetDialog
import com.dradera.gaiyou.widget.ZAImageView
import com.dradera.gaiyou.widget.ZAItemIntroBar
import com.dradera.gaiyou.widget.loading.LoadingProgress
import com.dradera.gaiyou.widget.wheel.TimerPicker
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class UserSettingActivity : BaseActivity() {
    /**
     * Assigned only by capturePhoto or by onRestoreInstanceState, and read when the camera result
     * arrives; it must outlive the activity being recreated while the camera app is in front.
     */
    private lateinit var photoPath: String
    /**
     * The four request codes are distinct so onActivityResult can tell which started activity is
     * returning; userInfoRequestCode marks the nickname screen.
     */
    private val pickImageRequestCode = 125
    private val cropImageRequestCode = 126
    private val captureImageRequestCode = 127
    private val userInfoRequestCode = 110

    private val nickNameKey = "nick_name"
    /**
     * Extra key under which the current nickname is handed to NickNameSettingActivity.
     */
    private val personalizedInfoKey = "personalizedInfo"

    private var userInfo: UserInfoBean? = null
    /**
     * Starts as an empty DTO and is replaced by the bean's DTO in bindUserInfoViews only when the
     * bean carries one.
     */
    private var personalizedInfo: UserInfoBean.AppPersonalizedInfoDTO? = UserInfoBean.AppPersonalizedInfoDTO()

    /** 设置个性化信息的key  */
    fun getPersonalizedInfoKey(): String {
        return personalizedInfoKey
    }

    /**
     * Setter called from anonymous listener callbacks so they replace the activity's userInfo
     * rather than a captured copy.
     */
    fun setUserInfo(it: UserInfoBean?) {
        this.userInfo = it
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_user_setting
    }

    override fun initViews() {
        // The cached bean is used when present; otherwise the request is asynchronous and views
        // are bound only in its success callback, so rows keep their layout text until then and
        // stay that way on failure.
        userInfo = UserManager.getInstance().userInfoBean
        if (userInfo == null) {
            UserManager.getInstance().requestUserInfo(this, object : UserManager.UserInfoListener {
                override fun success(userInfoBean: UserInfoBean?) {
                    setUserInfo(userInfoBean)
                    bindUserInfoViews()
                }

                override fun failed(crs: HttpResult<*>?) {
                }
            })
        } else {
            bindUserInfoViews()
        }
        // Click listeners are attached right away, whether or not user info has arrived yet.
        bindClickListeners()
    }

    /**
     * Each row is overwritten only when its value is present; an absent or empty value leaves the
     * row's existing text, so a later refetch never blanks a row.
     */
    private fun bindUserInfoViews() {
        // The header label changes only when a profile URL exists; the image loader then fills
        // img_header from that URL.
        if (userInfo?.profileUrl != null) {
            findViewById<ZAItemIntroBar>(R.id.user_setting_header).setRightSingleText("修改头像")
            ImageLoader.loadImage(this, userInfo?.profileUrl, findViewById<ZAImageView>(R.id.img_header))
        }

        if (userInfo != null && userInfo!!.phoneNo != null) {
            // The raw phone number is never shown; FinanceUtils masks it first.
            findViewById<ZAItemIntroBar>(R.id.user_setting_phone).setRightSingleText(FinanceUtils.maskPhoneNumber(userInfo?.phoneNo))
        }

        if (userInfo?.appPersonalizedInfoDTO != null) {
            // Empty strings are skipped by the isEmpty checks below, same as nulls.
            personalizedInfo = userInfo?.appPersonalizedInfoDTO
            if (!TextUtils.isEmpty(personalizedInfo?.nickName)) {
                findViewById<ZAItemIntroBar>(R.id.user_setting_nick_name).setRightSingleText(personalizedInfo?.nickName)
            }
            if (!TextUtils.isEmpty(personalizedInfo?.sex)) {
                findViewById<ZAItemIntroBar>(R.id.user_setting_sex).setRightSingleText(personalizedInfo?.sex)
            }
            if (!TextUtils.isEmpty(personalizedInfo?.birthday)) {
                findViewById<ZAItemIntroBar>(R.id.user_setting_birthday).setRightSingleText(personalizedInfo?.birthday)
            }
        }
    }

    private fun bindClickListeners() {
        // The camera option asks for camera and then storage permission; the gallery option asks
        // only for storage.
        findViewById<FrameLayout>(R.id.user_setting_header_img).setOnClickListener {
            ActionSheetDialog(this).build()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addTextItem("拍照", ActionSheetDialog.SheetItemColor.Blue, object : ActionSheetDialog.OnSheetItemClickListener {
                        override fun onItemClick(position: Int) {
                            requestCameraPermission()
                        }
                    })
                    .addTextItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, object : ActionSheetDialog.OnSheetItemClickListener {
                        override fun onItemClick(position: Int) {
                            pickImageWithPermission()
                        }
                    })
                    .show()
        }
        findViewById<ZAItemIntroBar>(R.id.user_setting_nick_name).setOnClickListener {
            val intent = Intent(this@UserSettingActivity, NickNameSettingActivity::class.java)
            // The current nickname is passed only when it is non-empty and differs from the
            // user_setting_go_complete placeholder, so the next screen is not prefilled with
            // placeholder text.
            if (!TextUtils.isEmpty(findViewById<ZAItemIntroBar>(R.id.user_setting_nick_name).getRightSingleText()) && getString(R.string.user_setting_go_complete) != findViewById<ZAItemIntroBar>(R.id.user_setting_nick_name).getRightSingleText()) {
                intent.putExtra(getPersonalizedInfoKey(), findViewById<ZAItemIntroBar>(R.id.user_setting_nick_name).getRightSingleText())
            }
            // The returned result lands in the userInfoRequestCode branch of onActivityResult,
            // which refetches user info.
            openActivityForResult(intent, userInfoRequestCode)
        }
        findViewById<ZAItemIntroBar>(R.id.user_setting_sex).setOnClickListener {
            ActionSheetDialog(this).build()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addTextItem("女", ActionSheetDialog.SheetItemColor.Blue, object : ActionSheetDialog.OnSheetItemClickListener {
                        override fun onItemClick(position: Int) {
                            // The request body nests only the changed field under
                            // appPersonalizedInfoDTO, e.g. {"appPersonalizedInfoDTO": {"sex":
                            // "女"}}.
                            val jsonObject = JSONObject()
                            try {
                                jsonObject.put("sex", "女")
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            val map = HashMap<String, Any>()
                            map["appPersonalizedInfoDTO"] = jsonObject
                            UserManager.getInstance().updatePersonalizedInfo(this@UserSettingActivity, map, object : UserManager.PersonalizedInfoListener {
                                override fun success(response: String?) {
                                    // The row text changes only after the server accepts the
                                    // update; userInfo itself is not modified here.
                                    findViewById<ZAItemIntroBar>(R.id.user_setting_sex).setRightSingleText("女")
                                }

                                override fun failed(crs: HttpResult<*>?) {
                                    showToast("修改信息失败")
                                }
                            })
                        }
                    })
                    .addTextItem("男", ActionSheetDialog.SheetItemColor.Blue, object : ActionSheetDialog.OnSheetItemClickListener {
                        override fun onItemClick(position: Int) {
                            val jsonObject = JSONObject()
                            try {
                                jsonObject.put("sex", "男")
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            val map = HashMap<String, Any>()
                            map["appPersonalizedInfoDTO"] = jsonObject
                            UserManager.getInstance().updatePersonalizedInfo(this@UserSettingActivity, map, object : UserManager.PersonalizedInfoListener {
                                override fun success(response: String?) {
                                    findViewById<ZAItemIntroBar>(R.id.user_setting_sex).setRightSingleText("男")
                                }

                                override fun failed(crs: HttpResult<*>?) {
                                    showToast("修改信息失败")
                                }
                            })
                        }
                    })
                    .show()

        }
        findViewById<ZAItemIntroBar>(R.id.user_setting_birthday).setOnClickListener {
            // The picker is attached to root_view, and the string it reports is sent unchanged to
            // updateBirthday.
            val picker = TimerPicker(this@UserSettingActivity, findViewById<LinearLayout>(R.id.root_view))
            picker.setOnTimerPickerListener(object : TimerPicker.OnTimerPickerListener {
                override fun onTimerPicked(timer: String) {
                    updateBirthday(timer)
                }
            })
            picker.show()
        }
    }

    /**
     * Builds the same nested payload as the sex items, with only "birthday" set, and shows b in
     * the row once the update succeeds.
     */
    private fun updateBirthday(b: String) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("birthday", b)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val map = HashMap<String, Any>()
        map["appPersonalizedInfoDTO"] = jsonObject
        UserManager.getInstance().updatePersonalizedInfo(this@UserSettingActivity, map, object : UserManager.PersonalizedInfoListener {
            override fun success(response: String?) {
                findViewById<ZAItemIntroBar>(R.id.user_setting_birthday).setRightSingleText(b)
            }

            override fun failed(crs: HttpResult<*>?) {
                showToast("修改信息失败")
            }
        })
    }

    /**
     * 此处实现拍照的方法是，将图片保存到指定目录，然后用intent进行裁剪
     */
    private fun requestCameraPermission() {
        // The storage request is nested inside the camera grant, so capturePhoto starts only after
        // both permissions are granted, camera first.
        PermissionUtil.requestPermissions(this, object : PermissionUtil.PermissionsCallBack {
            override fun onGranted() {
                PermissionUtil.requestPermissions(this@UserSettingActivity, object : PermissionUtil.PermissionsCallBack {
                    override fun onGranted() {
                        capturePhoto()
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE)

            }
        }, Manifest.permission.CAMERA)
    }

    private fun pickImageWithPermission() {
        // The gallery path needs only storage permission before the picker opens.
        PermissionUtil.requestPermissions(this, object : PermissionUtil.PermissionsCallBack {
            override fun onGranted() {
                pickFromGallery()
            }

        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    //拍照
    private fun capturePhoto() {
        val path = FileUtil.getAppStorageDir()
        // A missing storage directory stops the flow with a toast before photoPath is assigned.
        if (path == null) {
            showToast("访问存储空间出错")
            return
        }

        //照相结果保存地址
        photoPath = path!!.getPath()
        // Every capture writes to the same file name, replacing the previous photo; photoPath is
        // assigned here and kept across a recreation by onSaveInstanceState.
        photoPath = photoPath + "/user_temp.png"
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera writes the full image to this file URI, so the capture branch of
        // onActivityResult reads the file and never touches the returned intent's data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(File(photoPath)))
        startActivityForResult(intent, captureImageRequestCode)
    }

    private fun pickFromGallery() {
        //Create an Intent with action as ACTION_PICK
        val intent = Intent(Intent.ACTION_PICK, null)
        // Sets the type as image/*. This ensures only components of type image are selected
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")

        // The chosen image's URI comes back in the pickImageRequestCode branch and goes straight
        // to cropping.
        startActivityForResult(intent, pickImageRequestCode)
    }

    /**
     * The crop output always uses the same file name; createNew true deletes a leftover file
     * before cropping, and false returns the file the crop just wrote so it can be read.
     */
    private fun getCropTempFile(createNew: Boolean): File {
        val pngFile = File(FileUtil.getAppStorageDir(), "user_temp_crop.png")
        if (createNew && pngFile.exists()) {
            pngFile.delete()
        }
        return pngFile
    }

    private fun startCrop(uri: Uri?) {
        val scale =  resources.displayMetrics.density
        // Converts 66 dp to pixels with +0.5 for rounding, e.g. density 3.0 gives 198.5 → 198 and
        // density 1.5 gives 99.5 → 99; the square output uses this size.
        val size = (scale * 66 + 0.5f).toInt()
        // Starts the system crop action with a 1:1 aspect ratio; with return-data false the
        // cropped image is written to the EXTRA_OUTPUT file instead of being returned in the
        // intent.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        if (Build.VERSION.SDK_INT >= 24) //Android 7.0 及以上授予 uri 读写权限
        {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.putExtra("crop", "true")
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        // outputX,outputY 是输出图片的大小
        intent.putExtra("outputX", size)
        intent.putExtra("outputY", size)
        intent.putExtra("scale", true)
        intent.putExtra("return-data", false)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
        // Passing true clears any earlier crop result so the upload step cannot pick up a stale
        // image.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCropTempFile(true)))
        startActivityForResult(intent, cropImageRequestCode)
    }

    private fun uploadAvatar(imageBase64: String) {
        // The base64 text is sent with a data-URI header prefixed, together with the bizType
        // value.
        val map = hashMapOf<String, Any>("image" to ("data:image/jpeg;base64," + imageBase64),
                "bizType" to 2)

        // Only this upload request shows a LoadingProgress; the later profile-URL update and
        // refetch run without it.
        val builder = BaseApiHelper.Builder()
                .setLoadingProgress(LoadingProgress(this))
        val callback = object : BusinessHandler<String>(this) {
            override fun onSuccess(msg: String, respones: String) {
                try {
                    // The response must be JSON with a filePath field; a parse failure is only
                    // printed and the chain stops before the profile is updated.
                    val result = JSONObject(respones)
                    val path = result.getString("filePath")
                    updateProfileImage(path)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

            override fun onFail(status: HttpResult<String>?) {
                showToast(status!!.getMessage())
            }
        }
        ApiHelper.enqueueWithBuilder(callback, ApiHelper.getCreditApi().uploadImage(map), builder)
    }

    /**
     * Saves the uploaded file path as the profile URL; on success the refetch repaints the avatar
     * through bindUserInfoViews.
     */
    private fun updateProfileImage(it: String) {
        val callback = object : BusinessHandler<String>(this) {
            override fun onSuccess(msg: String, respones: String) {
                fetchUserInfo()
            }

            override fun onFail(status: HttpResult<String>?) {
                showToast(status!!.getMessage())
            }
        }
        ApiHelper.enqueue(callback, ApiHelper.getUserApi().updateProfileUrl(it))
    }


    /**
     * Sends an empty parameter map; on success it updates UserManager's shared copy first, then
     * this screen's userInfo, then the views.
     */
    private fun fetchUserInfo() {
        val map = HashMap<String, String>()
        val callback = object : BusinessHandler<UserInfoBean>(this) {
            override fun onSuccess(msg: String, response: UserInfoBean) {
                UserManager.getInstance().updateUserInfo(response)
                setUserInfo(response)
                bindUserInfoViews()
            }

            override fun onFail(status: HttpResult<UserInfoBean>?) {
                showToast(status!!.getMessage())
            }
        }
        ApiHelper.enqueue(callback, ApiHelper.getUserApi().getUserInfo(map))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized check is needed because reading an unset lateinit throws; the path is
        // saved only once a capture has started.
        if (::photoPath.isInitialized) {
            outState.putString("photo_path", photoPath)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // photoPath is restored only when the key was saved, so a recreation before any capture
        // leaves it unset.
        savedInstanceState.getString("photo_path")?.let { photoPath = it }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled camera, picker or crop, are ignored in
        // every branch.
        if (resultCode == Activity.RESULT_OK) {
            // Gallery and camera results both feed startCrop, and the crop result is what gets
            // compressed and uploaded.
            if (requestCode == pickImageRequestCode) {
                // 获取到从相册中选择图片数据data
                val uri = data!!.getData()
                startCrop(uri)
            } else if (requestCode == cropImageRequestCode) {
                //得到bitmap，上传服务器
                val bitmapString = BitmapUtil.compressUriToBase64(this, FileUtil.getUriForFile(this, getCropTempFile(false)), 90)
                // The crop temp file (createNew false) is compressed to base64 at quality 90; an
                // empty string means the image could not be read, so nothing is uploaded.
                if (!TextUtils.isEmpty(bitmapString)) {
                    uploadAvatar(bitmapString)
                } else {
                    showToast("选取头相出错")
                }
            } else if (requestCode == captureImageRequestCode) {
                // use intent to crop
                startCrop(FileUtil.getUriForFile(this, File(photoPath)))
            } else if (requestCode == userInfoRequestCode) {
                // 昵称修改返回后重新获取用户信息
                fetchUserInfo()
            }
        }
    }
}
