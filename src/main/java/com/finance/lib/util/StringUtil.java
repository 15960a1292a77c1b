/*
 * Inserts a comma between groups of three digits, counting from the right of a digit string. A
 * leading minus sign is set aside and added back after grouping.
 */
package com.finance.lib.util;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 格式化为以千为分隔的字符串
     * @param num 字符串形式的数字
     * @return 以千分隔的数字字符串
     */
    public static String formatThousands(String num) {
        if(num == null || "".equals(num)) {
            return "";
        }
        // 负号不参与分组
        if(num.startsWith("-")) {
            // Recursing on the rest means "-1234" becomes "-" + "1,234".
            return "-" + formatThousands(num.substring(1));
        }
        if(num.length() < 4) {
            return num;
        }

        int endIndex = num.length();
        int startIndex = endIndex - 3;
        String tempStr = num.substring(startIndex, endIndex);

        // Trace for "1234567": start 4 gives "567". Start 1 prepends "234,". Start -2 ends the
        // loop, and the prefix substring(0,1) is "1", giving "1,234,567". For "123456", the loop
        // never runs and the prefix is "123".
        while((startIndex -= 3) > 0) {
            tempStr = num.substring(startIndex, startIndex + 3) + "," + tempStr;
        }

        return num.substring(0, startIndex+3) + "," + tempStr;
    }

    /**
     * 格式化为以千为分隔的字符串
     * @param num 阿拉伯数字
     * @return 以千分隔的数字字符串
     */
    public static String formatThousands(int num) {
        return formatThousands(String.valueOf(num));
    }
    
}
