/*
 * Binds a SearchActivity to its layout. The factor grid and the search input are looked up by id
 * and cast into fields, and taps on the back button go to btnClick through a debouncing listener.
 * unbind clears the two fields.
 */
package com.velroria.stockpicker.Ui;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroria.stockpicker.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_gv, "field 'search_gv'");
    target.search_gv = finder.castView(view, R.id.search_gv, "field 'search_gv'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    // Only a listener is attached here; the back button has no field.
    view = finder.findRequiredView(source, R.id.search_btn_back, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.search_gv = null;
    target.searchEdit = null;
  }
}
