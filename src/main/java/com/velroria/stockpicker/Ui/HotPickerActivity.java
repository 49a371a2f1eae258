package com.velroria.stockpicker.Ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.qf.wrglibrary.base.BaseActivity;
import com.velroria.stockpicker.Constants.Constant;
import com.velroria.stockpicker.R;

/**
 * 热词选股: the web page at Constant.HOTPICKER.
 */
public class HotPickerActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int getContentId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init() {
        super.init();
        ((TextView) findViewById(R.id.web_title)).setText("热词选股");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView instead of the browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void loadDatas() {
        super.loadDatas();
        webView.loadUrl(Constant.HOTPICKER);
    }

    @Override
    public boolean isOpenStatus() {
        return false;
    }
}
