/* Stand-in for recyclerview-swipe 1.0.x's Closeable (com.yanzhenjie.recyclerview.swipe), which no
   registry serves: a row whose swipe menu can be closed. */
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {

    void smoothCloseMenu();
}
