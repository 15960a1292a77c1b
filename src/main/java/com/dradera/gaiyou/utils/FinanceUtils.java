/*
 * Static helpers used across the app: format checks for phone numbers, passwords, verify codes,
 * card numbers and real names; masking of phone and card digits; money and percent formatting; and
 * install-channel parsing. The debug flag and environment name live in static fields, and their
 * setters mirror each value into BasePreferenceUtil. The channel getters all start from
 * getInstallChannel's cached manifest value and split it on '_' into name, partner and build
 * parts, each cached in its own static field once non-empty. The methods near the end add null
 * checks or second names over the core checks and formats.
 */
package com.dradera.gaiyou.utils;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.finance.lib.controller.AppLibController;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.loan.BindCardInstructionsActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FinanceUtils {
    /**
     * In-memory flag read by isDebugMode. It starts false, and setDebugMode also stores it under
     * the preference key "is_debug_mode".
     */
    private static boolean debugMode;
    /**
     * Current environment name. While it is null or empty, getEnv reports "prd".
     */
    private static String env;
    public static boolean isDebugMode() {
        if (debugMode) {
            return true;
        }
        return false;
    }

    public static void setDebugMode(boolean debugMode) {
        FinanceUtils.debugMode = debugMode;
        BasePreferenceUtil.putValue("is_debug_mode", debugMode);
    }

    /**
     * Returns the name last accepted by setEnv, or "prd" when none has been accepted.
     */
    public static String getEnv() {
        if (!TextUtils.isEmpty(env)) {
            return env;
        }

        return "prd";
    }

    /**
     * Null or empty names are ignored, so this method can't clear the environment back to the
     * "prd" default. An accepted name is also persisted under "cur_env".
     */
    public static void setEnv(String env) {
        if (!TextUtils.isEmpty(env)) {
            FinanceUtils.env = env;
            BasePreferenceUtil.putValue("cur_env", FinanceUtils.env);
        }
    }

    /**
     * Backslash-escapes single and double quotes, the backslash and the control characters \b, \t,
     * \n, \f and \r, copying every other character as is; e.g. a"b becomes a\"b. Null src throws
     * NullPointerException.
     */
    public static String escapeString(String src) {
        StringBuilder sb = new StringBuilder();
        int n = src.length();
        for (int i = 0; i < n; ++i) {
            char c = src.charAt(i);
            switch (c) {
                case '\'':
                    sb.append("\\'");
                    break;

                case '"':
                    sb.append("\\\"");
                    break;

                case '\\':
                    sb.append("\\\\");
                    break;

                case '\b':
                    sb.append("\\b");
                    break;

                case '\t':
                    sb.append("\\t");
                    break;

                case '\n':
                    sb.append("\\n");
                    break;

                case '\f':
                    sb.append("\\f");
                    break;

                case '\r':
                    sb.append("\\r");
                    break;

                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 判断是否为手机号 （严格）.
     *
     * @param number 手机号.
     * @return
     */
    public static boolean isMobileNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }

        // Separators such as spaces or dashes are stripped first, so "138 0013 8000" is checked as
        // 13800138000. What remains must be exactly 11 digits starting with 1.
        String num = stripNonDigits(number);
        Pattern pattern = Pattern.compile("^(1)\\d{10}$");
        Matcher matcher = pattern.matcher(num);
        return matcher.matches();
    }

    /**
     * 将手机号中间的 4 位数字用* 替换.
     *
     * @param mobileNumber 手机号码
     * @return
     */
    public static String maskPhoneNumber(String mobileNumber) {
        // Because isMobileNumber accepts formatted input, the substrings come from the text as
        // typed. For "138 0013 8000" the result is "138****8000": the first three and last four
        // characters.
        if (TextUtils.isEmpty(mobileNumber) || !isMobileNumber(mobileNumber)) {
            return "";
        }

        return mobileNumber.substring(0, 3) + "****" + mobileNumber.substring(mobileNumber.length() - 4);
    }

    /**
     * 遮罩住重复的数字
     *
     * @param source
     * @return
     */
    public static String maskRepeatedChar(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        if (source.length() == 1) {
            return source;
        }

        // Every occurrence of the second character is masked, including any at the first position;
        // e.g. "1112" gives "***2".
        char repeatedChar = source.charAt(1);
        return source.replace(String.valueOf(repeatedChar), "*");
    }

    /**
     * 遮罩银行卡号.
     *
     * @param cardNumber
     * @return
     */
    public static String maskBankCardNumber(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return "";
        }

        // Each run of 18 consecutive digits becomes its first 3, "****" and its last 4. A 16-digit
        // number is returned unchanged, and in a 19-digit number the final digit follows the
        // match, e.g. "1234567890123456789" gives "123****56789".
        return cardNumber.replaceAll("(\\d{3})\\d{11}(\\d{4})", "$1****$2");
    }

    /**
     * 去除非数字.
     *
     * @param originStr
     * @return
     */
    public static String stripNonDigits(String originStr) {
        // Drops every character outside ASCII 0-9. A null originStr throws NullPointerException.
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(originStr);
        String numberStr = matcher.replaceAll("");
        return numberStr.trim();
    }

    /**
     * Returns "--" for null, for empty text or for the literal text "null", and otherwise returns
     * str unchanged.
     */
    public static String valueOrDash(String str) {
        return formatWithDollar(true, str);
    }

    /**
     * With prefersDash false, a present value gets a "$" prefix, e.g. "12.5" gives "$12.5".
     * Missing values give "--" in both modes.
     */
    public static String formatWithDollar(boolean prefersDash, String str) {
        try {
            if (TextUtils.isEmpty(str) || TextUtils.equals(str, "null")) {
                return "--";
            } else {
                return prefersDash ? str : "$" + str;
            }
        } catch (Exception ex) {
            return str;
        }
    }

    /**
     * 密码验证，6-20位数字和字母组合
     *
     * @param pwd
     * @return
     */
    public static boolean isValidPassword(String pwd) {
        // The lookaheads reject input made only of digits or only of letters, so "abc123" passes
        // while "123456" and "abcdef" fail. Only ASCII letters and digits are allowed, 6 to 20 of
        // them, and null throws.
        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[a-zA-Z0-9]{6,20}");
        Matcher matcher = pattern.matcher(pwd);
        return matcher.matches();
    }


    /**
     * 中文英文下划线数字组合
     *
     * @param name
     * @return
     */
    public static boolean isValidUsername(String name) {
        Pattern pattern = Pattern.compile("^([\\u4e00-\\u9fa5_A-Z_a-z_0-9]{0,20})$");
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    /**
     * 验证4-6数字
     *
     * @param verifyCode
     * @return
     */
    public static boolean isValidVerifyCode(String verifyCode) {
        // Exactly 4 to 6 digits. Null throws.
        Pattern pattern = Pattern.compile("^\\d{4,6}$");
        Matcher matcher = pattern.matcher(verifyCode);
        return matcher.matches();
    }


    /**
     * 银行卡号
     *
     * @param cardNumber
     * @return
     */
    public static boolean isValidBankCardNumber(String cardNumber) {
        // Accepts 4 to 19 digits only, so spaced or dashed card numbers fail until cleaned, for
        // instance with removeNonDigits.
        Pattern pattern = Pattern.compile("^\\d{4,19}$");
        Matcher matcher = pattern.matcher(cardNumber);
        return matcher.matches();
    }


    public static String removeNonDigits(String str) {
        // Same digits-only result as stripNonDigits. Null throws.
        String replaced = str.replaceAll("[^0-9]*", new String());
        return replaced;
    }

    /**
     * Checks the trimmed name. It must be non-empty and pass isValidUsername, with middle dots '·'
     * or bullets '•' allowed only between other characters.
     */
    public static boolean isValidRealName(String name) {
        boolean valid = true;
        int trimmedLength = name.trim().length();
        valid = trimmedLength > 0 && isValidUsername(name.trim());

        int firstDotIndex = name.trim().indexOf('·');
        int firstBulletIndex = name.trim().indexOf('•');

        int lastDotIndex = name.trim().lastIndexOf('·');
        int lastBulletIndex = name.trim().lastIndexOf('•');
        int nameLength = name.trim().length();

        // Rejects doubled separators and separators at either end, e.g. "·Ann" or "Ann··Lee". A
        // name that is only whitespace also fails here, because lastIndexOf gives -1, which equals
        // nameLength - 1.
        if (name.trim().indexOf("··") > -1 || firstDotIndex == 0 || lastDotIndex == nameLength - 1
                || name.trim().indexOf("••") > -1 || firstBulletIndex == 0 || lastBulletIndex == nameLength - 1) {
            return false;
        }

        // With no separators this is the plain non-empty, isValidUsername result computed above.
        if (firstDotIndex == -1 && firstBulletIndex == -1) {
            return valid;
        }

        // Splits the name into single characters and rebuilds it without separators, so "Ann·Lee"
        // is checked as "AnnLee". The 20-character limit then counts only the non-separator
        // characters.
        String[] values = name.trim().split("");
        StringBuilder sb = new StringBuilder();
        for (String s : values) {
            if (s.equals("·") || s.equals("•")) {
                continue;
            }
            sb.append(s);
        }
        return sb.toString().length() > 0 && isValidUsername(sb.toString());
    }

    /**
     * 金额格式化
     *
     * @param value
     * @return
     */
    public static String formatDecimal(double value) {
        // Always gives two decimals, using DecimalFormat's default half-even rounding and the
        // default locale's symbols; e.g. 3.5 gives "3.50".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }

    public static String formatBigDecimalScale(BigDecimal value, int scale) {
        if (value == null) {
            return "0";
        }
        // Null gives "0" whatever the scale. Otherwise the value is rounded half up, e.g. 2.345 at
        // scale 2 gives "2.35".
        return value.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static Date parseDateTime(String dateTime) {
        final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
        // Parses in the default time zone and locale. Any failure, including null input, is logged
        // and gives null.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
        try {
            Date when = sdf.parse(dateTime);
            return when;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    /**
     * 验证码发送的提示信息
     *
     * @param phoneNumber 手机号码
     * @return 提示信息
     */
    public static String buildVerifyCodeSentMessage(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber) || !isMobileNumber(phoneNumber)) {
            return "验证码已发送";
        }

        // Same masking as maskPhoneNumber, applied to the text as typed.
        return "验证码已发送至" + phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4);
    }

    /**
     * Unlike maskPhoneNumber, invalid, empty or null input is returned unchanged rather than as
     * "".
     */
    public static String maskPhoneNumberIfValid(String phoneNumber) {
        if (!isMobileNumber(phoneNumber)) {
            return phoneNumber;
        }

        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4);
    }

    /**
     * check camera is available
     * only for meizu
     *
     * @return
     */
    public static boolean canOpenCamera() {
        // Devices of other brands are assumed able to use the camera, without a test open.
        if (!isMeizuDevice())
            return true;

        boolean canOpenCamera = true;
        Camera mCamera = null;

        try {
            // The test opens the default camera and writes its parameters back. Any exception in
            // these steps marks the camera unusable.
            mCamera = Camera.open();
            Camera.Parameters mParameters;
            mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canOpenCamera = false;
        }

        // Releases whenever the open succeeded, even if the parameter round trip then failed, so
        // the camera is not left held.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return canOpenCamera;
    }

    private static boolean isMeizuDevice() {
        // Matches the brand as a lowercased substring, so "Meizu" and "MEIZU" both count.
        String phoneBrand = Build.BRAND;
        if (!TextUtils.isEmpty(phoneBrand) && phoneBrand.toLowerCase().contains("meizu"))
            return true;
        return false;
    }

    public static String getBankCardLabel(BankCardBean card) {
        // A missing bank name, or a card number of 14 or fewer characters, gives "". Otherwise
        // bankName "X" with a card number ending 1234 gives "X(1234)". A null card throws.
        if (TextUtils.isEmpty(card.bankName) ||
                TextUtils.isEmpty(card.cardNo) ||
                card.cardNo.length() <= 14) {
            return "";
        }

        String suffix = card.cardNo.substring(card.cardNo.length() - 4);
        String title = card.bankName + "(" + suffix + ")";
        return title;
    }

    public static String getBankCardDescription(BankCardBean card) {
        if (TextUtils.isEmpty(card.bankName) ||
                TextUtils.isEmpty(card.cardNo) ||
                card.cardNo.length() <= 14) {
            return "";
        }

        // bankCardType "1" gives 借记卡, and any other value, null included, gives 信用卡. The result
        // looks like "借记卡 (1234)", with a space before the parenthesis, unlike getBankCardLabel.
        String label = TextUtils.equals(card.bankCardType, "1") ? "借记卡" : "信用卡";
        String suffix = card.cardNo.substring(card.cardNo.length() - 4);
        return label + " (" + suffix + ")";
    }

    public static String getLastFourDigits(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Content shorter than four characters throws StringIndexOutOfBoundsException;
            // getCardNoTail guards that case.
            return content.substring((content.length() - 4));
        } else {
            return "";
        }
    }

    public static void openBindCardInstructions(String title, String content) {
        openBindCardInstructions(title, content, false);
    }

    public static void openBindCardInstructions(String title, String content, boolean isHtml) {
        // The screen starts from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
        // set. Title, content and isHtml travel as extras under the activity's own keys.
        Application context = AppLibController.getInstance().getApplication();
        Intent intent = new Intent(context, BindCardInstructionsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BindCardInstructionsActivity.KEY_TITLE, title);
        intent.putExtra(BindCardInstructionsActivity.KEY_CONTENT, content);
        intent.putExtra(BindCardInstructionsActivity.KEY_IS_HTML, isHtml);
        context.startActivity(intent);
    }

    public static boolean isValidAmount(String amount) {
        // The whole part has no leading zeros, or is a single 0, and at most two decimals may
        // follow. "0.5", "12." and "100.25" pass, while "012" and "1.234" fail. Null throws.
        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
        Matcher matcher = pattern.matcher(amount);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Inserts a comma every three characters, counting from the right, in the part before the
     * first '.'. For example "1234567.8" gives "1,234,567.8", and "1234." keeps its trailing dot
     * as "1,234.".
     */
    public static String formatThousands(String orginValue) {
        if (TextUtils.isEmpty(orginValue)) {
            return orginValue;
        }
        String[] values = orginValue.split("\\.");
        String leftValue = values.length > 0 ? values[0] : orginValue;

        StringBuilder str = new StringBuilder();
        int count = 0;
        for (int i = leftValue.length() - 1; i >= 0; i--) {
            if (count != 0 && count % 3 == 0) {
                str.append(",");
            }
            str.append(leftValue.charAt(i));
            count++;
        }
        String leftFormated = str.reverse().toString();
        if (values.length == 2 && !TextUtils.isEmpty(values[1])) {
            return leftFormated + "." + values[1];
        } else if (orginValue.contains(".")) {
            return leftFormated + ".";
        }
        return leftFormated;
    }

    public static String formatAmount(BigDecimal value) {
        if (value == null) {
            return "";
        }

        // Rounds half-up to two places, drops trailing zeros, then groups, e.g. 1200.50 gives
        // "1,200.5". "#.##" uses '.' as the decimal separator here, matching formatThousands.
        return formatThousands(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US))
                .format(value.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
    }

    /**
     * The finance tag maps to "NYDDLC" and the SF tag to "NYDDSF". Everything else, including the
     * XJD tag, null and unknown tags, maps to "NYDDXJD".
     */
    public static String getFinanceCodeByTag(String tag) {
        if (isFinanceTag(tag)) {
            return "NYDDLC";
        }
        if (isSFTag(tag)) {
            return "NYDDSF";
        }
        if (isXJDTag(tag)) {
            return "NYDDXJD";
        }
        return "NYDDXJD";
    }

    public static boolean isSFTag(String tag) {
        return "tagSF".equals(tag);
    }

    public static boolean isXJDTag(String tag) {
        return "tagXJD".equals(tag);
    }

    public static boolean isFinanceTag(String tag) {
        return "tagFinance".equals(tag);
    }

    public static boolean isWithDrawTag(String tag) {
        return "tagWithDraw".equals(tag);
    }

    public static boolean isCheckOutTag(String tag) {
        return "tagCheckOut".equals(tag);
    }

    public static String formatPercent(BigDecimal value) {
        if (value == null) {
            return "";
        }
        // Multiplies by 100 and rounds half up to two places, then drops trailing zeros. For
        // example 0.05678 gives "5.68%" and 0.05 gives "5%". Unlike formatAmount, the decimal
        // separator follows the default locale.
        return new DecimalFormat("#.##").format(value.multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) + "%";
    }

    public static String formatTwoDecimals(BigDecimal value) {
        if (value == null) {
            return "";
        }
        // Rounds half up to two places and drops trailing zeros, e.g. 3.10 gives "3.1" and 2.005
        // gives "2.01".
        return new DecimalFormat("#.##").format(value.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    /**
     * Shared source for getChannelName, getChannelPartner and getChannelBuild.
     */
    private static String installChannel = "";

    public static String getInstallChannel() {
        // Read once from the manifest meta-data "InstallChannel" and cached. If that meta-data is
        // missing, the field stays empty and the lookup repeats on the next call.
        if (TextUtils.isEmpty(installChannel)) {
            try {
                Application context = AppLibController.getInstance().getApplication();
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = applicationInfo.metaData;
                installChannel = bundle.getString("InstallChannel", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return installChannel;
    }

    private static String channelName = "";
    public static String getChannelName() {
        if (TextUtils.isEmpty(channelName)) {
            // The first '_' part is the name, e.g. "store_12_3" gives "store". An empty install
            // channel leaves this "" too, so the next call tries again.
            String[] values = getInstallChannel().split("_");
            if (values != null) {
                channelName = values[0];
            }
        }
        return channelName;
    }
    
    private static String channelPartner = "";
    public static String getChannelPartner() {
        if (TextUtils.isEmpty(channelPartner)) {
            String[] values = getInstallChannel().split("_");
            // The second part is the partner, "12" in "store_12_3". A missing part or "0" leaves
            // the field empty, so later calls retry.
            if (values != null && values.length > 1 && !"0".equals(values[1])) {
                channelPartner = values[1];
            }
        }
        return channelPartner;
    }

    private static String channelBuild = "";
    public static String getChannelBuild() {
        if (TextUtils.isEmpty(channelBuild)) {
            String[] values = getInstallChannel().split("_");
            // The third part is the build, under the same rules: absent or "0" means none.
            if (values != null && values.length > 2 && !"0".equals(values[2])) {
                channelBuild = values[2];
            }
        }
        return channelBuild;
    }
    // Names the screens call; each delegates to the check or format above.

    public static boolean isMobileNo(String number) {
        return number != null && isMobileNumber(number);
    }

    public static boolean isPhoneNumber(String number) {
        return isMobileNo(number);
    }

    public static boolean isValidPhone(String number) {
        return isMobileNo(number);
    }

    public static boolean isVerifyCode(String verifyCode) {
        // Null gives false here, where isValidVerifyCode would throw NullPointerException.
        return verifyCode != null && isValidVerifyCode(verifyCode);
    }

    /** 6-20 letters and digits with at least one of each; false for null. */
    public static boolean checkPassword(String pwd) {
        return pwd != null && isValidPassword(pwd);
    }

    public static boolean isBankCardNo(String cardNumber) {
        // Null gives false here, where isValidBankCardNumber would throw.
        return cardNumber != null && isValidBankCardNumber(cardNumber);
    }

    public static boolean isCameraUsable() {
        return canOpenCamera();
    }

    /** Last four characters of the card number; the whole text when shorter; "" for empty. */
    public static String getCardNoTail(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        return cardNo.length() <= 4 ? cardNo : getLastFourDigits(cardNo);
    }

    /** The text without any whitespace; "" for null. */
    public static String removeSpaces(String str) {
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    /** A yield fraction as percent text, e.g. 0.05678 gives "5.68%"; see formatPercent. */
    public static String formatRate(BigDecimal value) {
        return formatPercent(value);
    }

    /** The amount without exponent notation, e.g. 1E+3 gives "1000"; "" for null. */
    public static String toPlainAmount(BigDecimal value) {
        return value == null ? "" : value.toPlainString();
    }

    /** The amount with two decimals and thousands separators; see formatAmount. */
    public static String formatMoney(double value) {
        // Double.toString keeps the shortest decimal form, so 0.1 becomes exactly 0.1 rather than
        // the long binary expansion that new BigDecimal(double) would give.
        return formatAmount(new BigDecimal(Double.toString(value)));
    }

    /** Whether the business tag belongs to none of this app's own products (SF, XJD, finance, withdraw, checkout). */
    public static boolean isOtherProductType(String tag) {
        // Null and unknown tags both count as other products.
        return !(isSFTag(tag) || isXJDTag(tag) || isFinanceTag(tag) || isWithDrawTag(tag) || isCheckOutTag(tag));
    }
}
