/*
 * Runs the login screen. onStart refills the inputs from shared preferences. btnClick dispatches
 * by view id to close the screen, open registration or password recovery, request WeChat
 * authorization, or log in. Logging in saves the typed credentials and sends, from a background
 * thread, a request carrying a lowercased MD5 of the salted password. On an AccountLogin reply the
 * user fields go to shared preferences, a HashMap of membership value, nickname and end date is
 * posted on the default EventBus, and the activity finishes.
 */
package com.velroria.stockpicker.Ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.utils.EncryptUtils;
import com.blankj.utilcode.utils.Utils;
import com.google.gson.Gson;
import com.velroria.stockpicker.Entity.YouEntity;
import com.velroria.stockpicker.R;
import com.velroria.stockpicker.Util.IsPhoneOrMail;
import com.qf.wrglibrary.base.BaseActivity;
import com.qf.wrglibrary.util.MyOkhttpPostUtil;
import com.qf.wrglibrary.util.Network;
import com.qf.wrglibrary.util.SharedUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//登陆界面
public class LoginActivity extends BaseActivity {


    /**
     * Filled by LoginActivity$$ViewBinder during binding and set back to null by its unbind, so
     * they are usable only between those two calls.
     */
    @Bind(R.id.edit_email)
    EditText edit_email;
    @Bind(R.id.edit_password)
    EditText edit_pass;
    /**
     * Created in init and used only by the WeChat branch of btnClick.
     */
    private IWXAPI api;
    /**
     * Set in the login branch before the request thread starts; the thread reads it afterwards and
     * stores it under "pass".
     */
    private String md5Lower;


    private String TAG = "print";
    /**
     * Outlives a single click. Key 0 holds the first membership value, key 1 the nickname, and key
     * 2 the membership end date or null. The same map is posted to EventBus subscribers, so a key
     * that a later login does not rewrite keeps its earlier value.
     */
    private HashMap<Integer, String> user = new HashMap<>();

    /**
     * @return 在Activity当中放入布局
     */
    @Override
    protected int getContentId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // The base setup runs first; the API object is then created with the same app id string
        // that the WeChat branch registers before sending its request.
        super.init();
        //创建微信API实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
    }

    @Override
    protected void onStart() {
        // Runs every time the screen becomes visible, so after each return the inputs are refilled
        // from stored values and any unsaved edit is replaced.
        super.onStart();


       //如果存在sharedpreference存在记录，则自动编辑编辑框
        String phone = SharedUtil.getString("email");
        String password = SharedUtil.getString("password");
        //不为空，则自动编辑编辑框
        if (!TextUtils.isEmpty(phone) || !TextUtils.isEmpty(password)) {
            // Both inputs are set when at least one stored value is present, even if the other one
            // is empty.
            edit_email.setText(phone);
            edit_pass.setText(password);
        }
    }



    @Override
    public boolean isOpenStatus() {
        // Returns false for BaseActivity's isOpenStatus hook, while MainActivity returns true.
        return false;
    }

    /**
     * The binder attaches a debounced listener to each of these four ids, all calling this method,
     * which chooses its action by view id.
     */
    @OnClick({R.id.login_btn_back, R.id.register, R.id.findpass, R.id.login_btn_login})
    public void btnClick(View view) {
        switch (view.getId()) {
            //退出登陆界面
            case R.id.login_btn_back:
                finish();
                break;
            //注册界面
            case R.id.register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            //找回密码
            case R.id.findpass:
                startActivity(new Intent(this, FindbackActivity.class));
                // Finishes the login screen after opening recovery, unlike the register case,
                // which leaves it on the back stack to return to.
                finish();
                break;

            //登陆按钮
            case R.id.login_btn_login:
                // Declared final, like email and password, because the anonymous thread below
                // captures it.
                final Map request = new HashMap<>();
                final String email = String.valueOf(edit_email.getText());
                final String password = String.valueOf(edit_pass.getText());

                /**
                 * 存储账号密码到共享参数中记住密码
                 */
                SharedUtil.putString("email", email);
                // Credentials are stored before the network and empty checks, so even an empty or
                // failed attempt replaces what onStart refills next time.
                SharedUtil.putString("password", password);
                request.put("_id", email);

                //用MD5进行加密
                String pass = String.format("password=%s&type=YOUR_SALT", password);
                Log.d("print", "btnClick: 要加密的字符串");

                // The password is embedded in a fixed query-style string before hashing.
                // encryptMD5ToString returns uppercase hex, and the lowercasing below turns, for
                // example, a digest starting AB12 into ab12 before it is sent as password.
                String md5 = EncryptUtils.encryptMD5ToString(pass);

                //上面是得到加密的密码 ，并且字母都是大写的
                md5Lower = md5.toLowerCase();

                Log.d("print", "btnClick:加密后 ");
                request.put("password", md5Lower);
                request.put("type", "email");
                request.put("app_name", "StockArtifact");

                //检测网络
                boolean networkAvailable = Network.isNetworkAvailable(getApplicationContext());
                // The network check comes before the emptiness check, so with no connection the
                // network toast shows even when a field is blank; neither case sends a request.
                if (networkAvailable==false){
                    Toast.makeText(Utils.getContext(),"当前没有网络，请连接网络。",Toast.LENGTH_LONG).show();
                }else if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
                    //任何一个为空
                    Toast.makeText(this, "请输入账号密码", Toast.LENGTH_SHORT).show();

                } else {
                    //账号密码都不为空，发起登录请求
                    Log.d("print", "btnClick:获取的请求数据 ");
                    //开启子线程，得到post请求方式返回的数据
                    new Thread(new Runnable() {
                        // Holds the membership end date computed below. It stays null unless the
                        // reply marks the user as a member, and it goes into the map under key 2
                        // on every AccountLogin reply.
                        private String endtime;

                        @Override
                        public void run() {

                            // getPostjson returns the response text directly, which is why the
                            // request runs on this worker thread and each Toast below is posted
                            // through runOnUiThread.
                            MyOkhttpPostUtil myOkhttpPostUtil = new MyOkhttpPostUtil(getApplicationContext());

                            //要请求的接口地址，和要放的user实体
                            String url = "http://api.stock-server.example:8000/oxapi2/user/AccountLogin";
                            String getpost = myOkhttpPostUtil.getPostjson(url, request);

                            Log.d("print", "run: post请求的接口" + getpost);

                            Gson gson = new Gson();

                            // Gson returns null for a null or empty response, which leads to the
                            // null branches at the end.
                            YouEntity youEntity = gson.fromJson(getpost, YouEntity.class);



                                if (youEntity != null) {//说明有数据
                                    //string 类型的msgType
                                    String msgType = youEntity.getMsgType();
                                    // Only "AccountLogin" and "Reject" are handled; any other
                                    // msgType simply reaches the log line after the switch.
                                    switch (msgType) {
                                        //返回正确的参数
                                        case "AccountLogin":
                                            //密码正确
                                            Log.d("print", "run:邮箱用户的数据 " + youEntity.toString());
                                            //拿出nickname
                                            String nickname = youEntity.getData().getNickname();

                                           //判断是否是会员
                                            YouEntity.DataBean user1 = youEntity.getData();
                                            List<YouEntity.DataBean.ExtraVipBean> extraVip = youEntity.getData().getExtraVip();

                                            // Membership data is read only when extraVip has at
                                            // least one entry; otherwise "isvip" and key 0 of the
                                            // map keep their earlier values.
                                            if (extraVip!=null && !extraVip.isEmpty()){


                                            String aBoolean = user1.getExtraVip().get(0).getValue();

                                            Log.d(TAG, "downSucc:是否是会员 16842788");

                                            // A member gets an end date. A non-member's value is
                                            // stored under "isvip" here and then written again by
                                            // the unconditional store below.
                                            if (aBoolean.equals("会员")){

                                                String endTime = user1.getExtraVip().get(0).getEndTime();

                                                //截取字符串
                                                String substring = endTime.substring(0, 8);

                                              // The first eight characters are split four, two and
                                              // two, so an endTime starting 12345678 becomes
                                              // 1234-56-78; an endTime shorter than eight
                                              // characters throws at the substring above.
                                              String year = substring.substring(0, 4);

                                                String month = substring.substring(4, 6);

                                                String day = substring.substring(6, substring.length());


                                                endtime = year + "-" + month + "-" + day;

                                            }else {
                                                //不是会员，也存起来
                                               SharedUtil.putString("isvip",aBoolean);
                                            }

                                            // Runs for members and non-members alike, so "isvip"
                                            // always ends as the first entry's value whenever the
                                            // list is not empty.
                                            String aBoolean1 = youEntity.getData().getExtraVip().get(0).getValue();


                                            SharedUtil.putString("isvip",aBoolean1);
                                            user.put(0, aBoolean1);

                                            }

                                            Log.d("print", "run: " + nickname);
                                            //存放登陆时间
                                            long logintime = youEntity.getData().getLoginTime();

                                            //存放昵称
                                            SharedUtil.putString("nick", nickname);

                                            String id = youEntity.getData().get_id();
                                            //存放id
                                            SharedUtil.putString("id", id);


                                            SharedUtil.putString("logintime", String.valueOf(logintime));
                                            //拿出type类型
                                            String type = youEntity.getData().getType();

                                            //存放type类型到共享参数中
                                            SharedUtil.putString("type", type);
                                            //存储加密过的密码到本地
                                            SharedUtil.putString("pass", md5Lower);

                                            // Keys 1 and 2 are rewritten on every AccountLogin
                                            // reply, key 2 with null when no end date was
                                            // computed.
                                            user.put(1, nickname);
                                            user.put(2, endtime);

                                            //把用户信息发送给订阅者
                                            EventBus.getDefault().post(user);

                                            // finish is reached only on an AccountLogin reply;
                                            // every other outcome leaves the login screen open for
                                            // another try.
                                            finish();
                                            break;

                                        // A rejected login only shows a toast, wrapped in
                                        // runOnUiThread because this code runs on the worker
                                        // thread.
                                        case "Reject":
                                            //密码错误
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(getApplicationContext(), "账号密码错误，请重新输入", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                            break;

                                    }
                                    Log.d("print", "run: 密码正确与否" + msgType);


                                } else if (!TextUtils.isEmpty(email) && !IsPhoneOrMail.checkEmail(email)) {


                                    // Reached only when youEntity is null. A non-empty email that
                                    // fails IsPhoneOrMail.checkEmail gets the format message, and
                                    // every other case falls to the youEntity==null branch, which
                                    // is always true there, and gets the server message.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getApplicationContext(), "请输入正确的邮箱号", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else if (youEntity==null){
                                    //服务器没有返回数据


                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getApplicationContext(), "服务器出小差了", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                            }

                        }
                    }).start();
                }
                break;




            //微信登陆按钮
            case R.id.login_wx:
                // Checks that WeChat is installed, then that it supports the API, and returns
                // early with a toast on either failure before registering the app id and sending
                // the request.
                Log.d(TAG, "btnClick:点击了微信登录 ");
                    /*检测是否安装微信软件*/
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(this, "请先安装微信应用", Toast.LENGTH_SHORT).show();
                    return;
                }
                    /*检测是否支持微信API*/
                if (!api.isWXAppSupportAPI()) {
                    Toast.makeText(this, "请先更新微信应用", Toast.LENGTH_SHORT).show();
                    return;
                }
                    /*将应用的appid注册到微信*/
                api.registerApp("YOUR_WECHAT_APP_ID");

                // SendAuth.Req asks WeChat for authorization. Scope snsapi_userinfo requests the
                // user's profile, and state is a fixed value that WeChat's response carries back
                // so it can be matched.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "stock_wxlogin";
                api.sendReq(req);
                // The login screen closes right after the request is sent, without waiting for
                // WeChat's reply.
                finish();
                break;


        }
    }




    /**
     * This override and onResume only call the base class and add no behaviour.
     */
    @Override
    protected void loadDatas() {
        super.loadDatas();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }





}
