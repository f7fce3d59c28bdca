package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chat.item.ExpiringPhotoItem;

/**
 * Base binding for a single text view with an ExpiringPhotoItem variable.
 */
public abstract class SimpleTextBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final TextView textView;
    // variables
    protected ExpiringPhotoItem viewModel;

    protected SimpleTextBinding2(Object bindingComponent, View root, int localFieldCount
        , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

}
