/*
 * Shows the password reset screen behind a toolbar; the view model does the work, and
 * isConversationVisible always reports false here.
 */
package com.selvevan.grizzly.activity;

import app.viewmodel.PasswordResetFragment;

import app.config.ActivityBindingConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selvevan.grizzly.entity.messaging.ConversationEntity;

import app.ui.binding.PasswordResetBinding;

import app.ui.base.BaseToolbarActivity;

public class PasswordResetActivity extends BaseToolbarActivity<PasswordResetBinding, PasswordResetFragment> {

    /**
     * CLEAR_TOP closes activities above an existing instance in the task instead of stacking a
     * second one on top.
     */
    public static Intent createIntent(Context context) {
        Intent resetIntent = new Intent(context, PasswordResetActivity.class);
        resetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return resetIntent;
    }

    @Override
    public ActivityBindingConfig<PasswordResetFragment> getLayoutConfig() {
        return new ActivityBindingConfig<>(2131624003, PasswordResetFragment.class, 34);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(getBinding().toolbar.toolbar);
    }

    @Override
    protected boolean isConversationVisible(ConversationEntity entity) {
        return false;
    }
}
