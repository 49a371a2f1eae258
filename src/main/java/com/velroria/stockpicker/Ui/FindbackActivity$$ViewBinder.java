/*
 * Binds FindbackActivity's three EditText fields and two Button fields to views in the given
 * source. Clicks from the send-code button, the back view and the submit view all go to the same
 * btnClick, which tells them apart by id. unbind nulls the five fields but leaves the click
 * listeners on the views.
 */
package com.velroria.stockpicker.Ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroria.stockpicker.R;

public class FindbackActivity$$ViewBinder<T extends com.velroria.stockpicker.Ui.FindbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.register_edit_email, "field 'edit_email'");
    target.edit_email = (EditText) finder.castView(view, R.id.register_edit_email, "field 'edit_email'");
    view = (View) finder.findRequiredView(source, R.id.register_edit_password, "field 'edit_pass'");
    target.edit_pass = (EditText) finder.castView(view, R.id.register_edit_password, "field 'edit_pass'");
    view = (View) finder.findRequiredView(source, R.id.register_edit_code, "field 'edit_code'");
    target.edit_code = (EditText) finder.castView(view, R.id.register_edit_code, "field 'edit_code'");
    view = (View) finder.findRequiredView(source, R.id.btn_unsend, "field 'unsend'");
    target.unsend = (Button) finder.castView(view, R.id.btn_unsend, "field 'unsend'");
    // The same looked-up view is both stored in sendcode and given a listener, so when the
    // activity hides sendcode during the countdown it hides the control that triggers sending.
    view = (View) finder.findRequiredView(source, R.id.btn_sendcode, "field 'sendcode' and method 'btnClick'");
    target.sendcode = (Button) finder.castView(view, R.id.btn_sendcode, "field 'sendcode'");
    // DebouncingOnClickListener drops taps that arrive too close to one already being handled, so
    // a quick double tap calls btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.back, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.findback_submit, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edit_email = null;
    target.edit_pass = null;
    target.edit_code = null;
    target.unsend = null;
    target.sendcode = null;
  }
}
