/*
 * Binds a one-line row to a SystemMessageItem: the item's system text fills the text view, and a
 * click on the row calls the item's onSelect. setItem observes the item in slot 0 and marks it
 * dirty, and item changes with property id 0 or 6 also set flags. executeBindings rereads the text
 * whenever any flag is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.chat.item.MessageItem;
import app.chat.item.SystemMessageItem;

public class SimpleTextBinding3 extends BaseViewBinding2 implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = null;
    }

    // views
    @NonNull
    private final TextView textView;
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;
    /**
     * Bit 0x1 is a new item or a whole-object change, 0x2 the item's property id 6, and 0x4 a full
     * invalidation.
     */
    private long dirtyFlags = -1;

    public SimpleTextBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private SimpleTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, is reserved for the item; the base class takes no view
        // arguments, so both views are cast here from the bindings array.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        clickListener = new ClickHandler(this, 0x1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChange((SystemMessageItem) object, fieldId);
        }
        return false;
    }

    private boolean onItemChange(SystemMessageItem object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 6: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String itemSystemText = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SystemMessageItem viewModel = this.viewModel;

        // Mask 0x7 covers all three bits. For example, a property 6 change sets 0x2, and 0x2 & 0x7
        // is nonzero, so getSystemText is read again; with a null item the text stays null and the
        // view is cleared.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read item.systemText
                itemSystemText = viewModel.getSystemText();
            }
        }
        // The click listener is set once, on full invalidation; onClick reads the current item
        // when it fires.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.textView, itemSystemText);
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 14 is accepted; any other id returns false and leaves the item
        // unchanged.
        if (14 == variableId) {
            setItem((SystemMessageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable SystemMessageItem item) {
        updateRegistration(0, item);
        this.viewModel = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Reads the item once into a local so the null check and onSelect use the same item.
        MessageItem messageItemViewModel = viewModel;


        if (messageItemViewModel != null) {

            messageItemViewModel.onSelect();
        }
    }
}
