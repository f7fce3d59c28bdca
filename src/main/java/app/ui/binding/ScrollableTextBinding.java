/*
 * Binds a layout made of a scroll view holding a text view. It has no variables and no observed
 * fields, so its binding pass only clears the pending state.
 */
package app.ui.binding;

import com.selvevan.grizzly.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public class ScrollableTextBinding extends ScrollableTextBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The text view has an id but no expression, so it maps to slot 1, while the scroll view
        // sits in slot 0.
        sViewsWithIds.put(R.id.textView, 1);
    }

    public ScrollableTextBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ScrollableTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has no case to handle and always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports success for every variable id even though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply; clearing the bits makes hasPendingBindings return false
            // after the first pass.
            mDirtyFlags = 0;
        }
    }
    // -1 until the first invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
