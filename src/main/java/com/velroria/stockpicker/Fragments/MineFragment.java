/*
 * Shows the account panel: it restores a saved login on start, runs a WeChat or email sign-in over
 * HTTP, and fills nickname, avatar and membership text from the JSON reply. init registers with
 * the default EventBus before calling initShare, which reads the saved id, type, password and
 * login time and picks the request. Gson parses the replies, and WeChat replies go to login, which
 * also saves the profile to SharedUtil. Bus events drive it from outside: a sticky String carries
 * an auth code, a RefreshEntity with state 1 repeats initShare, and a HashMap fills the panel
 * directly.
 */
package com.velroria.stockpicker.Fragments;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.velroria.stockpicker.Entity.RefreshEntity;
import com.velroria.stockpicker.Entity.WechatEntity;
import com.velroria.stockpicker.Entity.YouEntity;
import com.velroria.stockpicker.R;
import com.velroria.stockpicker.Ui.LoginActivity;
import com.velroria.stockpicker.Ui.VipdistrictActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.qf.wrglibrary.base.BaseFragment;
import com.qf.wrglibrary.util.GetStateHeight;
import com.qf.wrglibrary.util.SharedUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @Bind(R.id.stay_layout)
    LinearLayout stay_layout;

    @Bind(R.id.user_head)
    ImageView user_head;
    @Bind(R.id.user_nickname)
    TextView user_nickname;

    @Bind(R.id.mine_login)
    RelativeLayout mine_login;
    @Bind(R.id.mine_login_success)
    RelativeLayout mine_login_suceess;
    @Bind(R.id.mine_exit)
    Button mine_exit;
    @Bind(R.id.user_vip_date)
    TextView user_vipdate;

    /**
     * Holds the membership value from the latest reply; login writes it to "isvip" even when a
     * reply has no extra VIP list, so it can carry an earlier reply's value.
     */
    private String value;
    private String value2;
    private String end;
    private String sign_in;


    @Override
    protected int getContentId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        EventBus.getDefault().register(this);
        initShare();


        // Sizes the top spacer to the status bar height from GetStateHeight so content sits below
        // the status bar, and paints it the main red.
        int stateHeight = new GetStateHeight().getStateHeight(getContext());
        LinearLayout.LayoutParams layout  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,stateHeight);
        stay_layout.setLayoutParams(layout);
        stay_layout.setBackgroundColor(getResources().getColor(R.color.colorMainRed));

    }

    public void initShare() {
        String id = SharedUtil.getString("id");
        String type = SharedUtil.getString("type");
        String pass = SharedUtil.getString("pass");
        String logintime = SharedUtil.getString("logintime");

        Log.d("print", "initShare: id----->" + id + "type----->" + type + "logintime------------>" + logintime);

        // Only a saved id counts as a login; the panel switches to the logged-in state here even
        // for a type that matches neither case and so sends no request.
        if (id != null) {
            switch (type) {
                case "wechat":
                    // WeChat sign-in needs only the id and type; OkGoget handles the reply under
                    // cache key "cache2".
                    sign_in = String.format("http://api-cm.example:8000/oxapi2/user/sign_in?_id=%s&app_name=StockArtifact&type=%s",
                            id, type);
                    OkGoget(sign_in, "cache2");
                    break;
                case "email":
                    // Email sign-in also sends the saved password and login time, and its reply
                    // goes to OkgoEmail rather than login.
                    sign_in = String.format("http://api-cm.example:8000/oxapi2/user/sign_in?_id=%s&app_name=StockArtifact&type=%s&password=%s&LoginTime=%s",
                            id, type, pass, logintime);
                    OkgoEmail(sign_in);
                    break;
            }
            Log.d("print", "initShare: 一开始登录"+type);
            mine_login.setVisibility(View.GONE);
            mine_login_suceess.setVisibility(View.VISIBLE);
            mine_exit.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.mine_login, R.id.mine_exit, R.id.mine_vip})
    public void btnClick(View view) {

        switch (view.getId()) {
            case R.id.mine_login:
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(loginIntent);
                break;
            case R.id.mine_vip:
                Intent vipIntent = new Intent(getActivity(), VipdistrictActivity.class);
                startActivity(vipIntent);
                break;
            case R.id.mine_exit:

                // Logout swaps the panel back to the login row, then clears all saved preferences
                // through SharedUtil.
                mine_exit.setVisibility(View.GONE);
                mine_login.setVisibility(View.VISIBLE);
                mine_login_suceess.setVisibility(View.GONE);
                SharedUtil.cleanSharedPreferences(getContext());

                // Posts the Integer 5 and a RefreshEntity with state 0 for other subscribers; this
                // fragment's own getRefrsh also receives the RefreshEntity but ignores it, since
                // it acts only on state 1.
                EventBus.getDefault().post(5);
                EventBus.getDefault().post(new RefreshEntity("refresh",0));

                break;
        }

    }


    /**
     * Email sign-in request. tag(this) lets onDestroy cancel it, and the "cache3" key keeps its
     * cached reply apart from the WeChat ones.
     */
    public void OkgoEmail(String url) {
        OkGo.get(url)
                .tag(this)
                .cacheKey("cache3")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        YouEntity emailUserEntity = new Gson().fromJson(s, YouEntity.class);
                        // Any msgType other than "Reject" is treated as success. Unlike login,
                        // this path sets only the nickname and membership text and stores no id,
                        // type or avatar.
                        if (!emailUserEntity.getMsgType().equals("Reject")) {
                            String nickname = emailUserEntity.getData().getNickname();
                            YouEntity.DataBean data = emailUserEntity.getData();
                            List<YouEntity.DataBean.ExtraVipBean> extraVip = emailUserEntity.getData().getExtraVip();

                            user_nickname.setText(nickname);
                            // The base VIP text is set first so it stays shown when there is no
                            // extra VIP list; the member branch below overwrites it with the end
                            // date.
                            user_vipdate.setText(data.getVip().getValue());

                            if (extraVip != null) {
                                value = data.getExtraVip().get(0).getValue();
                                SharedUtil.putString("isvip", value);
                                Log.d("RoundedImageView", "downSucc:是否是会员 " + value);


                                if (value.equals("会员")) {
                                    String endTime = data.getExtraVip().get(0).getEndTime();
                                    // Keeps the first eight digits and splits them as year, month
                                    // and day: 12345678 becomes 1234-56-78 in the label.
                                    end = endTime.substring(0, 8);
                                    String endtime = end.substring(0, 4) + "-" + end.substring(4, 6) + "-" + end.substring(6, end.length());
                                    user_vipdate.setText("会员截止日:" + endtime);
                                } else {

                                    user_vipdate.setText(data.getVip().getValue());
                                    SharedUtil.putString("isvip", value);
                                }
                            }
                        }
                    }
                });

    }


    /**
     * Shared GET for both WeChat requests. The caller's cache key keeps the auth-code reply
     * ("cache1") and the saved-login sign-in ("cache2") in separate entries, and CacheMode.DEFAULT
     * follows HTTP caching rules.
     */
    public void OkGoget(String url, String cache) {
        OkGo.get(url)
                .tag(this)
                .cacheKey(cache)
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        WechatEntity wechatEntity = new Gson().fromJson(s, WechatEntity.class);
                        String msgType = wechatEntity.getMsgType();
                        // A fresh authorization ("wx_auth") and a repeated sign-in ("sign_in")
                        // carry the same user data and both end in login; any other msgType leaves
                        // the panel unchanged.
                        switch (msgType) {
                            case "wx_auth":
                                WechatEntity.DataBean data = wechatEntity.getData();
                                Log.d("print", "downSucc:微信用户的数据 " + data.toString());
                                login(data);
                                break;
                            case "sign_in":
                                WechatEntity.DataBean signData = wechatEntity.getData();
                                login(signData);
                                break;
                        }
                    }

                });
    }


    /**
     * Fills the panel from a WeChat user record and saves nickname, avatar URL, membership value,
     * id and type to SharedUtil, so a later initShare can sign in again with the saved id and
     * type.
     */
    public void login(WechatEntity.DataBean data) {
        String nickname = data.getNickname();
        List<WechatEntity.DataBean.ExtraVipBean> extraVip = data.getExtraVip();

        if (extraVip != null) {
            value = data.getExtraVip().get(0).getValue();
            SharedUtil.putString("isvip", value);
            Log.d("RoundedImageView", "downSucc:是否是会员 " + value);
            if (value.equals("会员")) {
                // the first eight characters of the end time are yyyyMMdd
                String endTime = data.getExtraVip().get(0).getEndTime();
                end = endTime.substring(0, 8);
                String endtime = end.substring(0, 4) + "-" + end.substring(4, 6) + "-" + end.substring(6, end.length());
                user_vipdate.setText("会员截止日:" + endtime);

            } else {

                user_vipdate.setText(data.getVip().getValue());
                SharedUtil.putString("isvip", value);
            }
        }
        user_nickname.setText(nickname);

        Log.d("RoundedImageView", "downSucc: 获取的微信用户的昵称" + nickname);
        String headimgurl = data.getHeadimgurl();
        String id = data.get_id();
        SharedUtil.putString("id", id);

        String type = data.getType();
        SharedUtil.putString("type", type);

        Log.d("print", "downSucc: 微信的用户" + id);
        // Glide loads the avatar into user_head, center-cropped, and keeps both the source and the
        // transformed image in its disk cache.
        Glide.with(getContext())
                .load(headimgurl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(user_head);

        SharedUtil.putString("nick", nickname);
        SharedUtil.putString("head", headimgurl);
        SharedUtil.putString("isvip",value);
        SharedUtil.putString("id", id);

        Toast.makeText(getContext(), "登录成功！", Toast.LENGTH_SHORT).show();
        mine_login.setVisibility(View.GONE);
        mine_login_suceess.setVisibility(View.VISIBLE);
        mine_exit.setVisibility(View.VISIBLE);
    }


    /**
     * Because the subscription is sticky, registering delivers the last sticky String on the
     * default bus at once, so a code posted before this fragment existed still starts the wx_auth
     * request. Every String posted to the bus reaches this method, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getWXCode(String code) {
        String url_wx = String.format("http://api-cm.example:8000/oxapi2/user/wx_auth?code=%s&app_name=StockArtifact&type=wechat",
                code);
        OkGoget(url_wx, "cache1");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefrsh(RefreshEntity refreshEntity) {
       int state = refreshEntity.getState();
        if (state == 1)initShare();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMap(HashMap<Integer, String> user) {
        String nick = user.get(1);
        String v = user.get(0);
        String vip = user.get(2);
        mine_login.setVisibility(View.GONE);
        mine_login_suceess.setVisibility(View.VISIBLE);
        mine_exit.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), "登录成功", Toast.LENGTH_SHORT).show();
        user_nickname.setText(nick);
        user_vipdate.setText(v);
        user_vipdate.setText("会员截止日:" + vip);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus delivery to a destroyed fragment, and cancelTag(this) stops
        // pending requests tagged in OkgoEmail and OkGoget so their callbacks do not run after the
        // fragment is gone.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }
}
