/*
 * Implementers get no arguments, so any state an action needs lives on their side.
 */
package app.view;

/**
 * The three actions of the profile "more" sheet, as its view model forwards them to the profile
 * screen.
 */
public interface EncounterView {
    void onFirstAction();

    void onSecondAction();

    void onThirdAction();
}
