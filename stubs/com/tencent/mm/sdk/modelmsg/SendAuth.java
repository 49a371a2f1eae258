/* Stand-in for the WeChat SDK's SendAuth (com.tencent.mm.sdk.modelmsg), the sign-in request and
   response, not rebuilt. */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        /** Intent extras (the stand-in's own) that IWXAPI.handleIntent reads a response from. */
        public static final String EXTRA_ERR_CODE = "standin_wx_auth_err_code";
        public static final String EXTRA_CODE = "standin_wx_auth_code";

        public String code;
    }
}
