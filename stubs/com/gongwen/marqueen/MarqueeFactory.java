/* Stand-in for marqueen 1.1.x's MarqueeFactory (com.gongwen.marqueen), which no registry serves:
   turns each datum into an item view for a MarqueeView. */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    private final List<T> views = new ArrayList<>();

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        views.clear();
        for (E data : datas) views.add(generateMarqueeItemView(data));
    }

    public List<T> getMarqueeViews() {
        return views;
    }
}
