/*
 * Holds three buttons, found by the ids one, two and three, inside a linear root, for a layout
 * with no variables or observed data. The constructor passes the buttons to the parent in reverse
 * slot order. The dirty bit set by invalidateAll is only cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.R;

public class ThreeButtonBarBinding extends ThreeButtonBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.one, 1);
        sViewsWithIds.put(R.id.two, 2);
        // Ids one, two and three map to slots 1, 2 and 3; slot 0 is the root.
        sViewsWithIds.put(R.id.three, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Every bit is set until the constructor's invalidateAll, so hasPendingBindings is true until
     * the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ThreeButtonBarBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ThreeButtonBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 3, 2 and 1 hold the buttons with ids three, two and one, so the parent receives
        // them in that order. Swapping these casts would swap which parent field holds which
        // button.
        super(bindingComponent, view, 0
                , (Button) bindings[3]
                , (Button) bindings[2]
                , (Button) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and any value, and stores nothing.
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
