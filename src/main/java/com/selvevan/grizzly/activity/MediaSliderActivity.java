/*
 * Media pager under a toolbar. The media list arrives as one string extra, along with the start
 * position, whether the media was sent, and the total count, and the toolbar title follows the
 * sent flag.
 */
package com.selvevan.grizzly.activity;

import app.viewmodel.PagerViewModel;

import app.config.ActivityBindingConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.widget.Toolbar;

import app.ui.binding.PagerBinding;

import app.ui.base.BaseToolbarActivity;

public class MediaSliderActivity extends BaseToolbarActivity<PagerBinding, PagerViewModel> {

    public static Intent createIntent(Context context, String mediaUrlListString, int startPosition, boolean sentSnap, int totalSnaps) {
        Intent mediaSliderIntent = new Intent(context, MediaSliderActivity.class);
        mediaSliderIntent.putExtra("mediaUrlListString", mediaUrlListString);
        mediaSliderIntent.putExtra("startPosition", startPosition);
        mediaSliderIntent.putExtra("sentSnap", sentSnap);
        mediaSliderIntent.putExtra("totalSnaps", totalSnaps);
        return mediaSliderIntent;
    }

    @Override
    public ActivityBindingConfig<PagerViewModel> getLayoutConfig() {
        return new ActivityBindingConfig<>(2131623999, PagerViewModel.class, 34);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(getBinding().mToolbarBinding.toolbar);
    }

    /**
     * The title is set after the base toolbar setup, choosing one of two string resources from the
     * view model's isSent.
     */
    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        getSupportActionBar().setTitle(getViewModel().isSent() ? 2132018539 : 2132018441);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity before the event is passed to the base class; every
        // other key goes straight to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
