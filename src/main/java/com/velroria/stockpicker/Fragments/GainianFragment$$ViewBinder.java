/*
 * Looks up the required grid view with id classify_gv_gainian in the source and stores it, cast,
 * in the fragment's classify_gv field; unbind sets the field back to null.
 */
package com.velroria.stockpicker.Fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.velroria.stockpicker.R;

public class GainianFragment$$ViewBinder<T extends GainianFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.classify_gv_gainian, "field 'classify_gv'");
    target.classify_gv = finder.castView(view, R.id.classify_gv_gainian, "field 'classify_gv'");
  }

  @Override public void unbind(T target) {
    target.classify_gv = null;
  }
}
