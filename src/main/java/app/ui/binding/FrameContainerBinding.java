/*
 * Binds a single FrameLayout root that has no binding expressions. The one variable it accepts, a
 * ListItemModel, is stored but drives no view updates here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.picker.ListItemModel;
import com.selvevan.grizzly.BR;

public class FrameContainerBinding extends ItemBindingBase {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;

    private long dirtyFlags = -1;
    @NonNull
    private final FrameLayout frame;

    public FrameContainerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private FrameContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always reports no
        // change.
        super(bindingComponent, root, 0);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }

        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-rebind bit; hasPendingBindings stays true until executeBindings clears
            // it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPresenter(ListItemModel Presenter) {
        // Only stores the model; no dirty bit is set, because executeBindings reads no variable.
        this.mViewModel = Presenter;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted and routed to setPresenter; other ids return false.
        if (BR.viewModel == variableId) {
            setPresenter((ListItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flags is all that marks the binding as up to
        // date.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
