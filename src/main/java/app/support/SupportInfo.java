/*
 * Shows the search container layout bound to NotificationSettingsFragment. The class adds only the
 * factory and the binding setup, so the rest of its behaviour comes from the base class and the
 * view model.
 */
package app.support;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.BR;

import android.os.Bundle;

import app.config.ActivityBindingConfig;
import app.ui.binding.ContainerBinding3;
import app.viewmodel.NotificationSettingsFragment;

public class SupportInfo extends BaseFragment<ContainerBinding3, NotificationSettingsFragment> {

    public static SupportInfo newInstance() {
        Bundle args = new Bundle();
        SupportInfo fragment = new SupportInfo();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ActivityBindingConfig<NotificationSettingsFragment> screenConfig() {
        // Binds the screen_search_container layout under the viewModel binding variable.
        return new ActivityBindingConfig<>(R.layout.screen_search_container, NotificationSettingsFragment.class, BR.viewModel);
    }
}
