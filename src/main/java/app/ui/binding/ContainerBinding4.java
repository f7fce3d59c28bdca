/*
 * Binds a layout that has no variables. It maps the root FrameLayout and two id-mapped views into
 * the base binding. Every rebind only clears the single dirty flag, so no view is written after
 * inflation. hasPendingBindings stays true from construction until the first executeBindings pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

public class ContainerBinding4 extends ViewTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root, so the two id-mapped views
     * take slots 1 and 2.
     */
    private
    static final SparseIntArray sViewsWithIds = new SparseIntArray ();
    static
    {
        sViewsWithIds.put (R.id.message_status_container, 1);
        sViewsWithIds.put (R.id.date_label, 2);
    }
    @NonNull
    private
    final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ContainerBinding4 (DataBindingComponent bindingComponent, @NonNull View root)
    {

        // There are three slots: the root and the two id-mapped views. mapBindings fills them by
        // walking the root.
        this (bindingComponent, root, ViewDataBinding.mapBindings (bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private ContainerBinding4 (DataBindingComponent bindingComponent, View root, Object[] bindings)
    {

        // No observable fields are used. Slot 2 goes first as a plain View and slot 1 second as a
        // TextView, so the argument order follows the base constructor, not the slot numbers.
        super (bindingComponent, root, 0, (View) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag (null);
        setRootTag (root);
        invalidateAll ();
    }

    @Override public void invalidateAll ()
    {

        synchronized (this)
        {
            mDirtyFlags = 1;
        }
        requestRebind ();
    }

    @Override public boolean hasPendingBindings ()
    {

        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override public boolean setVariable (int variableId, Object variable)
    {

        // Accepts every variable id and ignores the value, because nothing in this layout reads a
        // variable.
        return true;
    }

    @Override protected boolean onFieldChange (int localFieldId, Object object, int fieldId)
    {

        return false;
    }

    @Override protected void executeBindings ()
    {

        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
