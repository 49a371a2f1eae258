/*
 * Butter Knife uses this binder to look up the required grid by id in source and store it in
 * classify_gv, and to set that field to null on unbind.
 */
package com.velroria.stockpicker.Fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.velroria.stockpicker.R;

public class JishuFragment$$ViewBinder<T extends JishuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.classify_gv_jishu, "field 'classify_gv'");
    target.classify_gv = finder.castView(view, R.id.classify_gv_jishu, "field 'classify_gv'");
  }

  @Override public void unbind(T target) {
    target.classify_gv = null;
  }
}
