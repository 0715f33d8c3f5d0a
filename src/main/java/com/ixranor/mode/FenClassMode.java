/*
 * Groups a title and id with an ordered list of FenClassErMode children.
 */
package com.ixranor.mode;

import com.ixranor.tool.MSCMode;

import java.util.ArrayList;
import java.util.List;

public class FenClassMode extends MSCMode {
	private static final long serialVersionUID = -6201156388040972872L;

	public String titlename="";
	public String titleid;
	public List<FenClassErMode> classErModes;
	/**
	 * The list is created here so callers can add children at once without a null check.
	 */
	public FenClassMode() {
		classErModes=new ArrayList<FenClassErMode>();
	}
}
