/* Stand-in for recyclerview-swipe 1.0.x's SwipeMenuCreator (com.yanzhenjie.recyclerview.swipe),
   which no registry serves: fills the menus of each new row. */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
