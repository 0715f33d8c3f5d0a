package homepage.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbetra.syb.R;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import beldatia.TransitUtil;

import homepage.holder.base.BaseViewHolder;
import homepage.model.BroadcastModel;
import homepage.model.HomePageGenModel;

/**
 * 首页公告 (ad_notice): the notices' titles scroll by; a click opens the notice.
 */
public class BroadcastHolder extends BaseViewHolder<BroadcastModel> implements MarqueeView.OnItemClickListener {
    @BindView(R.id.marqueeView_home)
    MarqueeView marqueeView_home;

    private final Context context;
    private List<HomePageGenModel> list;

    public BroadcastHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void setUpViews(BroadcastModel mode, int position) {
        list = mode.getList() == null ? new ArrayList<HomePageGenModel>() : mode.getList();
        List<String> notices = new ArrayList<>();
        for (HomePageGenModel notice : list) {
            notices.add(notice.getAds_title());
        }
        marqueeView_home.startWithList(notices);
        marqueeView_home.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position, TextView textView) {
        TransitUtil.transit(list.get(position), context);
    }
}
