/*
 * Registers an account by email in two steps. The send-code branch of btnClick checks the email,
 * requests a verification code and starts a 30-second countdown on the unsend button. The register
 * branch hashes the password and sends the email, code and hash to the register endpoint.
 * Responses return through paresJson and downSucc, but only id 2, the register call, is parsed and
 * acted on; a zero code stores the credentials through SharedUtil and closes the screen. handler,
 * time and runnable share the countdown state, and onDestroy stops it.
 */
package com.velroria.stockpicker.Ui;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.utils.EncryptUtils;
import com.blankj.utilcode.utils.Utils;
import com.google.gson.Gson;
import com.velroria.stockpicker.Entity.RegisterEntity;
import com.velroria.stockpicker.R;
import com.velroria.stockpicker.Util.IsPhoneOrMail;
import com.qf.wrglibrary.base.BaseActivity;
import com.qf.wrglibrary.util.MyRetrofitUtil;
import com.qf.wrglibrary.util.Network;
import com.qf.wrglibrary.util.SharedUtil;

public class RegisterActivity extends BaseActivity implements MyRetrofitUtil.DownListener{


    @Bind(R.id.register_edit_email)
    EditText edit_email;
    @Bind(R.id.register_edit_password)
    EditText edit_pass;
    @Bind(R.id.register_edit_code)
    EditText edit_code;
    @Bind(R.id.register_btn_sendcode)
    Button sendcode;

    @Bind(R.id.register_btn_unsend)
    Button unsend;

    /**
     * Last email read from the input, refreshed on each send-code or register click.
     */
    private String email;
    private Handler handler;
    /**
     * Seconds left in the resend countdown. It is set to 30 when a code is sent and lowered by
     * runnable on each tick.
     */
    private int time;
    @Override
    protected int getContentId() {
        return R.layout.activity_register;
    }
    @OnClick({R.id.back, R.id.register_btn_sendcode, R.id.register_btn_register})
    public void btnClick(View btn) {
        switch (btn.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.register_btn_sendcode:
                boolean networkAvailable = Network.isNetworkAvailable(this.getApplicationContext());
                if (!networkAvailable) { //如果返回false,则为未连接网络
                    Toast.makeText(Utils.getContext(), "当前没有网络，请连接网络。", Toast.LENGTH_LONG).show();
                }else{
                    email = String.valueOf(edit_email.getText());
                    if (TextUtils.isEmpty(email)) { //如果输入框为空
                        Toast.makeText(this, "请输入邮箱", Toast.LENGTH_SHORT).show();
                    } else if(!TextUtils.isEmpty(email)&&IsPhoneOrMail.checkEmail(email)){ //输入框不为空且邮箱格式正确
                        String getcode = String.format("http://api.backend.example:8000/oxapi2/user/getVerifyCode?to=%s&type=email&msgType=register&app_name=StockArtifact", email);
                        Log.d("print", "btnClick: "+ getcode);
                        Toast.makeText(this, "发送成功！", Toast.LENGTH_SHORT).show();
                        // Id 1 has no case in paresJson, so the response to the code request is
                        // not parsed and downSucc ignores it.
                        new MyRetrofitUtil(this).setDownListener(this).downJson(getcode,1);
                        // Swaps the send button for the countdown button, so no further code can
                        // be requested until the countdown ends.
                        sendcode.setVisibility(View.GONE);
                        unsend.setVisibility(View.VISIBLE);
                        handler = new Handler();
                        time = 30;
                        handler.postDelayed(runnable, 1000);
                    }else {
                        if (IsPhoneOrMail.checkEmail(email)==false){
                            Toast.makeText(this, "请输入正确的邮箱账号", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.register_btn_register:
                email = String.valueOf(edit_email.getText());
                String code = String.valueOf(edit_code.getText());
                String password = String.valueOf(edit_pass.getText());
                // The password gets a fixed type suffix before hashing, and the MD5 hex is then
                // lowercased. The register URL carries only that hash.
                String md5pass = String.format("password=%s&type=YOUR_SALT", password);
                Log.d("print", "btnClick: 加密之前");
                String  md5 = EncryptUtils.encryptMD5ToString(md5pass);
                String  md5Lower = md5.toLowerCase();
                // The email is not checked here; only the code and password must be non-empty
                // before the request is sent.
                if (!TextUtils.isEmpty(code)&&!TextUtils.isEmpty(password)){
                    String  url_register = String.format("http://api.backend.example:8000/oxapi2/user/Register?_id=%s&type=email&nickname=%s&random_code=%s&password=%s&app_name=StockArtifact", email,email,code,md5Lower);
                    new MyRetrofitUtil(this).setDownListener(this).downJson(url_register,2);
                    Log.d("print", "btnClick:注册的接口 ");
                }


                break;
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick shows the current count, lowers it and schedules the next tick. Once time
            // drops below zero, the pending tick is removed and the send button comes back.
            // Starting from 30, the button shows 30 down to 0 over about 31 seconds.
            unsend.setText(time + "s后重新发送");
            time--;
            handler.postDelayed(this,1000);
            if (time<0){
                handler.removeCallbacks(runnable);
                unsend.setVisibility(View.GONE);
                sendcode.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler is created only on a send-code click that passes validation, so it can still be
        // null here.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }



    @Override
    public boolean isOpenStatus() {
        return false;
    }

    @Override
    public Object paresJson(String json, int id) {
        Object obj = null;
        switch (id){
            case 2:
              obj = new Gson().fromJson(json,RegisterEntity.class);
                break;
        }
        return obj;
    }

    @Override
    public void downSucc(Object data, int id) {
        RegisterEntity registerEntity;
        switch (id){
            case 2:
                if (data!=null){
                    registerEntity = (RegisterEntity) data;
                    String text = registerEntity.getText();
                    Log.d("print", "downSucc: "+ text);
                    int code = registerEntity.getCode();
                    Log.d("print", "downSucc:code码 "+ code);
                // A zero code means success; any other code is reported as an account that is
                // already registered.
                if (code==0){
                    // Saves what is still in the inputs, so the stored password is the typed text,
                    // not the hash.
                    SharedUtil.putString("email", String.valueOf(edit_email.getText()));
                    SharedUtil.putString("password", String.valueOf(edit_pass.getText()));
                    Toast.makeText(this, "注册成功！", Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(this, "该号码已经注册过，请找回密码或换别的手机号码注册吧", Toast.LENGTH_SHORT).show();
                }
            }
                break;

        }


    }
}
