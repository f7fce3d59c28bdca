/*
 * Holds a relative-layout container and a state layout, plus a PrivatePhotoSendFragment view model
 * slot that a concrete subclass binds from. Both views are stored once, after the base class
 * receives the component, root and observed-field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.StatefulLayout;

import app.viewmodel.PrivatePhotoSendFragment;

public abstract class StatefulLayoutBinding2 extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final StatefulLayout stateLayout;
    protected PrivatePhotoSendFragment viewModel;

    protected StatefulLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                     RelativeLayout container, StatefulLayout stateLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.stateLayout = stateLayout;
    }
}
