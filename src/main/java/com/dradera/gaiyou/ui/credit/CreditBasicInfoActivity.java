/*
 * The required answers are kept in fields (area, contact name and phone, relation) or read
 * straight from the address box. Each change that can affect them calls updateNextButton, so Next
 * stays disabled until all four are present. Dialogs, the contact picker and the card scanner fill
 * these values; the picker and the scanner return through onActivityResult, told apart by request
 * code. submit repeats the checks with stricter rules, adds optional values only when they are
 * filled, and on success moves the credit flow on. Each authorisation row starts a Moxie task
 * whose success callback calls recordAuth. recordAuth sets the matching flag so the row cannot
 * start the task again.
 */
package com.dradera.gaiyou.ui.credit;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.moxie.client.manager.MoxieCallBack;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieContext;
import com.moxie.client.manager.MoxieSDK;
import com.moxie.client.model.MxParam;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.common.Constants;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivityCreditBasicInfoBinding;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.XGDStyleUtil;
import com.dradera.gaiyou.widget.ActionSheetDialog;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.util.HashMap;
import java.util.Map;

import minofen.com.sdkManager.ZAIDBankCardSDKManager;

/**
 * Basic information of the credit flow (step COLLECT_CONTACT_INFO): home area and address and one
 * emergency contact are required; education, employer, a credit card number and the Taobao and
 * education (学信) authorisations are optional and sit in a part that opens on demand. Next sends
 * userAPI.collectContactInfo, marks the step done and goes on to the next pending credit step.
 * <p>
 * The two authorisations run as Moxie tasks; a finished task is recorded with
 * charlotteAPI.recordAuthInfo, type "2" for Taobao and "3" for education as the H5 callbacks do.
 */
public class CreditBasicInfoActivity extends BaseDataBindingActivity implements View.OnClickListener {

    /**
     * Request code for the system contact picker, whose result is read in readPickedContact.
     */
    private static final int REQUEST_PICK_CONTACT = 258;
    /**
     * Same request code the bank-card scans of the other screens use; the number comes back in the
     * "bankNum" extra.
     */
    private static final int REQUEST_SCAN_CARD = 259;

    /**
     * The chosen entry is sent as the Chinese text itself, not as an index.
     */
    private static final String[] RELATIONS = {"父母", "配偶", "子女", "兄弟姐妹", "朋友", "同事"};
    private static final String[] EDUCATIONS = {"博士及以上", "硕士", "本科", "大专", "高中/中专", "初中及以下"};

    ActivityCreditBasicInfoBinding binding;

    /**
     * Typed freely in inputArea. Only a non-empty entry replaces the previous value.
     */
    private String area;
    /**
     * Set together by readPickedContact. contactPhone holds digits only, and it is what the Next
     * button and submit check.
     */
    private String contactName;
    private String contactPhone;
    /**
     * The relation is required and the education optional. The same action sheet in chooseItem
     * sets both.
     */
    private String relation;
    private String education;
    /**
     * Set only after the server has recorded a finished task. While it is true, tapping the row
     * does nothing.
     */
    private boolean taobaoAuthed;
    private boolean eduAuthed;

    private final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_basic_info;
    }

    @Override
    protected void initView() {
        binding = (ActivityCreditBasicInfoBinding) dataBinding;
        setTitleText("基本信息");
        XGDStyleUtil.getInstance().applyBasicInfoStyle(this, binding);

        binding.tvChooseArea.setOnClickListener(this);
        binding.tvChooseContacts.setOnClickListener(this);
        binding.tvChooseRelation.setOnClickListener(this);
        binding.rlExpand.setOnClickListener(this);
        binding.tvChooseEducation.setOnClickListener(this);
        binding.ivScanCard.setOnClickListener(this);
        binding.rlEduAuth.setOnClickListener(this);
        binding.rlTaobaoAuth.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.etDetailAddress.addTextChangedListener(inputWatcher);

        // The optional part starts closed.
        binding.llChooseToEdit.setVisibility(View.GONE);
        // The label matches the closed state, and rl_expand switches both together.
        binding.tvExpand.setText("选填信息（提高通过率）");
        // Runs once here so that Next starts disabled, since no area, contact or relation is set
        // yet.
        updateNextButton();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_area:
                inputArea();
                break;
            case R.id.tv_choose_contacts:
                pickContact();
                break;
            case R.id.tv_choose_relation:
                chooseItem(RELATIONS, true);
                break;
            case R.id.rl_expand:
                // Switches based on the current visibility, so there is no separate open flag to
                // keep in step.
                boolean open = binding.llChooseToEdit.getVisibility() != View.VISIBLE;
                binding.llChooseToEdit.setVisibility(open ? View.VISIBLE : View.GONE);
                binding.tvExpand.setText(open ? "收起" : "选填信息（提高通过率）");
                break;
            case R.id.tv_choose_education:
                chooseItem(EDUCATIONS, false);
                break;
            case R.id.iv_scan_card:
                scanCreditCard();
                break;
            case R.id.rl_taobao_auth:
                // The Moxie task type and the server record type go together into startAuthTask:
                // "taobao" with "2", and "chsi" with "3".
                if (!taobaoAuthed) {
                    startAuthTask("taobao", "2");
                }
                break;
            case R.id.rl_edu_auth:
                if (!eduAuthed) {
                    startAuthTask("chsi", "3");
                }
                break;
            case R.id.btn_next:
                submit();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The area is typed as one line, for example "浙江省杭州市西湖区".
     */
    private void inputArea() {
        final EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setHint("省/市/区");
        // Reopening the dialog shows the earlier entry with the cursor at its end.
        if (!TextUtils.isEmpty(area)) {
            input.setText(area);
            input.setSelection(area.length());
        }
        new AlertDialog.Builder(this)
                .setTitle("所在地区")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    // An empty or blank entry keeps the previous area instead of clearing it.
                    if (!TextUtils.isEmpty(text)) {
                        area = text;
                        binding.tvChooseArea.setText(text);
                    }
                    updateNextButton();
                })
                .create()
                .show();
    }

    private void chooseItem(final String[] items, final boolean isRelation) {
        // One sheet serves both lists, and isRelation decides which field and label a choice goes
        // to.
        ActionSheetDialog dialog = new ActionSheetDialog(this).build().setCancelable(true).setCanceledOnTouchOutside(true);
        // Each listener captures its own item, so the which index is not needed.
        for (final String item : items) {
            dialog.addTextItem(item, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    if (isRelation) {
                        relation = item;
                        binding.tvChooseRelation.setText(item);
                    } else {
                        education = item;
                        binding.tvChooseEducation.setText(item);
                    }
                    updateNextButton();
                }
            });
        }
        dialog.show();
    }

    private void pickContact() {
        if (PermissionsUtil.hasPermission(this, new String[]{Manifest.permission.READ_CONTACTS})) {
            startContactPicker();
        } else {
            // Unlike the camera requests, this one passes a tip text to the permission library. A
            // refusal here only shows a toast, not the settings dialog.
            PermissionsUtil.TipInfo tipInfo = new PermissionsUtil.TipInfo(null, "没有访问通讯录的权限，请确认您已经授权", null, null);
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    startContactPicker();
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    showToast("请允许访问通讯录后选择联系人");
                }
            }, new String[]{Manifest.permission.READ_CONTACTS}, true, tipInfo);
        }
    }

    private void startContactPicker() {
        // Picking from the phone numbers gives one name and one number per choice.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // startActivityForResult throws when no app can handle the pick, and the catch turns that
        // into a toast.
        try {
            startActivityForResult(intent, REQUEST_PICK_CONTACT);
        } catch (Exception e) {
            showToast("无法打开通讯录");
        }
    }

    private void scanCreditCard() {
        // The scanned number comes back through onActivityResult under REQUEST_SCAN_CARD.
        if (PermissionsUtil.hasPermission(this, new String[]{Manifest.permission.CAMERA})) {
            ZAIDBankCardSDKManager.getInstance().verifyBankCard(this, REQUEST_SCAN_CARD, false, true, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "client_credentials");
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    ZAIDBankCardSDKManager.getInstance().verifyBankCard(CreditBasicInfoActivity.this, REQUEST_SCAN_CARD, false, true, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "client_credentials");
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    showPermissionDialog();
                }
            }, new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing Intent leaves the current contact in place.
        if (requestCode == REQUEST_PICK_CONTACT && resultCode == RESULT_OK && data != null) {
            readPickedContact(data.getData());
        } else if (requestCode == REQUEST_SCAN_CARD) {
            if (resultCode == ZAIDBankCardSDKManager.RESULT_CAN_NOT_USE_CAMERA) {
                showPermissionDialog();
            } else if (data != null && !TextUtils.isEmpty(data.getStringExtra("bankNum"))) {
                binding.etCardNo.setText(data.getStringExtra("bankNum"));
            }
        }
    }

    private void readPickedContact(Uri uri) {
        if (uri == null) {
            return;
        }
        Cursor cursor = null;
        try {
            // Only the name and number columns are requested, so indices 0 and 1 below follow this
            // order.
            cursor = getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            // Only the first row of the picked URI is read.
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                String phone = normalizePhone(cursor.getString(1));
                if (TextUtils.isEmpty(phone)) {
                    showToast("该联系人没有手机号码");
                    return;
                }
                // A contact with no name falls back to its number, so the label and the request
                // always carry a name.
                contactName = TextUtils.isEmpty(name) ? phone : name;
                contactPhone = phone;
                binding.tvChooseContacts.setText(contactName + " " + contactPhone);
                updateNextButton();
            }
        } catch (Exception e) {
            // Any exception from the query, for example after access was withdrawn, ends here, and
            // the finally block still closes the cursor.
            showToast("读取联系人失败，请确认您已经授权");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Drops spaces, dashes and a leading +86/86, so "+86 138-0000-0000" becomes "13800000000".
     */
    private static String normalizePhone(String number) {
        if (number == null) {
            return "";
        }
        // Every non-digit is removed, not only spaces and dashes, so brackets and dots disappear
        // too.
        String digits = number.replaceAll("[^0-9]", "");
        // Only a 13-digit number that starts with 86 loses the prefix. An 11-digit number that
        // starts with 86 is kept whole.
        if (digits.startsWith("86") && digits.length() == 13) {
            digits = digits.substring(2);
        }
        return digits;
    }

    private void updateNextButton() {
        // Checks only that values are present. The address length, phone format, self-contact
        // check and card number are left to submit, so Next can be enabled while submit still
        // refuses.
        binding.btnNext.setEnabled(!TextUtils.isEmpty(area)
                && !TextUtils.isEmpty(binding.etDetailAddress.getText().toString().trim())
                && !TextUtils.isEmpty(contactPhone)
                && !TextUtils.isEmpty(relation));
    }

    private void submit() {
        String address = binding.etDetailAddress.getText().toString().trim();
        String workUnit = binding.etChooseWorkUnit.getText().toString().trim();
        String cardNo = binding.etCardNo.getTextWithoutSpace();
        if (TextUtils.isEmpty(area)) {
            showToast("请选择所在地区");
            return;
        }
        // The detailed address needs at least 5 characters after trimming. For example, "西湖路" (3
        // characters) is refused even though Next was enabled.
        if (address.length() < 5) {
            showToast("请填写详细地址");
            return;
        }
        if (TextUtils.isEmpty(contactPhone)) {
            showToast("请选择紧急联系人");
            return;
        }
        // A 1 followed by 10 digits, 11 in all. A "+86" entry normalized by readPickedContact
        // already has this shape.
        if (!contactPhone.matches("^1\\d{10}$")) {
            showToast("联系人手机号码格式不正确");
            return;
        }
        UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();
        // The contact may not be the user's own phone number on file. The check is skipped when no
        // profile is cached.
        if (userInfo != null && contactPhone.equals(userInfo.getPhoneNo())) {
            showToast("紧急联系人不能是本人");
            return;
        }
        if (TextUtils.isEmpty(relation)) {
            showToast("请选择与联系人的关系");
            return;
        }
        // The card number is optional. When given it must have 12 to 19 digits: 16 digits pass and
        // 11 digits fail.
        if (!TextUtils.isEmpty(cardNo) && !cardNo.matches("^\\d{12,19}$")) {
            showToast("信用卡卡号格式不正确");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("area", area);
        params.put("detailAddress", address);
        params.put("contactName", contactName);
        params.put("contactPhone", contactPhone);
        params.put("contactRelation", relation);
        // Empty optional values are left out of the request instead of being sent blank.
        if (!TextUtils.isEmpty(education)) {
            params.put("education", education);
        }
        if (!TextUtils.isEmpty(workUnit)) {
            params.put("workUnit", workUnit);
        }
        if (!TextUtils.isEmpty(cardNo)) {
            params.put("creditCardNo", cardNo);
        }
        ApiHelper.enqueueWithBuilder(new BusinessHandler<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                // Status "3" is stored before checkCredit runs, in the same order
                // CertificationActivity uses for REAL_NAME_AUTH.
                CreditUtil.getInstance().setFlowDetailStatus("3", "COLLECT_CONTACT_INFO");
                CreditUtil.getInstance().checkCredit(CreditBasicInfoActivity.this, null, CreditUtil.CreditShowType.TYPE_OTHER);
                finishActivity();
            }

            @Override
            public void onFail(HttpResult result) {
                showToast(result.getMessage());
            }
        }, ApiHelper.getCreditApi().collectContactInfo(params), new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this)));
    }

    /**
     * Runs one Moxie task ("taobao" or "chsi") in the SDK's own pages. A finished task (code 1) is
     * recorded with the server; the final state of the data still comes from Moxie's server.
     */
    private void startAuthTask(final String taskType, final String authType) {
        MxParam mxParam = new MxParam();
        mxParam.setTaskType(taskType);
        // The user id sent to Moxie joins the app's user id and a fixed suffix with a comma.
        mxParam.setUserId(UserManager.getInstance().getUserId() + "," + "NYDDXJD");
        mxParam.setApiKey(Constants.getAppKey());
        // Asks Moxie to include task details in the callback. recordAuth reads the task id from
        // them.
        mxParam.setCallbackTaskInfo(true);
        UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();
        if (userInfo != null) {
            mxParam.setName(userInfo.getUserName());
            mxParam.setPhone(userInfo.getPhoneNo());
            mxParam.setIdcard(userInfo.getCertNo());
        }
        MoxieSDK.getInstance().start(this, mxParam, new MoxieCallBack() {
            @Override
            public boolean callback(MoxieContext moxieContext, MoxieCallBackData data) {
                if (data == null) {
                    return false;
                }
                // Code 1 records the task. Codes 0, -2 and -3 show a general toast, -4 shows
                // Moxie's message, and any other code is ignored.
                switch (data.getCode()) {
                    case 1:
                        recordAuth(authType, data);
                        if (moxieContext != null) {
                            // Only this branch closes Moxie's pages and returns true. Every other
                            // path returns false.
                            moxieContext.finish();
                        }
                        return true;
                    case 0:
                    case -2:
                    case -3:
                        showToast("认证失败，请稍后重试");
                        break;
                    case -4:
                        showToast("认证失败(" + data.getMessage() + ")");
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Sends the task id, code and message to the credit API's submitCreditResult. Only its success
     * marks the row, so a failed record leaves the row tappable for another task.
     */
    private void recordAuth(final String authType, MoxieCallBackData data) {
        ApiHelper.enqueueWithBuilder(new BusinessHandler<String>() {
            @Override
            public void onSuccess(String msg, String result) {
                // Any type other than "2" counts as education, which matches the two values the
                // callers pass.
                if ("2".equals(authType)) {
                    taobaoAuthed = true;
                    binding.tvTaobaoAuth.setText("已认证");
                } else {
                    eduAuthed = true;
                    binding.tvEduAuth.setText("已认证");
                }
            }

            @Override
            public void onFail(HttpResult result) {
                showToast(result.getMessage());
            }
        }, ApiHelper.getCreditApi().submitCreditResult(authType, data.getTaskId(), String.valueOf(data.getCode()), data.getMessage()),
                new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this)));
    }

    /**
     * Opens the app settings on confirm. It is used when camera access is refused or the scanner
     * reports that it cannot use the camera.
     */
    private void showPermissionDialog() {
        showDialog(null, "你可能没有授予权限", "去设置", "取消", true, new BaseActivity.EnsureListener() {
            @Override
            public void onEnsure() {
                PermissionsUtil.gotoSetting(CreditBasicInfoActivity.this);
            }
        });
    }
}
