/*
 * Wires VipMerchandiseActivity to its layout: bind finds the refresh layout and the list by id and
 * stores them in the activity's fields, and sends back-button taps to btnClick. unbind clears the
 * two fields again.
 */
package com.velroria.stockpicker.Ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroria.stockpicker.R;

public class VipMerchandiseActivity$$ViewBinder<T extends VipMerchandiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and puts the quoted field
    // name in the error message.
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.vip_lv, "field 'vip_lv'");
    target.vip_lv = finder.castView(view, R.id.vip_lv, "field 'vip_lv'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'btnClick'");
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.vip_lv = null;
  }
}
