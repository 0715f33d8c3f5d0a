/*
 * Hosts the points-mall screens in one activity. init reads the integer extra under TAG_TRANSIT,
 * sets the title, and places the matching fragment in container_gen_title. Callers build the
 * intent with startMallActivity. They can instead set TAG_TRANSIT themselves, together with any
 * extra the chosen screen reads: content_detail, orderStatus, ADDRESS_CONTENT or content_order. A
 * missing or unknown flag falls back to the main mall fragment. The points screen also turns the
 * right title text into a link that opens the rules page in OneWebActivity.
 */
package cyvanex;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbetra.syb.R;

import cyvanex.model.MallAddressModel;
import cyvanex.view.AddressEditMallFragment;
import cyvanex.view.AddressListMallFragment;
import cyvanex.view.ExchangeOrderMallFragment;
import cyvanex.view.ExchangeRankMallFragment;
import cyvanex.view.FillOrderMallFragment;
import cyvanex.view.GoodsListMallFragment;
import cyvanex.view.CyvaNexFragment;
import cyvanex.view.MyPointMallFragment;
import cyvanex.view.OrderDetailMallFragment;

import welderia.ActivityCacheTask;
import welderia.LMFragmentActivity;

import model.Public_mode;

import web.OneWebActivity;

/**
 * 功能：积分商城模块的容器窗体，实现对各个单元的跳转
 */
public class CyvaNexActivity extends LMFragmentActivity {


	/**
	 * Opened from the points screen's right title text; it reaches OneWebActivity through
	 * Public_mode.url.
	 */
	public static final String URL_RULE_INTEGRAL = "http://static.store.example/article_html/3/a3f4597a08ce42b197f9e0ad5fd94ec0.html";
	/**
	 * Intent extra key holding one of the FLAG_* values below; init reads it with -1 as the
	 * default, which no case matches.
	 */
	public static final String TAG_TRANSIT="transit_mall";

	/**
	 * Screen selectors for TAG_TRANSIT, 101 to 112; each is matched by one case in init, so the
	 * values only have to be distinct.
	 */
	public static final int FLAG_MAIN_TRANSIT=101;

	public static final int FLAG_GOODS_LIST_REC_TRANSIT=102;
	public static final int FLAG_POINTS_MY_TRANSIT=103;
	public static final int FLAG_FILL_ORDER_TRANSIT=104;
	/**
	 * LIST (105) and MAG (112) both open AddressListMallFragment and pass the flag on, and
	 * AddressListAdapter lets only 105 pick an address on tap; EDIT and ADD share
	 * AddressEditMallFragment, told apart by the flag passed in.
	 */
	public static final int FLAG_ADDRESS_LIST_TRANSIT=105;
	public static final int FLAG_ADDRESS_EDIT_TRANSIT=106;
	public static final int FLAG_ADDRESS_ADD_TRANSIT=107;
	public static final int FLAG_RANK_EXCHANGE_TRANSIT=108;
	public static final int FLAG_ORDERS_EXCHANGE_TRANSIT=109;
	public static final int FLAG_ORDERS_DETAIL_TRANSIT=110;
	public static final int FLAG_GOODS_LIST_NEW_TRANSIT=111;
	public static final int FLAG_ADDRESS_MAG_TRANSIT=112;

	@Override
	public Integer getContent() {
		// The layout must contain container_gen_title, where every case in init puts its fragment,
		// and title_right_text, bound below.
		return R.layout.activity_gen_title;
	}

	@Override
	protected void findViews() {

	}

	/**
	 * Only the FLAG_POINTS_MY_TRANSIT case makes this visible and gives it a click action.
	 */
	@BindView(R.id.title_right_text)
	TextView title_right_text;

	@Override
	protected void init() {

		// An intent without the extra yields -1 and so shows the main mall.
		int flagTransit=getIntent().getIntExtra(TAG_TRANSIT,-1);
		switch (flagTransit){
			case FLAG_ORDERS_DETAIL_TRANSIT:{
				setLMtiele("兑换详情");
				// The serialized detail under content_detail is handed over as-is;
				// OrderDetailMallFragment decides what type it must be.
				getSupportFragmentManager().beginTransaction()
					.replace(R.id.container_gen_title, OrderDetailMallFragment.newInstance(getIntent().getSerializableExtra("content_detail")))
					.commit();
			}
			break;
			case FLAG_ORDERS_EXCHANGE_TRANSIT:{
				setLMtiele("我的兑换");
				// -2 is passed through unchanged when the caller sets no orderStatus.
				int flagTrans=getIntent().getIntExtra("orderStatus",-2);
				getSupportFragmentManager().beginTransaction()
					.replace(R.id.container_gen_title, ExchangeOrderMallFragment.newInstance(flagTrans))
					.commit();
			}
			break;
			case FLAG_RANK_EXCHANGE_TRANSIT:{
				setLMtiele("兑换排行榜");
				getSupportFragmentManager().beginTransaction()
					.replace(R.id.container_gen_title, new ExchangeRankMallFragment())
					.commit();
			}
			break;
			case FLAG_ADDRESS_EDIT_TRANSIT:{
				setLMtiele("编辑收货地址");
				// The address to edit arrives as a serialized MallAddressModel under
				// ADDRESS_CONTENT, the same extras AddressListAdapter puts when its edit icon is
				// tapped.
				getSupportFragmentManager().beginTransaction()
					.replace(R.id.container_gen_title, AddressEditMallFragment.newInstance(FLAG_ADDRESS_EDIT_TRANSIT,
						(MallAddressModel)getIntent().getSerializableExtra("ADDRESS_CONTENT")))
					.commit();
			}
			break;
			case FLAG_ADDRESS_LIST_TRANSIT:{
				setLMtiele("收货地址");
				getSupportFragmentManager().beginTransaction()
					.replace(R.id.container_gen_title, AddressListMallFragment.newInstance(FLAG_ADDRESS_LIST_TRANSIT))
					.commit();
			}
			break;
			case FLAG_ADDRESS_ADD_TRANSIT:{
				setLMtiele("新增收货地址");
				getSupportFragmentManager().beginTransaction()
					.replace(R.id.container_gen_title, AddressEditMallFragment.newInstance(FLAG_ADDRESS_ADD_TRANSIT,null))
					.commit();
			}
			break;
			case FLAG_ADDRESS_MAG_TRANSIT:{
				setLMtiele("收货地址管理");
				getSupportFragmentManager().beginTransaction()
					.replace(R.id.container_gen_title, AddressListMallFragment.newInstance(FLAG_ADDRESS_MAG_TRANSIT))
					.commit();
			}
			break;
			case FLAG_FILL_ORDER_TRANSIT:{
				setLMtiele("填写兑换信息");
				// Only the fill-order and the two goods-list screens register this activity with
				// ActivityCacheTask.
				ActivityCacheTask.addActivity(this);
				getSupportFragmentManager().beginTransaction()
					.replace(R.id.container_gen_title, FillOrderMallFragment.newInstance(getIntent().getSerializableExtra("content_order")))
					.commit();
			}
			break;
			case FLAG_GOODS_LIST_REC_TRANSIT:{
				setLMtiele("推荐商品列表");
				ActivityCacheTask.addActivity(this);
				getSupportFragmentManager().beginTransaction()
					.replace(R.id.container_gen_title, GoodsListMallFragment.newInstance(true))
					.commit();
			}
			break;
			case FLAG_GOODS_LIST_NEW_TRANSIT:{
				setLMtiele("最新商品列表");
				ActivityCacheTask.addActivity(this);
				getSupportFragmentManager().beginTransaction()
					.replace(R.id.container_gen_title, GoodsListMallFragment.newInstance(false))
					.commit();
			}
			break;
			case FLAG_POINTS_MY_TRANSIT:{
				setLMtiele("我的积分");
				// Only this screen uses the right title text, turning it into a link to
				// URL_RULE_INTEGRAL shown in OneWebActivity with a page title.
				title_right_text.setVisibility(View.VISIBLE);
				title_right_text.setTextColor(ContextCompat.getColor(this,R.color.zhuyanse));
				title_right_text.setText("积分规则");
				title_right_text.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Public_mode mode=new Public_mode();
						mode.url=URL_RULE_INTEGRAL;
						mode.context="积分规则";
						startLMActivity(OneWebActivity.class,mode);
					}
				});
				getSupportFragmentManager().beginTransaction()
					.replace(R.id.container_gen_title, new MyPointMallFragment())
					.commit();
			}
			break;
			// FLAG_MAIN_TRANSIT and any unmatched value, including the -1 default, show
			// CyvaNexFragment.
			case FLAG_MAIN_TRANSIT:
			default:{
				setLMtiele("积分商城");
				getSupportFragmentManager().beginTransaction()
					.replace(R.id.container_gen_title, new CyvaNexFragment())
					.commit();
			}
		}
	}

	/**
	 * Puts only the flag, so it suits screens that read no further extra; screens that read a
	 * serialized extra need the intent built directly with that extra added.
	 */
	public static void startMallActivity(Context context,int transitFlag){
		Intent intent=new Intent(context,CyvaNexActivity.class);
		intent.putExtra(TAG_TRANSIT,transitFlag);
		context.startActivity(intent);
	}
}
