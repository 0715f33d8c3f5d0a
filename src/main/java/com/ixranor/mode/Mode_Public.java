package com.ixranor.mode;

import com.ixranor.tool.MSCMode;

/**
 * The extra handed to a screen (info text and a type), and a stored row (FinalDb) keyed by id,
 * such as the "guide shown" mark or a cached reply.
 */
public class Mode_Public extends MSCMode {

	private static final long serialVersionUID = 1L;

	public String id;
	public String info;
	public int type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
