/* Stand-in for OkGo 2.x's CacheMode (com.lzy.okgo.cache), which no registry serves; the stand-in
   requests ignore it. */
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
