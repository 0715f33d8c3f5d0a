package com.ixranor.tool;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox while registration waits for its code: the digits of the newest message
 * go into the code field.
 */
public class SmsContent extends ContentObserver {

	private Activity activity;
	private EditText codeText;

	public SmsContent(Activity activity, Handler handler, EditText codeText) {
		super(handler);
		this.activity = activity;
		this.codeText = codeText;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
					new String[] { "body" }, null, null, "date desc");
			if (cursor != null && cursor.moveToFirst()) {
				Matcher m = Pattern.compile("\\d{4,6}").matcher(cursor.getString(0));
				if (m.find()) {
					codeText.setText(m.group());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
