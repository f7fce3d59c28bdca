/*
 * Lets the user edit the discover grid's filters. The base activity inflates the range-filter
 * layout and binds a DiscoverFilterViewModel to it. This class wires the close button, passes
 * results from screens it launched to the view model and then redraws. As a FilterResetListener it
 * sets RESULT_OK on a reset and passes summary refreshes on to the view model.
 */
package com.selvevan.grizzly.activity.filter.discover;

import app.config.ActivityBindingConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.binding.RangeFilterBinding;

import app.base.BaseBindingActivity;
import app.callback.FilterResetListener;

import app.discover.DiscoverFilterViewModel;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

public class DiscoverFilterActivity extends BaseBindingActivity<DiscoverFilterViewModel> implements FilterResetListener {

    public static Intent createIntent(final Context context) {
        Intent intent = new Intent(context, DiscoverFilterActivity.class);
        // CLEAR_TOP brings forward an instance already in the task and closes the screens above
        // it, instead of opening a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public ActivityBindingConfig<DiscoverFilterViewModel> getLayoutConfig() {
        return new ActivityBindingConfig<>(R.layout.activity_filter_with_range, DiscoverFilterViewModel.class, BR.viewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((RangeFilterBinding) getBinding()).saveButton.setOnClickListener(this::onCloseClicked);
    }

    /**
     * Bound to the save button, this only closes the screen and reads nothing from the views.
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
        // invalidateAll makes every binding expression re-evaluate before the view model shows its
        // ranges.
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
