package callback;

import ui.chip.ProfileState;

/**
 * A screen that hosts an encounter grid: it is handed the long-touch profile state so that it can
 * register its scrolling views with it.
 */
public interface GridHandler {

    /** A null state registers nothing. */
    void registerViews(ProfileState profileState);
}
