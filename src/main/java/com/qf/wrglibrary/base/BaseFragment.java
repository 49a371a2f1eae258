/*
 * Template for fragments: onCreateView inflates the subclass layout, binds views against that
 * root, then calls init with the view and loadDatas before returning it, and onDestroyView
 * unbinds.
 */
package com.qf.wrglibrary.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentId(), container, false);
        ButterKnife.bind(this, view);
        init(view);
        loadDatas();
        return view;
    }

    protected abstract int getContentId();

    protected void init(View view) {
    }

    protected void loadDatas() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
