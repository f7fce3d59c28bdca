/*
 * Binds a layout that has a text view and an image button and no variables. The public constructor
 * maps the views into a three-slot array, passes slots 2 and 1 to the parent, and keeps slot 0 as
 * its own root container. Each rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selvevan.grizzly.R;

public class ImageButtonTextBinding extends ImageButtonBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Maps view ids to slots in the bindings array; slot 0 is taken by the root, so the ids start
     * at 1 and the array has 3 slots.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.textView, 1);
        viewsWithIds.put(R.id.imageButton, 2);
    }
    // views
    @NonNull
    private final LinearLayout container;

    public ImageButtonTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ImageButtonTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (TextView) bindings[1]
            );

        this.container = (LinearLayout) bindings[0];
        // Clears the tag the root carried for view mapping.
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used here; setting it marks the whole layout for a rebind.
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

    /**
     * Reports every variable id as set but stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads any data, so binding only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // 0x1: the whole layout needs rebinding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
