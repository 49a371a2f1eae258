/*
 * Binds MainActivity's bottom RadioGroup by id into main_rg, throwing if the layout lacks it, and
 * clears the field on unbind.
 */
package com.velroria.stockpicker.Ui;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.velroria.stockpicker.R;

public class MainActivity$$ViewBinder<T extends com.velroria.stockpicker.Ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_rg, "field 'main_rg'");
    target.main_rg = finder.castView(view, R.id.main_rg, "field 'main_rg'");
  }

  @Override
  public void unbind(T target) {
    target.main_rg = null;
  }
}
