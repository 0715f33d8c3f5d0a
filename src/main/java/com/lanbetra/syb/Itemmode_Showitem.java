/*
 * Shows a product's attribute list. The header is filled from the FenleiListMode passed in, then
 * goods_show_attr is requested by code_id, and each element of the reply array becomes one
 * "attr_name:attr_value" TextView appended to the injected layout.
 */
package com.lanbetra.syb;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixranor.mode.FenleiListMode;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.tool.MSCActivity;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

public class Itemmode_Showitem extends MSCActivity {
	FenleiListMode fenleiListMode;
	@ViewInject(id = R.id.id_itemmode_showitemlayout)
	LinearLayout layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_itemmode_showitem);
		fenleiListMode = (FenleiListMode) getMSCintent(Itemmode_Showitem.class);
		ImageView imageView = (ImageView) findViewById(R.id.id_fenleilist_img);
		TextView title = (TextView) findViewById(R.id.id_fenleilist_title);
		TextView price = (TextView) findViewById(R.id.id_fenleilist_price);

		title.setText(fenleiListMode.title);
		// The price text comes from getPrice on the mode, unlike Item_mode_Show, which formats the
		// price itself.
		price.setText(fenleiListMode.getPrice());
		finalBitmap.display(imageView, fenleiListMode.imgurl);

		MSCUrlManager url = new MSCUrlManager("goods_show_attr");
		url.initUrl(new MSCUrlParam("code_id", fenleiListMode.code_id));

		mythread.execute(new MSCOpenUrlRunnable(url) { // 开启网络请求 执行的异步请求里面
					@Override
					public void onControl(MSCJSONObject mscjsonObject) throws JSONException {
						super.onControl(mscjsonObject);
						// Only a reply that passes isok adds rows; otherwise the layout stays
						// empty.
						if(mscjsonObject.isok()){
							MSCJSONArray array =mscjsonObject.gettruejsonarray();
							for (int i = 0; i < array.length(); i++) {
								// getString throws JSONException when a key is absent, which ends
								// the loop and leaves the rows added so far.
								TextView child =  (TextView) inflater.inflate(R.layout.inflater_itemmodetextview,null);
								MSCJSONObject jsonObject = array.optJSONObject(i);
								child.setText(jsonObject.getString("attr_name")+":"+jsonObject.getString("attr_value"));
								layout.addView(child);
							}
						}
					}
				});
	}
}
