/*
 * Binding for a static layout with four id-mapped views handed to the parent; it has no variables
 * and binds nothing, so executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import com.selvevan.grizzly.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public class ProfileStatBottomSheetBinding extends TextRowBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views are found by id rather than by binding tag, at indices 1 to 4; index 0 is
        // the tagged root layout.
        sViewsWithIds.put(R.id.price, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    @NonNull
    private final LinearLayout layout;
    // fields
    private long mDirtyFlags = -1L;

    public ProfileStatBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ProfileStatBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent receives the price, subtitle, text and title views in that order, that is
        // indices 1, 3, 2 and 4.
        super(bindingComponent, view, 0
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[4]
        );
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        setRootTag(view);
        // invalidate flags to trigger view update
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is the only flag: invalidateAll sets it and requests a rebind, and
            // hasPendingBindings reports it until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, though nothing is stored or bound.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
