/*
 * Form for submitting a product entry with barcode, name, reference price and an optional photo.
 * The caller's Mode_Public supplies URL-decoded text that goes into the name field (type 1) or the
 * barcode field. Tapping the image starts MSCUpBitmap's picker; onActivityResult forwards results
 * to it, and the picked Bitmap becomes the image background. onClick_shaoma_sub sends the
 * "add_no_goods" request through that same object, and on success it toasts and goes back.
 */
package com.lanbetra.syb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.Mode_Public;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCTool;
import com.ixranor.web.MSCUpBitmap;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

public class TiaoMa_CaXunPage extends MSCActivity {
	@ViewInject(id = R.id.id_tiaoma_tiaomatitle)
	TextView syso_v;
	@ViewInject(id = R.id.id_tiaoma_tiaoma)
	EditText ercode;
	@ViewInject(id = R.id.id_tiaoma_name)
	EditText name;
	@ViewInject(id = R.id.id_tiaoma_jiage)
	EditText pric;
	@ViewInject(id = R.id.id_tiaoma_img)
	ImageView imgview;
	@ViewInject(id = R.id.id_tiaoma_title)
	TextView id_tiaoma_title;
	Mode_Public mode_Public;
	MSCUpBitmap bitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tiaoma_caxunpage);
		// Info arrives URL-encoded and is decoded once here, before any field shows it.
		mode_Public = (Mode_Public) getMSCintent(TiaoMa_CaXunPage.class);
		mode_Public.info=MSCTool.encode_URLDecoder(mode_Public.info);
		if(mode_Public.type==1){
			setMSCtitle("搜索查询");
			name.setText(mode_Public.info);
			id_tiaoma_title.setText("您查询的商品名称是：");
		}else{
			setMSCtitle("条码查询");
			ercode.setText(mode_Public.info);
		}
		syso_v.setText(mode_Public.info);
		// The listener reads the bitmap field only when tapped, by which time the assignment below
		// has run.
		imgview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bitmap.选择图片上传头像方法();
			}
		});
		
		// Two callbacks: the JSON one handles the upload reply, the Bitmap one shows the picked
		// image.
		bitmap=new MSCUpBitmap() {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				if(jsonObject.isok()){
					toast("上传成功");
					backMyActivity();
				}
			}
			@Override
			public void onControl(Bitmap bitmap) {
				super.onControl(bitmap);
				imgview.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		};
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding is needed so the picker's result reaches the MSCUpBitmap that started it.
		bitmap.onActivityResult(requestCode, resultCode, data);
	}

	public void onClick_shaoma_sub(View view){
		// Only name and price are required; the barcode field may be empty.
		if(isEmpty(name)||isEmpty(pric)){
			toast("请输入关键参数");
		}else{
			MSCUrlManager urlManager=new MSCUrlManager("add_no_goods");
			urlManager.initshuapitype();
			urlManager.initUrl(
					new MSCUrlParam("code", ercode),
					new MSCUrlParam("ref_price", pric),
					new MSCUrlParam("p_name", name));
			// The picker object also acts as the upload task: it takes the request and the
			// form-field name for the image, then runs on mythread.
			bitmap.initMode(urlManager);
			bitmap.bitmapname="p_img_url";
			mythread.execute(bitmap);
		}
	}
}
