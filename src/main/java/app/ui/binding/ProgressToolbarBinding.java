/*
 * Binds a linear-layout screen with two progress bars, an image view and an included toolbar
 * layout, plus a SnapFragment model variable. The toolbar is a nested binding: invalidation, the
 * pending check and execution are each passed on to it. Change events from the toolbar and the
 * model set their own dirty bits. executeBindings, however, only clears the flags and runs the
 * toolbar's bindings; no view here reads the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import app.viewmodel.SnapFragment;

public class ProgressToolbarBinding extends ProgressImageBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Five slots: the root at 0, the toolbar_normal include at 1 inside the root, and the
        // three id-mapped views at 2 to 4.
        includes = new IncludedLayouts(5);
        includes.setIncludes(0
            , new String[] {"toolbar_normal"}
            , new int[] {1}
            , new int[] {R.layout.toolbar_normal});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.progressText, 2);
        viewsWithIds.put(R.id.loadingText, 3);
        viewsWithIds.put(R.id.refreshButton, 4);
    }
    // views
    @NonNull
    private final LinearLayout container;

    public ProgressToolbarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ProgressToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observed slots, which onFieldChange reads as 0 for the toolbar and 1 for
        // the model. Slot 3 (loadingText) is passed before slot 2 (progressText), in the parent's
        // argument order rather than slot order.
        super(bindingComponent, root, 2
            , (ProgressBar) bindings[3]
            , (ToolbarBinding3) bindings[1]
            , (ImageView) bindings[4]
            , (ProgressBar) bindings[2]
            );
        // Marks this binding as the one that contains the toolbar's binding.
        setContainedBinding(toolbar);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated as well, so a full rebind also refreshes the included layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested toolbar counts as pending work for this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 34 :
                setModel((SnapFragment) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored without registering it, setting a dirty bit or requesting a rebind. A
     * new model therefore changes nothing on screen until something else triggers binding.
     */
    public void setModel(SnapFragment model) {
        this.viewModel = model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChange((ToolbarBinding3) object, fieldId);
            case 1 :
                return onModelChange((SnapFragment) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChange(ToolbarBinding3 toolbar, int fieldId) {
        switch (fieldId) {
            // Only a change reported for all fields marks bit 0x1; any other field id is ignored
            // and returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onModelChange(SnapFragment model, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because no view here depends on them; the
        // toolbar's own bindings still run below.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }

    // 0x1: toolbar, 0x2: model, 0x4: the whole layout
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
