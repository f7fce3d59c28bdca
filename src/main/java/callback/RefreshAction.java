/*
 * Declares one no-argument callback, so the implementer must already know which list it belongs
 * to.
 */
package callback;

/** Refresh asked for when a list is scrolled to its end while it has nothing more to load. */
public interface RefreshAction {
    void onAction();
}
