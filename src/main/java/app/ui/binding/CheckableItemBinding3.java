/*
 * Abstract data-binding base that holds a checkable text row and a divider view, both fixed at
 * construction, and declares no view model of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding3 extends ViewDataBinding {
    @NonNull
    public final CheckedTextView checkedView;

    @NonNull
    public final View divider;

    /**
     * The views arrive already resolved, so this only stores them after the ViewDataBinding setup.
     */
    protected CheckableItemBinding3(Object component, View root, int localFieldCount,
                                    CheckedTextView checkedView, View divider) {
        super(component, root, localFieldCount);

        this.checkedView = checkedView;
        this.divider = divider;

    }

}
