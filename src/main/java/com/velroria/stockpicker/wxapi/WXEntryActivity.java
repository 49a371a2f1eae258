/*
 * Receives callbacks from the WeChat SDK: on creation, and again on each new intent, the intent is
 * passed to handleIntent, which calls back into onReq or onResp on this activity. A successful
 * login authorization publishes its code as a sticky EventBus event, failures and cancellations
 * show a short toast, and every path closes the activity.
 */
package com.velroria.stockpicker.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG = "print";
    private IWXAPI api;
    private TextView mTvCode;
    public BaseResp resp=null;
    public static boolean hasNewAuth = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory. createWXAPI(this, "YOUR_WECHAT_APP_ID" , false);
        api.handleIntent(getIntent(), this);
    }



    @Override
    public void onReq(BaseReq req) {
        Log.i(TAG,"onReq<------------------------------");
        // Incoming requests are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result;
        String code;
        // Each branch casts the response to SendAuth.Resp, so this handler expects responses to
        // login-authorization requests.
        switch (baseResp.errCode){
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "发送被拒绝";
                code = ((SendAuth.Resp) baseResp).code;
                Log.d(TAG, "onResp:code的码是 2"+code);
                Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                code = ((SendAuth.Resp)baseResp).code;
                Log.d(TAG, "onResp:code received");
                // Posting sticky keeps the code stored on the default bus, so a subscriber that
                // registers after this activity finishes still receives it.
                EventBus.getDefault().postSticky(code);
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "已取消授权登录";
                code = ((SendAuth.Resp)baseResp).code;
                Log.d(TAG, "onResp:code的码是 1"+code);
                Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                finish();
                break;
            default:
                result = "发送返回";
                code = ((SendAuth.Resp)baseResp).code;
                Log.d(TAG, "onResp:code received");
                Toast.makeText(this, result+code, Toast.LENGTH_SHORT).show();
                finish();
                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent calls return this one rather
        // than the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

}
