/*
 * Shows a product's vote page, lets a signed-in user choose one of the product's listed stores or
 * type a store name and pick a site, and posts that vote. init starts three requests with no
 * ordering between them. The product search fills list_modes and is_syb for the usage dialog, the
 * share request configures Umeng sharing, and the vote detail request fills mapList (listed
 * stores) and cont (all rebate sites). Selection state lives in shop, ss_id_f and vote_check,
 * which the row handlers and the "other" option keep in step before the vote button reads them.
 * showDialog opens a bottom sheet with four web pages per product, reached from a list when there
 * are several products and closed back to the list with a right fling.
 */
package syb.spyg.com.spyg;

import adapter.Dialog_shuolistAdaper;
import com.ixranor.adaper.MyAdapter;
import adapter.Share_dialog_adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbetra.syb.R;
import com.google.gson.Gson;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.AlertDialog_Tool;
import welderia.CircleImageView;
import welderia.CustomProgressDialog;
import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.LMViewHolder;

import model.CommodityList_mode;
import model.Public_mode;

import net.tsz.afinal.annotation.view.ViewInject;

import login.NewLoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import web.Web_Tool;

/**
 * Implements OnClickListener so the fixed views share one id switch in onClick, and
 * OnTouchListener so touches on the dialog body reach gesture_detector.
 */
public class VoteActivity extends LMFragmentActivity implements OnClickListener, OnTouchListener {
	@ViewInject(id = R.id.title_right_text)
	TextView title_right_text;
	@ViewInject(id = R.id.button_red)
	TextView button_red;
	@ViewInject(id = R.id.vote_lin)
	LinearLayout vote_lin;
	@ViewInject(id = R.id.vote_top)
	TextView vote_top;
	@ViewInject(id = R.id.vote_check)
	CheckBox vote_check;
	/**
	 * Set in init from getLMMode; context is sent as the vote and share id, context1 as the goods
	 * id, and context2 is the header text.
	 */
	public Public_mode public_mode;
	/**
	 * Store id of the checked listed store; an empty or null value makes the vote button fall
	 * through to the manual store path.
	 */
	public String ss_id_f;
	/**
	 * Static site id that onClick checks for the manual vote path and sends as action_id.
	 */
	public static String ss_id;
	@ViewInject(id = R.id.vote_pingtai)
	TextView vote_pingtai;
	@ViewInject(id = R.id.vote_shopname)
	EditText vote_shopname;
	@ViewInject(id = R.id.vote_haibugou_lin)
	LinearLayout vote_haibugou_lin;
	@ViewInject(id = R.id.vote_haibugou_bottom_lin)
	LinearLayout vote_haibugou_bottom_lin;
	/**
	 * One map per listed store with keys vote_store_name, vote_rebate_site_name and vote_store_id;
	 * row i in vote_lin and the value of shop both index this list.
	 */
	List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
	@ViewInject(id = R.id.vote_image)
	ImageView vote_image;// 商品图片
	@ViewInject(id = R.id.vote_name)
	TextView vote_name;// 商品名字
	@ViewInject(id = R.id.vote_num)
	TextView vote_num;// 商品票数
	@ViewInject(id = R.id.vote_shiyongshuo)
	TextView vote_shiyongshuo;// 点击查看
	/**
	 * Every rebate site with site_name, action_id and link_url, handed to the wheel picker opened
	 * from vote_pingtai.
	 */
	List<Map<String, String>> cont = new ArrayList<Map<String, String>>();
	/**
	 * Index into mapList of the checked row, or -1 when no listed store is chosen, including after
	 * the "other" option is picked.
	 */
	private int shop = -1;

	@Override
	public Integer setContent() {
		return R.layout.vote_activity;
	}

	@Override
	protected void findViews() {
		setLMtiele("鉴·正");
		setNOLMtitle("投票");
		title_right_text.setText("分享");
		title_right_text.setVisibility(View.VISIBLE);
		button_red.setOnClickListener(this);
		vote_pingtai.setOnClickListener(this);
		// The ShareAction is created empty here and only gets its text, title, URL and image when
		// lod_json_share succeeds.
		shareAction = new ShareAction(this);
		Config.dialog = CustomProgressDialog.createDialog(this);
		share_dialog_adapter = new Share_dialog_adapter(this);
	}

	@Override
	protected void init() {
		// Every request below reads public_mode, so it must be non-null before they start.
		public_mode = (Public_mode) getLMMode(VoteActivity.class);
		button_red.setText("投票");
		vote_top.setText(public_mode.context2);
		// The detector must exist before onTouch can run, since onTouch calls it directly.
		gesture_detector = new GestureDetector(this, new MyGestureListener());
		// The share button and vote_shiyongshuo get their click listeners only inside successful
		// responses, so taps before then do nothing.
		lod_json_sys();
		lod_json_share();
		lod_json_s();
		vote_haibugou_lin.setOnClickListener(this);
		vote_check.setOnClickListener(this);
	}

	/**
	 * Rebuilds every row from mapList so the checkboxes always reflect shop; with three stores and
	 * shop 1, only the second row ends up checked.
	 */
	private void addview() {
		vote_lin.removeAllViews();
		for (int i = 0; i < mapList.size(); i++) {
			// A final copy of the index so each row's listeners remember their own position.
			final int j = i;
			final View view = LinearLayout.inflate(this, R.layout.vote_item, null);
			TextView vote_item_shop = LMViewHolder.get(view, R.id.vote_item_shop);
			TextView vote_item_pingtai = LMViewHolder.get(view, R.id.vote_item_pingtai);
			CheckBox vote_item_check = LMViewHolder.get(view, R.id.vote_item_check);
			vote_item_shop.setText(mapList.get(i).get("vote_store_name"));// 店铺
			vote_item_pingtai.setText(mapList.get(i).get("vote_rebate_site_name"));// 平台
			if (shop == i) {
				vote_item_check.setChecked(true);
			} else {
				vote_item_check.setChecked(false);
			}
			// Clicking the row or its checkbox does the same thing: clear the "other" option, hide
			// manual entry, mark this row and rebuild all rows so the previous check is cleared.
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					vote_check.setChecked(false);
					vote_haibugou_bottom_lin.setVisibility(View.GONE);
					shop = j;
					addview();
					// ss_id_f is what the vote button reads, so it is set for every row choice.
					ss_id_f = mapList.get(j).get("vote_store_id");
				}
			});
			vote_item_check.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					vote_check.setChecked(false);
					vote_haibugou_bottom_lin.setVisibility(View.GONE);
					shop = j;
					addview();
					ss_id_f = mapList.get(j).get("vote_store_id");
				}
			});
			vote_lin.addView(view);
		}
		// The share callback is recreated on each rebuild; share_dialog passes whatever instance
		// is current to shareAction.
		umShareListener = new UMShareListener() {
			@Override
			public void onResult(SHARE_MEDIA platform) {
				Toast.makeText(VoteActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
				Log.d("分享失败", "" + t);
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {

			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right_text:
			share_dialog();
			break;
		case R.id.button_red:
			// Voting needs a logged-in user; otherwise the login screen is opened instead.
			if (LMTool.user.isok()) {
				// A chosen listed store comes first and sends only its store id; the manual fields
				// are ignored in that case.
				if (ss_id_f != null && !ss_id_f.equals("")) {
					lod_json_vote(ss_id_f, "", "");
				} else if (ss_id != null && !ss_id.equals("")) {
					if (LMTool.getTrueString(viewTool.edi_str(vote_shopname)).isEmpty()) {
						vote_shopname.setError("店铺名称不能为空");
					} else {
						lod_json_vote("", ss_id, viewTool.edi_str(vote_shopname));
					}
				} else {
					// With neither a listed store nor a manual site, only a prompt is shown.
					new AlertDialog_Tool(this).builder().setTitle("提示").setMsg("您还没有举荐您认为可靠的卖家哦，如果您不想举荐，请确认通过\n").show();
				}
			} else {
				startLMActivity(NewLoginActivity.class);
			}
			break;
		case R.id.vote_shiyongshuo:// 点击查看
			// is_syb is true only after the product search returned a product, so the dialog is
			// never opened with no product to show.
			if (is_syb) {
				showDialog();
			} else {
				toast("该商品暂无识用说信息");
			}
			break;
		case R.id.vote_haibugou_lin:
			// Choosing "other" unchecks every listed row, shows the manual entry area and empties
			// ss_id_f so the vote goes through the manual path.
			shop = -1;
			addview();
			vote_check.setChecked(true);
			vote_haibugou_bottom_lin.setVisibility(View.VISIBLE);
			ss_id_f = "";
			break;
		case R.id.vote_check:
			// The checkbox repeats the row's "other" handling so either tap target gives the same
			// state.
			shop = -1;
			addview();
			vote_check.setChecked(true);
			vote_haibugou_bottom_lin.setVisibility(View.VISIBLE);
			ss_id_f = "";
			break;
		case R.id.vote_pingtai:
			// The site picker opens only once at least one site has loaded into cont.
			if (cont.size() >= 1) {
				oneWheelDialog.Long_dialog(vote_pingtai, cont);
			}
			break;
		}
	}

	/**
	 * 商品详情
	 */
	public void lod_json_s() {
		Map<String, String> map = new HashMap<>();
		map.put("qaId", public_mode.context);
		LM_postjson("VoteGoodsDetail_V2", map, new LMMessage() {
			@Override
			public void LM(JSONObject jsonObject) {
				Log.d("商品详情数据", "" + jsonObject);
				try {
					// code() decides success; on failure the server's message is toasted and no
					// list is touched.
					if (code(jsonObject)) {
						JSONObject jsonObject1 = jsonObject.optJSONObject("result");
						JSONObject vote_goods = jsonObject1.optJSONObject("vote_goods");
						// 图片
						finalB(vote_image, vote_goods.optString("main_image"));
						// 名称
						vote_name.setText(vote_goods.optString("long_title"));
						// 票数
						vote_num.setText(vote_goods.optString("vote_total"));
						// 店铺和平台
						JSONArray vote_rebate_sites = jsonObject1.optJSONArray("vote_store");
						// addview runs after each store is added, so with three stores the rows
						// are rebuilt three times and the last pass shows all three.
						for (int i = 0; i < vote_rebate_sites.length(); i++) {
							JSONObject vote_rebate_sites_jsb = vote_rebate_sites.optJSONObject(i);
							Map<String, String> map = new HashMap<String, String>();
							map.put("vote_rebate_site_name", vote_rebate_sites_jsb.optString("site_name"));
							map.put("vote_store_name", vote_rebate_sites_jsb.optString("qt_store_name"));
							map.put("vote_store_id", vote_rebate_sites_jsb.optString("qt_store_id"));
							mapList.add(map);
							addview();
						}
						// 所有平台
						JSONArray all_rebate_sites = jsonObject1.optJSONArray("all_rebate_sites");
						for (int i = 0; i < all_rebate_sites.length(); i++) {
							Map<String, String> map = new HashMap<String, String>();
							JSONObject all_rebate_sites_jsb = all_rebate_sites.getJSONObject(i);
							map.put("site_name", all_rebate_sites_jsb.optString("site_name"));
							map.put("action_id", all_rebate_sites_jsb.optString("action_id"));
							map.put("link_url", all_rebate_sites_jsb.optString("link_url"));
							cont.add(map);
						}
					} else {
						toast(mess(jsonObject));
					}
				} catch (Exception e) {
					toastERROR("" + e);
				}
			}
		});
	}

	/**
	 * True only when the last product search returned at least one product; read by the
	 * vote_shiyongshuo click.
	 */
	boolean is_syb;

	public void lod_json_sys() {
		Map<String, String> map = new HashMap<>();
		map.put("goods_id", public_mode.context1);
		LM_postjson("SearchProductById", map, new LMMessage() {
			@Override
			public void LM(JSONObject jsonObject) {
				Log.e("JSON21", "" + jsonObject);
				try {
					// list_modes is replaced at the start of each response, and only the first
					// result is kept, so after this request it holds zero or one product.
					list_modes = new ArrayList<>();
					if (code(jsonObject)) {
						JSONArray jsonArray = jsonObject.optJSONArray("result");
						if (jsonArray.length() >= 1) {
							JSONObject jsb = jsonArray.optJSONObject(0);
							Gson gson = new Gson();
							CommodityList_mode mode = gson.fromJson("" + jsb, CommodityList_mode.class);
							list_modes.add(mode);
							is_syb = true;
						} else {
							is_syb = false;
						}
						// The listener is attached on any successful response, so a tap either
						// opens the dialog or toasts that no usage info exists.
						vote_shiyongshuo.setOnClickListener(VoteActivity.this);
					}
				} catch (Exception e) {
					toastERROR("" + e);
				}

			}
		});

	}

	private List<CommodityList_mode> list_modes = new ArrayList<>();
	MyAdapter myAdapter;
	/**
	 * Four pages per product, index i shown by page i of the pager and selected by textviews[i].
	 */
	WebView[] webViews = new WebView[4];
	RadioButton[] textviews = new RadioButton[4];
	ListView dialog_list;
	Dialog_shuolistAdaper dialog_shuolistAdaper;
	TextView price, title;
	LinearLayout web_diolog_lay;

	private void showDialog() {
		List<View> lists = new ArrayList<View>();
		final android.app.AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(false);
		// The dialog is shown first and its window content then replaced with the custom layout,
		// sized and anchored to the bottom.
		dialog.show();
		Window window = dialog.getWindow();
		LinearLayout linearLayout1 = (LinearLayout) getLayoutInflater().inflate(R.layout.alertdialog, null);
		window.setContentView(linearLayout1);
		WindowManager.LayoutParams windowparams = window.getAttributes();
		Rect rect = new Rect();
		View view1 = window.getDecorView();
		view1.getWindowVisibleDisplayFrame(rect);
		// Integer division runs first: a window_height of 1000 gives 333 * 2 = 666, not 667.
		windowparams.height = LMApplication.window_height / 3 * 2;
		windowparams.width = LayoutParams.MATCH_PARENT;
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setAttributes(windowparams);
		window.setWindowAnimations(R.style.AnimBottom);
		window.setGravity(Gravity.BOTTOM);
		ImageButton web_diolog_back = (ImageButton) window.findViewById(R.id.web_diolog_back);
		web_diolog_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// vv is the product detail page; it is placed in web_diolog_lay either at once by dandu or
		// when a list item is tapped.
		final View vv = LinearLayout.inflate(getApplicationContext(), R.layout.shiyongshuodetils, null);
		dialog_shuolistAdaper = new Dialog_shuolistAdaper(this);
		dialog_list = (ListView) window.findViewById(R.id.web_diolog_list);
		web_diolog_lay = (LinearLayout) window.findViewById(R.id.web_diolog_lay);

		// Pages are inflated in order and turned into WebViews by Web_Tool, so lists.get(i) and
		// webViews[i] refer to the same page.
		for (int i = 0; i < webViews.length; i++) {
			View linear = LinearLayout.inflate(lmActivity, R.layout.danyi_webview, null);
			lists.add(linear);
			webViews[i] = new Web_Tool().Web_Tool(lists.get(i));
		}
		title = (TextView) vv.findViewById(R.id.shiyongbaodetils_name);
		price = (TextView) vv.findViewById(R.id.shiyongbaodetils_money);

		// Radio ids in page order; the first starts highlighted because the pager opens on page 0.
		final int[] rad_id = { R.id.shiyongbaodetils_radio1, R.id.shiyongbaodetils_radio2, R.id.shiyongbaodetils_radio3, R.id.shiyongbaodetils_radio4 };
		for (int i = 0; i < textviews.length; i++) {
			textviews[i] = (RadioButton) vv.findViewById(rad_id[i]);
			if (i == 0) {
				textviews[i].setTextColor(getResources().getColor(R.color.zhuyanse));
			} else {
				textviews[i].setTextColor(getResources().getColor(R.color.black));
			}
			final int q = i;
			textviews[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads viewPager when clicked, so it does not matter that the field is
					// assigned after these listeners are set.
					viewPager.setCurrentItem(q);
				}
			});
		}
		myAdapter = new MyAdapter(lists);
		viewPager = (ViewPager) vv.findViewById(R.id.shiyongbaodetils_viewpage);
		viewPager.setAdapter(myAdapter);
		viewPager.setOnPageChangeListener(new huadong());

		right_layout(vv);
		// showDialog is reached only when is_syb is true, so list_modes has one entry here and
		// dandu shows it without a list.
		if (list_modes.size() <= 1) {
			dandu(vv);
		} else {
			show_list_shuoshuo();
			left_layout(window, vv, dialog);
		}

	}

	GestureDetector gesture_detector;
	LinearLayout body_linearlayout;
	CircleImageView id_fenleilist_img;

	/**
	 * Hides system_lay and makes the detail body take touches; the swipe listener is attached only
	 * when there are several products to swipe back to.
	 */
	public void right_layout(View view) {
		LinearLayout sys = (LinearLayout) view.findViewById(R.id.system_lay);
		sys.setVisibility(View.GONE);
		body_linearlayout = (LinearLayout) view.findViewById(R.id.shiyongbaodetils_lay);
		id_fenleilist_img = (CircleImageView) view.findViewById(R.id.shiyongbaodetils_img);
		id_fenleilist_img.setUseDefaultStyle(false);
		if (list_modes.size() > 1) {
			body_linearlayout.setOnTouchListener(this);
		}
		// Because the body is clickable, it accepts the first touch when the detector returns
		// false from onDown, so later move and fling events still reach onTouch.
		body_linearlayout.setLongClickable(true);
		body_linearlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * On a list tap, puts the detail page into web_diolog_lay, slides the list out left and the
	 * detail in from the right over 300 ms, then fills the detail from the tapped product.
	 */
	public void left_layout(Window window, final View view, final AlertDialog dialog) {
		dialog_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
				web_diolog_lay.addView(view);
				// With window_width 1080 the list moves from 0 to -1080 while the detail moves
				// from 1080 to 0; setFillAfter keeps both at their end positions.
				animation = new TranslateAnimation(0, -LMApplication.window_width, 0, 0);
				animation.setDuration(300);
				animation.setFillAfter(true);
				dialog_list.startAnimation(animation);
				animation = new TranslateAnimation(LMApplication.window_width, 0, 0, 0);
				animation.setDuration(300);
				animation.setFillAfter(true);
				web_diolog_lay.startAnimation(animation);
				dialog_list.setVisibility(View.GONE);
				finalB(id_fenleilist_img, list_modes.get(position).getP_img_url());
				title.setText(list_modes.get(position).getP_name());
				price.setText(viewTool.money(list_modes.get(position).getRef_price(), "参考价格 "));
				webViews[0].loadUrl(list_modes.get(position).getPinjian());
				webViews[1].loadUrl(list_modes.get(position).getYingyong());
				webViews[2].loadUrl(list_modes.get(position).getKehu());
				webViews[3].loadUrl(list_modes.get(position).getGuige());
			}
		});
	}

	private Animation animation;

	/**
	 * Shows the first product directly, clearing web_diolog_lay first so vv is its only child.
	 */
	public void dandu(View view) {
		web_diolog_lay.removeAllViews();
		dialog_list.setVisibility(View.GONE);
		web_diolog_lay.addView(view);
		finalB(id_fenleilist_img, list_modes.get(0).getP_img_url());
		title.setText(list_modes.get(0).getP_name());
		price.setText(viewTool.money(list_modes.get(0).getRef_price(), "参考价格 "));
		webViews[0].loadUrl(list_modes.get(0).getPinjian());
		webViews[1].loadUrl(list_modes.get(0).getYingyong());
		webViews[2].loadUrl(list_modes.get(0).getKehu());
		webViews[3].loadUrl(list_modes.get(0).getGuige());
	}

	public void show_list_shuoshuo() {
		// The adapter gets list_modes itself, so the list rows match positions used by
		// left_layout.
		dialog_shuolistAdaper.dialog_listMode = list_modes;
		dialog_list.setAdapter(dialog_shuolistAdaper);
		dialog_shuolistAdaper.notifyDataSetChanged();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns the detector's result; if the detector throws, the error is printed and false
		// lets the view handle the touch.
		boolean bb = false;
		try {
			bb = gesture_detector.onTouchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bb;
	}

	/**
	 * Only onFling acts; every other callback returns false or does nothing.
	 */
	class MyGestureListener implements OnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			System.out.println("滑" + e1.getX() + e2.getX());
			// A fling counts only with more than 100 px of horizontal travel and speed above 50
			// px/s; going from x 100 to x 300 is a right fling, and a left fling is only logged.
			if (e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > 50) {
				System.out.println("左滑" + e1.getX() + e2.getX());
			} else if (e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 50) {
				System.out.println("右滑" + e1.getX() + e2.getX());
				// The detail slides off to the right while the list slides back in from the left,
				// the reverse of the animations in left_layout.
				animation = new TranslateAnimation(0, LMApplication.window_width, 0, 0);
				animation.setDuration(300);
				animation.setFillAfter(true);
				web_diolog_lay.startAnimation(animation);
				animation = new TranslateAnimation(-LMApplication.window_width, 0, 0, 0);
				animation.setDuration(300);
				animation.setFillAfter(true);
				dialog_list.startAnimation(animation);
				// The detail is removed after 300 ms, matching the animation length, so vv has no
				// parent when a later list tap adds it again.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						web_diolog_lay.removeAllViews();
					}
				}, 300);
			}
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
	}

	ViewPager viewPager;

	/**
	 * Keeps the radio buttons in step with the pager: the selected page's button is checked and
	 * colored zhuyanse, all others black.
	 */
	public class huadong implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// arg0 ranges over 0 to 3 because the pager has exactly the four pages built in
			// showDialog.
			textviews[arg0].setChecked(true);
			for (int i = 0; i < textviews.length; i++) {
				if (i == arg0) {
					textviews[i].setTextColor(getResources().getColor(R.color.zhuyanse));
				} else {
					textviews[i].setTextColor(getResources().getColor(R.color.black));
				}
			}
		}

	}

	/** ================================================友盟分享================================================ */
	UMShareListener umShareListener;
	/**
	 * Platforms in the order the server lists them; grid positions in share_dialog index this same
	 * list.
	 */
	List<SHARE_MEDIA> share_mediaList = new ArrayList<SHARE_MEDIA>();
	ShareAction shareAction;
	private Share_dialog_adapter share_dialog_adapter;

	/**
	 * 分享
	 */
	public void lod_json_share() {
		Map<String, String> map = new HashMap<>();
		map.put("vote_id", public_mode.context);
		LM_postjson("GetSharePlatform", map, new LMMessage() {
			@Override
			public void LM(JSONObject jsonObject) {
				Log.d("分享", "" + jsonObject);
				if (code(jsonObject)) {
					JSONObject jsb = jsonObject.optJSONObject("result");
					JSONArray jsonArray = jsb.optJSONArray("Androidshare");
					// Maps the server names QQ, QZone, weiXin, circleMedia and sina to platforms;
					// any other name is skipped, so the list can be shorter than the array.
					int ii = jsonArray.length();
					UMImage image = new UMImage(VoteActivity.this, "http://www.app.example/ic_launcher.png");
					for (int i = 0; i < ii; i++) {
						String share = jsonArray.optJSONObject(i).optString("share");
						if (share.equals("QQ")) {
							share_mediaList.add(SHARE_MEDIA.QQ);
						}
						if (share.equals("QZone")) {
							share_mediaList.add(SHARE_MEDIA.QZONE);
						}
						if (share.equals("weiXin")) {
							share_mediaList.add(SHARE_MEDIA.WEIXIN);
						}
						if (share.equals("circleMedia")) {
							share_mediaList.add(SHARE_MEDIA.WEIXIN_CIRCLE);
						}
						if (share.equals("sina")) {
							share_mediaList.add(SHARE_MEDIA.SINA);
						}
					}
					// The adapter gets the same list object, so what the grid shows and what a tap
					// shares line up by position.
					share_dialog_adapter.share_medias = share_mediaList;
					shareAction.withText(jsb.optString("ShareContent"));
					shareAction.withTitle(jsb.optString("shareTitle"));
					shareAction.withTargetUrl(jsb.optString("shareUrl"));
					shareAction.withMedia(image);
					// The share button is enabled only after the ShareAction has its content.
					title_right_text.setOnClickListener(VoteActivity.this);
				} else {
					toast(mess(jsonObject));
				}
			}
		});
	}

	/**
	 * vote_store_id 平台店铺ID vote_manual_site_id 平台ID vote_manual_store_name自定义店铺名称
	 */
	public void lod_json_vote(String vote_store_id, String vote_manual_site_id, String vote_manual_store_name) {
		Map<String, String> map = new HashMap<>();
		map.put("token", LMTool.user.getToken());
		map.put("qa_id", public_mode.context);
		map.put("vote_resource", "Android");
		if (!vote_store_id.equals("")) {
			map.put("qt_store_id", vote_store_id);
		} else {
			map.put("action_id", vote_manual_site_id);
			map.put("store_name", vote_manual_store_name);
		}
		LM_postjson("DoVoteGoods_V2", map, new LMMessage() {
			@Override
			public void LM(JSONObject jsonObject) {
				Log.d("投票", "" + jsonObject);
				if (code(jsonObject)) {
					new AlertDialog_Tool(VoteActivity.this).builder().setTitle("提示").setMsg("投票成功！").show();
					// After a successful vote, the list screen is refreshed through its static
					// main reference.
					JianzhengActivity.main.frish();
				} else {
					new AlertDialog_Tool(VoteActivity.this).builder().setTitle("提示").setMsg(mess(jsonObject)).show();
				}
			}
		});
	}

	/**
	 * 分享弹窗
	 */
	public void share_dialog() {
		final AlertDialog dialog = new AlertDialog.Builder(lmActivity).create();
		dialog.show();
		Window window = dialog.getWindow();
		LinearLayout linearLayout1 = (LinearLayout) getLayoutInflater().inflate(R.layout.share_dialog, null);
		window.setContentView(linearLayout1);
		WindowManager.LayoutParams windowparams = window.getAttributes();
		Rect rect = new Rect();
		View view1 = window.getDecorView();
		view1.getWindowVisibleDisplayFrame(rect);
		windowparams.height = LayoutParams.WRAP_CONTENT;
		windowparams.width = LayoutParams.MATCH_PARENT;
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setAttributes(windowparams);
		window.setWindowAnimations(R.style.AnimBottom);
		window.setGravity(Gravity.BOTTOM);
		GridView grid = (GridView) window.findViewById(R.id.share_grid);
		TextView cancel = (TextView) window.findViewById(R.id.share_cancel);
		grid.setAdapter(share_dialog_adapter);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		grid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				shareAction.setPlatform(share_mediaList.get(position));
				shareAction.setCallback(umShareListener);
				shareAction.share();
				dialog.dismiss();
			}
		});
	}

	/** ================================================友盟分享================================================ */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Umeng platform screens return here, so results must be forwarded for the share callback
		// to run.
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

}
