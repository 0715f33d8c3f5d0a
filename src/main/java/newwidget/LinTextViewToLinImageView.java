/*
 * Wraps one TextView in a horizontal LinearLayout whose own layout params are half the given width
 * with wrapped height; callers reach the text through tTextView.
 */
package newwidget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LinTextViewToLinImageView extends LinearLayout {
    TextView tTextView;
    private int width;
    public LinTextViewToLinImageView(Context context,int width) {
        super(context);
        // width must be stored before init runs, because init reads it for the half-width params.
        this.width=width;
        init(context);
    }
    public void init(Context context){
        tTextView = new TextView(context);
        setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams params = new LayoutParams(width/2,ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        addView(tTextView);
    }
}
