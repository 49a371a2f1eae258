/* Stand-in for NoHttp 1.0.x (com.yolanda.nohttp), which no registry serves; the app only creates a
   queue and sends nothing through it. */
package com.yolanda.nohttp;

import com.yolanda.nohttp.rest.RequestQueue;

public class NoHttp {

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }
}
