/*
 * Binds a clickable row to an EmptyItem so that a click on the root calls onSelect on the bound
 * item. setItem registers the item as local field 0 and sets dirty bit 1, but executeBindings
 * writes nothing for that bit. It attaches the click listener only when bit 2, set by
 * invalidateAll, is present. The listener reads the item when clicked, so it always acts on the
 * latest item.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.chat.item.EmptyItem;
import app.chat.item.MessageItem;
import com.selvevan.grizzly.BR;

public class SimpleClickBinding extends BaseSimpleClickBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * There are no id-mapped views; the single slot is the root, found by its tag.
     */
    private
    static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private
    final LinearLayout mboundView0;
    private

    final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public SimpleClickBinding (DataBindingComponent bindingComponent, @NonNull View root)
    {

        this (bindingComponent, root, ViewDataBinding.mapBindings (bindingComponent, root, 1,
                sIncludes, sViewsWithIds));
    }

    private SimpleClickBinding (DataBindingComponent bindingComponent, View root, Object[] bindings)
    {

        // One observable field is declared: the item.
        super (bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag (null);
        setRootTag (root);

        this.mCallback1 = new ClickHandler (this, 1);

        invalidateAll ();
    }

    @Override public void invalidateAll ()
    {

        synchronized (this)
        {
            mDirtyFlags = 2;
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

        boolean variableSet = true;
        // Variable id 14 is the only id accepted. Others return false and leave the item
        // unchanged.
        if (14 == variableId)
        {
            setItem ((EmptyItem) variable);
        } else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem (EmptyItem Item)
    {

        // Registers the item before storing it, so its notifications reach onChangeItem and mark
        // bit 1.
        updateRegistration (0, Item);

        this.mItem = Item;
        synchronized (this)
        {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged (14);
        super.requestRebind ();
    }

    @Override protected boolean onFieldChange (int localFieldId, Object object, int fieldId)
    {

        switch (localFieldId)
        {
            case 0
            :
                return onChangeItem ((EmptyItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem (EmptyItem Item, int fieldId)
    {

        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override public final void onClick (int sourceId, View arg)
    {

        // A null item makes the click a no-op.
        MessageItem view = this.mItem;
        if (view != null)
        {
            view.onSelect ();
        }
    }

    @Override protected void executeBindings ()
    {

        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 1 on its own rebinds nothing. For dirty value 1 this test fails, and the listener
        // stays as it was attached by the last full invalidation.
        if ((dirtyFlags & 2) != 0) {

            this.mboundView0.setOnClickListener (this.mCallback1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
