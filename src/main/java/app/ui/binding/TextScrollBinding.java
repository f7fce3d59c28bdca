/*
 * Binds a ScrollView holding a TextView to a plain String. setText stores the string, sets bit 0x1
 * and requests a rebind; executeBindings then copies the string into the text view. A String
 * cannot be observed, so no slot is registered and only setText or invalidateAll trigger an
 * update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextScrollBinding extends ScrollTextBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public TextScrollBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots; slot 0 is the ScrollView and slot 1 is the TextView.
        super(bindingComponent, root, 0
            , (ScrollView) bindings[0]
            , (TextView) bindings[1]
        );

        this.scrollView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit. It passes the 0x3 mask, so the first pass writes the
            // current text, or null if none was set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 4 :
                // Variable id 4 is the text; a non-String value fails the cast.
                setText((String) variable);
                return true;
        }
        return false;
    }

    public void setText(String text) {
        // No updateRegistration here, because a String has no change notifications.
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;

        // 0x3 joins the text bit and the full-refresh bit, so either one rewrites the view. For
        // example, after setText the flags are 0x1, and 0x1 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/
}
