/*
 * Connects a NewsMoreActivity to its layout: bind looks up each required view by id, casts it into
 * the matching field, and sends taps on the back view to btnClick through a debouncing listener.
 * unbind clears the two view fields so the activity no longer holds them.
 */
package com.velroria.stockpicker.Ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroria.stockpicker.R;
import com.velroria.stockpicker.Util.RefreshLayout;

public class NewsMoreActivity$$ViewBinder<T extends NewsMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.newsmore_lv, "field 'newsmore_lv'");
    target.newsmore_lv = finder.castView(view, R.id.newsmore_lv, "field 'newsmore_lv'");
    // The back view is not kept in a field; it only gets a click listener.
    view = finder.findRequiredView(source, R.id.back, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.newsmore_lv = null;
  }
}
