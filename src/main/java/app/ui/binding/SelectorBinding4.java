/*
 * Data binding for a selector row: a clickable SelectorLinearLayout with a label, a row shown only
 * when enabled, and a row of attribute chips shown only when the item list is non-empty. Four
 * plain variables (click listener, title, enabled and items) are set through setters that store
 * the value, mark a dirty bit, notify the property and request a rebind; nothing is observed. Bits
 * 1, 2, 4 and 8 belong to those variables in that order and 16 to a full rebind. executeBindings
 * tests one mask per view, so only views whose input changed are touched.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.SelectorLinearLayout;

import app.ui.binding2.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ResourceStrings;

public class SelectorBinding4 extends ItemsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final SelectorLinearLayout selectorView;

    @NonNull
    private final TextView labelView;

    @NonNull
    private final LinearLayout firstRow;

    @NonNull
    private final LinearLayout secondRow;

    private long dirtyFlags = -1;

    static {
        sIncludes = null;
    }

    public @Override
    boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {
                return true;
            }

        }

        return false;

    }

    public @Override
    void invalidateAll() {

        synchronized (this) {
            // 16 is the full-rebind bit and is part of every mask in executeBindings, so all four
            // views are refreshed.
            dirtyFlags = 16L;
        }

        requestRebind();

    }

    public SelectorBinding4(DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));

    }

    protected @Override
    boolean onFieldChange(int localFieldId, Object observable, int fieldId) {

        // The constructor registers zero observable fields, so there is never anything to handle
        // here.
        return false;

    }

    protected @Override
    void executeBindings() {

        long localDirtyFlags;

        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        android.view.View.OnClickListener clickListenerVar = clickListener;
        String titleField = title;
        boolean enabledField = (false) | enabled;
        java.util.List itemsField = items;

        boolean itemsFieldJavaUtilList2 = false;

        // After setItems alone the flags are 8, and 8 & 0x18 is non-zero, so the list is checked;
        // a null or empty list gives false and hides the second row.
        if ((localDirtyFlags & 0x18L) != 0) {
            itemsFieldJavaUtilList2 = !ResourceStrings.isNullOrEmpty(itemsField);
        }

        // Masks 0x11, 0x12 and 0x14 each pair one variable bit with the full-rebind bit, so after
        // setTitle alone (flags 2) only the label text is updated.
        if ((localDirtyFlags & 0x11L) != 0) {
            selectorView.setOnClickListener(clickListenerVar);
        }

        if ((localDirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(labelView, titleField);
        }

        if ((localDirtyFlags & 0x14L) != 0) {
            BindingAdapters.setVisible(firstRow, enabledField);
        }

        if ((localDirtyFlags & 0x18L) != 0) {
            // Chips are filled from the list before visibility is set, and this call runs even
            // when the list is empty.
            BindingAdapters.populateAttributeChips(secondRow, itemsField);
            BindingAdapters.setVisible(secondRow, itemsFieldJavaUtilList2);
        }

    }

    public @Override
    boolean setVariable(int variableId, Object variable) {

        boolean hasSet = true;

        // The numeric IDs match the ones each setter passes to notifyPropertyChanged, and any
        // other ID returns false. The value for 29 is unboxed to boolean, so it must be a non-null
        // Boolean.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (10 == variableId) {
            setTitle((String) variable);
        } else if (29 == variableId) {
            setEnabled((Boolean) variable);
        } else if (20 == variableId) {
            setItems((java.util.List) variable);
        } else {
            hasSet = false;
        }

        return hasSet;

    }

    public @Override
    void setClickListener(android.view.View.OnClickListener clickListener) {

        this.clickListener = clickListener;

        synchronized (this) {
            dirtyFlags |= 1;

        }

        notifyPropertyChanged(3);

        super.requestRebind();

    }

    public @Override
    void setTitle(String title) {

        this.title = title;

        synchronized (this) {
            dirtyFlags |= 2;

        }

        notifyPropertyChanged(10);

        super.requestRebind();

    }

    public @Override
    void setItems(java.util.List items) {

        this.items = items;

        synchronized (this) {
            dirtyFlags |= 8;

        }

        notifyPropertyChanged(20);

        super.requestRebind();

    }

    public @Override
    void setEnabled(boolean enabled) {

        this.enabled = enabled;

        synchronized (this) {
            dirtyFlags |= 4;

        }

        notifyPropertyChanged(29);

        super.requestRebind();

    }

    private SelectorBinding4(DataBindingComponent bindings, View root, Object[] objects) {
        // Zero observed local fields are declared; the four views come from slots 0 to 3 of the
        // mapped array, and their tags are cleared.
        super(bindings, root, 0);
        this.selectorView = (SelectorLinearLayout) objects[0];
        this.selectorView.setTag(null);
        this.labelView = (TextView) objects[1];
        this.labelView.setTag(null);
        this.firstRow = (LinearLayout) objects[2];
        this.firstRow.setTag(null);
        this.secondRow = (LinearLayout) objects[3];
        this.secondRow.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

}
