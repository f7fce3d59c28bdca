/*
 * Abstract binding that exposes one LinearLayout and an EthnicitySelectionState view model, and
 * leaves to subclasses how setViewModel stores and applies the model. The static inflate methods
 * do not inflate a layout. They attach an existing view to the container layout through
 * ViewDataBinding.bind and cast the result to this type, so the cast fails if another binding
 * class comes back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog.EthnicitySelectionState;

import com.selvevan.grizzly.R;

public abstract class ContainerBinding7 extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Read by getViewModel and assigned only by subclasses, so it stays null until one of them
     * sets it.
     */
    protected EthnicitySelectionState viewModel;

    protected ContainerBinding7(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ContainerBinding7 inflate(@NonNull View root) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContainerBinding7 inflate(@NonNull View root,
                                               Object bindingComponent) {
        return (ContainerBinding7) bind(bindingComponent, root, R.layout.container);
    }

    public abstract void setViewModel(@Nullable EthnicitySelectionState viewModel);

    @Nullable
    public EthnicitySelectionState getViewModel() {
        return viewModel;
    }

}
