/*
 * Child entry of FenClassMode; every field starts non-null, with empty strings and type zero.
 */
package com.ixranor.mode;

import com.ixranor.tool.MSCMode;

public class FenClassErMode extends MSCMode {
	private static final long serialVersionUID = 3180386477312019087L;

	public String title="";
	public String imgurl="";
	public int type=0;
	public String id="";
	
}
