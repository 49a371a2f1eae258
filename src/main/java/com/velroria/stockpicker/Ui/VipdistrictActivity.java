/*
 * Gives the back button and the open-membership button to one listener, the activity, which either
 * finishes the screen or starts VipMerchandiseActivity. The screen keeps no state and fetches
 * nothing.
 */
package com.velroria.stockpicker.Ui;

import android.content.Intent;
import android.view.View;

import com.qf.wrglibrary.base.BaseActivity;
import com.velroria.stockpicker.R;

/**
 * VIP专区: says what membership gives and opens the price list, VipMerchandiseActivity.
 */
public class VipdistrictActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentId() {
        return R.layout.activity_vipdistrict;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.vip_open).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.vip_open:
                // This screen is not finished here, so it stays beneath the price list and can
                // open the list again after it closes; AccountTest's openPriceList relies on this.
                startActivity(new Intent(this, VipMerchandiseActivity.class));
                break;
        }
    }

    @Override
    public boolean isOpenStatus() {
        return false;
    }
}
