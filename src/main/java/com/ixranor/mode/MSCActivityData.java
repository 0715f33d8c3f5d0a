/*
 * Settings for one screen: a title, window style and layout ints, and two reuse flags.
 */
package com.ixranor.mode;

import com.ixranor.tool.MSCMode;

public class MSCActivityData extends MSCMode {

	private static final long serialVersionUID = -1139346863788751061L;

	/**
	 * Defaults leave 上部窗口的布局 at zero, turn 标题更多按钮的复用 on and 底部三个按钮的复用 off.
	 */
	public MSCActivityData() {
		标题 = "识用宝";
		窗口样式 = 0;
		标题更多按钮的复用 = true;
		底部三个按钮的复用 = false;
	}

	public MSCActivityData(boolean 标题更多按钮的复用_,
			boolean 底部三个按钮的复用_, int 上部窗口的布局_, int 窗口样式_, String 标题_) {
		标题更多按钮的复用 = 标题更多按钮的复用_;
		底部三个按钮的复用 = 底部三个按钮的复用_;
		上部窗口的布局 = 上部窗口的布局_;
		窗口样式 = 窗口样式_;
		标题 = 标题_;
	}

	public boolean 标题更多按钮的复用;
	public boolean 底部三个按钮的复用;
	public int 上部窗口的布局;
	public int 窗口样式;
	public String 标题;
}
