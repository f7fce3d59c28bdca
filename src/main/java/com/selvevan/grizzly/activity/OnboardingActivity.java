/*
 * Steps through onboarding pages held by the view model. The current page survives recreation
 * through the saved-state bundle, and the OnboardingView callbacks move to the next page. Back
 * runs the default handling and then openMain.
 */
package com.selvevan.grizzly.activity;

import app.viewmodel.OnboardingFragment;

import app.config.ActivityBindingConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selvevan.grizzly.entity.messaging.ConversationEntity;
import com.selvevan.grizzly.enums.OnboardingPageEnum;

import app.ui.binding.AbstractFrameBinding;

import app.callback.OnboardingView;

import app.ui.base.BaseToolbarActivity;

public class OnboardingActivity extends BaseToolbarActivity<AbstractFrameBinding, OnboardingFragment> implements OnboardingView {

    /**
     * Bundle key for the page saved in onSaveInstanceState and read back in onCreate.
     */
    private final String pageKey = "current_page";

    /**
     * The photo and verification flags travel as boolean extras. CLEAR_TOP closes activities
     * stacked above an existing onboarding screen.
     */
    public static Intent createIntent(Context context, boolean hasPhoto, boolean isVerified) {
        Intent onboardingIntent = new Intent(context, OnboardingActivity.class);
        onboardingIntent.putExtra("has_photo", hasPhoto);
        onboardingIntent.putExtra("is_verified", isVerified);
        onboardingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return onboardingIntent;
    }

    @Override
    public ActivityBindingConfig<OnboardingFragment> getLayoutConfig() {
        return new ActivityBindingConfig<>(2131624002, OnboardingFragment.class, 34);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Location page detection runs before either restore path. A saved page is then put back
        // with setCurrentPage, or on a fresh start the current page is shown.
        getViewModel().detectLocationPage();

        if (savedInstanceState != null) {
            OnboardingPageEnum currentPage = (OnboardingPageEnum) savedInstanceState.getSerializable(pageKey);
            getViewModel().setCurrentPage(currentPage);
        } else {
            getViewModel().showCurrentPage();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(pageKey, getViewModel().getCurrentPage());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // openMain runs after the default back handling on every back press.
        super.onBackPressed();
        getViewModel().openMain();
    }

    @Override
    public void onLocationEnabled() {
        // Each page done advances the view model by one page.
        getViewModel().advancePage();
    }

    @Override
    protected boolean isConversationVisible(ConversationEntity conversation) {
        return false;
    }

    @Override
    public void reloadProfile() {
        // The photo page's buttons are its way out; its slots follow the live profile feed.
        getViewModel().advancePage();
    }
}
