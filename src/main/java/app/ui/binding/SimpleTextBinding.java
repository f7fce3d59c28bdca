/*
 * Binding for a static layout whose title label sits in a ConstraintLayout root; it binds no
 * variables and observes nothing, so a pass only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

public class SimpleTextBinding extends BaseHeaderBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // The title label is located by view id and stored at index 1; the root comes from its
        // binding tag at index 0.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.titleLabel, 1);
    }

    private long dirtyFlags = -1;

    public SimpleTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply; clearing the flag is what makes hasPendingBindings report
        // false after the pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Sets the variable value
     *
     * @param variableId variable id
     * @param variable   variable value
     * @return true
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and any value, ignores both and reports success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Returns true if any bindings have pending changes
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Invalidates all bindings and requests a rebind
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 keeps hasPendingBindings true until the next executeBindings clears it.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
