/*
 * Attaches a RegisterActivity to its layout. bind finds the three text inputs and the two code
 * buttons by id and casts each into the matching field. It also hooks the send-code, back and
 * register views to the same btnClick method through debouncing listeners, and unbind nulls the
 * five view fields. Every lookup is required, so a layout missing any of these ids fails during
 * bind.
 */
package com.velroria.stockpicker.Ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroria.stockpicker.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_edit_email, "field 'edit_email'");
    target.edit_email = finder.castView(view, R.id.register_edit_email, "field 'edit_email'");
    view = finder.findRequiredView(source, R.id.register_edit_password, "field 'edit_pass'");
    target.edit_pass = finder.castView(view, R.id.register_edit_password, "field 'edit_pass'");
    view = finder.findRequiredView(source, R.id.register_edit_code, "field 'edit_code'");
    target.edit_code = finder.castView(view, R.id.register_edit_code, "field 'edit_code'");
    // The send-code button is both kept in a field and given a click listener, so one lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.register_btn_sendcode, "field 'sendcode' and method 'btnClick'");
    target.sendcode = finder.castView(view, R.id.register_btn_sendcode, "field 'sendcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn_unsend, "field 'unsend'");
    target.unsend = finder.castView(view, R.id.register_btn_unsend, "field 'unsend'");
    // The back and register views only get listeners; btnClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.back, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn_register, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edit_email = null;
    target.edit_pass = null;
    target.edit_code = null;
    target.sendcode = null;
    target.unsend = null;
  }
}
