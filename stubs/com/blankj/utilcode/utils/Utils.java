/* Stand-in for utilcode 1.x's Utils (com.blankj.utilcode.utils), which no registry serves: holds the
   application context that StockApplication passes to init. */
package com.blankj.utilcode.utils;

import android.content.Context;

public class Utils {

    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("Utils.init(Context) was not called");
        return context;
    }
}
