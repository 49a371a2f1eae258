/* Part of the stand-in for recyclerview-swipe 1.0.x (com.yanzhenjie.recyclerview.swipe), which no
   registry serves: one row, the content view with the left menu laid out before it and the right
   menu after it; a sideways drag scrolls the row to show a menu, and it settles open or shut on
   release. Opening and closing are immediate (no animation). */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

class SwipeMenuLayout extends FrameLayout implements Closeable {

    private final View leftMenu, rightMenu;
    private final int touchSlop;
    private float downX, downY;
    private int downScroll;
    private boolean dragging;

    SwipeMenuLayout(Context context, View content, SwipeMenu left, SwipeMenu right) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(content);
        leftMenu = addMenu(left, SwipeMenuRecyclerView.LEFT_DIRECTION);
        rightMenu = addMenu(right, SwipeMenuRecyclerView.RIGHT_DIRECTION);
    }

    private View addMenu(SwipeMenu menu, final int direction) {
        if (menu.getMenuItems().isEmpty()) return null;
        LinearLayout bar = new LinearLayout(getContext());
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            final int menuPosition = i;
            View item = menu.getMenuItems().get(i).createView();
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(getParent() instanceof SwipeMenuRecyclerView)) return;
                    SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) getParent();
                    if (list.menuItemClickListener != null) {
                        list.menuItemClickListener.onItemClick(SwipeMenuLayout.this,
                                list.getChildAdapterPosition(SwipeMenuLayout.this), menuPosition, direction);
                    }
                }
            });
            bar.addView(item);
        }
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return bar;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        if (leftMenu != null) leftMenu.layout(-leftMenu.getMeasuredWidth(), 0, 0, leftMenu.getMeasuredHeight());
        if (rightMenu != null) rightMenu.layout(width, 0, width + rightMenu.getMeasuredWidth(), rightMenu.getMeasuredHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downScroll = getScrollX();
            dragging = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isSideways(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSideways(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging && isSideways(ev)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (dragging) {
            int x = downScroll + (int) (downX - ev.getX());
            int min = leftMenu == null ? 0 : -leftMenu.getWidth();
            int max = rightMenu == null ? 0 : rightMenu.getWidth();
            scrollTo(Math.max(min, Math.min(max, x)), 0);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int x = getScrollX();
            if (rightMenu != null && x > rightMenu.getWidth() / 2) scrollTo(rightMenu.getWidth(), 0);
            else if (leftMenu != null && -x > leftMenu.getWidth() / 2) scrollTo(-leftMenu.getWidth(), 0);
            else scrollTo(0, 0);
        }
        return true;
    }

    @Override
    public void smoothCloseMenu() {
        // Jumps straight back to closed, whereas the library's smoothCloseMenu scrolls the row
        // shut over a short animation.
        scrollTo(0, 0);
    }
}
