/*
 * Binds the activity's views and click handlers after its layout is inflated. Each required view
 * is found by id in the source and cast into the matching field of the target. The back and
 * modle_select views get no field; they only get click listeners that forward to btnClick. unbind
 * later clears the six view fields but leaves the listeners in place.
 */
package com.velroria.stockpicker.Ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroria.stockpicker.R;

public class YinziActivity$$ViewBinder<T extends YinziActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.hot_gv_day, "field 'hot_gv_day'");
    target.hot_gv_day = finder.castView(view, R.id.hot_gv_day, "field 'hot_gv_day'");
    view = finder.findRequiredView(source, R.id.hot_gv_week, "field 'hot_gv_week'");
    target.hot_gv_week = finder.castView(view, R.id.hot_gv_week, "field 'hot_gv_week'");
    view = finder.findRequiredView(source, R.id.hot_gv_month, "field 'hot_gv_month'");
    target.hot_gv_month = finder.castView(view, R.id.hot_gv_month, "field 'hot_gv_month'");
    view = finder.findRequiredView(source, R.id.hot_gv_newday, "field 'hot_gv_newday'");
    target.hot_gv_newday = finder.castView(view, R.id.hot_gv_newday, "field 'hot_gv_newday'");
    view = finder.findRequiredView(source, R.id.modle_number, "field 'modle_number'");
    target.modle_number = finder.castView(view, R.id.modle_number, "field 'modle_number'");
    // This view is only looked up to attach a listener, so the description names the method rather
    // than a field.
    view = finder.findRequiredView(source, R.id.back, "method 'btnClick'");
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable has run on the
    // main thread, so a quick double tap calls btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modle_select, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btnClick(p0);
      }
    });
  }

  /**
   * Clearing the fields stops the activity from holding views after teardown; the click listeners
   * set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.hot_gv_day = null;
    target.hot_gv_week = null;
    target.hot_gv_month = null;
    target.hot_gv_newday = null;
    target.modle_number = null;
  }
}
