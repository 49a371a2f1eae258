/*
 * Connects ClassifyFragment's fields to its layout for ButterKnife. bind fetches each of the nine
 * required views by id and casts it into the field of the same name. unbind nulls those nine
 * fields. A view that is missing from the layout, or one whose type doesn't match its field, makes
 * bind fail.
 */
package com.velroria.stockpicker.Fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.velroria.stockpicker.R;

public class ClassifyFragment$$ViewBinder<T extends ClassifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.classify_rg, "field 'classify_rg'");
    target.classify_rg = finder.castView(view, R.id.classify_rg, "field 'classify_rg'");
    // The six radio buttons bound from here on are the tabs. ClassifyFragment writes a group count
    // and a background color onto each one, and their ids are the cases matched in
    // onCheckedChanged.
    view = finder.findRequiredView(source, R.id.classify_rb_gainian, "field 'rb_gainian'");
    target.rb_gainian = finder.castView(view, R.id.classify_rb_gainian, "field 'rb_gainian'");
    view = finder.findRequiredView(source, R.id.classify_rb_hangye, "field 'rb_hangye'");
    target.rb_hangye = finder.castView(view, R.id.classify_rb_hangye, "field 'rb_hangye'");
    view = finder.findRequiredView(source, R.id.classify_rb_caiwu, "field 'rb_caiwu'");
    target.rb_caiwu = finder.castView(view, R.id.classify_rb_caiwu, "field 'rb_caiwu'");
    view = finder.findRequiredView(source, R.id.classify_rb_fengge, "field 'rb_fengge'");
    target.rb_fengge = finder.castView(view, R.id.classify_rb_fengge, "field 'rb_fengge'");
    view = finder.findRequiredView(source, R.id.classify_rb_diyu, "field 'rb_diyu'");
    target.rb_diyu = finder.castView(view, R.id.classify_rb_diyu, "field 'rb_diyu'");
    view = finder.findRequiredView(source, R.id.classify_rb_jishu, "field 'rb_jishu'");
    target.rb_jishu = finder.castView(view, R.id.classify_rb_jishu, "field 'rb_jishu'");
    view = finder.findRequiredView(source, R.id.stay_layout, "field 'stay_layout'");
    target.stay_layout = finder.castView(view, R.id.stay_layout, "field 'stay_layout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field lets the torn-down views be released. Code that touches these fields
    // after unbind finds null.
    target.swipeRefreshLayout = null;
    target.classify_rg = null;
    target.rb_gainian = null;
    target.rb_hangye = null;
    target.rb_caiwu = null;
    target.rb_fengge = null;
    target.rb_diyu = null;
    target.rb_jishu = null;
    target.stay_layout = null;
  }
}
