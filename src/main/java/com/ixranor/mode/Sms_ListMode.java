/*
 * Plain data holder of five public string fields, all null until a caller assigns them.
 */
package com.ixranor.mode;

import com.ixranor.tool.MSCMode;

public class Sms_ListMode extends MSCMode {
	private static final long serialVersionUID = 1L;
	public String data;
	public String id;
	public String name;
	public String title;
	public String tu;
}
