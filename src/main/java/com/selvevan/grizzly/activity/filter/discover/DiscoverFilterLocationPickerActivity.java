/*
 * Gives BaseLocationActivity the filter location layout and the discover location picker view
 * model, bound through BR.viewModel; all other behaviour is inherited.
 */
package com.selvevan.grizzly.activity.filter.discover;

import app.base.BaseLocationActivity;

import app.config.ActivityBindingConfig;

import app.discover.DiscoverLocationPickerViewModel;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

public class DiscoverFilterLocationPickerActivity extends BaseLocationActivity<DiscoverLocationPickerViewModel> {

    @Override
    public ActivityBindingConfig<DiscoverLocationPickerViewModel> getLayoutConfig() {
        return new ActivityBindingConfig<>(R.layout.activity_filter_location, DiscoverLocationPickerViewModel.class, BR.viewModel);
    }

}
