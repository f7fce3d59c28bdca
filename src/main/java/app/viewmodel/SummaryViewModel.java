/*
 * Forwards three UI actions to the EncounterView given at construction and does nothing when that
 * view is null.
 */
package app.viewmodel;

import app.view.EncounterView;

public class SummaryViewModel {

    /**
     * Package-visible, so code in this package can replace or clear it after construction.
     */
    EncounterView listener;

    public SummaryViewModel(EncounterView encounterView) {
        this.listener = encounterView;
    }

    public void notifyFirst() {
        if (listener != null) {
            listener.onFirstAction();
        }
    }

    public void notifySecond() {
        if (listener != null) {
            listener.onSecondAction();
        }
    }

    public void notifyThird() {
        if (listener != null) {
            listener.onThirdAction();
        }
    }
}
