/*
 * Opens a URL from the view model in a WebView under a toolbar titled from the view model. A
 * loading flag is set before the load starts and cleared on the UI thread when a page finishes.
 * The createIntent factory supplies "url" and "title" extras.
 */
package com.selvevan.grizzly.activity;

import app.viewmodel.WebPageFragment;

import app.config.ActivityBindingConfig;

import app.host.BaseActivity;

import app.ui.binding.WebViewBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

public class WebViewActivity extends BaseActivity<WebViewBinding, WebPageFragment> {

    private void setupWebView() {
        // Set before loading starts; onPageFinished sets it back to false.
        getViewModel().getLoadingState().set(true);
        getBinding().webView.loadUrl(getViewModel().getUrl());
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Posts the reset to the UI thread so the observable changes there.
                runOnUiThread(this::clearLoading);
            }

            private void clearLoading() {
                getViewModel().getLoadingState().set(false);
            }
        });
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public ActivityBindingConfig<WebPageFragment> getLayoutConfig() {
        return new ActivityBindingConfig<>(2131624026, WebPageFragment.class, 34);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(getBinding().appBar.toolbar);
        setupWebView();
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // With a null title, the action bar keeps whatever title super.setupToolbar left.
        if (getViewModel().getScreenTitle() != null)
            getSupportActionBar().setTitle(getViewModel().getScreenTitle());
    }

    public static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // If this activity is already in the task, the activities above it are closed instead of a
        // second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }
}
