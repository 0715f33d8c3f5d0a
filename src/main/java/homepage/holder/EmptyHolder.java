package homepage.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbetra.syb.R;

import homepage.holder.base.BaseViewHolder;
import homepage.model.ListFooterModel;

/**
 * The feed's last row: loading the next page, or the end of the list.
 */
public class EmptyHolder extends BaseViewHolder<ListFooterModel> {
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
    @BindView(R.id.tv_msg_finished)
    TextView tv_msg_finished;

    public EmptyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpViews(ListFooterModel mode, int position) {
        pb_loading.setVisibility(mode.isLoading() ? View.VISIBLE : View.GONE);
        tv_msg_finished.setVisibility(mode.isLoading() ? View.GONE : View.VISIBLE);
        tv_msg_finished.setText("没有更多了");
    }
}
