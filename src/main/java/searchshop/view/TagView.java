package searchshop.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanbetra.syb.R;

/**
 * One tag of {@link TagContainerLayout}: its text in a rounded frame; a click reports the tag's
 * position and text.
 */
public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);
    }

    public TagView(Context context, final int position, final String text, final OnTagClickListener listener) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.bg_tag_view);
        setTextColor(getResources().getColor(R.color.tag_text));
        int h = (int) (getResources().getDisplayMetrics().density * 12);
        int v = (int) (getResources().getDisplayMetrics().density * 6);
        setPadding(h, v, h, v);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTagClick(position, text);
                }
            }
        });
    }
}
