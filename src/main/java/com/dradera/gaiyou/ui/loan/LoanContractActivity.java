/*
 * Lists the contract files of a RouteTrailBean passed in the intent, opens the tapped file as a
 * web page and times how long the user stays on it. A tap stores a start time under "start<n>",
 * with n equal to the position plus one, and sets visiting. The next onResume() turns that into an
 * interval under "Visit<n>AgreementDuration". finishWithDuration() returns all intervals as a JSON
 * string in the "duration" extra with RESULT_OK. The "contract_from" extra chooses how the page
 * URL is built for files not marked "N".
 */
package com.dradera.gaiyou.ui.loan;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.model.RouteTrailBean;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanContractActivity extends BaseToolBarActivity {

    /**
     * Reads straight from routeTrail.fileList; getItem() and getItemId() return placeholders
     * because the click handler indexes the list itself.
     */
    class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            List fileList = routeTrail.fileList;
            if (fileList != null) {
                return fileList.size();
            }

            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused.
            View contractView = LayoutInflater.from(LoanContractActivity.this).inflate(R.layout.item_loancontract, parent, false);

            TextView titleTv = contractView.findViewById(R.id.title);
            titleTv.setText(routeTrail.fileList.get(position).fileKey);
            // Background by position: a lone row gets the single style; otherwise the first gets
            // top, the last gets bottom and the rest get center, e.g. three files give top,
            // center, bottom.
            if (getCount() == 1) {
                contractView.setBackgroundResource(R.drawable.common_single_item_bg);
            } else {
                if (position == 0) {
                    contractView.setBackgroundResource(R.drawable.common_top_item_bg);
                } else if (position == (getCount() - 1)) {
                    contractView.setBackgroundResource(R.drawable.common_bottom_item_bg);
                } else {
                    contractView.setBackgroundResource(R.drawable.common_center_item_bg);
                }
            }

            return contractView;
        }
    }

    private RouteTrailBean routeTrail;
    /**
     * Set on a tap and cleared by the next onResume(), so only the first resume after opening a
     * file records a duration.
     */
    private boolean visiting = false;
    /**
     * One-based index of the last opened file; it links the start key to the duration key.
     */
    private int currentIndex = -1 ;
    private JSONObject visitStartTimes;
    private JSONObject visitDurations;
    private String contractFrom;

    @Override
    protected void initContentViews() {
        Serializable data = getIntent().getSerializableExtra(LoanActivity.Companion.getRouteTrailKey());
        contractFrom = getIntent().getStringExtra("contract_from");
        if (data != null) {
            routeTrail = (RouteTrailBean) data;
        }

        // Without route data, visitDurations is still created so finishWithDuration() can
        // serialise it; no list is set up, so no tap can reach the null visitStartTimes.
        if (routeTrail == null) {
            showToast("获取协议数据出错");
            visitDurations = new JSONObject();
            return;
        }

        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(new Adapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RouteTrailBean.FileData fileData = routeTrail.fileList.get(position);
                // A missing "contract_from" or a null entry opens nothing and starts no timing.
                if (contractFrom == null || fileData == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // After a loan, "N" files open their raw URL; others go through the route URL with
                // only docapi and filetype added.
                if ("go_contract_after_loan".equals(contractFrom)) {
                    if ("N".equals(fileData.isProductPlatform)) {
                        openWebUrl(fileData.fileURL);
                    } else {

                        StringBuilder sb = new StringBuilder(URLManager.getRouteURL())
                                .append("?docapi=")
                                .append(Uri.encode(fileData.fileURL))
                                .append("&filetype=")
                                .append(fileData.fileType);

                        openWebPage(sb.toString(), fileData.fileKey);
                    }
                } else if ("go_contract_before_loan".equals(contractFrom)) {
                    if ("N".equals(fileData.isProductPlatform)) {
                        openWebUrl(fileData.fileURL);
                    } else {
                        openContractFile(fileData);
                    }
                }

                // Reached for any non-null contractFrom, including values that match neither
                // branch and open no page.
                currentIndex = position + 1;
                visiting = true;
                // Stored with formatMillisTime and parsed back in onResume() with
                // YYYY_MM_DD_HH_MM_SS_SSS, so the two formats must agree.
                putJsonValue("start" + currentIndex, DateUtil.formatMillisTime(new Date()), visitStartTimes);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        visitStartTimes = new JSONObject();
        visitDurations = new JSONObject();
    }

    /**
     * Builds the pre-loan URL: encoded filetype and a fixed partnerNo always, stmtCode only when
     * non-empty, installmentNo only when above zero (0 is left out), and premiumRate always, which
     * therefore must be non-null.
     */
    private void openContractFile(RouteTrailBean.FileData fileData) {
        String stmtCode = routeTrail.stmtCode;
        int installmentNo = routeTrail.installmentNo;
        Double premiumRate = routeTrail.premiumRate;

        StringBuilder sb = new StringBuilder(URLManager.getRouteURL());
        sb.append("?docapi=").append(Uri.encode(fileData.fileURL))
                .append("&filetype=").append(Uri.encode(fileData.fileType))
                .append("&partnerNo=").append(Uri.encode("NYDDXJD"));
        if (!TextUtils.isEmpty(stmtCode)) {
            sb.append("&stmtCode=").append(Uri.encode(stmtCode));
        }
        if (installmentNo > 0 ) {
            sb.append("&installmentNo=").append(Uri.encode(""+ installmentNo));
        }
        sb.append("&premiumRate=").append(Uri.encode(premiumRate.toString()));

        openWebPage(sb.toString(), fileData.fileKey);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (visiting) {
            visiting = false;

            // For example, returning from the second file writes "Visit2AgreementDuration";
            // opening the same file again overwrites the earlier value.
            String key = "Visit" + currentIndex + "AgreementDuration";
            try {
                String startTime = visitStartTimes.getString("start" + currentIndex);
                Date endTime = new Date();
                // A JSONException, such as a missing start key, skips the record and leaves
                // visiting cleared.
                int duration = DateUtil.getInterval(DateUtil.parse(startTime, DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), endTime);
                visitDurations.put(key, duration);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void finishWithDuration() {
        Intent it = new Intent();
        // Files that were never opened have no key in this JSON.
        it.putExtra("duration", visitDurations.toString());
        setResult(RESULT_OK, it);
        super.finishWithDuration();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_loancontract;
    }

    @Override
    protected String getTitleText() {
        return "合同及协议";
    }
}
