/*
 * Abstract base binding with no view fields, only a DetailViewModel slot that FrameBinding fills
 * through setVariable.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import detail.DetailViewModel;

public abstract class SingleFieldBinding extends ViewDataBinding {
    protected DetailViewModel viewModel;

    protected SingleFieldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
