/*
 * Binds ZhangtingActivity's annotated views and its back-button handler. Each view is looked up by
 * resource ID under `source`, cast to the field's type and stored straight into the matching field
 * of `target`. Those fields stay null until `bind` runs and are set back to null by `unbind`.
 */
package com.velroria.stockpicker.Ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroria.stockpicker.R;

public class ZhangtingActivity$$ViewBinder<T extends ZhangtingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find/cast pair is independent. The quoted text names the field or method in the error
   * raised when the ID is absent from the layout or the view has the wrong type. A view that is
   * needed only for a listener skips the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.zhangting_name, "field 'zhangtingname'");
    target.zhangtingname = finder.castView(view, R.id.zhangting_name, "field 'zhangtingname'");
    view = finder.findRequiredView(source, R.id.stock_select_rangle_up, "field 'stock_up'");
    target.stock_up = finder.castView(view, R.id.stock_select_rangle_up, "field 'stock_up'");
    view = finder.findRequiredView(source, R.id.stock_select_rangle_down, "field 'stock_down'");
    target.stock_down = finder.castView(view, R.id.stock_select_rangle_down, "field 'stock_down'");
    view = finder.findRequiredView(source, R.id.stock_select_rangle_normal, "field 'stock_normal'");
    target.stock_normal = finder.castView(view, R.id.stock_select_rangle_normal, "field 'stock_normal'");
    view = finder.findRequiredView(source, R.id.stock_select_price_up, "field 'stock_price_up'");
    target.stock_price_up = finder.castView(view, R.id.stock_select_price_up, "field 'stock_price_up'");
    view = finder.findRequiredView(source, R.id.stock_select_price_down, "field 'stock_price_down'");
    target.stock_price_down = finder.castView(view, R.id.stock_select_price_down, "field 'stock_price_down'");
    view = finder.findRequiredView(source, R.id.stock_select_price_normal, "field 'stock_price_normal'");
    target.stock_price_normal = finder.castView(view, R.id.stock_select_price_normal, "field 'stock_price_normal'");
    view = finder.findRequiredView(source, R.id.popupwindow, "field 'popu_menu'");
    target.popu_menu = finder.castView(view, R.id.popupwindow, "field 'popu_menu'");
    view = finder.findRequiredView(source, R.id.stock_lv, "field 'stock_lv'");
    target.stock_lv = finder.castView(view, R.id.stock_lv, "field 'stock_lv'");
    // The back button has no field of its own. It is fetched only to receive a listener. The
    // debouncing wrapper drops clicks that arrive in quick succession before passing one click on
    // to `btnClick`.
    view = finder.findRequiredView(source, R.id.stock_btn_back, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btnClick(p0);
      }
    });
  }

  /**
   * Only the ten view fields are cleared. The click listener installed on the back button stays
   * attached to that view.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.zhangtingname = null;
    target.stock_up = null;
    target.stock_down = null;
    target.stock_normal = null;
    target.stock_price_up = null;
    target.stock_price_down = null;
    target.stock_price_normal = null;
    target.popu_menu = null;
    target.stock_lv = null;
  }
}
