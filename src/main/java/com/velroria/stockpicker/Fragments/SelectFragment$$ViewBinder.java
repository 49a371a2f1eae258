/*
 * Connects SelectFragment's view fields to views in its inflated layout and lets them go again.
 * bind looks up each resource id in source, casts the found view to the field's declared type and
 * assigns it. unbind nulls the same eleven fields. Each id and field pair here must match the
 * @Bind annotation on the matching field in SelectFragment.
 */
package com.velroria.stockpicker.Fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velroria.stockpicker.R;

public class SelectFragment$$ViewBinder<T extends SelectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes binding fail, and the
   * quoted field description names the one that failed. Fields assigned before the failing lookup
   * keep their views.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The count label field is filled from R.id.stock_number, an id that does not share the
    // field's name.
    view = finder.findRequiredView(source, R.id.stock_number, "field 'stock_selectall'");
    target.stock_selectall = finder.castView(view, R.id.stock_number, "field 'stock_selectall'");
    view = finder.findRequiredView(source, R.id.stay_layout, "field 'stay_layout'");
    target.stay_layout = finder.castView(view, R.id.stay_layout, "field 'stay_layout'");
    view = finder.findRequiredView(source, R.id.stock_select_rangle_up, "field 'stock_up'");
    target.stock_up = finder.castView(view, R.id.stock_select_rangle_up, "field 'stock_up'");
    view = finder.findRequiredView(source, R.id.stock_select_rangle_down, "field 'stock_down'");
    target.stock_down = finder.castView(view, R.id.stock_select_rangle_down, "field 'stock_down'");
    view = finder.findRequiredView(source, R.id.stock_select_rangle_normal, "field 'stock_normal'");
    target.stock_normal = finder.castView(view, R.id.stock_select_rangle_normal, "field 'stock_normal'");
    view = finder.findRequiredView(source, R.id.stock_select_price_up, "field 'stock_price_up'");
    target.stock_price_up = finder.castView(view, R.id.stock_select_price_up, "field 'stock_price_up'");
    view = finder.findRequiredView(source, R.id.stock_select_price_down, "field 'stock_price_down'");
    target.stock_price_down = finder.castView(view, R.id.stock_select_price_down, "field 'stock_price_down'");
    view = finder.findRequiredView(source, R.id.stock_select_price_normal, "field 'stock_price_normal'");
    target.stock_price_normal = finder.castView(view, R.id.stock_select_price_normal, "field 'stock_price_normal'");
    view = finder.findRequiredView(source, R.id.unlogin_tip, "field 'unlogin'");
    target.unlogin = finder.castView(view, R.id.unlogin_tip, "field 'unlogin'");
    view = finder.findRequiredView(source, R.id.main_toolbar_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.main_toolbar_refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Drops each view reference so the fragment no longer holds these views; any of these fields
   * read after unbind is null.
   */
  @Override public void unbind(T target) {
    target.stock_selectall = null;
    target.stay_layout = null;
    target.stock_up = null;
    target.stock_down = null;
    target.stock_normal = null;
    target.stock_price_up = null;
    target.stock_price_down = null;
    target.stock_price_normal = null;
    target.unlogin = null;
    target.refresh = null;
    target.swipeRefreshLayout = null;
  }
}
