/*
 * Butter Knife uses this binder to fill the six view fields of a HotFragment from its layout and
 * to clear them again. bind looks up each required view by id in source, casts it to the field's
 * type and stores it on the target. The quoted text names the field in the error raised when an id
 * is missing. unbind sets the same six fields to null so the fragment no longer holds the views.
 */
package com.velroria.stockpicker.Fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velroria.stockpicker.R;

public class HotFragment$$ViewBinder<T extends HotFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.hot_gv_new, "field 'hot_gv_new'");
    target.hot_gv_new = finder.castView(view, R.id.hot_gv_new, "field 'hot_gv_new'");
    view = finder.findRequiredView(source, R.id.stay_layout, "field 'stay_layout'");
    target.stay_layout = finder.castView(view, R.id.stay_layout, "field 'stay_layout'");
    view = finder.findRequiredView(source, R.id.hot_gv, "field 'hot_gv'");
    target.hot_gv = finder.castView(view, R.id.hot_gv, "field 'hot_gv'");
    // hot_count and new_count are bound to views whose ids differ from the field names.
    view = finder.findRequiredView(source, R.id.classify_grid_title, "field 'hot_count'");
    target.hot_count = finder.castView(view, R.id.classify_grid_title, "field 'hot_count'");
    view = finder.findRequiredView(source, R.id.classify_new, "field 'new_count'");
    target.new_count = finder.castView(view, R.id.classify_new, "field 'new_count'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.hot_gv_new = null;
    target.stay_layout = null;
    target.hot_gv = null;
    target.hot_count = null;
    target.new_count = null;
  }
}
