/*
 * Reads a page URL and title from the fragment arguments on creation and exposes them, along with
 * a loading flag that starts as true. getScreenTitle returns the stored title.
 */
package app.viewmodel;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;

import app.ui.binding.WebViewBinding;

public class WebPageFragment extends BaseFragment<WebViewBinding> {

    // --- Fields ---

    private String url;
    private String title;
    /**
     * Starts true; nothing in this class changes it, so whoever uses getLoadingState must clear
     * it.
     */
    private ObservableBoolean loadingState = new ObservableBoolean(true);

    // --- Public API ---

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        super.onUserVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (getArguments() != null) {
            loadArguments(getArguments());
        }
    }

    @Override
    public String getScreenTitle() {
        // Null unless the arguments hold a "title" key.
        return title;
    }

    // --- Private Helpers ---

    private void loadArguments(Bundle bundle) {
        if (bundle.containsKey("url")) {
            // The value is cast, so a non-String value under "url" throws ClassCastException; a
            // missing key leaves url null.
            url = (String) bundle.get("url");
        }

        if (bundle.containsKey("title")) {
            title = (String) bundle.get("title");
        }
    }
    public ObservableBoolean getLoadingState() {
        return loadingState;
    }

    public String getUrl() {
        return url;
    }
}
