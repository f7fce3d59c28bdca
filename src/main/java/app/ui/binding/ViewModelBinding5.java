/*
 * Abstract data-binding base with no views of its own, only an ImageModel view model field that
 * the constructor does not set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.media.ImageModel;

public abstract class ViewModelBinding5 extends ViewDataBinding {
    protected ImageModel viewModel;

    protected ViewModelBinding5(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);

    }

}
