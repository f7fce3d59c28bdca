/*
 * Pairs a scroll view and a text view as final fields and declares no view-model variable, so
 * nothing here is bound from data.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ScrollBinding2: its views and variables.
 */
public abstract class BaseScrollBinding extends ViewDataBinding {

    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView messageText;


    /**
     * Both views are stored as given, after the base constructor runs.
     */
    protected BaseScrollBinding(Object bindingComponent, View root, int localFieldCount,
            ScrollView scrollView,
            TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.messageText = messageText;
    }
}
