/*
 * Shows a full-page explanatory note with a close button, in one of two modes chosen by the
 * launching intent. In the plain mode, the title and intro extras are shown as given, and the
 * intro can be parsed as HTML. In the withdraw-tip mode, a fixed heading and a fixed sentence are
 * shown instead, and the sentence ends in a link that opens the trade list for the account number
 * passed in. The static start helpers build the matching intents, and initViews reads them back.
 */
package com.dradera.gaiyou.ui.loan;

import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.ui.withdraw.TradeListActivity;

public class BindCardInstructionsActivity extends BaseActivity {
    /**
     * Read by initViews and written by startWithTitleAndIntro. KEY_TITLE holds the same string, so
     * both names address one extra.
     */
    public static String titleExtraKey = "TITLE_KEY";
    public static String introExtraKey = "INTRO_KEY";
    public static String supportHtmlExtraKey = "SUPPORT_HTML_KEY";
    // The same extras under the names FinanceUtils.openBindCardInstructions uses.
    public static final String KEY_TITLE = "TITLE_KEY";
    public static final String KEY_CONTENT = "INTRO_KEY";
    public static final String KEY_IS_HTML = "SUPPORT_HTML_KEY";

    /**
     * Never sets the HTML flag, so initViews reads it as false and shows the intro verbatim.
     */
    public static void startWithTitleAndIntro(BaseActivity activity, String title, String intro) {
        Intent intent = new Intent(activity, BindCardInstructionsActivity.class);
        intent.putExtra(titleExtraKey, title);
        intent.putExtra(introExtraKey, intro);
        activity.startPage(intent);
    }

    /**
     * Sets no title or intro. initViews builds the whole text from the module marker, and the link
     * later hands the account number to TradeListActivity.
     */
    public static void startWithdrawTip(BaseActivity activity, String name) {
        Intent intent = new Intent(activity, BindCardInstructionsActivity.class);
        intent.putExtra("module_type_tip", "with_draw_tip");
        intent.putExtra("key_extra_account_no", name);
        activity.startPage(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_card_instructions;
    }


    TextView titleView;
    TextView introView;


    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        introView = (TextView) findViewById(R.id.tv_intro);
        findViewById(R.id.iv_close).setOnClickListener(v -> closePage());
        // An absent or empty title or intro leaves the text from the layout in place.
        String title = getIntent().getStringExtra(titleExtraKey);
        String intro = getIntent().getStringExtra(introExtraKey);
        String module_type = getIntent().getStringExtra("module_type_tip");
        boolean supportHtml = getIntent().getBooleanExtra(supportHtmlExtraKey, false);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(intro)) {
            if (supportHtml) {
                introView.setText(Html.fromHtml(intro));
            } else {
                introView.setText(intro);
            }
        }
        // Runs after the title and intro have been applied, so the withdraw tip overwrites both.
        if (!TextUtils.isEmpty(module_type) && "with_draw_tip".equals(module_type)) {
            titleView.setText("温馨提示");
            SpannableString spStr = new SpannableString("“提现中”代表着笔余额还在提现过程中，暂未到达您的银行卡。具体到账时间请查看 收支明细。");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Read from the launching intent when the link is tapped, not when the span is
                    // built.
                    String accountNo = getIntent().getStringExtra("key_extra_account_no");
                    TradeListActivity.start(BindCardInstructionsActivity.this, accountNo);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Removes the default underline, so the link is marked only by the colour from
                    // the appearance span.
                    ds.setUnderlineText(false);
                }
            };
            if (spStr.length() >= 5) {
                // The range runs from length-5 to length-1, which covers the four characters
                // before the final full stop, that is the 收支明细 label.
                spStr.setSpan(clickableSpan, spStr.length() - 5, spStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 33 is the numeric value of SPAN_EXCLUSIVE_EXCLUSIVE, so both spans share the
                // same range and flags.
                spStr.setSpan(new TextAppearanceSpan(this, R.style.TextNormal_Blue), spStr.length() - 5, spStr.length() - 1, 33);
            }
            introView.setText(spStr);
            // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
            introView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
