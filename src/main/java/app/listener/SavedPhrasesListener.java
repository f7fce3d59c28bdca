/*
 * A single no-argument callback, so the host must reload the phrases itself.
 */
package app.listener;

/** Implemented by the activity hosting the saved-phrases editor: told when a phrase was added. */
public interface SavedPhrasesListener {
    void onPhrasesChanged();
}
