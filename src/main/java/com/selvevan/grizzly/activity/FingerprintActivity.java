/*
 * Shows a fingerprint prompt screen. The view model drives its icon, subtitle color and subtitle
 * text through the FingerprintView callbacks, and enables or disables the submit button. Activity
 * and permission results go straight to the view model. Back takes one of two routes chosen by
 * shouldAnimateExit: a plain exit through MainActivity's finish-app intent, or a faded exit. On
 * the faded exit the status bar color and the content alpha animate together for 500 ms, and the
 * activity finishes when the fade ends. The faded route has to be armed with setAuthenticated
 * before each back press.
 */
package com.selvevan.grizzly.activity;

import app.config.ActivityBindingConfig;
import app.base.BaseViewModelActivity;

import app.util.ArgbEvaluator;

import app.viewmodel.FingerprintFragment;

import app.fingerprint.FingerprintView;

import app.ui.binding.ShareDialogBinding;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class FingerprintActivity extends BaseViewModelActivity<ShareDialogBinding, FingerprintFragment> implements FingerprintView {

    /**
     * When false, back leaves through MainActivity's finish-app intent. When true, back fades the
     * content out first. The flag is reset after every back press, so each animated exit has to be
     * armed again with setAuthenticated.
     */
    private boolean shouldAnimateExit = false;
    /**
     * CLEAR_TOP closes any activities stacked above an existing instance of this screen in the
     * task instead of adding a second one on top.
     */
    public static Intent createIntent(Context context) {
        Intent fingerprintIntent = new Intent(context, FingerprintActivity.class);
        fingerprintIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return fingerprintIntent;
    }

    @Override
    public ActivityBindingConfig<FingerprintFragment> getLayoutConfig() {
        return new ActivityBindingConfig<>(2131623985, FingerprintFragment.class, 34);
    }

    /**
     * Every result is passed on to the view model after the base class has seen it, so the view
     * model decides which request codes matter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getViewModel().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!shouldAnimateExit) {
            // The plain route waits for nothing: MainActivity is started with its clear-task,
            // finish-app intent and this screen finishes at once.
            startActivity(MainActivity.createFinishAppIntent(this));
            finish();
        } else {
            // Window animations are cleared so no window transition runs alongside the fade. The
            // status bar animation starts first, and both animations last 500 ms, so they end
            // together.
            getWindow().setWindowAnimations(0);
            animateStatusBarColor();

            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(getBinding().frameLayout, "alpha", 1f, 0f);
            fadeOut.setDuration(500);
            fadeOut.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Finishing waits for the end of the fade, so the content is fully transparent
                    // and then made invisible before the activity closes.
                    getBinding().frameLayout.setVisibility(View.INVISIBLE);
                    finish();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            fadeOut.start();
        }
        shouldAnimateExit = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setWindowAnimations(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button goes through onBackPressed, so it takes whichever exit route
        // shouldAnimateExit selects and also clears that flag.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getViewModel().handlePermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Each of the four state methods sets the icon, the subtitle color and the subtitle text
     * together. showSuccess and resetState use fixed string resources, while showError and
     * showHelp display the text they are given.
     */
    @Override
    public void showSuccess() {
        getBinding().iconImage.setImageResource(2131231241);
        getBinding().subtitleText.setTextColor(ContextCompat.getColor(getActivityContext(), 2131101216));
        getBinding().subtitleText.setText(2132017652);
    }

    @Override
    public void showError(String error) {
        getBinding().iconImage.setImageResource(2131231174);
        getBinding().subtitleText.setTextColor(ContextCompat.getColor(getActivityContext(), 2131101217));
        getBinding().subtitleText.setText(error);
    }

    @Override
    public void resetState() {
        getBinding().iconImage.setImageResource(2131231220);
        getBinding().subtitleText.setTextColor(ContextCompat.getColor(getActivityContext(), 2131101218));
        getBinding().subtitleText.setText(2132017660);
    }

    @Override
    public void showHelp(String status) {
        getBinding().iconImage.setImageResource(2131231132);
        getBinding().subtitleText.setTextColor(ContextCompat.getColor(getActivityContext(), 2131101219));
        getBinding().subtitleText.setText(status);
    }

    /**
     * Animates the status bar from a color resource to transparent over 500 ms. The evaluator
     * produces each intermediate value, and updateStatusBarColor applies it.
     */
    private void animateStatusBarColor() {
        ValueAnimator animator = ValueAnimator.ofObject(
                new ArgbEvaluator(),
                ContextCompat.getColor(this, 2131099698),
                ContextCompat.getColor(this, android.R.color.transparent)
        );
        animator.addUpdateListener(this::updateStatusBarColor);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Runs on each animation frame. The animated value is cast to int, so the evaluator has to
     * produce Integer values.
     */
    private void updateStatusBarColor(ValueAnimator animator) {
        getWindow().setStatusBarColor((int) animator.getAnimatedValue());
    }

    @Override
    public void setFingerprintAvailable(boolean enable) {
        // Enabled state and text color change together, each branch using its own color resource.
        if (enable) {
            getBinding().submitButton.setTextColor(ContextCompat.getColor(getActivityContext(), 2131099835));
            getBinding().submitButton.setEnabled(true);
        } else {
            getBinding().submitButton.setTextColor(ContextCompat.getColor(getActivityContext(), 2131099863));
            getBinding().submitButton.setEnabled(false);
        }
    }

    /**
     * Passing true makes the next back press fade out instead of closing the app through
     * MainActivity; passing false disarms it.
     */
    public void setAuthenticated(boolean shouldAnimateExit) {
        this.shouldAnimateExit = shouldAnimateExit;
    }
}
