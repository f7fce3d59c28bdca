/*
 * Opens the report-reason list for one profile id through a DialogManager. setNavigator must be
 * called before sendAction, or the show call fails.
 */
package app.viewmodel;

import app.ui.binding.FragmentContainerBinding4;

import app.support.ReportReasonListFragment;

import app.navigation.DialogManager;

public class ItemViewModel2 extends BaseFragment<FragmentContainerBinding4> {

    private DialogManager navigator;

    public void setNavigator(DialogManager navigator) {
        this.navigator = navigator;
    }

    public void sendAction(long profileId) {
        navigator.show(ReportReasonListFragment.newInstance(profileId), null, -1);
    }
}
