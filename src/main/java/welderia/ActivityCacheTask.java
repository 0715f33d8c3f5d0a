/*
 * Keeps a process-wide static list of activities so they can all be finished at once: addActivity
 * appends, and romoveList calls finish() on each non-null entry without clearing the list.
 */
package welderia;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCacheTask {
    public static List<Activity> mLst = new ArrayList<Activity>();

    public static void romoveList() {
        for (Activity lst1 : mLst) {
            if (lst1 != null) {
                lst1.finish();
            }
        }
    }


    public static void addActivity(Activity lst) {
        mLst.add(lst);
    }


}
