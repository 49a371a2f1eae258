/*
 * Sends a form-encoded POST synchronously through the OkHttp client shared with MyRetrofitUtil and
 * returns the body text.
 */
package com.qf.wrglibrary.util;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class MyOkhttpPostUtil {

    public MyOkhttpPostUtil(Context context) {
    }

    //同步的表单post请求，失败时返回null
    public String getPostjson(String url, Map params) {
        FormBody.Builder builder = new FormBody.Builder();
        // Keys and values pass through String.valueOf, so a null value is sent as the text "null".
        for (Object key : params.keySet()) {
            builder.add(String.valueOf(key), String.valueOf(params.get(key)));
        }
        try {
            // execute blocks the calling thread until the answer arrives, so this method must not
            // run on the main thread.
            Response response = MyRetrofitUtil.client.newCall(new Request.Builder().url(url).post(builder.build()).build()).execute();
            String json = response.body().string();
            // The body is read before the status check, and a non-2xx answer yields null just as
            // an IOException does.
            return response.isSuccessful() ? json : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
