/*
 * Declares only an intent factory without extras and the layout config naming EmailUpdateViewModel
 * as the view model class; the activity itself holds no logic.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;

import com.selvevan.grizzly.R;

import app.config.ActivityBindingConfig;
import app.host.BaseActivity;
import app.ui.binding.TabScreenBinding;
import app.viewmodel.EmailUpdateViewModel;

/**
 * Change of the account's email; EmailUpdateViewModel checks the address and password, sends
 * them and closes the screen.
 */
public class EmailSettingsActivity extends BaseActivity<TabScreenBinding, EmailUpdateViewModel> {

    public static Intent newIntent(Context context) {
        return new Intent(context, EmailSettingsActivity.class);
    }

    @Override
    public ActivityBindingConfig<EmailUpdateViewModel> getLayoutConfig() {
        return new ActivityBindingConfig<>(R.layout.activity_email_settings, EmailUpdateViewModel.class);
    }
}
