/*
 * Runs once per process at application start, initializing the SharedUtil and Utils helpers and
 * creating and registering the WeChat API object that is stored in the static api field.
 */
package com.velroria.stockpicker.Util;

import android.app.Application;

import com.blankj.utilcode.utils.Utils;
import com.qf.wrglibrary.util.SharedUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class StockApplication extends Application {

    public static IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        SharedUtil.init(this);
        Utils.init(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
