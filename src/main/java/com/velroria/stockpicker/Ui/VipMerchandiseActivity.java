/*
 * Lists VIP products and starts a WeChat Pay order for the product the user taps. init sets up the
 * adapter, the list and pull-to-refresh, and loadDatas downloads the product JSON, which paresJson
 * turns into a VipEntity and downSucc hands to the adapter. A tap stores the price, body and
 * product id in fields and signs the saved user in again through OkGo. The sign-in callback then
 * passes a payment URL built from those fields to okGoPay. okGoPay turns the server's prepay data
 * into a PayReq, sends it to WeChat and closes the screen.
 */
package com.velroria.stockpicker.Ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velroria.stockpicker.Adapter.VipAdapter;
import com.velroria.stockpicker.Entity.EmailUserEntity;
import com.velroria.stockpicker.Entity.VipEntity;
import com.velroria.stockpicker.Entity.WechatEntity;
import com.velroria.stockpicker.Entity.WechatPayEntity;
import com.velroria.stockpicker.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.qf.wrglibrary.base.BaseActivity;
import com.qf.wrglibrary.util.MyRetrofitUtil;
import com.qf.wrglibrary.util.SharedUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.List;

public class VipMerchandiseActivity extends BaseActivity implements MyRetrofitUtil.DownListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.vip_lv)
    ListView vip_lv;//列表展示
    private String TAG="print";
    private RequestQueue requestQueue;
    private VipAdapter vipAdapter;
    private IWXAPI api;
    private String wxcode;
    /**
     * body, pro_id and total_fees are set by onItemClick and read later inside the asynchronous
     * sign-in callbacks when the payment URL is built, so they always hold the values of the most
     * recent tap.
     */
    private String body;
    private String pro_id;
    private int total_fees;
    private String sign_in;
    /**
     * The what code of the delayed refresh message; onDestroy removes pending messages with this
     * code.
     */
    private static final int REFRESH_COMPLETE = 0X110;
    @Override
    protected int getContentId() {
        return R.layout.activity_vipmerchandise;
    }

    @Override
    public boolean isOpenStatus() {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        // 初始化api
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        vipAdapter = new VipAdapter(this);
        vip_lv.setAdapter(vipAdapter);
        // The activity handles taps itself, so onItemClick reads the tapped item back from this
        // adapter.
        vip_lv.setOnItemClickListener(this);
        // 设置下拉刷新
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorMainRed));
        //SetOnRefreshListener用来设置下拉刷新的监听器，实现 SwipeRefreshLayout.OnRefreshListener接口并继承其中的OnRefresh方法就可以了（很重要）
        swipeRefreshLayout.setOnRefreshListener(this);
        // Paired with requestQueue.stop() in onDestroy.
        requestQueue = NoHttp.newRequestQueue();
    }

    @Override
    protected void loadDatas() {
        super.loadDatas();
        // Request code 1 makes paresJson decode the reply as a VipEntity, and makes downSucc feed
        // its data list to the adapter.
        new MyRetrofitUtil(this).setDownListener(this).downJson("http://api.stockpicker.example:8000/oxapi2/user/getMerchandise?m_type=stock_artifact_vip", 1);
    }

    // 设置下拉刷新,采用handler延时消息

    @Override
    public void onRefresh() {
        // Does not reload at once: after one second the handler reloads the list, hides the
        // spinner and shows a toast.
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE,1000);
    }
    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    //刷新数据
                    loadDatas();
                    //取消刷新框
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(VipMerchandiseActivity.this, "已刷新数据", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Called for each download that has this activity as its listener; only what 1 yields an
     * object, and a null body or any other code yields null.
     */
    @Override
    public Object paresJson(String json, int what) {
        if (json != null) {
            switch (what) {
                case 1:
                    return new Gson().fromJson(json, VipEntity.class);
            }
        }
        return null;
    }

    @Override
    public void downSucc(Object object, int what) {
        // A null result, from a failed parse or an unknown code, is ignored and the list stays as
        // it was.
        if (object != null) {
            switch (what) {
                case 1:
                    VipEntity vipEntity= (VipEntity) object;
                    List<VipEntity.DataBean> data = vipEntity.getData();
                    Log.d(TAG, "downSucc:vip的数据 "+ data.toString());
                    // Replaces the adapter's rows with the downloaded list on every load and
                    // refresh.
                    vipAdapter.setDatas(data);
                    break;
            }

        }
    }
    @OnClick({R.id.btn_back})
    public void btnClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                this.finish();
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
        // The cast holds because init installs a VipAdapter on this list.
        VipAdapter adapter = (VipAdapter) parent.getAdapter();
        Object object = adapter.getItem(position);
        VipEntity.DataBean dataBean= (VipEntity.DataBean) object;
        //返回体内容
        body = dataBean.getBody();
        //返回体总金额
        int total_fee = dataBean.getTotal_fee();
        //优惠力度
        int discount = dataBean.getDiscount();
        //优惠后的钱
         int count=total_fee-discount;
         // The charged amount is the price minus the discount, scaled by 100; for example,
         // total_fee 30 and discount 5 give 25, which is sent as 2500.
         total_fees =count*100;
        //产品ID
        pro_id = dataBean.getPro_id();
        //获取sheredata中的数据,看是否已经登陆
        String nick = SharedUtil.getString("nick");
        String head = SharedUtil.getString("head");
        final String type = SharedUtil.getString("type");
        String pass = SharedUtil.getString("pass");
        final String id = SharedUtil.getString("id");
        //若是没有登陆成功,就跳转到loginActivity
        if (TextUtils.isEmpty(nick) && TextUtils.isEmpty(head)){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            this.finish();
        }else {
            // Only "wechat" and "email" accounts go on; any other stored type matches no case and
            // nothing happens.
            switch (type){
                case "wechat":
                    // The wechat sign-in sends only the stored id and type, while the email
                    // sign-in also sends the password and the login time.
                    sign_in = String.format("http://api.stockpicker.example:8000/oxapi2/user/sign_in?_id=%s&app_name=StockArtifact&type=%s",id,type);
                    OkGo.<String>get(sign_in)
                            .tag(this)
                            .cacheKey("cachevip")
                            .cacheMode(CacheMode.DEFAULT)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, okhttp3.Call call, okhttp3.Response response) {

                                    //利用gson解析传回的字符串
                                    Gson gson=new Gson();
                                    WechatEntity wechatEntity  = gson.fromJson(s, WechatEntity.class);
                                    WechatEntity.DataBean data = wechatEntity.getData();
                                    String dataid = data.get_id();
                                    // A non-null id in the sign-in reply counts as success and
                                    // triggers the payment request, built from the fields of the
                                    // latest tap.
                                    if (dataid!=null){
                                        String url = String.format("http://api.stockpicker.example:8000/oxapi2/user/payment?body=%s&total_fee=%d&app_name=StockArtifact&pro_id=%s", body, total_fees, pro_id);
                                        Log.d(TAG, "downSucc: "+"重新登录之后的接口"+url.toString());
                                        okGoPay(url);
                                    }
                                }
                            });
                    Log.d(TAG, "onItemClick: "+"再次登录微信的接口"+sign_in);
                    new MyRetrofitUtil(this).setDownListener(this).downJson(sign_in, 2);
                    break;
                case  "email":
                    String logintime = SharedUtil.getString("logintime");
                    sign_in = String.format("http://api.stockpicker.example:8000/oxapi2/user/sign_in?_id=%s&app_name=StockArtifact&type=%s&password=%s&LoginTime=%s",id,type,pass,logintime);
                    Log.d(TAG, "onItemClick: "+"再次邮箱登录的接口");
                    OkGo.<String>get(sign_in)
                            .tag(this)
                            .cacheKey("cacheemail")
                            .cacheMode(CacheMode.DEFAULT)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, okhttp3.Call call, okhttp3.Response response) {
                                    //利用gson解析传回的字符串
                                    Gson gson=new Gson();
                                    EmailUserEntity emailentity = gson.fromJson(s, EmailUserEntity.class);
                                    String msgType = emailentity.getMsgType();
                                    // A "Reject" msgType stops the flow; any other type goes on to
                                    // check the returned id.
                                    boolean equals = msgType.equals("Reject");
                                if (!equals){
                                    String dataid = emailentity.getData().get_id();
                                    if (dataid!=null){
                                        String url = String.format("http://api.stockpicker.example:8000/oxapi2/user/payment?body=%s&total_fee=%d&app_name=StockArtifact&pro_id=%s", body, total_fees, pro_id);
                                        Log.d(TAG, "downSucc: "+"重新登录之后的接口"+url.toString());
                                        okGoPay(url);
                                    }
                                }

                                }
                            });
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a refresh still waiting in the queue, so handleMessage never reloads a destroyed
        // screen.
        mHandler.removeMessages(REFRESH_COMPLETE);
        requestQueue.stop();
    }

    /**
     * Although the parameter is named sign_in, both callers pass the payment URL built in their
     * sign-in callbacks.
     */
    public void okGoPay(String sign_in) {
        OkGo.<String>get(sign_in)
                .tag(this)
                .cacheKey("email")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, okhttp3.Call call, okhttp3.Response response) {
                        //解析传回的json数据
                        Gson gson=new Gson();
                        WechatPayEntity wepay = gson.fromJson(s, WechatPayEntity.class);
                        Log.d(TAG, "downSucc1: "+wepay.toString());
                        String msgType = wepay.getMsgType();
                        // Only a "payment" reply carries prepay data; any other msgType leaves the
                        // screen open and sends nothing to WeChat.
                        if (msgType.equals("payment")){
                            WechatPayEntity.DataBean data = wepay.getData();
                            String prepay_id = data.getPrepay_id();
                            Log.d(TAG, "downSucc: "+"成功获得prepay_id"+prepay_id);
                            // 从服务器获取微信支付验证信息
                            final String partnerId = data.getMch_id();
                            final String prepayId = prepay_id;
                            final String nonceStr = data.getNonce();
                            int timestamp = data.getTimestamp();
                            final String sign = data.getSign();
                            // A new API object is created and registered for each payment,
                            // separate from the one made in init.
                            final IWXAPI msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
                            // 将该app注册到微信
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                            PayReq request = new PayReq();
                            request.appId = "YOUR_WECHAT_APP_ID";
                            request.partnerId = partnerId;
                            request.prepayId= prepayId;
                            // The other request fields come from the server's signed reply; only
                            // the app id and this package value are fixed here.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr= nonceStr;
                            // PayReq holds the timestamp as a String, so the int is concatenated.
                            request.timeStamp= timestamp + "";
                            request.sign= sign;
                            msgApi.sendReq(request);
                            // Closes right after handing the request to WeChat; this class does
                            // not handle the payment result.
                            VipMerchandiseActivity.this.finish();
                        }

                    }
                });
    }
}
