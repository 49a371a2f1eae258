/*
 * Looks up the news list and the swipe-refresh layout by id in the source, casts each one and
 * stores them in the fragment's home_lv and swipeRefreshLayout fields. The description strings
 * name the field when a required view is absent.
 */
package com.velroria.stockpicker.Fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.velroria.stockpicker.R;

public class HomepageFragment$$ViewBinder<T extends HomepageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_lv, "field 'home_lv'");
    target.home_lv = finder.castView(view, R.id.home_lv, "field 'home_lv'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Clearing both fields stops the fragment from holding the views after unbind.
   */
  @Override public void unbind(T target) {
    target.home_lv = null;
    target.swipeRefreshLayout = null;
  }
}
