/*
 * Renders a section header whose look is chosen by the model's flag. Flag 2 shows the title with a
 * trailing separator, the brand icon, a fixed subtitle and a "more" link that opens BrandActivity.
 * Flag 3 shows the plain title with the selection icon and hides the subtitle and the link. Any
 * other flag changes nothing, so the views keep whatever the last bind set.
 */
package homepage.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbetra.syb.R;

import homepage.holder.base.BaseViewHolder;
import homepage.model.TitleModel;

import newactivity.BrandActivity;

/**
 * Title ViewHolder
 */
public class TitleHolder extends BaseViewHolder<TitleModel> {

    @BindView(R.id.tv_title_title_home)
    TextView tv_title_title_home;
    @BindView(R.id.tv_more_title_home)
    TextView tv_more_title_home;
    @BindView(R.id.tv_sub_title_home)
    TextView tv_sub_title_home;
    @BindView(R.id.iv_icon_title_home)
    ImageView iv_icon_title_home;

    public TitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpViews(TitleModel mode, int position) {
        final int flag = mode.getFlag();

        switch (flag) {
            case 2:
                tv_title_title_home.setText(mode.getTitle() + " · ");
                iv_icon_title_home.setImageResource(R.drawable.pinpai_icon);
                tv_more_title_home.setVisibility(View.VISIBLE);
                tv_sub_title_home.setVisibility(View.VISIBLE);

                tv_sub_title_home.setText("品牌折扣一览无余");
                // A new listener replaces the old one on every flag-2 bind. The captured flag is
                // always 2 here, so the inner check always passes.
                tv_more_title_home.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (2 == flag) {
                            v.getContext().startActivity(new Intent(v.getContext(), BrandActivity.class));
                        }
                    }
                });
                break;
            case 3:
                tv_title_title_home.setText(mode.getTitle());
                iv_icon_title_home.setImageResource(R.drawable.jingxuan_icon);
                // Hiding the link also makes any listener left over from an earlier flag-2 bind
                // unreachable.
                tv_more_title_home.setVisibility(View.GONE);
                tv_sub_title_home.setVisibility(View.GONE);
                break;
        }
    }
}
