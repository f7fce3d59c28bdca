/*
 * Forwards each toggle from a ToggleOptionDialog to EditProfileFragment.setStigmaFree, passing the
 * fragment given at construction and the new state.
 */
package app.viewmodel;

import agefilter.ToggleOptionDialog;

public final class SwitchListener implements ToggleOptionDialog.ToggleListener {
    public final EditProfileFragment fragment;

    public SwitchListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onToggle(boolean state) {
        EditProfileFragment.setStigmaFree(fragment, state);
    }
}
