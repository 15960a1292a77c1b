/*
 * An amount entry field with a hint label and a gray or blue underline. After each edit, the
 * watcher removes commas and validates the number. Invalid input is replaced with the last valid
 * text; valid input is written back in thousands format. The ignoreChange flag marks the callback
 * that these writes cause, and that callback only moves the cursor to the end. Empty text shows
 * the hint and the gray line, other text shows the blue line, and getMoney returns the text with
 * commas removed.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.utils.FinanceUtils;

public class InvestAmountView extends FrameLayout {
    private TextView hintView;
    private EditText moneyEditText;
    private View grayLine;
    private View blueLine;

    public InvestAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setMoney(String money) {
        moneyEditText.setText(money);
    }

    public void setHint(String hint) {
        hintView.setText(hint);
    }

    public String getHint() {
        return hintView.getText().toString();
    }

    public String getMoney() {
        // Every comma is removed, so "12,345.6" is returned as "12345.6".
        String s = moneyEditText.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            return s.replace(",", "");
        }
        return s;
    }


    public EditText getEditText() {
        return moneyEditText;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_invest_amount, this);
        hintView = (TextView) findViewById(R.id.tv_hint);
        moneyEditText = (EditText) findViewById(R.id.et_money);
        grayLine = findViewById(R.id.line_gray);
        blueLine = findViewById(R.id.line_blue);
        // The field starts in the empty state before any text has been typed.
        setEmptyState(true);
        moneyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.log("before" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ignoreChange) {
                    ignoreChange = false;
                    // After one of this watcher's own writes, the cursor is moved to the end and
                    // formatting is skipped, so the write does not loop.
                    moneyEditText.setSelection(s.length());
                    return;
                }

                String text = s.toString();
                text = text.replace(",", "");
                // A rejected edit puts back lastValidText and returns early, so neither the
                // rollback value nor the empty state changes.
                if (!isValidInput(text)) {
                    ignoreChange = true;
                    moneyEditText.setText(lastValidText);
                    return;
                }

                text = FinanceUtils.formatThousands(text);
                // setText calls this watcher again before it returns, so the flag has to be set
                // first. That nested call clears the flag again.
                ignoreChange = true;
                moneyEditText.setText(text);
                // The formatted string becomes the value that a later invalid edit rolls back to.
                lastValidText = text;

                if (TextUtils.isEmpty(s.toString())) {
                    setEmptyState(true);
                } else {
                    setEmptyState(false);
                }
            }

            private boolean isValidInput(String s) {
                // Examples: ".5" is rejected, "05" is rejected, "0.12" is accepted, and "0.123" is
                // rejected because it is longer than four characters.
                if (s.startsWith(".")) {
                    return false;
                }
                if (s.startsWith("0") && s.length() > 1) {
                    if (!s.startsWith("0.")) {
                        return false;
                    } else if (s.length() > 4) {
                        return false;
                    }
                }

                // The text is split on the dot and its parts are checked: "123456789" fails the
                // 8-digit limit on the integer part, "12.345" fails the 2-digit limit on the
                // fraction, and "12." splits into one part and passes.
                String[] intArray = s.split("[.]");
                if (intArray.length == 0) {
                    if (s.length() > 8) {
                        return false;
                    }
                } else if (intArray.length == 2) {
                    if (intArray[1].length() > 2) {
                        return false;
                    }
                    if (intArray[0].length() > 8) {
                        return false;
                    }
                } else if (intArray[0].length() > 8) {
                    return false;
                }
                return true;
            }
        });
    }

    private void setEmptyState(boolean empty) {
        if (empty) {
            blueLine.setVisibility(GONE);
            grayLine.setVisibility(VISIBLE);
            hintView.setVisibility(VISIBLE);
        } else {
            blueLine.setVisibility(VISIBLE);
            grayLine.setVisibility(GONE);
            hintView.setVisibility(GONE);
        }
    }

    //下一次文本变化是否由本控件的setText引起，需跳过格式化
    private boolean ignoreChange;

    //记录最后一次合法输入，用于回滚的时候
    private String lastValidText = "";
}
