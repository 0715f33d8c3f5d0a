package welderia;

import java.math.BigDecimal;

/**
 * Formats of numbers and JSON text.
 */
public class FormatUtil {

    /**
     * A number as text with two decimals: "12.5" gives "12.50".
     */
    public static String formatTwoDecimal(String number) {
        return new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * As formatTwoDecimal, but an empty or missing number gives "0.00".
     */
    public static String formatTwoDecimal2(String number) {
        if (number == null || number.trim().isEmpty()) {
            return "0.00";
        }
        return formatTwoDecimal(number);
    }

    /**
     * JSON text indented, one member a line (for the log).
     */
    public static String formatJson(String json) {
        if (json == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        int indent = 0;
        boolean inString = false;
        boolean escaped = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"' && !escaped) {
                inString = !inString;
            }
            escaped = inString && c == '\\' && !escaped;
            if (inString) {
                out.append(c);
                continue;
            }
            switch (c) {
                case '{':
                case '[':
                    out.append(c).append('\n');
                    indent++;
                    tabs(out, indent);
                    break;
                case '}':
                case ']':
                    out.append('\n');
                    indent--;
                    tabs(out, indent);
                    out.append(c);
                    break;
                case ',':
                    out.append(c).append('\n');
                    tabs(out, indent);
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    private static void tabs(StringBuilder out, int indent) {
        for (int i = 0; i < indent; i++) {
            out.append('\t');
        }
    }
}
