/*
 * Binds a layout whose root is a SquareImageView to an ImageModel. The root is the only mapped
 * view and is kept in imageView. setVariable accepts variable id 14 and stores the model in the
 * parent's viewModel field. No change is observed and executeBindings only clears the dirty flags,
 * so storing a model does not itself change the view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.view.SquareImageView;

import app.media.ImageModel;

public class SquareImageBinding3 extends ViewModelBinding5 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null because the one mapped view is the root, in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final SquareImageView imageView;
    private long mDirtyFlags = -1L;

    public SquareImageBinding3(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private SquareImageBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.imageView = (SquareImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(view);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind sets 0x2, which executeBindings clears without reading.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false.
        if (14 == variableId) {
            setImageModel((ImageModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImageModel(ImageModel imageModel) {
        // Only stores the model; no dirty bit is set and no rebind is requested.
        this.viewModel = imageModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
