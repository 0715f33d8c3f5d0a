package welderia;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * The screens' date picker (LMFragmentActivity.timedialog): the picked day goes into the given
 * TextView as yyyy-MM-dd.
 */
public class TimeDialog {
    private Activity activity;

    public TimeDialog(Activity activity) {
        this.activity = activity;
    }

    public void Long_dialog(final TextView textView) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0.
                textView.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
