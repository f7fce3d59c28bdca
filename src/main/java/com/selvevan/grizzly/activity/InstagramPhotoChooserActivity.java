/*
 * Hosts a photo-picking list behind a toolbar; this activity adds only the binding config and the
 * toolbar setup.
 */
package com.selvevan.grizzly.activity;

import app.viewmodel.InstagramPhotoFragment;

import app.config.ActivityBindingConfig;

import android.os.Bundle;

import app.ui.binding.ListStatefulBinding;

import app.ui.base.BaseToolbarActivity;

public class InstagramPhotoChooserActivity extends BaseToolbarActivity<ListStatefulBinding, InstagramPhotoFragment> {

    @Override
    public ActivityBindingConfig<InstagramPhotoFragment> getLayoutConfig() {
        return new ActivityBindingConfig<>(2131623995, InstagramPhotoFragment.class, 34);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(getBinding().includedToolbar.toolbar);
    }
}
