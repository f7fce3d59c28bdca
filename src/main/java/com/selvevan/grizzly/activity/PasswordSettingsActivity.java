/*
 * Opens the password settings screen. Its intent carries no flags, and onCreate adds nothing to
 * the base class, so the screen is shaped by the binding config and the view model.
 */
package com.selvevan.grizzly.activity;

import app.viewmodel.PasswordViewModel;

import app.config.ActivityBindingConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.ui.binding.HeaderContainerBinding;

import app.ui.base.BaseToolbarActivity;

public class PasswordSettingsActivity extends BaseToolbarActivity<HeaderContainerBinding, PasswordViewModel> {

    public static Intent createIntent(@NonNull final Context context) {
        return new Intent(context, PasswordSettingsActivity.class);
    }

    @Override
    public ActivityBindingConfig<PasswordViewModel> getLayoutConfig() {
        return new ActivityBindingConfig<>(2131624004, PasswordViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
