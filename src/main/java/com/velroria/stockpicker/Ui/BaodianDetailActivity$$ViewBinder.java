/*
 * Connects BaodianDetailActivity's title TextView and ListView fields to views found in the given
 * source, and routes clicks on the back view to the activity's btnClick; unbind clears both
 * fields.
 */
package com.velroria.stockpicker.Ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroria.stockpicker.R;

public class BaodianDetailActivity$$ViewBinder<T extends com.velroria.stockpicker.Ui.BaodianDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain the title, the list and the back view.
    view = (View) finder.findRequiredView(source, R.id.baodian_title, "field 'baodian_title'");
    target.baodian_title = (TextView) finder.castView(view, R.id.baodian_title, "field 'baodian_title'");
    view = (View) finder.findRequiredView(source, R.id.baodian_lv, "field 'baodian_lv'");
    target.baodian_lv = (ListView) finder.castView(view, R.id.baodian_lv, "field 'baodian_lv'");
    view = (View) finder.findRequiredView(source, R.id.back, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.baodian_title = null;
    target.baodian_lv = null;
  }
}
