/* Stand-in for OkGo 2.x's GetRequest (com.lzy.okgo.request), which no registry serves: runs the GET
   on OkGo's OkHttp client and hands a successful body to the callback on the main thread. */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest {

    private final Request.Builder builder;

    public GetRequest(String url) {
        builder = new Request.Builder().url(url);
    }

    public GetRequest tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    /** Accepted and ignored: this stand-in keeps no cache. */
    public GetRequest cacheKey(String cacheKey) {
        return this;
    }

    /** Accepted and ignored: every request goes to the network. */
    public GetRequest cacheMode(CacheMode cacheMode) {
        return this;
    }

    /** A failed call (no connection, HTTP error, cancelled) calls nothing. */
    public void execute(final StringCallback callback) {
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String body = response.body().string();
                if (!response.isSuccessful()) return;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!call.isCanceled()) callback.onSuccess(body, call, response);
                    }
                });
            }
        });
    }
}
