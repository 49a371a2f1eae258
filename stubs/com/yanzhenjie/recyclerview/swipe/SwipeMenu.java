/* Stand-in for recyclerview-swipe 1.0.x's SwipeMenu (com.yanzhenjie.recyclerview.swipe), which no
   registry serves: the items of one side's menu of a row. */
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
