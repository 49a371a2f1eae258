/* Stand-in for recyclerview-swipe 1.0.x's SwipeMenuAdapter (com.yanzhenjie.recyclerview.swipe),
   which no registry serves: wraps each content view in a row that a sideways swipe opens onto the
   menus the list's SwipeMenuCreator builds for its view type. */
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = onCreateContentView(parent, viewType);
        SwipeMenuCreator creator = parent instanceof SwipeMenuRecyclerView ? ((SwipeMenuRecyclerView) parent).menuCreator : null;
        if (creator == null) return onCompatCreateViewHolder(content, viewType);
        SwipeMenu left = new SwipeMenu();
        SwipeMenu right = new SwipeMenu();
        creator.onCreateMenu(left, right, viewType);
        return onCompatCreateViewHolder(new SwipeMenuLayout(parent.getContext(), content, left, right), viewType);
    }
}
