/*
 * Base for the main screen; its only own code returns the start extras, with null standing for
 * both a missing intent and an intent without extras.
 */
package com.selvevan.grizzly.activity;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.PremiumFragment;

/**
 * The main screen's base: its sections are chosen from the extras it was started with. The
 * splash step is the fragment tagged "splash_fragment" that the layout's fragment container holds.
 */
public abstract class BaseNavigationActivity<B extends ViewDataBinding, VM extends PremiumFragment<B>> extends BillingActivity<B, VM> {

    public Bundle getIntentExtras() {
        return getIntent() == null ? null : getIntent().getExtras();
    }
}
