/*
 * Binds a scroll view that holds a single text view, and fills the text from a fixed formatted
 * string resource whenever a full rebind runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ResourceStrings;
import app.viewmodel.PlaceholderFragment;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selvevan.grizzly.BR;

public class ScrollTextBinding extends ScrollContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flag
    private long mDirtyFlags = -1;
    public ScrollTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Declares one observable id to the superclass, clears the tags of the scroll view and the
     * text view, then requests the first full pass.
     */
    private ScrollTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ScrollView) bindings[0]
            , (TextView) bindings[1]
        );
        this.scrollView.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2. The constructor's call turns the initial -1 into this single
     * bit before the first pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PlaceholderFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; no dirty bit is set here.
     */
    public void setViewModel(PlaceholderFragment ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PlaceholderFragment) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1, but executeBindings acts only on 0x2, the bit that invalidateAll sets.
     */
    private boolean onChangeViewModel(PlaceholderFragment ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock. Only bit 0x2 resolves the resource id through
     * ResourceStrings and writes the result to contentText, so the text depends on no view model
     * state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, ResourceStrings.resolveFormattedString(2132018705));
        }
    }
}
