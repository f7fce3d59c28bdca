/*
 * Binds an ItemViewModel2 to a ConstraintLayout with three text views and a background drawable,
 * and turns a click on the layout into item.select(). setItem registers the item in watched slot
 * 0, so a whole-object change sets bit 0x1. executeBindings reads three strings, hasPrice() and
 * isRecommended(), picks one of two drawables and writes them to the views. The click listener is
 * built once in the constructor and attached only on a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import app.billing.ui.ItemViewModel2;
import com.selvevan.grizzly.BR;

public class DrawableLabelBinding extends ThreeTextBaseBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback8;
    /**
     * Bit 0x1 means the item was replaced or changed as a whole, and bit 0x2 means full rebind.
     * Bits 0x4 and 0x8 are set only inside executeBindings to choose between the two drawables.
     */
    private long mDirtyFlags = -1L;

    public DrawableLabelBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DrawableLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four slots: 0 is the root and slots 1 to 3 are the text views given to the base; one
        // watched field, the item.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set. Mask 0x3 in executeBindings covers it, so the
                // first pass fills every view and attaches the click listener.
                mDirtyFlags = 2L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setItem((ItemViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(ItemViewModel2 Item) {
        // Registering in slot 0 routes the item's change notifications to onFieldChange case 0.
        updateRegistration(0, Item);
        this.mViewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ItemViewModel2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ItemViewModel2 Item, int fieldId) {
        // Only a whole-object notification (BR._all) marks the item dirty; a notification for a
        // single property returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemViewModel2 item = mViewModel;
        java.lang.String itemThirdTextString = null;
        boolean itemSelected = false;
        java.lang.String itemFirstTextString = null;
        boolean itemIsAvailable = false;
        java.lang.String itemSecondTextString = null;
        android.graphics.drawable.Drawable itemHexDrawable = null;
        android.graphics.drawable.Drawable itemDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    itemThirdTextString = item.getFormattedPrice();
                    itemSelected = item.isRecommended();
                    itemFirstTextString = item.getPriceText();
                    itemIsAvailable = item.hasPrice();
                    itemSecondTextString = item.getPeriodText();
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    // For example, isRecommended() true sets 0x8, so only getPlanIconSelected is
                    // called and it becomes the background. False sets 0x4 and getPlanIcon is
                    // used. With a null item the 0x4 branch is chosen but its call is skipped, so
                    // the background is set to null.
                    if (itemSelected) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        // only the drawable for the current selection state is loaded
        if ((dirtyFlags & 0x4L) != 0 && item != null) {
                itemHexDrawable = item.getPlanIcon(getRoot().getContext());
        }
        if ((dirtyFlags & 0x8L) != 0 && item != null) {
                itemDrawable = item.getPlanIconSelected(getRoot().getContext());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item all three texts are set to null and firstText's visibility receives
            // false.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, itemSelected ? itemDrawable : itemHexDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, itemFirstTextString);
            BindingAdapters.setVisible(this.firstText, itemIsAvailable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, itemSecondTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, itemThirdTextString);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            this.mboundView0.setOnClickListener(mCallback8);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ItemViewModel2 item = mViewModel;
        // item != null
        boolean itemJavaLangObjectNull = false;

        // Clicks made while no item is set do nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.select();
        }
    }
}
