// Stand-in for the unavailable old WeChat SDK: a request from WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
