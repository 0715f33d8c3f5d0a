/*
 * Lists the user's search history, with one tab for barcode lookups and one for keyword searches.
 * startshow clears the list, highlights the chosen tab and requests the "record" list for that
 * type. On success, it fills a swipe-menu list whose rows search again and then log the query, can
 * be deleted from a swipe menu, and reload on pull-to-refresh. An empty result hides the list and
 * shows the server's message instead.
 */
package com.lanbetra.syb;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ixranor.adaper.Sms_ListAdaper;
import com.ixranor.mode.FenleiListMode;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.Mode_Public;
import com.ixranor.mode.Sms_ListMode;
import com.ixranor.tool.MSCActivity;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;
import com.torvatro.tabactivity.TabMainActivity;
import com.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

public class SerLook_jilu extends MSCActivity {

	/**
	 * Paired by index with ids: slot 0 is the barcode tab and slot 1 the keyword tab.
	 */
	TextView[] tabbt = new TextView[2];
	/** 扫描 搜索 **/
	int[] ids = {R.id.id_serls_saomiaotab,R.id.id_serls_sosuotab};
	@ViewInject(id=R.id.id_serjilu_listview)
	SwipeMenuListView mListView;
	List<Sms_ListMode> mode;
	Sms_ListAdaper sms_ListAdaper;
	@ViewInject(id=R.id.id_serjilu_layout)
	LinearLayout id_serjilu_layout;
	@ViewInject(id=R.id.id_serjilu_text)
	TextView id_serjilu_text;
	/**
	 * Type sent to the server, 1 for barcode and 0 for keyword, which is the reverse of the tab
	 * index.
	 */
	int nowtype;
	int newpage;
	List<Sms_ListMode> list = new ArrayList<Sms_ListMode>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_serlook_jilu);
		setMSCtitle("查询记录");
		((ImageView)findViewById(R.id.system_topback)).setVisibility(View.GONE);
		
		for (int i=0;i<tabbt.length;i++) {
			final int q = i;
			tabbt[i] = (TextView) findViewById(ids[i]);
			tabbt[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startshow(q);
				}
			});
		}
		// Opens on the keyword tab.
		startshow(1);
	};
	private void startshow(int q) {
		// Empties the old rows at once so the previous tab's history is not shown while the new
		// request runs.
		if (sms_ListAdaper!=null) {
			sms_ListAdaper.list.clear();
			sms_ListAdaper.notifyDataSetChanged();
		}
		if (q==0)
			nowtype = 1;//条码
		else
			nowtype = 0;//关键字
		// Resets both tabs to black without underline, then marks only the selected one red and
		// underlined.
		tabbt[0].setTextColor(getResources().getColor(R.color.black));
		tabbt[0].getPaint().setFlags(Paint.DEV_KERN_TEXT_FLAG);
		tabbt[1].setTextColor(getResources().getColor(R.color.black));
		tabbt[1].getPaint().setFlags(Paint.DEV_KERN_TEXT_FLAG);
		tabbt[q].setTextColor(getResources().getColor(R.color.red));
		tabbt[q].getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		
		MSCUrlManager url = new MSCUrlManager("record");
		url.initshuapitype();
		url.initUrl(new MSCUrlParam("act", "list"), new MSCUrlParam("type", nowtype));
		mythread.execute(new MSCOpenUrlRunnable(url){	
			@Override
			public void onControl(MSCJSONObject jsonObject)throws JSONException {
				super.onControl(jsonObject);
				System.out.println("搜索扫描接口"+jsonObject);
				if (jsonObject.isok()) {
					MSCJSONArray array = jsonObject.optJSONArray("result");
					// A new adapter is built for every response, so rows loaded earlier are
					// dropped and not merged.
					sms_ListAdaper = new Sms_ListAdaper(myActivity);
					mode = new ArrayList<Sms_ListMode>();
					if (array.length() > 0) {
						id_serjilu_layout.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
						for (int i = 0; i < array.length(); i++) {
							MSCJSONObject mscjsonObject = array.optJSONObject(i);
							Sms_ListMode object = new Sms_ListMode();
							object.name = mscjsonObject.optString("title");
							object.id = mscjsonObject.optString("id");
							object.data = mscjsonObject.optString("inputtime");
							object.tu = mscjsonObject.optString("imgurl");
							object.title = mscjsonObject.optString("barc_name");// 条码名称
							mode.add(object);
						}
						sms_ListAdaper.list = mode;
						sms_ListAdaper.type_xianshi = nowtype;// 0 搜索 ，1扫描
						sms_ListAdaper.mylayout = R.layout.item_serjilu_layout;
						mListView.setAdapter(sms_ListAdaper);

						mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								final Sms_ListMode mode = (Sms_ListMode) parent
										.getItemAtPosition(position);
								// nowtype 0关键字查询 1条码查询
								if (nowtype == 0) {
									MSCUrlManager url = new MSCUrlManager(
											"search_goods_keyword");
									url.initshuapitype();
									url.initUrl(new MSCUrlParam("keyword",
											mode.name));
									startMSCActivity(TypeModeShow.class, url);
								} else {
									// Final because the callback stores this URL in
									// Item_mode_Show.issaomiao before opening the item screen.
									final MSCUrlManager url = new MSCUrlManager(
											"search_goods_barcode");
									url.initshuapitype();
									url.initUrl(new MSCUrlParam("keyword", mode.name));
									mythread.execute(new MSCOpenUrlRunnable(url) {
										public void onControl(MSCJSONObject mscjsonObject) throws JSONException {
											super.onControl(mscjsonObject);
											if (mscjsonObject.isok()) {
												FenleiListMode model = new FenleiListMode(
														mscjsonObject
																.gettruejson());
												Item_mode_Show.issaomiao = url;
												startMSCActivity(
														Item_mode_Show.class,
														model);
											} else {
												// When the barcode is not found, the lookup page
												// opens with the code prefilled and type 0.
												viewTool.toast("没有搜索到您查找的条码");
												Mode_Public mode_Public = new Mode_Public();
												mode_Public.type = 0;
												mode_Public.info = mode.name;
												startMSCActivity(
														TiaoMa_CaXunPage.class,
														mode_Public);
											}
										};
									});
								}
								// Logs the tapped query again with act "add"; it is sent right
								// after the search starts, without waiting for its result.
								MSCUrlManager url = new MSCUrlManager("record");
								url.initshuapitype();
								url.initUrl(new MSCUrlParam("act", "add"),
										new MSCUrlParam("title", mode.name),
										new MSCUrlParam("type", nowtype));
								mythread.execute(new MSCOpenUrlRunnable(url) {
								});
							}
						});

						SwipeMenuCreator creator = new SwipeMenuCreator() {
							@Override
							public void create(SwipeMenu menu) {
								SwipeMenuItem openItem = new SwipeMenuItem(
										getApplicationContext());
								openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
								openItem.setWidth(viewTool.dip2px(60));
								openItem.setTitle("删除");
								openItem.setTitleSize(18);
								openItem.setTitleColor(Color.WHITE);
								menu.addMenuItem(openItem);
							}
						};
						// 下啦刷新分页
						mListView
								.setXListViewListener(new XListView.IXListViewListener() {
									@Override
									public void onRefresh() {
										mListView.onLoad();
										sms_ListAdaper.list.clear();
										// Maps nowtype back to its tab index so the same tab
										// reloads; for example, nowtype 1 gives q 0, which sets
										// nowtype 1 again.
										startshow(nowtype==1?0:1);
									}
									@Override
									public void onLoadMore() {
										// Fewer than 20 rows is taken as the last page, so
										// load-more is switched off.
										if (sms_ListAdaper.getCount() < 20) {
											mListView.onLoad();
											viewTool.toast("没有更多了");
											mListView.setPullLoadEnable(false);
										} else {
											mListView.onLoad();
											newpage++;
										}
									}
								});

						// 编辑删除关联到list
						mListView.setMenuCreator(creator);
						mListView
								.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
									@Override
									public boolean onMenuItemClick(
											final int position, SwipeMenu menu,
											int index) {
										final Sms_ListMode item = sms_ListAdaper
												.getItem(position);
										switch (index) {
										// Index 0 is the only entry the creator adds, the delete
										// item.
										case 0:
											MSCUrlManager url = new MSCUrlManager(
													"record");
											url.initshuapitype();
											url.initUrl(
													new MSCUrlParam("act",
															"del"),
													new MSCUrlParam("id",
															item.id),
													new MSCUrlParam("type",
															nowtype));
											mythread.execute(new MSCOpenUrlRunnable(
													url) {
												@Override
												public void onControl(MSCJSONObject jsonObject) throws JSONException {
													super.onControl(jsonObject);
													// The row is removed locally only after the server
													// confirms, so a failed delete leaves the list
													// unchanged.
													if (jsonObject.isok()) {
														toast("删除成功");
														sms_ListAdaper
																.del(item);
													}
												}
											});
											break;
										}
										// Returning false lets the swipe list close the open menu
										// after the tap.
										return false;
									}
								});// end mListView.setOnMenuItemClickListener

						mListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
									@Override
									public void onSwipeStart(int position) {}
									@Override
									public void onSwipeEnd(int position) {}
						});

					} else {
						// The adapter gets the empty list, and the empty-state layout shows the
						// server's message in place of the list.
						sms_ListAdaper.list = mode;
						id_serjilu_layout.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
						id_serjilu_text.setText(jsonObject.optString("message"));
					}
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the touch mode is set again when returning from the search
		// screens this page opens.
		TabMainActivity.menu.setTouchModeAbove(2);//滑动模式
	}
}
