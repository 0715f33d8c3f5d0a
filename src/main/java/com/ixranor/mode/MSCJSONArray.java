/*
 * JSONArray subclass whose accessors hand back MSC wrapper types, with the opt accessors giving
 * empty wrappers where the base class would give null.
 */
package com.ixranor.mode;

import org.json.JSONArray;
import org.json.JSONException;

public class MSCJSONArray extends JSONArray {

	/**
	 * Copies by serializing the source to text and parsing it again, so the new array builds its
	 * own element objects.
	 */
	public MSCJSONArray(JSONArray orignjson) throws JSONException {
		super(orignjson.toString());
	}

	public MSCJSONArray() {
		super();
	}

	public MSCJSONArray(String mJSONArray) throws JSONException {
		super(mJSONArray);
	}

	@Override
	public MSCJSONArray optJSONArray(int index) {
		try {

			// The base call gives null when the index is out of range or holds no array; that case
			// becomes an empty array.
			JSONArray array = super.optJSONArray(index);
			if (array == null) {
				return new MSCJSONArray();
			}
			return new MSCJSONArray(array);

		} catch (JSONException e) {
			e.printStackTrace();
			return new MSCJSONArray();
		}

	}

	@Override
	public MSCJSONObject getJSONObject(int index) throws JSONException {
		return new MSCJSONObject(super.getJSONObject(index));
	}

	@Override
	public MSCJSONObject optJSONObject(int index) {
		try {
			// Indexes at or past the end give an empty object; index 3 on a three-element array
			// takes this branch.
			if (index >= this.length()) {
				return new MSCJSONObject();
			}
			return new MSCJSONObject(super.optJSONObject(index));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new MSCJSONObject();
	}
}
