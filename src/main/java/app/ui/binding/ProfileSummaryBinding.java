/*
 * Binds a layout that has no variables and no observed fields. It maps a ConstraintLayout root and
 * six child views and hands the six to StatsBinding. A rebind only clears the single pending flag,
 * so no view is ever written from code here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileSummaryBinding extends StatsBinding {

    private static final ViewDataBinding.IncludedLayouts DYNAMIC_BINDINGS = null;

    /**
     * Each entry maps a view id to a slot in the 7-slot array that mapBindings fills; slot 0 is
     * the root.
     */
    private static final SparseIntArray STATIC_BINDINGS = new SparseIntArray();
    static {
        STATIC_BINDINGS.put(2131428725, 1);
        STATIC_BINDINGS.put(2131427674, 2);
        STATIC_BINDINGS.put(2131428618, 3);
        STATIC_BINDINGS.put(2131428286, 4);
        STATIC_BINDINGS.put(2131427504, 5);
        STATIC_BINDINGS.put(2131428458, 6);
    }

    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public ProfileSummaryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, DYNAMIC_BINDINGS, STATIC_BINDINGS));
    }

    private ProfileSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The six views go to StatsBinding in its parameter order, which is
        // not slot order: slot 5 goes first and slot 1 goes last.
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (View) bindings[3]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Accepts every variable id and ignores the value, since there is nothing here to bind.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the bit set by invalidateAll so that hasPendingBindings becomes false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
