/*
 * Starts the sign-up form, optionally with the JSON of an earlier attempt; the activity's own code
 * only names the layout and SignUpFragment as its view model class.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;

import com.selvevan.grizzly.R;

import app.config.ActivityBindingConfig;
import app.host.BaseActivity;
import app.ui.binding.FormBinding;
import app.viewmodel.SignUpFragment;

/**
 * The sign-up form; its steps, checks and the account request live in SignUpFragment, which hands
 * the entered data back to the caller as "userdata" once the account exists.
 */
public class SignUpActivity extends BaseActivity<FormBinding, SignUpFragment> {

    /**
     * userData is the form as JSON from an earlier try (or null), which the form is refilled from.
     */
    public static Intent newIntent(Context context, String userData) {
        Intent intent = new Intent(context, SignUpActivity.class);
        // Without earlier data the extra is left out entirely, so a reader sees it as absent
        // rather than as an empty string.
        if (userData != null) {
            intent.putExtra("userdata", userData);
        }
        return intent;
    }

    @Override
    public ActivityBindingConfig<SignUpFragment> getLayoutConfig() {
        return new ActivityBindingConfig<>(R.layout.activity_sign_up, SignUpFragment.class);
    }
}
