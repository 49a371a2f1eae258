/*
 * Fetches JSON through NoRetrofitClient and, in the callback, has the listener parse the text and
 * then receive the parsed result with the same request code.
 */
package com.qf.wrglibrary.util;

import android.content.Context;

import rx.functions.Action1;

public class NoMyRetrofitUtil {

    private Context context;
    private DownListener listener;

    public NoMyRetrofitUtil(Context context) {
        this.context = context;
    }

    public NoMyRetrofitUtil setDownListener(DownListener listener) {
        this.listener = listener;
        return this;
    }

    public void downJson(String url, final int requestCode) {
        NoRetrofitClient.getInstance(context).create().getDatas(url, new Action1<String>() {
            @Override
            public void call(String json) {
                // paresJson runs before downSucc, both on whichever thread the client calls the
                // Action1 on; setDownListener must have been called first.
                listener.downSucc(listener.paresJson(json, requestCode), requestCode);
            }
        });
    }

    public interface DownListener {
        Object paresJson(String json, int requestCode);

        void downSucc(Object object, int requestCode);
    }
}
