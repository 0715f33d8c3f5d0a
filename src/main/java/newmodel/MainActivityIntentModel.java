package newmodel;

import java.io.Serializable;

import org.json.JSONObject;

public class MainActivityIntentModel implements Serializable {

	/**
	 * The -1 start value is always replaced, since the only constructor sets intentType from its
	 * argument.
	 */
	private int intentType = -1;
	private String Val;
	private JSONObject jsonObject;// 新添加的配置参数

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
