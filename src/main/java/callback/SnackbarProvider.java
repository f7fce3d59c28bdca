/*
 * A single factory method; the caller receives the Snackbar and decides when to show it.
 */
package callback;

import com.google.android.material.snackbar.Snackbar;

/**
 * A screen that builds the snackbar its view model shows, anchored in the screen's own layout.
 */
public interface SnackbarProvider {
    Snackbar createSnackbar();
}
