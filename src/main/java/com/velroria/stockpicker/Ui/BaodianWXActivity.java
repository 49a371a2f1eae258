package com.velroria.stockpicker.Ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.qf.wrglibrary.base.BaseActivity;
import com.velroria.stockpicker.R;

/**
 * A guide page of 知识宝典: the "url" extra from BaodianDetailActivity. The other web screens are this
 * screen with their own title and page.
 */
public class BaodianWXActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int getContentId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init() {
        super.init();
        ((TextView) findViewById(R.id.web_title)).setText(pageTitle());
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
        webView.loadUrl(pageUrl());
    }

    protected String pageTitle() {
        return "知识宝典";
    }

    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public boolean isOpenStatus() {
        return false;
    }
}
