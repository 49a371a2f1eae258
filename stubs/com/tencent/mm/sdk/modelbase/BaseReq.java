/* Stand-in for the WeChat SDK's BaseReq (com.tencent.mm.sdk.modelbase), not rebuilt. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
