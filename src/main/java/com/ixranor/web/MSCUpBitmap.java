package com.ixranor.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixranor.mode.MSCJSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONException;

/**
 * A form of the old API that can carry a picture: 选择图片上传头像方法 opens the picture picker, the
 * picked picture comes to onControl(Bitmap) and goes up (as the part named bitmapname) with the
 * manager's parameters when the runnable runs; without a picture the form is posted as usual.
 */
public class MSCUpBitmap extends MSCOpenUrlRunnable {

	public static final int REQUEST_PICK = 7001;
	public String bitmapname = "user_photo";
	private Bitmap bitmap;

	public MSCUpBitmap() {
		super(null);
	}

	public void initMode(MSCUrlManager manager) {
		this.manager = manager;
	}

	public void 选择图片上传头像方法() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_PICK);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_PICK || data == null || data.getData() == null) {
			return;
		}
		Uri uri = data.getData();
		try {
			InputStream in = activity.getContentResolver().openInputStream(uri);
			Bitmap picked = BitmapFactory.decodeStream(in);
			in.close();
			if (picked != null) {
				bitmap = picked;
				onControl(picked);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The picked picture, on the main thread. */
	public void onControl(Bitmap bitmap) {
	}

	@Override
	public void onControl(MSCJSONObject jsonObject) throws JSONException {
		super.onControl(jsonObject);
	}

	@Override
	protected MSCJSONObject open() {
		if (bitmap == null) {
			return super.open();
		}
		String boundary = "----msc" + System.currentTimeMillis();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) manager.GetPostUrl().openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			if (MSCUrlManager.PHPSESSID != null) {
				conn.setRequestProperty("Cookie", "PHPSESSID=" + MSCUrlManager.PHPSESSID);
			}
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			List<MSCUrlParam> params = manager.GetUrlparmList();
			for (MSCUrlParam p : params) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getName()
						+ "\"\r\n\r\n" + p.getValue() + "\r\n").getBytes("UTF-8"));
			}
			ByteArrayOutputStream img = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, img);
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + bitmapname
					+ "\"; filename=\"" + bitmapname + ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\n")
					.getBytes("UTF-8"));
			out.write(img.toByteArray());
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;) {
				body.write(b, 0, n);
			}
			in.close();
			String result = new String(body.toByteArray(), "UTF-8");
			if (result.length() == 4) {
				MSCJSONObject err = new MSCJSONObject();
				err.put("errcode", Integer.decode(result));
				return err;
			}
			return new MSCJSONObject(result);
		} catch (Exception e) {
			e.printStackTrace();
			MSCJSONObject err = new MSCJSONObject();
			try {
				err.put("errcode", 8888);
				err.put("ok", 0);
				err.put("code", "网络连接异常");
			} catch (JSONException e1) {
			}
			return err;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
