/*
 * Turns a list of id strings into one pipe-separated string.
 */
package com.velroria.stockpicker.Util;

import android.content.Context;
import android.util.Log;

import java.util.List;

public class ParseUtil {
    private Context context;

    public ParseUtil(Context context) {
        this.context = context;
    }

    /**
     * The list prints as [a, b], each comma-space becomes '|', and the brackets are cut off, so
     * [600000, 000001] becomes 600000|000001 and an empty list gives an empty string.
     */
    public String parseArray(List<String> ids) {
        Log.d("RoundedImageView", "parseArray: 最初的数据" + ids.toString());
        String string = ids.toString().replace(", ", "|");
        Log.d("RoundedImageView", "parseArray: 替换符号之后的" + string);
        int length = string.length();
        if (length > 1) {
            string = string.substring(1, length - 1);
            return string;
        } else {
            return "";
        }
    }
}
