/*
 * Abstract binding for a layout with one Button and a LinearLayout container, both exposed as
 * final fields. It holds a PhotoOptionsSheet view model that subclasses must assign through
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.support.PhotoOptionsSheet;

public abstract class ButtonRowBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button button;
    @NonNull
    public final LinearLayout container;
    // variables
    protected PhotoOptionsSheet viewModel;

    protected ButtonRowBinding(Object bindingComponent, View root, int localFieldCount
        , Button button
        , LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.container = container;
    }
    public abstract void setViewModel(@Nullable PhotoOptionsSheet ViewModel);

}
