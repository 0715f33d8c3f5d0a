/*
 * Builds server API URLs from a base host, the path "/index.php?g=api", a module part "&m=..." and
 * an action part "&a=...", plus a map of named parameters. It then POSTs them and turns the reply
 * into a JSON object. GetUrl appends the parameters as a query string, while GetPostUrl leaves
 * them out so they can travel as a form body. NewopenpostUrlreString reads both from a manager,
 * may rewrite goods_show requests into one encoded URL, and hands off to SHbopenpostUrlreString.
 * That method runs the request and stores the session cookie in a static field shared by every
 * call. Failures come back as JSON objects with "errcode", "ok" set to 0 and "code".
 */
package com.ixranor.web;

import android.util.Base64;
import android.util.Log;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.Mode_Public;
import com.ixranor.tool.MSCMode;
import com.ixranor.tool.MSCTool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.FinalDb;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class MSCUrlManager extends MSCMode {
	/**
	 * Session id shared by all instances: it is sent as a Cookie header when set and refreshed
	 * from the cookies of each 200 response.
	 */
	public static String PHPSESSID;
	private static final long serialVersionUID = 1L;
	/**
	 * Read from the system property "syb.server" when present; the goods_show rewrite also strips
	 * and rebuilds URLs with this value.
	 */
	public static String HTTP_HOST=System.getProperty("syb.server", "http://app.shop.example");
	/**
	 * Per-instance prefix: init appends the api path once, and setUrlTitle replaces the whole
	 * value.
	 */
	public String http=HTTP_HOST+"";
	/**参数列表*/
	private HashMap<String, MSCUrlParam> listMscUrlStrings;
	/**
	 * Skips init, so the map stays null and http has no api path; parameter methods need one of
	 * the other constructors.
	 */
	public MSCUrlManager() {
	}
	public int urltype =111;
	private String apitype="";//接口标记
	private String urlapi="";
	/**
	 * api
	 * @param urlapi
	 */
	public MSCUrlManager(String urlapi) {
		// Module defaults to "index"; for example new MSCUrlManager("login") yields
		// "&m=index&a=login".
		apitype="&"+"m=index";
		this.urlapi = "&"+"a="+urlapi;
		init();
	}
	/**
	 * api
	 * @param apitype
	 * @param urlapi
	 */
	public MSCUrlManager(String apitype,String urlapi) {
		this.apitype = "&"+"m="+apitype;
		this.urlapi = "&"+"a="+urlapi;
		init();
	}
	/**
	 * Only the module part changes; URLs built afterwards use "index3" whatever the order of
	 * initUrl calls.
	 */
	public void initshuapitype(){
		apitype="&m=index3";
	}
	/**
	 * 初始化参数列表
	 */
	private void init() {
		listMscUrlStrings = new HashMap<String, MSCUrlParam>();
		this.http +="/index.php?g=api";
	}

	/**
	 * 初始化参数列表
	 */
	public void initUrl(List<MSCUrlParam> yuanmsc) {
		// Entries are put in list order, so a later duplicate name overwrites an earlier one
		// (exact, case-sensitive match).
		for (MSCUrlParam mscUrlString : yuanmsc) {
			listMscUrlStrings.put(mscUrlString.param, mscUrlString);
		}
	}

	/**
	 * 增加参数列表
	 */
	public void initUrl(MSCUrlParam... yuanmsc) {
		// Removes any stored key that matches a new name ignoring case, then restarts through
		// recursion instead of continuing over a keySet that has just changed. For example, stored
		// "&Page" plus a new "&page" leaves only "&page".
		Set<String> strings = listMscUrlStrings.keySet();
		for (String key : strings) {
			MSCUrlParam mscUrlString = listMscUrlStrings.get(key);
			for (int i = 0; i < yuanmsc.length; i++) {
				if (mscUrlString.param
						.equalsIgnoreCase(yuanmsc[i].param)) {
					listMscUrlStrings.remove(key);
					initUrl(yuanmsc);
					return;
				}

			}
		}
		for (MSCUrlParam mscUrlString : yuanmsc) {
			listMscUrlStrings.put(mscUrlString.param, mscUrlString);
		}
	}
	
	/**
	 * Removal uses the exact prefixed name; names that are not present are ignored.
	 */
	public void dellUrlParam(MSCUrlParam ...urls){
		for (MSCUrlParam m : urls) {
			listMscUrlStrings.remove(m.param);
		}
	}
	/**
	 * Returns a new list in HashMap iteration order, not insertion order.
	 */
	public List<MSCUrlParam> GetUrlparmList(){
		List<MSCUrlParam> list =new ArrayList<MSCUrlParam>();
		for (MSCUrlParam element : listMscUrlStrings.values()) {
			list.add(element);
		}
		return list;
		
	}
	/**
	 * 转成URL
	 */
	public URL GetUrl() throws MalformedURLException {
		return new URL(geturlstr());
	}
	/**
	 * No parameters here; they are meant to go in the POST body.
	 */
	public URL GetPostUrl() throws MalformedURLException {
		String url = http + apitype+urlapi;
		return new URL(url);
	}

	/**
	 * Each parameter adds "&name=value" in HashMap order. For example,
	 * host/index.php?g=api&m=index&a=list&page=2.
	 */
	private String geturlstr() {
		String url = http + apitype+urlapi;
		if (listMscUrlStrings != null) {
			Set<String> strings = listMscUrlStrings.keySet();
			for (String key : strings) {
				MSCUrlParam mscUrlString = listMscUrlStrings.get(key);
				url += mscUrlString.GetGetUrl();
			}
			// Only one trailing "&" is dropped, and only when the assembled string ends with it.
			if (url.substring(url.length() - 1, url.length()).equalsIgnoreCase(
					"&")) {
				url = url.substring(0, url.length() - 1);
			}
		}
		return url;
	}

	/**
	 * 转成URL
	 */
	public String toString() {
		return geturlstr();
	}

	/**
	 * 初始化http头
	 * 
	 * @param url
	 */
	public void setUrlTitle(String url) {
		this.http = url;
	}

	/**
	 * post表单提交
	 * 
	 * @param posturlparams
	 * @return
	 */
	public static String getPostUrl(MSCUrlParam[] posturlparams) {
		// Joins the "name=value&" form of each non-null parameter and trims the last character.
		// For example, [a=1, null, b=2] gives "a=1&b=2", and an empty array gives "".
		String string = "";
		for (int i = 0; i < posturlparams.length; i++) {
			if (posturlparams[i] != null) {
				string += posturlparams[i].GetPostUrl();
			}
		}
		if (string.length() > 1) {
			string = string.substring(0, string.length() - 1);
		}
		return string;
	}
	/**
	 * post表单提交
	 * 
	 * @param url
	 * @param list
	 * @return
	 */
	public static MSCJSONObject SHbopenpostUrlreString(URL url, List<MSCUrlParam>list) {
		MSCJSONObject yichangjsonObject;
	    String result = "";
	    DefaultHttpClient httpClient = null;
	    try {
			// The multi-argument URI constructor quotes characters that are illegal in the path
			// and query, which URL itself does not do.
			URI uri =new URI(url.getProtocol(),null,url.getHost(),url.getPort(),url.getPath(),url.getQuery(),null);
			HttpPost post = new HttpPost(uri);
            // Each MSCUrlParam acts as a NameValuePair, so its "&" and "=" prefixes are stripped
            // before UTF-8 form encoding.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "UTF-8");
            post.setEntity(entity);
            if (PHPSESSID != null) {
            post.setHeader("Cookie", "PHPSESSID=" + PHPSESSID);
			}
			// A fresh client is made on every call and shut down in finally, so only the static
			// PHPSESSID carries the session between calls.
			httpClient = new DefaultHttpClient();
			HttpParams p = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(p, 10000); // 连接超时
			HttpConnectionParams.setSoTimeout(p, 10000); // 请求超时
			HttpResponse response = httpClient.execute(post);
			// When the status is not 200, the body is discarded and result stays "", which still
			// goes through the parsing below.
			if (response.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity());// 取出应答字符串
				List<Cookie> cookies = httpClient.getCookieStore().getCookies();
				for (int i = 0; i < cookies.size(); i++) {
					if ("PHPSESSID".equals(cookies.get(i).getName())) {
						PHPSESSID = cookies.get(i).getValue();
						break;
					}
				}
			} else if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		    Log.d("textpost","yuanshitextpost:"+ result);
			// A four-character reply is tried as a number. "1002" becomes {"errcode":1002}, while
			// a reply such as "null" fails Integer.decode and falls through to JSON parsing.
			if (result.length() == 4) {// 说明errcode出错
				try {
					Integer i = Integer.decode(result);
					if (i > 0) {
						MSCJSONObject errjsonObject = new MSCJSONObject();
						errjsonObject.put("errcode", i);
						Log.d("textpost","errcode:"+ i);
						return errjsonObject;
					}
				} catch (Exception s) {
					Log.d("textpost","转换errcode异常："+ result);
				}
			}
			Log.d("textpost","textpost:"+ result);
			// A top-level array is wrapped as {"array": [...]} so callers always receive an
			// object.
			if (result.length()>0&&result.substring(0, 1).equalsIgnoreCase("[")) {
				MSCJSONArray jsonArray = new MSCJSONArray(result);
				MSCJSONObject jsonObject = new MSCJSONObject();
				jsonObject.put("array", jsonArray);
				yichangjsonObject = jsonObject;
			} else {
				yichangjsonObject = new MSCJSONObject(result);
			}
		} catch (IOException e) {
			Log.e("textpost", "联网超时");
			yichangjsonObject = new MSCJSONObject();
			try {
				yichangjsonObject.put("errcode", 22222);
				yichangjsonObject.put("ok", 0);
				yichangjsonObject.put("code", "网络连接异常！");
			} catch (JSONException e1) {
				Log.e("textpost", "生成错误码异常");
				// If a put fails, the object is returned with only the fields set so far.
				return yichangjsonObject;
			}
			Log.e("textpost", "正常生成错误码" + yichangjsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("textpost", "Exception:联网方法异常");
			yichangjsonObject = new MSCJSONObject();
			try {
				yichangjsonObject.put("errcode", 7777);
				yichangjsonObject.put("ok", 0);
				yichangjsonObject.put("code", "数据获取失败！");
			} catch (JSONException e1) {
				Log.e("textpost", "生成错误码异常");
				return yichangjsonObject;
			}
			Log.e("textpost", "正常生成错误码" + yichangjsonObject.toString());
		} finally {
			// Runs on every exit, including the early errcode return.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return yichangjsonObject;
	}
	/**
	 * 从web获取json
	 * 
	 * @param manager
	 * @return
	 */
	public static MSCJSONObject NewopenpostUrlreString(final MSCUrlManager manager) {
		MSCJSONObject yichangjsonObject;
		URL url;
		List<MSCUrlParam> array;
		StringBuffer textpost;
		try {
			url = manager.GetPostUrl();
			array=manager.GetUrlparmList();
			System.out.println(url.toString());
			// goods_show请求将地址和参数Base64编码后经中转接口提交
			if (url.toString().indexOf("a=goods_show")>-1) {
				String canshu="&";
				for (int i = 0; i < array.size(); i++) {
					canshu += array.get(i).GetPostUrl();
				}
				String caijian = url.toString().replace(HTTP_HOST+"/", "");
				String enToStr = Base64.encodeToString((caijian+canshu).getBytes(), Base64.DEFAULT); 
				url = new URL(HTTP_HOST+"/app_change.php?code_str=zz"+enToStr);
				array=new ArrayList<MSCUrlParam>();
				Log.d("HTML", "看看"+url);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			yichangjsonObject = new MSCJSONObject();
			try {
				yichangjsonObject.put("errcode", "初始化链接异常");
				yichangjsonObject.put("ok", 0);
				yichangjsonObject.put("code", "初始化链接异常");
			} catch (JSONException e1) {
				Log.e("textpost", "初始化链接异常");
				return yichangjsonObject;
			}
			Log.e("textpost", "正常生成错误码" + yichangjsonObject.toString());
			return yichangjsonObject;
		}
		// The body string is used only by the HttpURLConnection path and the log lines.
		textpost = new StringBuffer();
		for (int i = 0; i < array.size(); i++) {
			textpost.append(array.get(i).GetPostUrl());
			Log.e("textpost", array.get(i).GetPostUrl());
		}
		// After the try block the url has been assigned, so the request goes to
		// SHbopenpostUrlreString with the possibly emptied list.
		if (url != null) {
			Log.e("textpost", "getUrl" + url.toString());
			return SHbopenpostUrlreString(url, array);
		}
		String result = "";
		try {
			// Direct POST path: writes the "name=value&" body, then reads the reply as text.
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			urlConn.setRequestMethod("POST");
			urlConn.setReadTimeout(10000);// 读取超时
			urlConn.setConnectTimeout(10000);
			urlConn.connect();
			OutputStream os = urlConn.getOutputStream();
			// 发送数据
			os.write(textpost.toString().getBytes());
			// 释放资源
			os.close();
			Log.e("textpost",
					"urlConn.getResponseCode():"
							+ urlConn.getResponseCode());
			InputStreamReader in = new InputStreamReader(
					urlConn.getInputStream());
			BufferedReader buffer = new BufferedReader(in);
			String inputLine = null;
			// 使用循环来读取获得的数据
			StringBuilder sb = new StringBuilder();
			// readLine drops line terminators, so a reply spread over several lines is joined with
			// no separator.
			while (((inputLine = buffer.readLine()) != null)) {
				sb.append(inputLine);
			}
			result = sb.toString();

			// 关闭InputStreamReader
			in.close();
			result = MSCTool.getTrueString(result);// 得到去除乱码的字符串
			final String resultmode =result;
			// Caches the reply in FinalDb on a background thread, keyed by GetID. Delete-then-save
			// replaces any older entry, errors are ignored, and MSCTool.NowActivity is needed as
			// the context.
			new Thread(new Runnable(){
				public void run() {
					try {
						FinalDb db = FinalDb.create(MSCTool.NowActivity);
						Mode_Public entity=new Mode_Public();
						entity.setId(manager.GetID());
						entity.setInfo(resultmode);
						db.deleteById(Mode_Public.class, entity.getId());
						db.save(entity);
					}catch(Exception e){
					}
				}
			}).start();
			yichangjsonObject = new MSCJSONObject(result);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("textpost", result);
			Log.e("textpost", "Exception:联网方法异常");
			yichangjsonObject = new MSCJSONObject();
			try {
				// Every failure on this path, whether network or parsing, maps to 8888.
				yichangjsonObject.put("errcode", 8888);
				yichangjsonObject.put("ok", 0);
				yichangjsonObject.put("code", "网络连接异常");
			} catch (JSONException e1) {
				Log.e("textpost", "生成错误码异常");
				return yichangjsonObject;
			}
			Log.e("textpost", "正常生成错误码" + yichangjsonObject.toString());

		}
		return yichangjsonObject;
	}
	/**
	 * Returns the full GET URL with parameters, used as the cache key; if that URL is malformed,
	 * it falls back to the bare http prefix.
	 */
	public String GetID() {
		String url;
		try {
			url = GetUrl().toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			url=http;
		}
		return url;
	}

	/**
	 * For a name that is not stored, it returns a new parameter whose value is the text "null",
	 * not a null reference.
	 */
	public MSCUrlParam getVer(MSCUrlParam p) {
		if (listMscUrlStrings.containsKey(p.param)) {
			return listMscUrlStrings.get(p.param);
		}
		return new MSCUrlParam(p.param, "null");
	}
	public boolean isnotshowdialog=false;

	public void setnoloaing(boolean b) {
		isnotshowdialog=b;
	}
}
