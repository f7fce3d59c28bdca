/*
 * Lets the user edit the nearby grid's filters, with the same shape as the discover filter screen
 * but a NearbyFilterViewModel bound to the range layout. The close button only finishes the
 * screen. Results from launched screens go to the view model before the views are redrawn. A
 * filter reset sets RESULT_OK, and summary refreshes go to the view model.
 */
package com.selvevan.grizzly.activity.filter.nearby;

import app.config.ActivityBindingConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.binding.RangeFilterBinding;

import app.base.BaseBindingActivity;
import app.callback.FilterResetListener;

import app.nearby.NearbyFilterViewModel;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

public class NearbyFilterActivity extends BaseBindingActivity<NearbyFilterViewModel> implements FilterResetListener {

    public static Intent createIntent(final Context context) {
        Intent intent = new Intent(context, NearbyFilterActivity.class);
        // With CLEAR_TOP, an instance already in the task is reused and the activities above it
        // are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public ActivityBindingConfig<NearbyFilterViewModel> getLayoutConfig() {
        return new ActivityBindingConfig<>(R.layout.activity_filter_with_range, NearbyFilterViewModel.class, BR.viewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((RangeFilterBinding) getBinding()).saveButton.setOnClickListener(this::onCloseClicked);
    }

    /**
     * The save button ends the screen; no values are collected from the views here.
     */
    private void onCloseClicked(final View v) {
        finish();
    }

    /**
     * The location picker (133) and the saved filters list (134) answer here; the view model
     * handles both, and the screen then shows the filters it holds.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getViewModel().onActivityResult(requestCode, resultCode, data);
        refreshFilterViews();
    }

    @Override
    public void onFiltersReset() {
        setResult(RESULT_OK);
    }

    @Override
    public void refreshFilterViews() {
        // Forces all bindings to refresh, then has the view model show the ranges again.
        getBinding().invalidateAll();
        getViewModel().showRanges();
    }

    /**
     * Clears a preset name shown as the grid's summary and tells the grids to reload.
     */
    @Override
    public void refreshSummary() {
        getViewModel().notifyFilterChanged();
    }

}
