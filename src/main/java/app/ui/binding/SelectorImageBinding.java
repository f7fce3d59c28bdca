/*
 * Binds a layout with a SelectorLinearLayout root and an image view found by id, with no variables
 * or observed fields. The constructor maps two slots, hands the image view and the root to the
 * parent, and requests a rebind. That rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.SelectorLinearLayout;

public class SelectorImageBinding extends SelectorLayoutBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The image view takes slot 1 by id; slot 0 is the root, so mapBindings is sized 2.
        viewsWithIds.put(R.id.imageView, 1);
    }

    public SelectorImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private SelectorImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (SelectorLinearLayout) bindings[0]
            );
        // Only the parent's layout field has its tag cleared here; the image view's tag is left as
        // is.
        layout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; it marks the whole layout for a rebind.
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
        // Returns true for any variable id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to data, so executing only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // 0x1: the whole layout needs rebinding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
