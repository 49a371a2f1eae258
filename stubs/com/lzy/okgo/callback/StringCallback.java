/* Stand-in for OkGo 2.x's StringCallback (com.lzy.okgo.callback), which no registry serves. */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    /** Called on the main thread with the body of a successful response. */
    public abstract void onSuccess(String s, Call call, Response response);
}
