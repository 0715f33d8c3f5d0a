package newwidget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;

/**
 * Footer of the list screens: state 0 loading the next page, state 1 no more data.
 */
public class ListViewFoot extends LinearLayout {
    @BindView(R.id.foot_Bar)
    ProgressBar footBar;
    @BindView(R.id.foot_text)
    TextView footText;
    @BindView(R.id.foot_lay)
    LinearLayout footLay;

    public ListViewFoot(Context context) {
        super(context);
        inflate(context, R.layout.listview_foot, this);
        ButterKnife.bind(this);
    }

    public void setState(int state) {
        if (state == 1) {
            footBar.setVisibility(View.GONE);
            footText.setText("没有更多了");
        } else {
            footBar.setVisibility(View.VISIBLE);
            footText.setText("加载中...");
        }
    }
}
