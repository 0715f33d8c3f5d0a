package com.ixranor.tool;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version from MSCApplication.DOWNLOADURL into the app's folder and opens the
 * installer for it, then stops.
 */
public class UpdateService extends Service {

	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String url = MSCApplication.DOWNLOADURL;
		if (url == null || url.isEmpty()) {
			stopSelf();
			return START_NOT_STICKY;
		}
		Toast.makeText(this, "正在下载新版本", Toast.LENGTH_SHORT).show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final File apk = download(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (apk != null) {
							Intent install = new Intent(Intent.ACTION_VIEW);
							install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
							install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(install);
						} else {
							Toast.makeText(UpdateService.this, "下载失败", Toast.LENGTH_SHORT).show();
						}
						stopSelf();
					}
				});
			}
		}).start();
		return START_NOT_STICKY;
	}

	private File download(String url) {
		try {
			File dir = new File(MSCTool.appmyfile);
			dir.mkdirs();
			File apk = new File(dir, "update.apk");
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			try {
				InputStream in = conn.getInputStream();
				try {
					FileOutputStream out = new FileOutputStream(apk);
					try {
						byte[] b = new byte[8192];
						for (int n; (n = in.read(b)) > 0;) {
							out.write(b, 0, n);
						}
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
			} finally {
				conn.disconnect();
			}
			return apk;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
