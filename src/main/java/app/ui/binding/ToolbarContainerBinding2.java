/*
 * Holds a toolbar and a frame container in a linear root, and accepts a ToolbarModel as its view
 * model. One observable slot is reserved, and onFieldChange turns a whole-object change in it into
 * dirty bit 0x1, while invalidateAll sets 0x2. setToolbarModel only stores the model, and
 * executeBindings clears the flags without writing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import app.viewmodel.ToolbarModel;

public class ToolbarContainerBinding2 extends ToolbarContainerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // The toolbar lands in slot 1 and the container in slot 2; the constructor passes the
        // container to the parent first.
        sViewsWithIds.put(R.id.container_toolbar, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ToolbarContainerBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarContainerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot backs case 0 in onFieldChange.
        super(bindingComponent, view, 1
                , (FrameLayout) bindings[2]
                , (Toolbar) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // 0x2 marks a full rebind and is kept apart from 0x1, which only model changes set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarModel((ToolbarModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarModel(ToolbarModel toolbarModel, int fieldId) {
        // Only whole-object changes (BR._all) count; any other property id returns false and marks
        // nothing dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; others return false.
        if (BR.viewModel == variableId) {
            setToolbarModel((ToolbarModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setToolbarModel(ToolbarModel toolbarModel) {
        // Only stores the model in the parent's field; no slot is registered and no rebind is
        // requested.
        this.viewModel = toolbarModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
