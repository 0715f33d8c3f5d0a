// Stand-in for the closed WeChat SDK (libammsdk): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
