package callback;

import ui.chip.ProfileState;

/**
 * A fragment that hosts a grid: its view model hands it the screen's long-press preview state, and
 * it registers its scrolling views with that state.
 */
public interface GridHandler {
    void onProfileStateChanged(ProfileState state);
}
