/*
 * Builds one TextView per string item for a marquee, each kept on a single line and centred
 * vertically. The context given to the constructor is kept so these views can be created later.
 */
package com.velroria.stockpicker.Util;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;

/**
 * Marquee of the home header: one line per hot factor name.
 */
public class NoticeMF extends MarqueeFactory<TextView, String> {
    /**
     * Kept because item views are built in generateMarqueeItemView, after the constructor has
     * returned.
     */
    private Context context;

    public NoticeMF(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public TextView generateMarqueeItemView(String data) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // This keeps a long item on one line instead of wrapping and growing the row.
        textView.setSingleLine();
        textView.setText(data);
        return textView;
    }
}
