/*
 * Copies a "snap_url" string from the fragment arguments into an observable field exposed through
 * getSnapUrl, and logs a video-message view on creation. If there are no arguments or no key, the
 * field stays null.
 */
package app.viewmodel;

import app.util.AnalyticsTracker;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import app.ui.binding.VideoBindingBase;

public class SnapUrlFragment extends BaseFragment<VideoBindingBase> {

    // --- Fields ---

    private final ObservableField<String> snapUrl = new ObservableField<>();

    // --- Lifecycle ---

    @Override
    public void onCreate() {
        super.onCreate();
        if (getArguments() != null) {
            loadArguments(getArguments());
        }
        // Logged whether or not arguments were present.
        AnalyticsTracker.trackVideoMessageViewed();
    }

    // --- Public API ---

    public ObservableField<String> getSnapUrl() {
        return snapUrl;
    }

    // --- Private Helpers ---

    private void loadArguments(Bundle bundle) {
        if (bundle.containsKey("snap_url")) {
            snapUrl.set(bundle.getString("snap_url"));
        }
    }

}
