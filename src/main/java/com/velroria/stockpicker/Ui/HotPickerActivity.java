/*
 * Reuses the web screen of BaodianWXActivity, replacing only its header text and its page address.
 * The address is a fixed value from Constant, so this screen needs no intent extra.
 */
package com.velroria.stockpicker.Ui;

import com.velroria.stockpicker.Constants.Constant;

/**
 * 热词选股: the web page at Constant.HOTPICKER.
 */
public class HotPickerActivity extends BaodianWXActivity {

    @Override
    protected String pageTitle() {
        return "热词选股";
    }

    @Override
    protected String pageUrl() {
        return Constant.HOTPICKER;
    }
}
