/*
 * Binding for a scroll view holding a text view, with no bound variables and no observed fields:
 * it clears the text view's binding tag, marks itself dirty once, and executeBindings only clears
 * that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

public class ScrollTextBinding5 extends ScrollTextBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The text_message view is looked up by id at slot 1; slot 0 is cast to ScrollView.
        sViewsWithIds.put(R.id.text_message, 1);
    }
    private long mDirtyFlags = -1L;

    public ScrollTextBinding5(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ScrollTextBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are declared, and onFieldChange returns false for anything it
        // receives.
        super(bindingComponent, root, 0
                , (ScrollView) bindings[0]
                , (TextView) bindings[1]
        );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 makes hasPendingBindings report true until the first executeBindings clears it.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so a pass only resets the dirty state.
            mDirtyFlags = 0;
        }
    }
}
