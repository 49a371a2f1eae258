/*
 * Lets a user reset a password by email in two steps. The send-code button checks connectivity and
 * the address format and requests a verification code. It then swaps itself for a counter button
 * driven by a Handler that ticks each second until the countdown ends. Submit gathers email, new
 * password and code, hashes the password with MD5, and posts the form on a worker thread. A
 * response code of 0 shows a toast, saves the credentials and opens LoginActivity. Both
 * DownListener callbacks are empty, so the code-request response is never examined.
 */
package com.velroria.stockpicker.Ui;

import android.content.Intent;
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
import com.google.gson.Gson;
import com.velroria.stockpicker.Entity.FindpassEntity;
import com.velroria.stockpicker.R;
import com.velroria.stockpicker.Util.IsPhoneOrMail;
import com.qf.wrglibrary.base.BaseActivity;
import com.qf.wrglibrary.util.MyOkhttpPostUtil;
import com.qf.wrglibrary.util.MyRetrofitUtil;
import com.qf.wrglibrary.util.Network;
import com.qf.wrglibrary.util.SharedUtil;

import java.util.HashMap;
import java.util.Map;

public class FindbackActivity extends BaseActivity implements MyRetrofitUtil.DownListener {

    @Bind(R.id.register_edit_email)
    EditText edit_email;
    @Bind(R.id.register_edit_password)
    EditText edit_pass;
    @Bind(R.id.register_edit_code)
    EditText edit_code;
    @Bind(R.id.btn_unsend)
    Button unsend;
    @Bind(R.id.btn_sendcode)
    Button sendcode;
    private String md5Lower;
    /**
     * Created on the main thread at each code send and used by the countdown runnable. It stays
     * null until the first send, which is why onDestroy checks it.
     */
    private Handler handler;

    @Override
    protected int getContentId() {
        return R.layout.activity_findback;
    }

    @Override
    public boolean isOpenStatus() {
        return false;
    }


    @Override
    public Object paresJson(String json, int requestCode) {
        return null;
    }

    @Override
    public void downSucc(Object object, int requestCode) {

    }
    @OnClick({R.id.back, R.id.btn_sendcode,R.id.findback_submit})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_sendcode:
//        点击发送验证码动作
                boolean networkAvailable = Network.isNetworkAvailable(getApplicationContext());
                if (!networkAvailable) {
                    Toast.makeText(getApplicationContext(), "当前没有网络，请连接网络。", Toast.LENGTH_LONG).show();
                } else {
                    String email = String.valueOf(edit_email.getText());
                    if (TextUtils.isEmpty(email)) {
                        Toast.makeText(this, "请输入邮箱号", Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(email) && IsPhoneOrMail.checkEmail(email)) {
                        // Only an address that passes IsPhoneOrMail.checkEmail reaches this
                        // request. The success toast appears as soon as the request is issued,
                        // before any reply.
                        String getcode = String.format("http://service.example:8000/oxapi2/user/getVerifyCode?to=%s&type=email&msgType=register&app_name=StockArtifact", email);
                        Log.d("print", "btnClick: " + getcode);
                        Toast.makeText(this, "发送成功！", Toast.LENGTH_SHORT).show();
                        new MyRetrofitUtil(this).setDownListener(this).downJson(getcode, 1);
//        按钮进行交互动作
                        sendcode.setVisibility(View.GONE);
                        unsend.setVisibility(View.VISIBLE);
                        // Resetting time to 30 and posting the first tick one second later starts
                        // the countdown. While sendcode is hidden, another request cannot be
                        // started until the countdown finishes.
                        handler = new Handler();
                        time = 30;
                        handler.postDelayed(runnable, 1000);


                    } else if (!IsPhoneOrMail.checkEmail(email)) {
                        Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }


                }
                break;
            case R.id.findback_submit:
                final Map<String, String> request = new HashMap<String, String>();
                String email = String.valueOf(edit_email.getText());
                String password = String.valueOf(edit_pass.getText());
                String code = String.valueOf(edit_code.getText());
                // Email and password are saved before the request is sent, and saved again after a
                // successful reply.
                SharedUtil.putString("email",email);
                SharedUtil.putString("password",password);
                request.put("_id", email);
//        将输入的字符串加密处理
                String md5pass = String.format("password=%s&type=YOUR_SALT", password);

                // The plain password is embedded in a fixed string before hashing, so the server
                // receives the digest of that whole string, not of the password alone. The result
                // is then lower-cased.
                String md5 = EncryptUtils.encryptMD5ToString(md5pass);
                 md5Lower= md5.toLowerCase();
                request.put("_id", email);
                request.put("password", md5Lower);
                request.put("type", "email");
                request.put("app_name", "StockArtifact");
                request.put("random_code", code);

                // Only email and password must be non-empty; an empty code field is still sent.
                if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {

                    // The post runs on a new thread because Android does not allow network access
                    // on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MyOkhttpPostUtil myOkhttpPostUtil = new MyOkhttpPostUtil(getApplicationContext());
                            String resultJson = myOkhttpPostUtil.getPostjson("http://service.example:8000/oxapi2/user/ModifyPWD", request);
                            Log.d("print", "run:重置密码返回的数据 " + resultJson);
                            FindpassEntity resetentity = new Gson().fromJson(resultJson, FindpassEntity.class);
                            if (resetentity != null) {
                                resetentity.getText();
                                int code = resetentity.getCode();

                                // Only code 0 counts as success. Any other code, or a response
                                // Gson turns into null, ends the thread without a message to the
                                // user.
                                if (code == 0) {
                                    // Toasts must be shown from the UI thread, hence runOnUiThread
                                    // here while the rest of this block stays on the worker
                                    // thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getApplicationContext(), "修改成功！", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    SharedUtil.putString("email",email);
                                    SharedUtil.putString("password",password);
                                    Intent resetsubmit = new Intent(FindbackActivity.this, LoginActivity.class);
                                    startActivity(resetsubmit);
                                    finish();

                                }
                            }
                        }
                    }).start();
                } else {
                    Toast.makeText(this, "请输入账号密码", Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }
    private int time;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // Each tick shows the current value and then decrements it. Starting from 30, the
            // label runs 30s, 29s … 0s; after the 0s tick time is -1, so the buttons swap back
            // after 31 ticks, about 31 seconds.
            unsend.setText(time + "s后重新发送");
            time--;

            // The next tick is posted before the check so that removeCallbacks below can cancel
            // that just-posted tick; removing first would leave it scheduled.
            handler.postDelayed(this, 1000);
            if (time < 0) {
                handler.removeCallbacks(runnable);
                unsend.setVisibility(View.GONE);
                sendcode.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the runnable from touching views after the activity is
        // destroyed. handler is null if no code was ever sent.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
