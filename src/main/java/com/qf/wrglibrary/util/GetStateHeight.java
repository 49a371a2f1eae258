/*
 * Looks up the platform dimension status_bar_height by name and returns it in pixels, or 0 when no
 * such resource id is found.
 */
package com.qf.wrglibrary.util;

import android.content.Context;

public class GetStateHeight {

    //状态栏高度(px)
    public int getStateHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
