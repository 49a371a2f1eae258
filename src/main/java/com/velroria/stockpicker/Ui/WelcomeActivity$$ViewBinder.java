/*
 * Binds WelcomeActivity's image view: bind finds it by id, casts it and stores it in the welcome
 * field, and unbind sets that field back to null.
 */
package com.velroria.stockpicker.Ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velroria.stockpicker.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'welcome'");
    target.welcome = finder.castView(view, R.id.imageView, "field 'welcome'");
  }

  @Override public void unbind(T target) {
    target.welcome = null;
  }
}
