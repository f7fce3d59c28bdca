/*
 * Binds layouts with no variables or bound views. It keeps only the root, rejects every variable
 * and observes no field, so a rebind just clears the dirty flag. The public constructor maps the
 * layout into a one-slot array holding the root. The private constructor then tags the root with
 * this binding and schedules the first pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout that binds no variable and no view but its root; the root-only layouts
 * that the mapper names each have a subclass of it.
 */
public abstract class RootOnlyBinding extends ViewDataBinding {

    @NonNull
    private final View rootView;
    /**
     * The constructor's invalidateAll replaces this with 1; 0 means no pass is pending.
     */
    private long dirtyFlags = -1L;

    protected RootOnlyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private RootOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        rootView = (View) bindings[0];
        // Clears the layout tag that data binding puts on the root before setRootTag links the
        // root to this binding.
        rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
