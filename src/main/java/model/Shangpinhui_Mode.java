/*
 * Adds one static int and four static strings, shared by every instance rather than held per
 * object.
 */
package model;

import welderia.LMMode;

public class Shangpinhui_Mode extends LMMode {
	
	public static int type;
	public static String context;
	public static String context1;
	public static String context2;
	public static String context3;

}
