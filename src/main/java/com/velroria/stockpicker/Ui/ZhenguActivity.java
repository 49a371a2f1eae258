/*
 * Reuses the web screen of BaodianWXActivity, changing only its heading and loading one fixed page
 * instead of a "url" extra.
 */
package com.velroria.stockpicker.Ui;

import com.velroria.stockpicker.Constants.Constant;

/**
 * 诊股: the web page at Constant.ZHENGGU_URL.
 */
public class ZhenguActivity extends BaodianWXActivity {

    @Override
    protected String pageTitle() {
        return "诊股";
    }

    @Override
    protected String pageUrl() {
        return Constant.ZHENGGU_URL;
    }
}
