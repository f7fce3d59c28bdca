/*
 * Holds the views of a row made of a checked text view and a divider under a linear root, with no
 * variables or observed data to bind. The constructor maps three slots and passes the text and the
 * divider to the parent. The single dirty bit set by invalidateAll is cleared by executeBindings
 * without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.R;

public class CheckableRowBinding2 extends CheckableItemBinding3 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 1);
        // The text view is found by id into slot 1 and the divider into slot 2; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.divider, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Every bit is set until the constructor's invalidateAll, so a fresh binding reports pending
     * work until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CheckableRowBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private CheckableRowBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observable slots are reserved, so nothing is ever registered and onFieldChange has
        // no slot to handle.
        super(bindingComponent, view, 0
                , (CheckedTextView) bindings[1]
                , (View) bindings[2]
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
