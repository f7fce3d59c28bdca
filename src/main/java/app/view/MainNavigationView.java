/*
 * Implemented by the tab host. Through it, a caller reads the shown section as a
 * MainNavigationEnum, passes connectivity as one boolean and reaches the shared ProfileState
 * preview.
 */
package app.view;

import com.selvevan.grizzly.enums.MainNavigationEnum;

import ui.chip.ProfileState;

/**
 * The tab host as its sections see it: which tab is shown, and news that the connection changed.
 */
public interface MainNavigationView {

    MainNavigationEnum getCurrentSection();

    void onConnectionChanged(boolean online);

    /**
     * The long-touch profile preview anchored on the host's header, which the grid tabs register
     * their cells with; null before the host is bound.
     */
    ProfileState getToolbarHost();
}
