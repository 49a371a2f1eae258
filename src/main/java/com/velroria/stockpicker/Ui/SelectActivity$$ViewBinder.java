/*
 * Connects a SelectActivity's layout to its fields and click handler. bind looks up the grid by id
 * and stores it in select_gv, then sends clicks on the back button and on the selected-conditions
 * button to btnClick. unbind clears the grid reference.
 */
package com.velroria.stockpicker.Ui;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroria.stockpicker.R;

public class SelectActivity$$ViewBinder<T extends SelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in source, so the layout must contain
    // select_gv.
    view = finder.findRequiredView(source, R.id.select_gv, "field 'select_gv'");
    target.select_gv = finder.castView(view, R.id.select_gv, "field 'select_gv'");
    view = finder.findRequiredView(source, R.id.select_btn_back, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_yixuan, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  /**
   * Only select_gv is nulled; the two click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.select_gv = null;
  }
}
