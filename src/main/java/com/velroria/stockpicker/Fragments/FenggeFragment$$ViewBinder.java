/*
 * Connects FenggeFragment to its layout for ButterKnife. bind looks up the required grid
 * R.id.classify_gv_fengge into classify_gv, and unbind sets the field back to null.
 */
package com.velroria.stockpicker.Fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.velroria.stockpicker.R;

public class FenggeFragment$$ViewBinder<T extends FenggeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.classify_gv_fengge, "field 'classify_gv'");
    target.classify_gv = finder.castView(view, R.id.classify_gv_fengge, "field 'classify_gv'");
  }

  @Override
  public void unbind(T target) {
    target.classify_gv = null;
  }
}
