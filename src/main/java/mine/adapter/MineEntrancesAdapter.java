package mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.List;

import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.NewLoginActivity;

import cyvanex.CyvaNexActivity;

import mine.model.MineEntranceModel;
import mine.view.AboutActivity;
import mine.view.CreditRankActivity;
import mine.view.VipZoneActivity;

import beldatia.TransitUtil;

import newactivity.CertificationActivity;
import newactivity.CouponActivity;
import newactivity.MyAttentionActivity;
import newactivity.NoobActivity;

import syb.spyg.com.spyg.ContactUsActivity;
import syb.spyg.com.spyg.FeedbackActivity;
import syb.spyg.com.spyg.RXGoodsWebViewActivity;

/**
 * The Me tab's entry grid. Each cell opens the screen that its MineEntranceModel id stands for;
 * the context must be an LMFragmentActivity.
 */
public class MineEntrancesAdapter extends RecyclerView.Adapter<MineEntrancesAdapter.ViewHolder> implements View.OnClickListener {
    private List<MineEntranceModel> list;
    private Context context;

    public MineEntrancesAdapter(List<MineEntranceModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_entrance, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MineEntranceModel model = list.get(position);
        holder.iv_icon_entrance.setImageResource(model.getImgRes());
        holder.tv_name_entrance.setText(model.getName());
        // The model id, not the position, tells onClick which screen to open.
        holder.itemView.setTag(model.getId());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        LMFragmentActivity activity = (LMFragmentActivity) context;
        int id = (Integer) v.getTag();
        switch (id) {
            case 1://我的关注
                if (LMTool.user.isok()) {
                    context.startActivity(MyAttentionActivity.getCallingIntent(context));
                } else {
                    activity.startLMActivity(NewLoginActivity.class);
                }
                break;
            case 2://会员专区
                if (LMTool.user.isok()) {
                    activity.startLMActivity(VipZoneActivity.class);
                } else {
                    activity.startLMActivity(NewLoginActivity.class);
                }
                break;
            case 3://省钱排行榜
                if (LMTool.user.isok()) {
                    activity.startLMActivity(CreditRankActivity.class);
                } else {
                    activity.startLMActivity(NewLoginActivity.class);
                }
                break;
            case 4://积分商城
                CyvaNexActivity.startMallActivity(context, CyvaNexActivity.FLAG_MAIN_TRANSIT);
                break;
            case 9://购物车
                if (LMTool.user.isok()) {
                    TransitUtil.showMyCartsPage(activity);
                } else {
                    activity.startLMActivity(NewLoginActivity.class);
                }
                break;
            case 10://领券中心
                activity.startLMActivity(CouponActivity.class);
                break;
            case 11://新手指南
                activity.startLMActivity(NoobActivity.class);
                break;
            case 12://认证中心
                activity.startLMActivity(CertificationActivity.class);
                break;
            case 5://意见反馈
                activity.startLMActivity(FeedbackActivity.class);
                break;
            case 6://客服中心
                activity.startLMActivity(ContactUsActivity.class);
                break;
            case 7://关于我们
                activity.startLMActivity(AboutActivity.class);
                break;
            case 8://帮助中心
                String url = null;
                if (LMApplication.h5_modes != null) {
                    for (int i = 0; i < LMApplication.h5_modes.size(); i++) {
                        if ("help".equals(LMApplication.h5_modes.get(i).getUrl_key())) {
                            url = LMApplication.h5_modes.get(i).getUrl_link();
                        }
                    }
                }
                context.startActivity(RXGoodsWebViewActivity.getCallingIntent(context, url, "帮助中心"));
                break;
            default:
                break;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon_entrance;
        TextView tv_name_entrance;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon_entrance = (ImageView) itemView.findViewById(R.id.iv_icon_entrance);
            tv_name_entrance = (TextView) itemView.findViewById(R.id.tv_name_entrance);
        }
    }
}
