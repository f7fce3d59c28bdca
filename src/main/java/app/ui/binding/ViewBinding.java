/*
 * Abstract base binding that only carries a protected album ViewModel reference and forwards its
 * constructor arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.album.ViewModel;

public abstract class ViewBinding extends ViewDataBinding {
    protected ViewModel viewModel;

    protected ViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
