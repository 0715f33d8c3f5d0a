package melderia.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a text in two colours: the parts between the two separator characters (for example
 * "{推荐理由：}…" with withSeparator("{}")) get innerColor, the rest outerColor; the separators go.
 */
public class ColorPhrase {
    private final CharSequence pattern;
    private char open = '{';
    private char close = '}';
    private int innerColor = 0xFFE5433F;
    private int outerColor = 0xFF333333;

    private ColorPhrase(CharSequence pattern) {
        this.pattern = pattern;
    }

    public static ColorPhrase from(CharSequence pattern) {
        return new ColorPhrase(pattern);
    }

    /**
     * Two characters: the opening and the closing separator.
     */
    public ColorPhrase withSeparator(String separator) {
        if (separator == null || separator.length() != 2) {
            throw new IllegalArgumentException("separator must be two characters: " + separator);
        }
        open = separator.charAt(0);
        close = separator.charAt(1);
        return this;
    }

    public ColorPhrase innerColor(int color) {
        innerColor = color;
        return this;
    }

    public ColorPhrase outerColor(int color) {
        outerColor = color;
        return this;
    }

    public CharSequence format() {
        SpannableStringBuilder out = new SpannableStringBuilder();
        boolean inner = false;
        int start = 0;
        for (int i = 0; i <= pattern.length(); i++) {
            boolean end = i == pattern.length();
            char c = end ? 0 : pattern.charAt(i);
            if (end || (!inner && c == open) || (inner && c == close)) {
                if (i > start) {
                    int from = out.length();
                    out.append(pattern.subSequence(start, i));
                    out.setSpan(new ForegroundColorSpan(inner ? innerColor : outerColor), from, out.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!end) {
                    inner = !inner;
                }
                start = i + 1;
            }
        }
        return out;
    }
}
