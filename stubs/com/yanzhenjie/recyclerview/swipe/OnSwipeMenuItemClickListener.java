/* Stand-in for recyclerview-swipe 1.0.x's OnSwipeMenuItemClickListener
   (com.yanzhenjie.recyclerview.swipe), which no registry serves. */
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {

    /** direction is SwipeMenuRecyclerView.RIGHT_DIRECTION or LEFT_DIRECTION. */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
