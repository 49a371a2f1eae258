/* Stand-in for NoHttp 1.0.x's RequestQueue (com.yolanda.nohttp.rest), which no registry serves; the
   app only stops it. It starts no threads, so stopping has nothing to end. */
package com.yolanda.nohttp.rest;

public class RequestQueue {

    public void stop() {
    }
}
