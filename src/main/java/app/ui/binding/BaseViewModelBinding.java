/*
 * Abstract ViewDataBinding that only holds a FrameClickHandler view model for subclasses and
 * forwards its constructor arguments unchanged.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import frame.FrameClickHandler;

public abstract class BaseViewModelBinding extends ViewDataBinding {
    protected FrameClickHandler mViewModel;

    protected BaseViewModelBinding(Object component , android.view.View root , int localFieldCount ) {
        super(component, root, localFieldCount);
    }
}
