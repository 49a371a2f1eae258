/*
 * Provides a content-only fragment that shows layout fragment_firstviewpager. getInstance returns
 * a new instance on each call.
 */
package com.velroria.stockpicker.Fragments;

import com.velroria.stockpicker.R;
import com.qf.wrglibrary.base.BaseFragment;

public class FirstViewpagerFragment extends BaseFragment {

    @Override
    protected int getContentId() {
        return R.layout.fragment_firstviewpager;
    }

    public static FirstViewpagerFragment getInstance(){
        return new FirstViewpagerFragment();
    }
}
