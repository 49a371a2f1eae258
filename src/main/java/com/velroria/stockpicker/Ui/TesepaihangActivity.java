/*
 * Works as a menu screen with one click listener, the activity itself, serving the back button and
 * two entries. onClick tells the views apart by id and either closes the screen or starts
 * ZhangtingActivity or ZonggubenActivity. The screen loads no data of its own.
 */
package com.velroria.stockpicker.Ui;

import android.content.Intent;
import android.view.View;

import com.qf.wrglibrary.base.BaseActivity;
import com.velroria.stockpicker.R;

/**
 * 特色排行: opens the 涨跌停 and 总股本 market screens.
 */
public class TesepaihangActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentId() {
        return R.layout.activity_tesepaihang;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tese_zhangting).setOnClickListener(this);
        findViewById(R.id.tese_zongguben).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids without a case do nothing. A new entry needs both a setOnClickListener call in init
        // and a case here, or its taps are ignored.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tese_zhangting:
                startActivity(new Intent(this, ZhangtingActivity.class));
                break;
            case R.id.tese_zongguben:
                startActivity(new Intent(this, ZonggubenActivity.class));
                break;
        }
    }

    @Override
    public boolean isOpenStatus() {
        return false;
    }
}
