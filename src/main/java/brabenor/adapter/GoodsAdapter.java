/*
 * RecyclerView adapter for goods lists that mixes product rows with ad rows. Each Goods carries a
 * model type. Type 0 is a product, whose view type follows the current linear or grid state. Any
 * other value is used as the view type directly: 1 is a carousel, 2 is a single ad image, and
 * anything else is a blank placeholder. Product rows show an image, a title, prices with or
 * without a coupon, an optional recommendation line, and a follow toggle that posts follow or
 * unfollow requests and updates the row on success. refreshData replaces the data, loadMoreData
 * appends to it, and row clicks go to a listener along with the item and its position.
 */
package brabenor.adapter;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbetra.syb.R;

import brabenor.adapter.ViewHolder.GoodsLinearAdsViewHolder;
import brabenor.adapter.ViewHolder.GoodsViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.NewLoginActivity;

import model.Goods;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import melderia.listeners.OnRecycleItemClickListener;
import melderia.system.UrlPathBuilder;
import melderia.view.ColorPhrase;

import utils.ListUtils;
import utils.StringUtil;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsViewHolder>{
	
	/**
	 * Kept far from model types 1 and 2, which getItemViewType passes through unchanged, so
	 * product and ad view types never collide.
	 */
	private final int LAYOUT_TYPE_CREATE_LINEAR = 1000;  //商品item线性
	private final int LAYOUT_TYPE_CREATE_GRID = 1001;    //商品item网格
	
	protected List<Goods> listData = new ArrayList<>();
	public Context mContext;
	private OnRecycleItemClickListener<Goods> onRecycleItemClickListener;
	private boolean isShowRecommendReason = true;
	
	/**
	 * Resolved once in the constructor so binding does not look up colors for every row.
	 */
	private int color_666666,color_222222,color_f02f61;
	
	public GoodsAdapter(Context context) {
		super();
		mContext = context;
		color_666666 = ResourcesCompat.getColor(context.getResources(), R.color.color_666666, null);
		color_222222 = ResourcesCompat.getColor(context.getResources(), R.color.color_222222, null);
		color_f02f61 = ResourcesCompat.getColor(context.getResources(), R.color.color_f02f61, null);
	}
	
	public static final int RECYCLEVIEW_STATE_LINEAR = 0;  //线性标识
	public static final int RECYCLEVIEW_STATE_GRID = 1;	//网格标识
	
	/**
	 * Affects only product rows. Changing it does not rebind anything, so existing rows keep their
	 * old view type until the list is notified.
	 */
	private int RECYCLEVIEW_STATE = RECYCLEVIEW_STATE_LINEAR;   //当前布局表示 
	
	@Override
	public int getItemViewType(int position) {
		// Example: model type 0 in grid state gives 1001, and in linear state gives 1000. Model
		// type 2 gives 2 in either state.
		return listData.get(position).getModelType()==0?(RECYCLEVIEW_STATE==RECYCLEVIEW_STATE_GRID?LAYOUT_TYPE_CREATE_GRID:LAYOUT_TYPE_CREATE_LINEAR):listData.get(position).getModelType(); 
	}

	@Override
	public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		GoodsViewHolder vh = null;
		
		switch (viewType) {
		case LAYOUT_TYPE_CREATE_LINEAR:    //商品列表item 竖版排列
			View viewGoodLinear = LayoutInflater.from(mContext).inflate(R.layout.view_goods_item, parent, false);
			vh = new GoodsViewHolder(viewGoodLinear);
			setItemViewListener(viewType, vh, viewGoodLinear);
			break;
		case LAYOUT_TYPE_CREATE_GRID:    //商品列表item 网格
			View view = LayoutInflater.from(mContext).inflate(R.layout.view_goods_griditem, parent, false);
			vh = new GoodsViewHolder(view);
			setItemViewListener(viewType, vh, view);
			break;
		case 1:    //轮播图
			View viewLinearAds = LayoutInflater.from(mContext).inflate(R.layout.view_goods_linearads, parent, false);
			vh = new GoodsLinearAdsViewHolder(viewLinearAds);
			setItemViewListener(viewType, vh, viewLinearAds);
			break;
		case 2:    //展示图
			View viewGridAds = LayoutInflater.from(mContext).inflate(R.layout.view_goods_gridads, parent, false);
			vh = new GoodsViewHolder(viewGridAds);
			setItemViewListener(viewType, vh, viewGridAds);
			break;
		// Unknown model types get a blank row with no click listener.
		default:
			View viewNull = LayoutInflater.from(mContext).inflate(R.layout.view_goods_nullitem, parent, false);
			vh = new GoodsViewHolder(viewNull);
			viewNull.setTag(3);      
			break;
		}
		return vh;
	}

	@Override
	public void onBindViewHolder(final GoodsViewHolder holder,final  int position) {
		final Goods mode=listData.get(position);
		// Binding switches on model type rather than view type, so case 0 binds both the linear
		// and the grid product views. Model types other than 0, 1 and 2 get nothing bound.
		switch (mode.getModelType()) {
		case 0:  //商品数据类型
			
			Glide.with(mContext)  //商品图片
				.load(mode.getGoods_img_url())
				.crossFade(500)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.drawable.ph_square)
				.error(R.drawable.ph_square)
				.into((ImageView) holder.getView(R.id.listoftitle_img));
			
			//商品标题
			holder.setText(R.id.listoftitle_title, StringUtil.nullStrToEmpty(mode.getGoods_name()));

			// Is_coupon holds the coupon amount. Example: coupon "5", goods price "29.9", get
			// price "24.9" give ¥5.00, ¥29.90 and 券后 ¥24.90. Get_price is parsed with no null
			// guard, unlike goods_price, which goes through nullStrToNumber.
			if(StringUtil.isEmpty(mode.getIs_coupon())){  //无券,需隐藏券信息
				holder.getView(R.id.ll_coupon_parent).setVisibility(View.GONE);
				holder.getView(R.id.listoftitle_money).setVisibility(View.GONE);
				holder.setText(R.id.listoftitle_getPrice,"¥"+String.format("%.2f", Double.parseDouble(mode.getGet_price())));
			}else{
				holder.getView(R.id.ll_coupon_parent).setVisibility(View.VISIBLE);
				holder.setText(R.id.listoftitle_coupon, "¥"+String.format("%.2f", Double.parseDouble(mode.getIs_coupon())));
				holder.getView(R.id.listoftitle_money).setVisibility(View.VISIBLE);
				holder.setText(R.id.listoftitle_money, "¥"+String.format("%.2f", Double.parseDouble(StringUtil.nullStrToNumber(mode.getGoods_price()))));
				holder.setText(R.id.listoftitle_getPrice, "券后 ¥"+String.format("%.2f", Double.parseDouble(mode.getGet_price())));
			}
			
			if(isShowRecommendReason){
				if(RECYCLEVIEW_STATE == RECYCLEVIEW_STATE_LINEAR){  //网格布局下不显示推荐理由
					holder.getView(R.id.listoftitle_discription).setVisibility(View.VISIBLE);
					// ColorPhrase removes the braces, colors the text inside them with
					// color_f02f61, and colors the rest with color_666666.
					CharSequence charsDiscription=ColorPhrase.from("{推荐理由：}"+StringUtil.nullStrToEmpty(mode.getGoods_desc()))
							.withSeparator("{}")
							.innerColor(color_f02f61)
							.outerColor(color_666666)
							.format();
					holder.setText(R.id.listoftitle_discription, charsDiscription);
				}
			}else{
				holder.getView(R.id.listoftitle_discription).setVisibility(View.GONE);
			}
			
			final ImageView ivAttention = (ImageView) holder.getView(R.id.listofgoods_attention);  //是否关注
			// A non-empty user id on the goods marks it as followed, so it picks the icon here and
			// decides which request a tap sends.
			ivAttention.setImageResource(StringUtil.isEmpty(mode.getUser_id())?R.drawable.noattention:R.drawable.attention);
			// Reattached on every bind so the listener captures this row's goods and position.
			ivAttention.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A user who is not logged in is sent to the login screen, and no request is
					// made.
					if(!LMTool.user.isok()){  //未登录账号 跳入登录页面
						((LMFragmentActivity)mContext).startLMActivity(NewLoginActivity.class);
					}else{
						if(StringUtil.isEmpty(mode.getUser_id())){  //未关注
							attentionRequest(ivAttention,mode.getGoods_id(),position);
						}else{  //已经关注
							unattentionRequest(ivAttention,mode.getGoods_id(),position);
						}
					}
				}
			});
			

			break;
			
		case 1:  //轮播图类型

			holder.refreshAds(mode.getAdsList());
			break;
		case 2:   //展示广告图
			
			Glide.with(mContext)
				.load(mode.getAdvertisement().getImg_url())
				.crossFade(500)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into((ImageView) holder.getView(R.id.iv_goodsgrid_ads));
			
			break;
			
		}	
	}

	@Override
	public int getItemCount() {
		return listData.size();
	}

	/**
	 * 关注
	 * @param imageView
	 * @param goods_id
	 */
	public void attentionRequest(final ImageView imageView,String goods_id,final int position){
		// The goods is captured now, at the bind-time position. When the reply arrives it is found
		// again with indexOf, so rows added or removed in the meantime do not misdirect the
		// update.
		final Goods goods = listData.get(position);
		Map<String, String> map = new HashMap<>();
		map.put("token", LMTool.user.getToken());
		map.put("goods_id", goods_id);

		// The token and goods id are sent along with the base parameters that appendBaseParams
		// adds.
		OkHttpManager.getInstance().post().url(Http_URL.DoAttentStoreGoods)
				.params(UrlPathBuilder.appendBaseParams(map))
				.build().addNetWorkInterceptors(new ContentTypeInterceptor())
				.execute(new StringRequestCallback() {
					@Override
					public void onError(Call call, Exception e) {}
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							// Code "1" means success. The message is shown either way. Storing the
							// returned userId makes later binds show the goods as followed and
							// makes the next tap unfollow.
							if (jsonObject.optString("code").equals("1")) {
								imageView.setImageResource(R.drawable.attention);
								goods.setUser_id(jsonObject.optJSONObject("result").optString("userId"));
								// indexOf returns -1 if the list was replaced before the reply
								// arrived, and then no row is notified.
								int index = listData.indexOf(goods);
								if (index >= 0) notifyItemChanged(index);
							}
							Toast.makeText(mContext, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * 取消关注
	 * @param imageView
	 * @param goods_id
	 */
	public void unattentionRequest(final ImageView imageView,String goods_id,final int position) {
		final Goods goods = listData.get(position);
		Map<String, String> map = new HashMap<>();
		map.put("token", LMTool.user.getToken());
		map.put("goods_id", goods_id);
		
		OkHttpManager.getInstance().post().url(Http_URL.UndoAttentStoreGoods)
				.params(UrlPathBuilder.appendBaseParams(map)).build()
				.addNetWorkInterceptors(new ContentTypeInterceptor())
				.execute(new StringRequestCallback() {
					@Override
					public void onError(Call call, Exception e) {}
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							if (jsonObject.optString("code").equals("1")) {
								jsonObject.optJSONObject("result");
								imageView.setImageResource(R.drawable.noattention);
								// Clearing the user id marks the goods as unfollowed, so the next
								// tap follows it again.
								goods.setUser_id("");
								int index = listData.indexOf(goods);
								if (index >= 0) notifyItemChanged(index);
							}
							Toast.makeText(mContext, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * 切换recycleview布局形式，达到线性与网格的切换
	 * @param toGrid
	 */
	public void setRecycleviewState(boolean toGrid){  
		// Does not notify the list. Existing rows change layout only after a refresh.
		if(toGrid){
			RECYCLEVIEW_STATE = RECYCLEVIEW_STATE_GRID;
		}else{
			RECYCLEVIEW_STATE = RECYCLEVIEW_STATE_LINEAR;
		}
	}
	
	/**
	 * 当前布局是否为网格布局
	 * @return
	 */
	public boolean isGridLayout(){
		return RECYCLEVIEW_STATE==RECYCLEVIEW_STATE_GRID?true:false;
	}
	
	
	/**
	 * 刷新界面
	 * 
	 * @param list
	 */
	public void refreshData(List<Goods> list) {
		// A null or empty list leaves the adapter empty.
		listData.clear();
		if (!ListUtils.isListEmpty(list))
			listData.addAll(list);
		notifyDataSetChanged();

	}
	
	/**
	 * 刷新增加更多数据
	 * 
	 */
	public void loadMoreData(List<Goods> dishes) {
		// An empty page appends nothing and sends no notification.
		if (!ListUtils.isListEmpty(dishes)) {
			listData.addAll(dishes);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 注册事件监听器
	 * @param viewHolderType
	 * @param viewHolder
	 * @param view
	 */
	protected void setItemViewListener(int viewHolderType,final RecyclerView.ViewHolder viewHolder, View view){
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at click time from the holder, because the bind-time
				// position goes stale as rows shift.
				int position = viewHolder.getAdapterPosition();
				// With no listener set, clicks do nothing.
				if(onRecycleItemClickListener!=null)
					onRecycleItemClickListener.onRecycleItemClick(v,listData.get(position),position);
			}
		});	
		
	}
	
	public void setOnRecycleItemClickListener(OnRecycleItemClickListener onRecycleItemClickListener) {
		this.onRecycleItemClickListener = onRecycleItemClickListener;
	}
	
	public void setShowRecommendReason(boolean isShowRecommendReason) {
		this.isShowRecommendReason = isShowRecommendReason;
	}

}
