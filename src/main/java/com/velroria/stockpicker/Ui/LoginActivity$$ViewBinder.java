/*
 * Wires LoginActivity's views once its layout is inflated. bind looks up the email and password
 * inputs by id and stores them in the activity's fields. It then attaches a click listener to each
 * of four buttons, and all four forward to btnClick, which tells them apart by view id. unbind
 * clears the two field references again.
 */
package com.velroria.stockpicker.Ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroria.stockpicker.R;

public class LoginActivity$$ViewBinder<T extends com.velroria.stockpicker.Ui.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // layout, so the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.edit_email, "field 'edit_email'");
    target.edit_email = finder.castView(view, R.id.edit_email, "field 'edit_email'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'edit_pass'");
    target.edit_pass = finder.castView(view, R.id.edit_password, "field 'edit_pass'");
    view = finder.findRequiredView(source, R.id.login_btn_back, "method 'btnClick'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap on any of these buttons runs btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.findpass, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn_login, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  /**
   * Only the two stored fields are cleared; after this the activity must not touch edit_email or
   * edit_pass.
   */
  @Override
  public void unbind(T target) {
    target.edit_email = null;
    target.edit_pass = null;
  }
}
