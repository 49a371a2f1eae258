/*
 * Shows a fixed page in the web screen of BaodianWXActivity. It overrides only the title and the
 * address, which comes from Constant rather than from the intent.
 */
package com.velroria.stockpicker.Ui;

import com.velroria.stockpicker.Constants.Constant;

/**
 * 要闻透视: the web page at Constant.NEWSSEE_URL.
 */
public class NewsSeeActivity extends BaodianWXActivity {

    @Override
    protected String pageTitle() {
        return "要闻透视";
    }

    @Override
    protected String pageUrl() {
        return Constant.NEWSSEE_URL;
    }
}
