/*
 * Fetches a URL with a GET on a background thread, lets the listener parse the body there, and
 * hands the parsed object to the listener on the main thread. All instances share one OkHttpClient
 * and one single-thread executor, so downloads from every instance run one at a time in the order
 * they were submitted. setDownListener must be called before downJson's task runs, since the
 * worker calls the listener directly.
 */
package com.qf.wrglibrary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyRetrofitUtil {

    /**
     * Package-private so MyOkhttpPostUtil reuses this same client and its connection pool.
     */
    static final OkHttpClient client = new OkHttpClient();

    //单线程，请求按发出的顺序返回
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Bound to the main looper, so downSucc runs on the UI thread whichever thread did the
     * parsing.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private DownListener listener;

    public MyRetrofitUtil(Context context) {
    }

    public MyRetrofitUtil setDownListener(DownListener listener) {
        this.listener = listener;
        return this;
    }

    public void downJson(final String url, final int requestCode) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                    String json = response.body().string();
                    // A non-2xx status, like an IOException below, ends the task silently: neither
                    // listener method is called.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    // paresJson runs on the worker thread, so it must not touch views; its result
                    // is held in a final local for the posted Runnable.
                    final Object object = listener.paresJson(json, requestCode);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.downSucc(object, requestCode);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface DownListener {
        Object paresJson(String json, int requestCode);

        void downSucc(Object object, int requestCode);
    }
}
