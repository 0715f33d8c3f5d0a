package com.ixranor.tool;

/*
 * 断网重试接口类 
 */
public interface Duanwangchongshi {
    //断网的重试接口
	public void chongshi();
}
