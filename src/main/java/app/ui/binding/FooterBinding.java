/*
 * Wraps a root view as a LinearLayout for a footer layout, with no data binding or observers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class FooterBinding {
    @NonNull
    private final LinearLayout rootView;

    private FooterBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FooterBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException, and a root that is not a LinearLayout fails the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new FooterBinding((LinearLayout)rootView);
        }
    }
}
