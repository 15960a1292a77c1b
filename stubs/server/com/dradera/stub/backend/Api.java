/* Stand-in backend (see StubBackend): helpers the Api*.java handlers share. */
package com.dradera.stub.backend;

import com.dradera.stub.backend.StubBackend.ApiError;
import com.dradera.stub.backend.StubBackend.RawResponse;
import com.dradera.stub.backend.Store.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.dradera.stub.backend.Store.map;

final class Api {
    private Api() {
    }

    static double round2(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static BigDecimal money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }

    static String date(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    static String today() {
        return date(new Date());
    }

    /** The date n months from today (the due date of installment n). */
    static String plusMonths(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, n);
        return date(c.getTime());
    }

    static String plusDays(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, n);
        return date(c.getTime());
    }

    /**
     * A failure envelope that also carries data (the app reads data on some failures, such as the
     * lock time of a refused credit application). The status is "FAIL", as for every failure.
     */
    static RawResponse failWith(StubBackend b, String id, String code, String message, Object data) {
        b.log(id + " -> " + code);
        return new RawResponse(200, "application/json;charset=utf-8", b.gson.toJson(map("code", code,
                "message", message, "status", "FAIL", "data", data)).getBytes(StandardCharsets.UTF_8));
    }

    /** One page of a list; currentPage starts at 1, a missing pageSize means 10. */
    static <T> List<T> page(List<T> all, int currentPage, int pageSize) {
        int size = pageSize <= 0 ? 10 : pageSize;
        int from = Math.max(0, (Math.max(1, currentPage) - 1) * size);
        List<T> out = new ArrayList<>();
        for (int i = from; i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static Map<String, Object> pageInfo(int total, int currentPage, int pageSize) {
        int size = pageSize <= 0 ? 10 : pageSize;
        return map("totalSize", total, "totalPage", (total + size - 1) / size, "currentPage", Math.max(1, currentPage),
                "pageSize", size);
    }

    /**
     * Checks the trade password the app sends (the MD5 text RSAUtil.md5Hex makes, as stored by
     * setUserTradePwd). No trade password yet is code 2221, which sends the user to set one.
     */
    static void checkTradePwd(User u, String sent) {
        if (u.tradePwd.isEmpty()) {
            throw new ApiError("2221", "请先设置交易密码");
        }
        if (!u.tradePwd.equalsIgnoreCase(sent)) {
            throw new ApiError("01010", "交易密码错误");
        }
    }

    /** A mainland ID number: 18 characters whose last one is the ISO 7064 MOD 11-2 check. */
    static boolean validCertNo(String certNo) {
        if (certNo == null || !certNo.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (certNo.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(certNo.charAt(17)) == checks.charAt(sum % 11);
    }

    /** Age in whole years from the birth date inside an ID number, or -1. */
    static int ageOf(String certNo) {
        if (certNo == null || certNo.length() < 14) {
            return -1;
        }
        try {
            int y = Integer.parseInt(certNo.substring(6, 10));
            int m = Integer.parseInt(certNo.substring(10, 12));
            int d = Integer.parseInt(certNo.substring(12, 14));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - y;
            int md = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
            if (md < m * 100 + d) {
                age--;
            }
            return age;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String maskCert(String certNo) {
        return certNo == null || certNo.length() < 8 ? "" : certNo.substring(0, 4) + "**********" + certNo.substring(certNo.length() - 4);
    }

    static String tail(String cardNo) {
        return cardNo == null || cardNo.length() <= 4 ? cardNo : cardNo.substring(cardNo.length() - 4);
    }
}
