/*
 * Wires ModleFragment's views for ButterKnife. bind fills the spacer, counter and pager fields
 * from the source by id, and sends clicks on the search, reset and select views to the target's
 * btnClick through debouncing listeners. Those three clickable views are looked up only for their
 * listener, so unbind clears just the three fields.
 */
package com.velroria.stockpicker.Fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroria.stockpicker.R;

public class ModleFragment$$ViewBinder<T extends ModleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id stops binding with an error that names the quoted
    // description.
    view = (View) finder.findRequiredView(source, R.id.stay_layout, "field 'stay_layout'");
    target.stay_layout = (LinearLayout) finder.castView(view, R.id.stay_layout, "field 'stay_layout'");
    view = (View) finder.findRequiredView(source, R.id.modle_number, "field 'modle_number'");
    target.modle_number = (TextView) finder.castView(view, R.id.modle_number, "field 'modle_number'");
    view = (View) finder.findRequiredView(source, R.id.modle_vp, "field 'modle_vp'");
    target.modle_vp = (ViewPager) finder.castView(view, R.id.modle_vp, "field 'modle_vp'");
    view = (View) finder.findRequiredView(source, R.id.main_toolbar_search, "method 'btnClick'");
    // Repeat clicks are dropped until the first is handled, so one quick double tap on search
    // opens one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.main_toolbar_reset, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.modle_select, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.stay_layout = null;
    target.modle_number = null;
    target.modle_vp = null;
  }
}
