/*
 * Wires MineFragment's views and click handling for ButterKnife. bind looks up each view by id in
 * the source and casts it into the matching field of the target. It routes the login, logout and
 * VIP views to the target's btnClick through debouncing listeners, and unbind clears the same
 * fields. The VIP view is looked up only for its click, so it has no field and nothing to clear.
 */
package com.velroria.stockpicker.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroria.stockpicker.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description when the id is absent, so
    // every id here must exist in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.stay_layout, "field 'stay_layout'");
    target.stay_layout = (LinearLayout) finder.castView(view, R.id.stay_layout, "field 'stay_layout'");
    view = (View) finder.findRequiredView(source, R.id.user_head, "field 'user_head'");
    target.user_head = (ImageView) finder.castView(view, R.id.user_head, "field 'user_head'");
    view = (View) finder.findRequiredView(source, R.id.user_nickname, "field 'user_nickname'");
    target.user_nickname = (TextView) finder.castView(view, R.id.user_nickname, "field 'user_nickname'");
    view = (View) finder.findRequiredView(source, R.id.mine_login, "field 'mine_login' and method 'btnClick'");
    target.mine_login = (RelativeLayout) finder.castView(view, R.id.mine_login, "field 'mine_login'");
    // DebouncingOnClickListener drops repeat clicks until the first has been handled, so a quick
    // double tap reaches btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mine_login_success, "field 'mine_login_suceess'");
    target.mine_login_suceess = (RelativeLayout) finder.castView(view, R.id.mine_login_success, "field 'mine_login_suceess'");
    view = (View) finder.findRequiredView(source, R.id.mine_exit, "field 'mine_exit' and method 'btnClick'");
    target.mine_exit = (Button) finder.castView(view, R.id.mine_exit, "field 'mine_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.user_vip_date, "field 'user_vipdate'");
    target.user_vipdate = (TextView) finder.castView(view, R.id.user_vip_date, "field 'user_vipdate'");
    view = (View) finder.findRequiredView(source, R.id.mine_vip, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners set in bind stay on their views.
    target.stay_layout = null;
    target.user_head = null;
    target.user_nickname = null;
    target.mine_login = null;
    target.mine_login_suceess = null;
    target.mine_exit = null;
    target.user_vipdate = null;
  }
}
