/*
 * Share payload with a fixed default link, text, title and image URL, plus a local image path. The
 * constructor makes sure logo.png exists under MSCTool.appmyfile by copying the launcher icon
 * resource into it, then records its absolute path in imgpath. It reads resources through
 * MSCTool.NowActivity, so that must be set before construction.
 */
package com.ixranor.mode;

import android.util.Log;

import com.lanbetra.syb.R;
import com.ixranor.tool.MSCMode;
import com.ixranor.tool.MSCTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MSCShareMode extends MSCMode {
	
	private static final long serialVersionUID = 1998027456217888623L;

	public MSCShareMode() {
		url = "http://www.appsite.example";
		info = "识真伪，比价格，拿返利，一宝在手，优惠全有！";
		title = "好友推荐网购神器「识用宝」";
		imageUrl = "http://www.appsite.example/ic_launcher.png";
		// copy the launcher icon to a file so it can be shared by path
		File file = new File(MSCTool.appmyfile + "/logo.png");
		// The copy runs only when no file exists at that path yet; later constructions reuse it.
		if (!file.isFile()) {
			InputStream mInputStream = MSCTool.NowActivity.getResources()
					.openRawResource(R.drawable.ic_launcher);
			FileOutputStream fos = null;
			try {
				file.createNewFile();
				fos = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int count = 0;
				// read returns -1 at end of stream, which ends the loop; each chunk written is at
				// most 8192 bytes.
				while ((count = mInputStream.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				mInputStream.close();
				Log.d("MSCShareMode", "生成文件正常!");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Log.d("MSCShareMode", "生成文件不正常!FileNotFoundException");
			} catch (IOException e) {
				e.printStackTrace();
				Log.d("MSCShareMode", "生成文件不正常!IOException");
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					mInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Assigned whether or not the copy succeeded.
		imgpath = file.getAbsolutePath();
	}

	public String url;
	public String info;
	public String title;
	public String imageUrl;
	public String imgpath;
}
