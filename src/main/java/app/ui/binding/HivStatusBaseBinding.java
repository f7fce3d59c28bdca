/*
 * Holds a root linear layout, a title text and a HivStatusMatcher reference that subclasses bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.viewmodel.HivStatusMatcher;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of HivStatusBinding: its views and variables.
 */
public abstract class HivStatusBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView hivTitle;
    protected HivStatusMatcher viewModel;

    /**
     * Stores both views after the base constructor; the matcher stays null until a subclass
     * assigns it.
     */
    protected HivStatusBaseBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout rootLayout,
            TextView hivTitle) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.hivTitle = hivTitle;
    }
}
