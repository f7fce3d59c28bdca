/*
 * Concrete binding that loads an image from a URL string into a single ImageView. setImageUrl
 * stores the string in the inherited text field and sets bit 0x1. executeBindings passes the
 * string to the shared image adapter whenever bit 0x1 or the invalidation bit 0x2 is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;

public class ImageViewBinding extends StringItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final android.widget.ImageView imageView;
    /**
     * 0x1 means a new URL and 0x2 means full invalidation; the -1 start value is replaced by 0x2
     * in the constructor.
     */
    private long dirtyFlags = -1L;

    public ImageViewBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)
        );
    }

    private ImageViewBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Zero observable local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // Slot 0 of the single mapped binding is this binding's only view.
        imageView = (ImageView) bindings[0];
        imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the inherited field once; a null value goes to the adapter unchanged.
        String text = this.text;
        // 3 = 0x1 | 0x2, so either a new URL or invalidateAll triggers the load.
        if ((dirtyFlags & 3L) != 0) {
            BindingAdapters.setImageUrl(this.imageView, text);
        }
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 32 is accepted, and its value must be a String or the cast throws
        // ClassCastException.
        if (32 == variableId) {
            setImageUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImageUrl(@androidx.annotation.Nullable String ImageUrl) {
        this.text = ImageUrl;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
}
