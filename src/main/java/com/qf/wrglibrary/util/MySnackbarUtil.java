/*
 * Shows a short Snackbar with the given text, anchored on the given view, as soon as an instance
 * is constructed.
 */
package com.qf.wrglibrary.util;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

public class MySnackbarUtil {

    public MySnackbarUtil(Context context, View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }
}
