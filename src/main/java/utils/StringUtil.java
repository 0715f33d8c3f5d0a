package utils;

public class StringUtil {

    /**
     * null 或 "" 都算空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static String nullStrToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 空串换成 "0"，以便转成数字
     */
    public static String nullStrToNumber(String str) {
        return isEmpty(str) ? "0" : str;
    }

    public static int StrToInteger(String str, int defaultValue) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double StrToDouble(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
