package app.navigation;

import androidx.fragment.app.Fragment;

/**
 * Implemented by screens that can show a nested fragment on top of their content, for view
 * models that only know which fragment to show.
 */
public interface DialogManager {

    /**
     * titleRes is the string shown as the fragment's title, or -1 for none.
     */
    void show(Fragment fragment, String tag, int titleRes);
}
