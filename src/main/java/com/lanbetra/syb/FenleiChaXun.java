/*
 * Shows a two-pane category browser: a list of top-level categories beside a grid of their
 * subcategories. shuju requests the category tree and fills the shared classModes array, which
 * both adapters read. Each top-level entry gets a flat list of second-level titles and third-level
 * leaves, padded into rows. Tapping a list row uses its cached entries or fetches them by
 * parent_id, then highlights the row and rebuilds the grid. Tapping a leaf cell opens TypeModeShow
 * with that entry.
 */
package com.lanbetra.syb;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixranor.mode.FenClassErMode;
import com.ixranor.mode.FenClassMode;
import com.ixranor.mode.MSCActivityData;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCAdaper;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;
import com.torvatro.tabactivity.TabMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class FenleiChaXun extends MSCActivity{
	private static MSCActivityData data=new MSCActivityData(true, true, R.layout.layout_fenleichaxun, 998, "分类查询");
	ListView listView;
	GridView gridView;
	MyListviewAdaper myListviewAdaper;
	FenClassMode classModes[];
	/**
	 * One shared placeholder instance is added at every padding slot, so any change to it shows in
	 * every blank cell.
	 */
	FenClassErMode kong=new FenClassErMode();
	/**
	 * Row width used by getinitermode for padding; titles only start at the left edge if the grid
	 * shows this many columns.
	 */
	int hlengs=3;
	/**
	 * Holds the last successful response; onResume uses null here to decide whether to fetch
	 * again.
	 */
	private MSCJSONObject jsonObject_w;
	public FenleiChaXun() {
		super(data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main_dataactivity);
		setMSCtitle("分类查询");
		((ImageView)findViewById(R.id.system_topback)).setVisibility(View.GONE);
		shuju();
	}
	
	public void shuju(){
		 MSCUrlManager url = new MSCUrlManager("get_categorys");url.initshuapitype();
		 mythread.execute(new MSCOpenUrlRunnable(url) {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				viewTool.log(jsonObject);
				
				// On a failed response nothing is bound and jsonObject_w stays null, so the next
				// onResume retries.
				if(jsonObject.isok()){
					jsonObject_w=jsonObject;
					MSCJSONArray mscjsonArray=jsonObject.gettruejsonarray();
					classModes=new FenClassMode[mscjsonArray.length()];
					for (int i = 0; i < classModes.length; i++) {
						MSCJSONObject mscjsonObject=mscjsonArray.optJSONObject(i);
						classModes[i]=new FenClassMode();
						classModes[i].titlename=mscjsonObject.optString("cat_name");
						classModes[i].titleid=mscjsonObject.optString("cat_id");
						// A missing or unreadable sub2 lands in the catch and falls back to an
						// empty list, which later makes a tap on this row fetch its children by
						// parent_id.
						try {
							
							MSCJSONArray secondObject=mscjsonObject.optJSONArray("sub2");
							if(secondObject.length()>0){
								classModes[i].classErModes=getinitermode(secondObject);
								
						
							}else{
								
								// An empty list rather than null keeps the grid's getCount working
								// and marks the row for lazy loading.
								classModes[i].classErModes=new ArrayList<FenClassErMode>();
							}
							
						} catch (Exception e) {
							classModes[i].classErModes=new ArrayList<FenClassErMode>();
							e.printStackTrace();
						}
						
						
					}
					
					 listView=(ListView) findViewById(R.id.id_fenlei_listview);
					 myListviewAdaper=new MyListviewAdaper(0);
					listView.setAdapter(myListviewAdaper);
					 gridView=(GridView) findViewById(R.id.id_fenlei_gridview);
					// The grid starts on the first category; with no categories,
					// MyGridviewAdaper(0) would index past the end of classModes.
					if(classModes.length>0){
						gridView.setAdapter(new MyGridviewAdaper(0));
					}
				}
			}
		});
	}

	class MyListviewAdaper extends MSCAdaper{
		/**
		 * Index of the highlighted row; the grid is bound to the same index when a row is tapped.
		 */
		int nowp;
		public MyListviewAdaper(int position) {
			super(myActivity);
			nowp=position;
		}
		public void setNowP(int position){
			nowp=position;
			// Redraws every visible row so the old highlight is cleared and the new one painted.
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return classModes.length;
		}

		@Override
		public FenClassMode getItem(int position) {
			return classModes[position];
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		class Holder{
			TextView title;
		}
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Holder holder=null;
			if(convertView==null){
				convertView=inflater.inflate(R.layout.item_fenlei_listview, null);
				holder=new Holder();
				holder.title=(TextView) convertView.findViewById(R.id.id_fenlei_listviewtitle);
				convertView.setTag(holder);
			}else{
				holder=(Holder) convertView.getTag();
			}
			holder.title.setText(getItem(position).titlename);
			if(nowp==position){
				convertView.setBackgroundColor(getResources().getColor(R.color.white));
				holder.title.setTextColor(getResources().getColor(R.color.red));
			}else{
				convertView.setBackgroundColor(getResources().getColor(R.color.color_fenlei));
				holder.title.setTextColor(getResources().getColor(R.color.black));
			}
			// A new listener is attached on every bind, so a recycled view always acts on its
			// current position.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
					// Children are fetched only when none are cached; a category whose fetch
					// returns nothing stays empty and is fetched again on each tap.
					if(MyListviewAdaper.this.getItem(position).classErModes==null||MyListviewAdaper.this.getItem(position).classErModes.size()==0){
						MSCUrlManager url = new MSCUrlManager("get_categorys");url.initshuapitype();
						url.initUrl(new MSCUrlParam("parent_id", MyListviewAdaper.this.getItem(position).titleid));
						mythread.execute(new MSCOpenUrlRunnable(url) {
							@Override
							public void onControl(MSCJSONObject jsonObject) throws JSONException {
								super.onControl(jsonObject);
								List<FenClassErMode>classErModes=new ArrayList<FenClassErMode>();
								try {
									// This response is read through gettruejson's sub2; any
									// exception leaves the empty list created above.
									MSCJSONArray secondObject=jsonObject.gettruejson().optJSONArray("sub2");
									if(secondObject.length()>0){
										classErModes=getinitermode(secondObject);
										
								
									}else{
										
										classErModes=new ArrayList<FenClassErMode>();
									}
									
								} catch (Exception e) {
									e.printStackTrace();
								}
								// Caching the result makes later taps on this row take the else
								// branch without a request.
								MyListviewAdaper.this.getItem(position).classErModes=classErModes;
								
								myListviewAdaper.setNowP(position);
								listView.setSelection(position);


								// A new adapter is set instead of notifying, because each grid
								// adapter is fixed to one category index.
								gridView.setAdapter(new MyGridviewAdaper(position));
							}
						});

					}else{

						
						myListviewAdaper.setNowP(position);
						listView.setSelection(position);

						gridView.setAdapter(new MyGridviewAdaper(position));
					}
				
				}
				
			});
			
			return convertView;
		}
		
	}
	
	class MyGridviewAdaper extends MSCAdaper{
		 /**
		  * Index into classModes whose padded entry list this grid shows.
		  */
		 public int position;
		public MyGridviewAdaper(int position) {
			super(myActivity);
			this.position=position;
		}

		@Override
		public int getCount() {
			return classModes[position].classErModes.size();
		}

		@Override
		public FenClassErMode getItem(int erposition) {
			return classModes[position].classErModes.get(erposition);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		class Holder{
			TextView ertitle,santitle;
		
			ImageView imgview;
			
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder=null;
			if(convertView==null){
				convertView=inflater.inflate(R.layout.item_fenlei_gridview, null);
				holder=new Holder();
				holder.ertitle=(TextView) convertView.findViewById(R.id.id_fenlei_gr_bigtext);
				holder.santitle=(TextView) convertView.findViewById(R.id.id_fenlei_gr_text);

				holder.imgview=(ImageView) convertView.findViewById(R.id.id_fenlei_gr_img);
				convertView.setTag(holder);
			}else{
				holder=(Holder) convertView.getTag();
			}
			// Type 0 cells are hidden blanks, type 1 show a second-level title, and type 2 show a
			// leaf name with its icon when one is given.
			switch (getItem(position).type) {
			case 0:
				holder.ertitle.setVisibility(View.INVISIBLE);
				holder.santitle.setVisibility(View.INVISIBLE);
				holder.imgview.setVisibility(View.INVISIBLE);
				break;
			case 1:
				holder.ertitle.setVisibility(View.VISIBLE);
				holder.ertitle.setText(getItem(position).title);
				holder.santitle.setVisibility(View.INVISIBLE);
				holder.imgview.setVisibility(View.INVISIBLE);
				break;
			case 2:
				holder.santitle.setVisibility(View.VISIBLE);
				holder.santitle.setText(getItem(position).title);
				// An empty or null cat_ico hides the image instead of loading it.
				if(getItem(position).imgurl==null||getItem(position).imgurl.equals("")){
					holder.imgview.setVisibility(View.INVISIBLE);
				}else{
					holder.imgview.setVisibility(View.VISIBLE);
					bitmap.display(holder.imgview, getItem(position).imgurl);
				}
				holder.ertitle.setVisibility(View.INVISIBLE);
				break;

			default:
				break;
			}
			
			
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					FenClassErMode classErMode=getItem(position);
					// Only leaf cells open a detail screen; titles and blanks ignore taps.
					if(classErMode.type==2){
						startMSCActivity(TypeModeShow.class, (FenClassErMode)classErMode);
					}
				}
			});
			return convertView;
		}
		
	}
	/**
	 * Builds the grid list in two passes: first a flat list of each second-level title followed by
	 * its sub3 leaves, then a copy padded so every title starts a row of hlengs cells.
	 */
	private List<FenClassErMode> getinitermode(MSCJSONArray secondObject) {
		List<FenClassErMode>classErModes=new ArrayList<FenClassErMode>();
		
		for (int j = 0; j< secondObject.length(); j++) {
			MSCJSONObject eritem=secondObject.optJSONObject(j);
			FenClassErMode classErMode=new FenClassErMode();
			classErMode.type=1;
			classErMode.id=eritem.optString("cat_id");
			classErMode.title=eritem.optString("cat_name");
			classErModes.add(classErMode);
			MSCJSONArray santiao=eritem.optJSONArray("sub3");
			// A missing sub3 makes this throw, which the callers catch, so the whole category
			// falls back to an empty list.
			if(santiao.length()>0){
				for (int k = 0; k < santiao.length(); k++) {
					MSCJSONObject santiaoobj=santiao.optJSONObject(k);
					FenClassErMode classErModesan=new FenClassErMode();
					classErModesan.type=2;
					classErModesan.id=santiaoobj.optString("cat_id");
					classErModesan.title=santiaoobj.optString("cat_name");
					classErModesan.imgurl=santiaoobj.optString("cat_ico");
					classErModes.add(classErModesan);
				}
			}
		}
		
		// Each second-level title starts a new grid row and fills it with blanks
		List<FenClassErMode>classErModes2=new ArrayList<FenClassErMode>();
		for (int i = 0; i < classErModes.size(); i++) {
			if(classErModes.get(i).type==1){
				// The padding loop below re-evaluates size()%hlengs on each pass, so it stops once
				// a row boundary is reached. With hlengs 3: title A gives A plus two blanks (size
				// 3); four leaves bring it to 7; for title B, 7%3=1 adds a blank (8), 8%3=2 adds
				// another (9), 9%3=0 stops, then B and two blanks make 12.
				if(classErModes2.size()%hlengs==0){
					classErModes2.add(classErModes.get(i));
					for (int j = 0; j < hlengs-1; j++) {
						classErModes2.add(kong);
					}
				}else{
					for (int j = 0; j < classErModes2.size()%hlengs; j++) {
						classErModes2.add(kong);
					}
					classErModes2.add(classErModes.get(i));
					for (int j = 0; j < hlengs-1; j++) {
						classErModes2.add(kong);
					}
				}

			}else{
				// Leaves are copied in order and simply fill the rows after their title.
				classErModes2.add(classErModes.get(i));
			}
		}
		return classErModes2;
	}

	@Override
	protected void onResume() {
		super.onResume();
		TabMainActivity.menu.setTouchModeAbove(2);
		// Fetches again only if no successful response has been kept, so returning to this tab
		// does not reload loaded data.
		if(jsonObject_w==null){
			shuju();
		}
	}
}
