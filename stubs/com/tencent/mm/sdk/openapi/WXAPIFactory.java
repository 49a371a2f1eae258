/* Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi), a sign-in and payment
   service that is not rebuilt. The API it makes talks to no WeChat: it reports whether the WeChat app
   ("com.tencent.mm") is installed, sends nothing (so a payment stays unpaid), and turns an auth
   response carried in an intent (extras SendAuth.Resp.EXTRA_ERR_CODE and EXTRA_CODE) into onResp. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String appId) {
                registeredAppId = appId;
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return isWXAppInstalled();
            }

            /** There is no WeChat app to hand the request to. */
            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(SendAuth.Resp.EXTRA_ERR_CODE)) return false;
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra(SendAuth.Resp.EXTRA_ERR_CODE, 0);
                resp.code = intent.getStringExtra(SendAuth.Resp.EXTRA_CODE);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
