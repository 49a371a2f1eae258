/* Stand-in for recyclerview-swipe 1.0.x's SwipeMenuRecyclerView (com.yanzhenjie.recyclerview.swipe),
   which no registry serves: a support RecyclerView holding the menu creator and click listener that
   SwipeMenuAdapter's rows use. */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SwipeMenuRecyclerView extends RecyclerView {

    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    SwipeMenuCreator menuCreator;
    OnSwipeMenuItemClickListener menuItemClickListener;
    private boolean longPressDragEnabled;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Read when the adapter creates a row, so it must be set before the list lays out. */
    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /** Only stored: the app sets no item-move listener, so a drag would move nothing. */
    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }
}
