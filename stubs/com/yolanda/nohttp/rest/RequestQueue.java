/* Stand-in for NoHttp 1.0.x's RequestQueue (com.yolanda.nohttp.rest), which no registry serves; the
   app calls nothing on it. */
package com.yolanda.nohttp.rest;

public class RequestQueue {
}
