/*
 * A Serializable holder for an int intent type, a string value and optional JSON settings. The
 * JSON object travels through Java serialization as its text form.
 */
package newmodel;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityIntentModel implements Serializable {

	/**
	 * The -1 initializer never survives, because the only constructor assigns intentType from its
	 * argument.
	 */
	private int intentType = -1;
	private String Val;
	/**
	 * This field is transient because JSONObject is not Serializable; writeObject and readObject
	 * carry it as a string instead.
	 */
	private transient JSONObject jsonObject;// 新添加的配置参数

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		// The JSON text is written after the default fields, so readObject must read it in the
		// same order. A null object is written as null and read back as null.
		out.writeObject(jsonObject == null ? null : jsonObject.toString());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		String json = (String) in.readObject();
		try {
			jsonObject = json == null ? null : new JSONObject(json);
		} catch (JSONException e) {
			// Malformed JSON text is turned into an InvalidObjectException, so deserialization
			// fails as a whole.
			throw new InvalidObjectException(e.getMessage());
		}
	}

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	public MainActivityIntentModel(int putExtra) {
		intentType = putExtra;
	}

	public int getIntentType() {
		return intentType;
	}

	public void setIntentType(int intentType) {
		this.intentType = intentType;
	}

	public String getVal() {
		return Val;
	}

	public void setVal(String val) {
		Val = val;
	}

}
