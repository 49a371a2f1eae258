/*
 * Template for activities: onCreate optionally makes the status bar translucent, sets the subclass
 * layout, binds its views with ButterKnife, then calls init and loadDatas in that order, and
 * onDestroy unbinds.
 */
package com.qf.wrglibrary.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import butterknife.ButterKnife;

public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式状态栏
        if (isOpenStatus()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(getContentId());
        // Binding has to follow setContentView, because the views to inject only exist once the
        // layout is set.
        ButterKnife.bind(this);
        init();
        loadDatas();
    }

    protected abstract int getContentId();

    protected void init() {
    }

    protected void loadDatas() {
    }

    public boolean isOpenStatus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
