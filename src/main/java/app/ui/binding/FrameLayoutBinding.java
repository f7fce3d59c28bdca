/*
 * Abstract base binding for a layout with one FrameLayout, exposed as frame. It also keeps an
 * EncounterViewModel slot that subclasses set and bind against.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.itemviewmodel.grid.EncounterViewModel;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;
    protected EncounterViewModel viewModel;

    protected FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }
}
