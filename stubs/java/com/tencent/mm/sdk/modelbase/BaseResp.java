// Stand-in for the closed WeChat SDK (libammsdk): WeChat's answer (errCode 0 = paid, -1 failed,
// -2 cancelled).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;
}
