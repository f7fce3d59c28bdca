/*
 * Gives BaseLocationActivity the filter location layout and the nearby location picker view model,
 * bound through BR.viewModel; everything else is inherited.
 */
package com.selvevan.grizzly.activity.filter.nearby;

import app.base.BaseLocationActivity;

import app.config.ActivityBindingConfig;

import app.nearby.NearbyLocationPickerViewModel;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

public class NearbyFilterLocationPickerActivity extends BaseLocationActivity<NearbyLocationPickerViewModel> {

    @Override
    public ActivityBindingConfig<NearbyLocationPickerViewModel> getLayoutConfig() {
        return new ActivityBindingConfig<>(R.layout.activity_filter_location, NearbyLocationPickerViewModel.class, BR.viewModel);
    }

}
