package com.ixranor.mode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server reply of the old API: {"ok":"1","code":"<message>","result":…}. Nested objects and
 * arrays come back as MSCJSONObject / MSCJSONArray, and a missing one as an empty one.
 */
public class MSCJSONObject extends JSONObject {

	public MSCJSONObject() {
		super();
	}

	public MSCJSONObject(String json) throws JSONException {
		super(json);
	}

	public MSCJSONObject(JSONObject orignjson) throws JSONException {
		super(orignjson == null ? "{}" : orignjson.toString());
	}

	/**
	 * True when the server marked the reply as done ("ok" is 1).
	 */
	public boolean isok() {
		return "1".equals(optString("ok"));
	}

	/** The "result" object of the reply. */
	public MSCJSONObject gettruejson() {
		return optJSONObject("result");
	}

	/** The "result" array of the reply. */
	public MSCJSONArray gettruejsonarray() {
		return optJSONArray("result");
	}

	@Override
	public MSCJSONObject optJSONObject(String name) {
		try {
			return new MSCJSONObject(super.optJSONObject(name));
		} catch (JSONException e) {
			return new MSCJSONObject();
		}
	}

	@Override
	public MSCJSONArray optJSONArray(String name) {
		JSONArray array = super.optJSONArray(name);
		try {
			return array == null ? new MSCJSONArray() : new MSCJSONArray(array);
		} catch (JSONException e) {
			return new MSCJSONArray();
		}
	}

	@Override
	public MSCJSONObject getJSONObject(String name) throws JSONException {
		return new MSCJSONObject(super.getJSONObject(name));
	}

	@Override
	public MSCJSONArray getJSONArray(String name) throws JSONException {
		return new MSCJSONArray(super.getJSONArray(name));
	}
}
