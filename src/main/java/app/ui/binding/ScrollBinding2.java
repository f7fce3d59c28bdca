/*
 * Binds a scroll view holding one text view, with no variables. The scroll view is the root, and
 * every rebind only clears the single dirty flag, so nothing is written to the views after
 * inflation.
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

public class ScrollBinding2 extends BaseScrollBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private
    static final SparseIntArray sViewsWithIds = new SparseIntArray ();
    static
    {
        // The text view is found by id in slot 1. Slot 0 is the root scroll view.
        sViewsWithIds.put (R.id.message_text, 1);
    }

    private long mDirtyFlags = -1L;

    public ScrollBinding2 (DataBindingComponent bindingComponent, @NonNull View root)
    {

        this (bindingComponent, root, ViewDataBinding.mapBindings (bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    private ScrollBinding2 (DataBindingComponent bindingComponent, View root, Object[] bindings)
    {

        // No observable fields are used. The root in slot 0 is passed as the scroll view, which is
        // why its tag is cleared through that field below.
        super (bindingComponent, root, 0, (ScrollView) bindings[0], (TextView) bindings[1]);
        this.scrollView.setTag (null);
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

        // Accepts any variable id and discards the value, because the layout has nothing to bind.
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
