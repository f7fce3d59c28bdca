/*
 * Runs the report flow in one container. onCreate hands the activity to the view model as its
 * navigator and, on a fresh start only, starts the flow with the reported user's id. show places
 * each step and puts every step after the first on the back stack. onFragmentViewCreated marks the
 * result for the caller.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selvevan.grizzly.R;

import app.config.ActivityBindingConfig;
import app.host.BaseActivity;
import app.navigation.DialogManager;
import app.ui.binding.FragmentContainerBinding4;
import app.viewmodel.ItemViewModel2;

/**
 * The report steps (reason list, yes/no, comment, sent) stacked in one container; each step's
 * view model moves on through this activity.
 */
public class ReportUserActivity extends BaseActivity<FragmentContainerBinding4, ItemViewModel2> implements DialogManager {

    public static Intent createIntent(Context context, long userId) {
        Intent intent = new Intent(context, ReportUserActivity.class);
        intent.putExtra("user_id", userId);
        return intent;
    }

    @Override
    public ActivityBindingConfig<ItemViewModel2> getLayoutConfig() {
        return new ActivityBindingConfig<>(R.layout.activity_report_user, ItemViewModel2.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on every creation, before any step is shown, so show calls reach this activity
        // object.
        getViewModel().setNavigator(this);
        if (savedInstanceState == null) {
            // Only on a fresh start, since after a recreation the fragment manager restores the
            // current step; a missing user_id reaches the view model as -1.
            getViewModel().sendAction(getIntent().getLongExtra("user_id", -1));
        }
    }

    @Override
    public void show(Fragment fragment, String tag, int titleRes) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(getBinding().fragmentContainer.getId(), fragment, tag);
        // The first step is the screen itself; later ones go back to the step before.
        if (getSupportFragmentManager().findFragmentById(getBinding().fragmentContainer.getId()) != null) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * The "report sent" page is showing: the caller learns the report went out.
     */
    public void onFragmentViewCreated() {
        // Only sets the result: the activity stays open, and RESULT_OK is what the caller gets
        // once it closes.
        setResult(RESULT_OK);
    }
}
