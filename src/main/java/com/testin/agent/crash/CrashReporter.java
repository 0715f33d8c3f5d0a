/*
 * Reports crashes to a remote "/cpi/crash" endpoint and acts as an uncaught exception handler. A
 * crash becomes a ReportData whose action and content depend on the record type. It is sent in one
 * JSON array together with any cached earlier report. When sending fails, or the network rule
 * blocks it, the crash is saved locally instead. The volatile reported flag links the sending side
 * to reportAndWait, which spins until the flag turns true, and uncaughtException then passes the
 * throwable on to an external handler or the previously installed one.
 */
package com.testin.agent.crash;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.testin.agent.TestinUncaughtExceptionHandler;
import com.testin.agent.data.CrashRecord;
import com.testin.agent.data.ReportCache;
import com.testin.agent.model.ReportData;
import com.testin.agent.util.AppInfo;
import com.testin.agent.util.CrashStorage;
import com.testin.agent.util.NetworkUtil;
import com.testin.agent.util.SystemUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

	Context context;
	/**
	 * Captured once in the constructor, so it is whichever default handler was installed before
	 * this instance was created; uncaughtException chains to it.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * Volatile because reportAndWait polls it while another thread sets it at the end of
	 * sendReport.
	 */
	volatile boolean reported = false;
	boolean disabled = false;
	public static TestinUncaughtExceptionHandler externalHandler;
	
	private static CrashReporter instance = null;
	
	private CrashReporter(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}
	
	/**
	 * 获得实例
	 * 
	 * @param context
	 * @return CrashReporter实例
	 */
	public static CrashReporter getInstance(Context context) {
		// The first context passed wins; later calls return the same instance and ignore their
		// argument.
		if(instance == null) {
			instance = new CrashReporter(context);
		}
		return instance;
	}
	
	/**
	 * 发送崩溃报告和缓存的报告到服务器
	 * 
	 * @param crash
	 */
	private void sendReport(CrashRecord crash) {
		ReportData rd = new ReportData();
		ReportCache cache = new ReportCache(context);
		ReportData cacheData = cache.getCachedReport();
		//is wifi or 3g?
		if(NetworkUtil.isConnected(context) 
				&& (SystemUtil.isWifi() || !AgentConfig.config.isReportOnlyWifi())) {
			// Type 10 builds submit data and type 11 builds exception data; any other type leaves
			// rd without action or content, but it is still sent.
			switch(Integer.valueOf(crash.getType())) {
				case 10:
					rd.setAction("submit");
					rd.setContent(CrashStorage.buildSubmitData(crash));
					break;
				case 11:
					rd.setAction("exception");
					rd.setContent(CrashStorage.buildExceptionData(crash));
					break;
				default:
					break;
			}
			
			JSONArray ja = new JSONArray();
			ja.put(rd.toJson());
			// The cached report is added as the second array element, so one request can also
			// clear the backlog.
			if(cacheData != null) {
				ja.put(cacheData.toJson());
			}
			
			try {
				//reset the session
				SystemUtil.setSessionTime(null);
				int versionCode = AppInfo.getVersionCode(context);
				String response = HttpSender.post(NetworkUtil.buildUrl("/cpi/crash"), ja.toString(), "submore", versionCode);
				if(TextUtils.isEmpty(response)) {
					CrashStorage.save(context, crash);//NOTE: when request failed, then save current request data
					return;
				}
				JSONObject jo = new JSONObject(response);
				// An "en" of 0 counts as success and marks the cached report sent; any other code
				// keeps the crash locally and marks the cached send as failed.
				switch(jo.getInt("en")) {
					case 0:
						if(cacheData != null){
							cache.onSendSucceeded(-1);
						}
						break;
					default:
						CrashStorage.save(context, crash);//NOTE: when request failed, then save current request data
						if(cacheData != null) {
							cache.onSendFailed(-1);
						}
						break;
				}
			} catch (Exception e) {
				CrashStorage.save(context, crash);//NOTE: when request failed, then save current request data
				reportException(e);
			} finally {
				// Set on every path that attempts a send, including exceptions, so a waiting
				// reportAndWait can return.
				reported = true;
			}
		} else {
			CrashStorage.save(context, crash);
			reported = true;
		}
	}
	
	/**
	 * 发送SDK自身捕获的异常
	 * 
	 * @param e
	 */
	public static void reportException(Exception e) {
		// All errors are swallowed, so reporting an SDK error never throws into the caller; it
		// uses AgentConfig.context, not the instance context.
		try {
			if(SystemUtil.isWifi() || !AgentConfig.config.isReportOnlyWifi()) {
				JSONObject json = new JSONObject();
				json.put("et", SystemUtil.getStackTrace(e));
				String data = json.toString();
				if(NetworkUtil.isConnected(AgentConfig.context)) {
					HttpSender.post(NetworkUtil.buildUrl("/cpi/crash"), data, "sdkcatch", 30000);
				}
			}
		}catch (Exception exp) {
		}
	}
	
	/**
	 * 报告并等待
	 */
	public void reportAndWait(int type, String title, String msg) {
		if(context == null) {
			reportException(new Exception("mContext is null"));
		} else {
			SystemUtil.setSessionTime(null);
			new SyncReportTask(this, type, title, msg).start();
			//wait the reported thread
			while(!reported) {
				try {
					Thread.sleep(1);
				} catch (Exception e) {
					reportException(e);
				}
			}
		}
	}
	
	public void reportAsync(int type, String title, String msg) {
		if(context != null && !disabled) {
			SystemUtil.setSessionTime(null);
			new AsyncReportTask(this, type, title, msg).start();
		}
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		// A call after a report has already finished kills the process; otherwise the crash is
		// reported synchronously before chaining.
		if(reported) {
			Process.killProcess(Process.myPid());
		} else {
			reportAndWait(0, SystemUtil.getStackTrace(e), "");
		}
		if(externalHandler != null){
			// Waits 2 seconds before handing control to the external handler; the default handler
			// is only used when no external one is set.
			try {
				Thread.sleep(2000);
			} catch (Exception exp) {
				reportException(exp);
			}
			externalHandler.testinUncaughtException();
		} else if (defaultHandler != null) {
			defaultHandler.uncaughtException(t, e);
		}
	}
}
