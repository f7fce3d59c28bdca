/*
 * Fragment that logs a snap-message view when created and copies a checked state into the
 * inherited loading value.
 */
package app.viewmodel;

import app.ui.binding.PagerBindingBase;

import app.util.AnalyticsTracker;

public class FlagFragment extends BaseFragment<PagerBindingBase> {

    // --- Lifecycle ---

    @Override
    public void onCreate() {
        super.onCreate();
        AnalyticsTracker.trackSnapMessageViewed();
    }

    // --- User Actions ---

    public void setFlag(boolean checked) {
        loading.set(checked);
    }
}
