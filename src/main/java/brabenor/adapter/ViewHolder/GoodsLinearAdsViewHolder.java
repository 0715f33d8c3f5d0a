/*
 * Shows a row of advertisements as a two-column grid inside a goods list and links each ad to its
 * store page. The constructor builds the grid and an inline adapter once. The adapter binds each
 * ad's image and click. refreshAds, which overrides the base holder's empty method, passes a new
 * ads list to that adapter to redraw.
 */
package brabenor.adapter.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbetra.syb.R;

import java.util.List;

import model.Advertisement;

import beldatia.TransitUtil;

import org.json.JSONException;
import org.json.JSONObject;

import melderia.view.WeakCurrencyAdapter;
import melderia.view.WeakGridView;
import melderia.view.WeakViewHolder;

public class GoodsLinearAdsViewHolder extends GoodsViewHolder {

    /**
     * Taken from the item view in the constructor and used by both the click handler and Glide
     * inside the adapter.
     */
    private Context context;
    private WeakGridView weakGridView;
    private WeakCurrencyAdapter<Advertisement> adapter;

    public GoodsLinearAdsViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        weakGridView = getView(R.id.wgv_goodslinear_ads);
        weakGridView.setColumnCount(2);
        adapter = new WeakCurrencyAdapter<Advertisement>(context, R.layout.view_goods_linearads_item) {

            @Override
            public void notifyItemView(WeakViewHolder holder, final Advertisement item, int position) {
                // The listener is set again on every bind, so it always holds the ad now shown at
                // this position.
                ImageView imageView = holder.getView(R.id.iv_goods_ads);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // ads_jump_desc holds a JSON string; optString gives an empty store_id
                            // when the key is absent, and malformed JSON is only logged, so the
                            // tap opens nothing.
                            JSONObject jsonObject = new JSONObject(item.getAds_jump_desc());
                            TransitUtil.showShopPage(GoodsLinearAdsViewHolder.this.context,jsonObject.optString("store_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
               /** 自带缓存规则
                * ALL:缓存原始图片和转换后的图片
                <br>NONE:不作任何的缓存
                <br>SOURCE:只缓存原始图片
                <br>RESULT:只缓存转换后的图片（默认选项）
                <br>默认用RESULT
                * */
                Glide.with(GoodsLinearAdsViewHolder.this.context)
                        .load(item.getImg_url())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        };
        weakGridView.setAdapter(adapter);
    }

    @Override
    public void refreshAds(List<Advertisement> list) {
        adapter.refreshData(list);
    }
}
