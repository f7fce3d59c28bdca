/*
 * Forwards each toggle from a ToggleOptionDialog to EditProfileFragment.setTestRemind, passing
 * along the fragment given at construction and the new enabled state.
 */
package app.viewmodel;

import agefilter.ToggleOptionDialog;

public final class OwnerToggleListener implements ToggleOptionDialog.ToggleListener {
    public final EditProfileFragment fragment;

    public OwnerToggleListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onToggle(boolean enabled) {
        EditProfileFragment.setTestRemind(this.fragment, enabled);
    }
}
