/*
 * Fills a list of share targets, turning each SHARE_MEDIA value in share_medias into a row with a
 * platform icon and label from share_dialog_item. The caller assigns share_medias directly and
 * then lets the list draw; getView reuses rows through the Holder kept in each view's tag.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import welderia.LMViewHolder;

public class Share_dialog_adapter extends BaseAdapter {

    /**
     * Set by the caller; while it is null the list shows no rows, because getCount reports 0.
     */
    public List<SHARE_MEDIA> share_medias;
    private Context context;

    public Share_dialog_adapter(Context context) {
        this.context = context;
    }

    private Share_dialog_adapter() {

    }

    @Override
    public int getCount() {
        return share_medias == null ? 0 : share_medias.size();
    }

    @Override
    public Object getItem(int position) {
        return share_medias.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids can't tell items apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;
        // A new row is inflated only when no recycled view is given; its two child views are
        // looked up once and cached in the tag, which the else branch reads back.
        if (convertView == null) {
            holder = new Holder();
            convertView = LinearLayout.inflate(context, R.layout.share_dialog_item, null);

            holder.share_dialog_item_img = LMViewHolder.get(convertView, R.id.share_dialog_item_img);
            holder.share_dialog_item_txt = LMViewHolder.get(convertView, R.id.share_dialog_item_txt);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // These are separate ifs over the five supported media; any other value sets nothing, so
        // the row keeps the layout's defaults or whatever a recycled row last held.
        if (share_medias.get(position) == SHARE_MEDIA.QQ) {
//            QQ
            holder.share_dialog_item_img.setImageResource(R.drawable.umeng_socialize_qq);
            holder.share_dialog_item_txt.setText("QQ");
        }

        if (share_medias.get(position) == SHARE_MEDIA.QZONE) {
//            空间
            holder.share_dialog_item_img.setImageResource(R.drawable.umeng_socialize_qzone);
            holder.share_dialog_item_txt.setText("QQ空间");
        }

        if (share_medias.get(position) == SHARE_MEDIA.WEIXIN) {
//            微信
            holder.share_dialog_item_img.setImageResource(R.drawable.umeng_socialize_wechat);
            holder.share_dialog_item_txt.setText("微信");
        }

        if (share_medias.get(position) == SHARE_MEDIA.WEIXIN_CIRCLE) {
//            朋友圈
            holder.share_dialog_item_img.setImageResource(R.drawable.umeng_socialize_wxcircle);
            holder.share_dialog_item_txt.setText("朋友圈");
        }

        if (share_medias.get(position) == SHARE_MEDIA.SINA) {
//            新浪微博
            holder.share_dialog_item_img.setImageResource(R.drawable.umeng_socialize_sina);
            holder.share_dialog_item_txt.setText("新浪微博");
        }


        return convertView;
    }

    /**
     * Caches the icon and label views of one row.
     */
    class Holder {
        ImageView share_dialog_item_img;
        TextView share_dialog_item_txt;
    }

}
