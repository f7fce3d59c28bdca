/*
 * Sign-in screen with a toolbar whose back press can hand user data back to the caller. Two intent
 * builders fill different extras, and onBackPressed returns a result only when the view model
 * holds user data.
 */
package com.selvevan.grizzly.activity;

import app.util.ActivityUtils;

import app.viewmodel.SignInFragment;

import app.config.ActivityBindingConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selvevan.grizzly.entity.messaging.ConversationEntity;

import app.ui.binding.ContainerBinding5;

import app.ui.base.BaseToolbarActivity;

public class LogInActivity extends BaseToolbarActivity<ContainerBinding5, SignInFragment> {

    /**
     * Both builders skip the extra when the value is null, so the receiver sees no key at all.
     * This one stores the value under "userdata", and createIntentWithEmail stores it under
     * "email".
     */
    public static Intent newIntent(Context context, String userData) {
        Intent loginIntent = new Intent(context, LogInActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(userData != null) {
            loginIntent.putExtra("userdata", userData);
        }
        return loginIntent;
    }

    public static Intent createIntentWithEmail(Context context, String userData) {
        Intent loginIntent = new Intent(context, LogInActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(userData != null) {
            loginIntent.putExtra("email", userData);
        }
        return loginIntent;
    }

    @Override
    public ActivityBindingConfig<SignInFragment> getLayoutConfig() {
        return new ActivityBindingConfig<>(2131623997, SignInFragment.class, 34);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(getBinding().content.toolbar);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first on both routes. With null or empty user data the default
        // back handling runs. Otherwise the data goes back under "userdata" with result code 122
        // and the activity finishes, so a caller that started it for a result receives the data.
        ActivityUtils.hideKeyboard(getActivityContext());
        if (getViewModel().getUserData() != null && !getViewModel().getUserData().isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("userdata", getViewModel().getUserData());
            setResult(122, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isConversationVisible(ConversationEntity entity) {
        return false;
    }

}
