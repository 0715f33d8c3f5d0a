/*
 * Shows a paged product list for either a category or a search, with two sort tabs and a filter
 * menu. onCreate reads the launching extra as a category mode or, failing that, as a ready URL
 * manager. In category mode it also fetches the filter attributes into the menu. In search mode
 * all three tabs are hidden. One shared URL manager, fenleiurl, accumulates the order, page, price
 * and attribute parameters. startshow, the filter confirm button and the list's load-more callback
 * each change it and then call initlitmode, which fetches a page and appends it to fenleiAdaper.
 */
package com.lanbetra.syb;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixranor.mode.FenClassErMode;
import com.ixranor.mode.FenleiListMode;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.Mode_Public;
import com.ixranor.tool.MSCAdaper;
import com.ixranor.tool.MSCFragmentActivity;
import com.ixranor.tool.MSCMode;
import com.ixranor.tool.MSCTool;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;
import com.xlistview.XListView;
import com.xlistview.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class TypeModeShow extends MSCFragmentActivity {

	/**
	 * Backs the product list. modes grows page by page through initlitmode, so callers clear it
	 * before starting a new query. Tapping a row opens Item_mode_Show with that row's
	 * FenleiListMode.
	 */
	class FenleiAdaper extends MSCAdaper {
		List<FenleiListMode> modes = new ArrayList<FenleiListMode>();

		public FenleiAdaper(Activity activity) {
			super(activity);
		}

		@Override
		public int getCount() {
			return modes.size();
		};

		@Override
		public FenleiListMode getItem(int position) {
			return modes.get(position);
		};

		@Override
		public long getItemId(int position) {
			return position;
		};

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Holder holder = null;
			// Views are inflated once and cached in the tag, and recycled rows are only rebound.
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(TypeModeShow.this).inflate(
						R.layout.item_fenleilist_layout, null);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.item_id_fenleilist_img);
				holder.title = (TextView) convertView
						.findViewById(R.id.item_id_fenleilist_title);
				holder.price = (TextView) convertView
						.findViewById(R.id.item_id_fenleilist_price);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.title.setText(getItem(position).title);
			holder.price.setText(getItem(position).getPrice());
			bitmap.display(holder.imageView, getItem(position).imgurl);

			// The listener is replaced on every bind so that a recycled row opens the item now at
			// its position.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					TypeModeShow.this.startMSCActivity(Item_mode_Show.class,
							getItem(position));
				}
			});
			return convertView;
		}

		private class Holder {
			ImageView imageView;
			TextView title;
			TextView price;
		}
	}

	/**
	 * One filter attribute. id "-1" marks the price range entry. isxuanzhong holds the chosen
	 * value text and starts as "全部". infos lists the choices, with "全部" always at index 0.
	 */
	class SaiXuantMode extends MSCMode {
		private static final long serialVersionUID = -1211002166122112124L;
		public String id = "";
		public String title = "";
		public String isxuanzhong = "全部";
		String[] infos = new String[0];

		public SaiXuantMode() {
		}

	}

	/**
	 * list must be assigned before the adapter is attached, because getCount reads it directly.
	 * nowset is the attribute row last tapped; upui(false) and SaiXuanItemAdaper read it.
	 */
	class SaiXuanAdaper extends MSCAdaper {
		public int mylayout = R.layout.item_mysms_listitem;
		public List<SaiXuantMode> list;
		public int nowset;

		public SaiXuanAdaper(Activity activity) {
			super(activity);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public SaiXuantMode getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Holder holder = null;
			if (convertView == null) {
				holder = new Holder();
				convertView = inflater.inflate(mylayout, null);
				holder.name = (TextView) convertView
						.findViewById(R.id.item_id_mysms_name);
				holder.data = (TextView) convertView
						.findViewById(R.id.item_id_mysms_data);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.name.setText(getItem(position).title);
			// An empty selection is displayed as "全部".
			if (getItem(position).isxuanzhong.isEmpty()) {
				holder.data.setText("全部");
			} else {
				holder.data.setText(getItem(position).isxuanzhong);
			}
			convertView.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					// nowset is set first because upui(false) builds the value adapter from it.
					nowset = position;
					upui(false);
				}
			});
			return convertView;
		}

		private class Holder {
			TextView name;
			TextView data;
		}

	}

	/**
	 * Query state shared by every list fetch. In search mode onCreate replaces it with the manager
	 * passed in the extra.
	 */
	MSCUrlManager fenleiurl = new MSCUrlManager("filter_goods");
	XListView fenleilistview;
	Dialog modess;
	ListView shaixuanlistView;
	/**
	 * Current page number, sent as the "page" parameter on refresh and load-more.
	 */
	int newpage = 1;
	FenleiAdaper fenleiAdaper;
	SaiXuanAdaper shaixuanadaper;
	TextView menu_title;
	TextView shaixuanquedingtext;
	TextView setback;

	/**
	 * With true, the menu shows the attribute list and the confirm button, and back closes the
	 * menu. With false, it shows the values of attribute nowset, hides confirm, and back returns
	 * to the attribute list.
	 */
	private void upui(boolean isss) {
		if (isss) {
			menu_title.setText("筛选");
			setback.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					sm.showContent();

				}
			});
			shaixuanlistView.setAdapter(shaixuanadaper);
			shaixuanquedingtext.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Example: selections "red" for id 5 and "L" for id 7 give strids "5,7," and
					// strvers "red,L,", which are then trimmed to "5,7" and "red,L".
					String strids = "";
					String strvers = "";
					boolean isjiage = false;
					for (int i = 0; i < shaixuanadaper.getCount(); i++) {
						// Entries left empty or at "全部" add no filter.
						if (shaixuanadaper.getItem(i).isxuanzhong.length() > 0
								&& !shaixuanadaper.getItem(i).isxuanzhong
										.isEmpty()
								&& !shaixuanadaper.getItem(i).isxuanzhong
										.equalsIgnoreCase("全部")) {
							if (shaixuanadaper.getItem(i).id == "-1") {
								// A price value has the form "low-high", so "100-200" sets
								// min_ref_price 100 and max_ref_price 200.
								fenleiurl.initUrl(new MSCUrlParam(
										"min_ref_price", shaixuanadaper
												.getItem(i).isxuanzhong
												.split("-")[0]));
								fenleiurl.initUrl(new MSCUrlParam(
										"max_ref_price", shaixuanadaper
												.getItem(i).isxuanzhong
												.split("-")[1]));
								isjiage = true;
							} else {
								strids = strids
										+ shaixuanadaper.getItem(i).id + ",";
								strvers = strvers
										+ shaixuanadaper.getItem(i).isxuanzhong
										+ ",";
							}
						}
					}
					// Without a chosen price, earlier min/max parameters are removed so a previous
					// price filter does not carry over.
					if (isjiage != true) {
						fenleiurl.dellUrlParam(new MSCUrlParam("min_ref_price",
								""), new MSCUrlParam("max_ref_price", ""));
					}
					// This trims the trailing comma. With no attributes chosen, both strings stay
					// empty and are still sent as empty attr_ids/attr_values.
					if (strids.length() > 1) {
						strids = strids.substring(0, strids.length() - 1);
						strvers = strvers.substring(0, strvers.length() - 1);
					}
					fenleiurl.initUrl(
							new MSCUrlParam("attr_ids", strids),
							new MSCUrlParam("attr_values", strvers));
					// The list is cleared because initlitmode appends, so the filtered results
					// replace the old ones.
					fenleiAdaper.modes.clear();
					initlitmode();
					sm.showContent();
				}
			});
			shaixuanquedingtext.setVisibility(View.VISIBLE);
		} else {
			shaixuanquedingtext.setVisibility(View.GONE);
			// A new value adapter is built on each entry because its mode field captures nowset
			// only at construction.
			shaixuanaitemdaper = new SaiXuanItemAdaper(this);
			menu_title.setText(shaixuanadaper.getItem(shaixuanadaper.nowset).title);
			setback.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					upui(true);
				}
			});
			shaixuanlistView.setAdapter(shaixuanaitemdaper);
		}
	}

	public TypeModeShow() {
		super(R.layout.menu_typemodeshow_layout);
	}

	FenClassErMode classErMode;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_typemodeshow);
		// A category extra takes the first branch. A failed cast, or a null extra throwing at
		// classErMode.title, falls back to treating the extra as a search URL manager. A null
		// classErMode then marks search mode everywhere else.
		try {
			classErMode = (FenClassErMode) getMSCintent(TypeModeShow.class);
			setMSCtitle(classErMode.title);
		} catch (Exception e1) {
			try {
				fenleiurl = (MSCUrlManager) getMSCintent(TypeModeShow.class);
				classErMode = null;
				setMSCtitle("搜索查询");
			} catch (Exception e) {
				e.printStackTrace();
				viewTool.log("分类查询列表页面异常");
			}
		}

		menu_title = (TextView) findViewById(R.id.id_saixuan_titletextview);
		shaixuanquedingtext = (TextView) findViewById(R.id.id_saixuan_titlereok);
		setback = (TextView) findViewById(R.id.id_saixuan_back);
		// All tabs are bound before startshow(0), because startshow restyles every entry of tabbt.
		for (int i = 0; i < tabbt.length; i++) {
			final int index = i;
			tabbt[i] = (TextView) findViewById(ids[i]);
			tabbt[i].setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					startshow(index);
				}
			});
		}
		// This issues the first list query, with order 0.
		startshow(0);

		// Only category mode loads filter attributes, keyed by cat_id.
		if (classErMode != null) {
			MSCUrlManager url = new MSCUrlManager("get_filter");
			url.initshuapitype();
			url.initUrl(new MSCUrlParam("cat_id", classErMode.id));
			mythread.execute(new MSCOpenUrlRunnable(url) {
				@Override
				public void onControl(MSCJSONObject jsonObject)
						throws JSONException {
					super.onControl(jsonObject);
					if (jsonObject.isok()) {
						List<SaiXuantMode> list = new ArrayList<SaiXuantMode>();
						MSCJSONObject truemode = jsonObject.gettruejson();
						Iterator<?> key = truemode.keys();
						while (key.hasNext()) {
							String keys = key.next().toString();
							// Price breakpoints become ranges between neighbours. For example,
							// [0,100,200] gives infos "全部", "0-100", "100-200": an array of n
							// breakpoints yields n-1 ranges plus "全部", and a missing array yields
							// only "全部".
							if (keys.equalsIgnoreCase("price_rank")) {
								SaiXuantMode price_rank = new SaiXuantMode();
								price_rank.id = "-1";
								price_rank.title = "价格";
								MSCJSONArray mscjsoArray = truemode
										.optJSONArray(keys);
								price_rank.infos = new String[mscjsoArray == null ? 1
										: Math.max(1, mscjsoArray.length())];
								price_rank.infos[0] = "全部";
								for (int j = 1; j < price_rank.infos.length; j++) {
									price_rank.infos[j] = mscjsoArray
											.optString(j - 1) + "-"
											+ mscjsoArray.optString(j);
								}
								list.add(price_rank);
							} else {
								// Each other key holds attr_id, attr_title and a value array v. If
								// an entry lacks any of these, it throws here and is skipped
								// without ending the loop.
								try {
									MSCJSONObject mscjsonObject = truemode
											.optJSONObject(keys);
									SaiXuantMode object = new SaiXuantMode();
									object.id = mscjsonObject
											.optString("attr_id");
									object.title = mscjsonObject
											.optString("attr_title");
									MSCJSONArray array = mscjsonObject
											.optJSONArray("v");
									object.infos = new String[array.length() + 1];
									object.infos[0] = "全部";
									for (int i = 1; i < object.infos.length; i++) {
										object.infos[i] = array
												.optString(i - 1);
									}
									list.add(object);
								} catch (Exception e) {
									e.printStackTrace();
								}
								;
							}
						}
						// The menu adapter exists only after a successful fetch. Until then it
						// stays null, which startshow checks before opening the filter.
						shaixuanadaper = new SaiXuanAdaper(TypeModeShow.this);
						shaixuanadaper.list = list;
						shaixuanlistView = (ListView) findViewById(R.id.menu_saixuan_listview);
						shaixuanlistView.setAdapter(shaixuanadaper);
					} else {
						// A failed response goes through the onStop path and skips upui(true).
						onStop(null, null);
						return;
					}
					// Runs on success, so the menu opens at the attribute list.
					upui(true);
				}

				@Override
				public void onStop(Exception e, MSCJSONObject mscjsonObject) {
					super.onStop(e, mscjsonObject);
				}

			});
			sm.setShadowWidthRes(R.dimen.shadow_width);
			sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		} else {
			// Search mode hides all three tabs, so neither sorting nor filtering can be chosen.
			tabbt[2].setVisibility(View.GONE);
			tabbt[1].setVisibility(View.GONE);
			tabbt[0].setVisibility(View.GONE);
		}
	}

	/**
	 * Index-aligned with tabbt. Indexes 0 and 1 are sort orders, and index 2 opens the filter.
	 */
	int[] ids = { R.id.id_saixuan_zonghe, R.id.id_saixuan_renqi,
			R.id.id_saixuan_kaiguan };
	TextView[] tabbt = new TextView[3];

	/**
	 * Marks the chosen tab red and underlined and resets the others. Positions 0 and 1 drop the
	 * attribute filter, set order to the position and reload from an empty list. Position 2 opens
	 * the filter menu in category mode, first showing a dialog if attributes have not arrived yet.
	 */
	private void startshow(int position) {
		for (int i = 0; i < tabbt.length; i++) {
			tabbt[i].setTextColor(getResources().getColor(R.color.black));
			// setFlags(0) clears the underline together with every other paint flag.
			tabbt[i].getPaint().setFlags(0);
		}
		tabbt[position].setTextColor(getResources().getColor(R.color.red));
		tabbt[position].getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		if (position < 2) {
			// 排序
			fenleiurl.dellUrlParam(new MSCUrlParam("attr_ids", ""),
					new MSCUrlParam("attr_values", ""));
			fenleiurl.initUrl(new MSCUrlParam("order", position));
			// The adapter is still null on the first call from onCreate, because initlitmode
			// creates it.
			if(fenleiAdaper != null)
			{
				fenleiAdaper.modes.clear();
			}
			initlitmode();
		} else {
			// 筛选
			if (classErMode != null) {
				if (shaixuanadaper == null)
					MSCTool.ShowDialog();
				sm.showMenu();
			} else {
				viewTool.toast("搜索查询不能筛选");
			}
		}

	}

	SaiXuanItemAdaper shaixuanaitemdaper;

	/**
	 * Lists the choices of one attribute. Its field initializer reads shaixuanadaper, so
	 * construction requires that adapter to be loaded and nowset to be set.
	 */
	class SaiXuanItemAdaper extends MSCAdaper {
		SaiXuantMode mode = shaixuanadaper.getItem(shaixuanadaper.nowset);

		public SaiXuanItemAdaper(Activity activity) {
			super(activity);
		}

		@Override
		public int getCount() {
			return mode.infos.length;
		}

		@Override
		public String getItem(int position) {
			return mode.infos[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Holder holder = null;
			if (convertView == null) {
				holder = new Holder();
				convertView = inflater.inflate(R.layout.item_fenleiitem_layout,
						null);
				holder.name = (TextView) convertView
						.findViewById(R.id.item_idfenleichaxunitem_textview);
				holder.isshow = (ImageView) convertView
						.findViewById(R.id.item_idfenleichaxunitem_imgview);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.name.setText(getItem(position));
			if (shaixuanadaper.getItem(shaixuanadaper.nowset).isxuanzhong == getItem(position)) {
				// The chosen value gets the visible marker image and red text, and all others are
				// black without the image.
				holder.isshow.setVisibility(View.VISIBLE);
				holder.name.setTextColor(getResources().getColor(R.color.red));
			} else {
				holder.name
						.setTextColor(getResources().getColor(R.color.black));
				holder.isshow.setVisibility(View.GONE);
			}

			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The choice is only stored here and the view returns to the attribute list.
					// The query changes only when the confirm button is pressed.
					shaixuanadaper.getItem(shaixuanadaper.nowset).isxuanzhong = getItem(position);
					notifyDataSetChanged();
					upui(true);
				}
			});
			return convertView;
		}

		private class Holder {
			TextView name;
			ImageView isshow;
		}

	}

	/**
	 * Fetches fenleiurl and appends one FenleiListMode per returned object to fenleiAdaper. The
	 * first non-empty response binds the list view and its listeners, and later ones only notify.
	 * In category mode cat_id is re-sent on every call.
	 */
	private void initlitmode() {
		fenleiurl.initshuapitype();
		if (classErMode != null)
			fenleiurl.initUrl(new MSCUrlParam("cat_id", classErMode.id));
		if (fenleiAdaper == null)
			fenleiAdaper = new FenleiAdaper(this);
		mythread.execute(new MSCOpenUrlRunnable(fenleiurl) {
			@Override
			public void onControl(MSCJSONObject jsonObject)
					throws JSONException {
				super.onControl(jsonObject);
				if (jsonObject.isok()) {
					MSCJSONArray truemode = jsonObject.gettruejsonarray();
					// An empty page still notifies, so a list that was just cleared shows as
					// empty, before the no-result handling runs.
					if (truemode.length() > 0) {
						for (int i = 0; i < truemode.length(); i++) {
							MSCJSONObject mscjsonObject = truemode
									.optJSONObject(i);
							FenleiListMode object = new FenleiListMode(
									mscjsonObject);
							fenleiAdaper.modes.add(object);
						}
						// The list view is configured lazily on the first non-empty result, with
						// pull-to-refresh turned off.
						if (fenleilistview == null) {
							fenleilistview = (XListView) findViewById(R.id.id_typemode_listview);
							fenleilistview.setAdapter(fenleiAdaper);
							fenleilistview.setPullRefreshEnable(false);
							fenleilistview
									.setXListViewListener(new IXListViewListener() {

										@Override
										public void onRefresh() {
											fenleilistview.onLoad();
											viewTool.toast("刷新");
											fenleiAdaper.modes.clear();
											newpage = 1;
											fenleiurl.initUrl(new MSCUrlParam(
													"page", newpage));
											initlitmode();
										}

										@Override
										public void onLoadMore() {
											fenleilistview.onLoad();
											// The total row count is checked, not the last page's
											// size. For example, 15 rows after page 1 means there
											// are no more pages, so load-more is disabled.
											if (fenleiAdaper.getCount() < 20) {
												viewTool.toast("没有更多了");
												fenleilistview
														.setPullLoadEnable(false);
											} else {
												// The page parameter is overwritten with the next
												// number, and the new results append to the existing
												// rows.
												newpage++;
												fenleiurl.initUrl(new MSCUrlParam(
														"page", newpage));
												initlitmode();
											}
										}
									});
						} else {
							fenleiAdaper.notifyDataSetChanged();
						}
					} else {
						fenleiAdaper.notifyDataSetChanged();
						initcoutling();
					}
				} else {
					initcoutling();
				}
			}

			// The dialog appears only for a search on page 1. An empty category list or a later
			// empty page shows nothing. Both dialog buttons close this screen, and the first one
			// also opens TiaoMa_CaXunPage with type 1 and the search keyword.
			private void initcoutling() {
				if (TypeModeShow.this.classErMode == null
						&& TypeModeShow.this.newpage == 1) {
					viewTool.toast("没有搜索到您查找的商品");
					DialogInterface.OnClickListener ok_clickListener = new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							modess.dismiss();
							Mode_Public mode_Public = new Mode_Public();
							mode_Public.type = 1;
							// The keyword comes from the current "keyword" parameter of the search
							// URL manager.
							mode_Public.info = fenleiurl
									.getVer(new MSCUrlParam("keyword", ""))
									.getValue();
							TypeModeShow.this
									.startMSCActivity(
											TiaoMa_CaXunPage.class,
											mode_Public);
							finish();
						}
					};
					DialogInterface.OnClickListener back_clickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							modess.dismiss();
							finish();
						}
					};
					modess = viewTool
							.diao_oncl(
									"温馨提示",
									"非常抱歉，您要查询的商品暂时没有数据，您可将您的意见反馈给我们，我们会积极努力为您进行搜集整理！~",
									ok_clickListener, back_clickListener,
									null, new String[] { "去补充", "知道了" });
					modess.show();
					viewTool.diao_control(false, modess);
				}
			}

			@Override
			public void onStop(Exception e, MSCJSONObject jsonObject) {
				// A failed request takes the same path as an empty result.
				initcoutling();
			};
		});
	}
}
