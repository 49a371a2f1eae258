/*
 * Connects a StockpickerActivity's layout to its fields and click handler. bind finds each
 * required view by id and stores it in its field: the count label, the swipe-refresh layout, the
 * six sort labels, the refresh image and the list. It then sends clicks on the refresh image, the
 * back button and the add button to btnClick. unbind nulls the ten fields that bind set.
 */
package com.velroria.stockpicker.Ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroria.stockpicker.R;

public class StockpickerActivity$$ViewBinder<T extends StockpickerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stock_number, "field 'stock_number'");
    target.stock_number = finder.castView(view, R.id.stock_number, "field 'stock_number'");
    // The layout id swipeLayout differs from the field name. The description string names the
    // field, so a lookup failure message points to the Java member rather than the id.
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.stock_select_rangle_up, "field 'stock_up'");
    target.stock_up = finder.castView(view, R.id.stock_select_rangle_up, "field 'stock_up'");
    view = finder.findRequiredView(source, R.id.stock_select_rangle_down, "field 'stock_down'");
    target.stock_down = finder.castView(view, R.id.stock_select_rangle_down, "field 'stock_down'");
    view = finder.findRequiredView(source, R.id.stock_select_rangle_normal, "field 'stock_normal'");
    target.stock_normal = finder.castView(view, R.id.stock_select_rangle_normal, "field 'stock_normal'");
    // A single lookup serves both bindings for this view. The view is stored in refresh and also
    // gets the click listener.
    view = finder.findRequiredView(source, R.id.main_toolbar_refresh, "field 'refresh' and method 'btnClick'");
    target.refresh = finder.castView(view, R.id.main_toolbar_refresh, "field 'refresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // The three price labels are stored here but get no click listener. StockpickerActivity
    // attaches its own listener to them after data arrives.
    view = finder.findRequiredView(source, R.id.stock_select_price_up, "field 'stock_price_up'");
    target.stock_price_up = finder.castView(view, R.id.stock_select_price_up, "field 'stock_price_up'");
    view = finder.findRequiredView(source, R.id.stock_select_price_down, "field 'stock_price_down'");
    target.stock_price_down = finder.castView(view, R.id.stock_select_price_down, "field 'stock_price_down'");
    view = finder.findRequiredView(source, R.id.stock_select_price_normal, "field 'stock_price_normal'");
    target.stock_price_normal = finder.castView(view, R.id.stock_select_price_normal, "field 'stock_price_normal'");
    view = finder.findRequiredView(source, R.id.stock_lv, "field 'stock_lv'");
    target.stock_lv = finder.castView(view, R.id.stock_lv, "field 'stock_lv'");
    // The back and add buttons get only listeners, not fields, so the activity cannot reach these
    // views after binding.
    view = finder.findRequiredView(source, R.id.stock_btn_back, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stock_add_select, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  /**
   * Each field set in bind is cleared here. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.stock_number = null;
    target.swipeRefreshLayout = null;
    target.stock_up = null;
    target.stock_down = null;
    target.stock_normal = null;
    target.refresh = null;
    target.stock_price_up = null;
    target.stock_price_down = null;
    target.stock_price_normal = null;
    target.stock_lv = null;
  }
}
