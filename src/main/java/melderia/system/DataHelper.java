package melderia.system;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as the preferences keep them (yyyy-MM-dd).
 */
public class DataHelper {

    /**
     * True when the day date (yyyy-MM-dd) lies before today, so something shown once a day is due
     * again.
     */
    public static boolean comperDateWithNow(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return format.parse(date).before(format.parse(format.format(new Date())));
        } catch (ParseException | NullPointerException e) {
            return true;
        }
    }

    /**
     * Now in the given pattern, for example "yyyy-MM-dd".
     */
    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
