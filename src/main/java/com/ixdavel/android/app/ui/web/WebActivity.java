package com.ixdavel.android.app.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.model.Offer;

import unnamed.R;

/**
 * Shows a web page (terms, privacy, system status, an offer's link) in a plain WebView.
 */
public class WebActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_WITH_TOOLBAR = "with_toolbar";

    Toolbar toolbar;
    WebView webView;

    // withToolbar: show the toolbar with a back arrow above the page.
    public static Intent createIntent(String url, boolean withToolbar) {
        return new Intent(IxdavelApp.getInstance(), WebActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_WITH_TOOLBAR, withToolbar);
    }

    // Opens the offer's link under the given title, or the offer's name.
    public static Intent createIntent(Offer offer, @Nullable String title) {
        return new Intent(IxdavelApp.getInstance(), WebActivity.class)
                .putExtra(EXTRA_URL, offer.clickUrl)
                .putExtra(EXTRA_TITLE, title != null ? title : offer.appName)
                .putExtra(EXTRA_WITH_TOOLBAR, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        if (getIntent().getBooleanExtra(EXTRA_WITH_TOOLBAR, false)) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            String title = getIntent().getStringExtra(EXTRA_TITLE);
            setTitle(title != null ? title : "");
            toolbar.setNavigationOnClickListener(v -> finish());
        } else {
            toolbar.setVisibility(View.GONE);
        }

        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.web_view);
    }

    @Nullable
    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public String getScreenName() {
        return "WebActivity";
    }
}
