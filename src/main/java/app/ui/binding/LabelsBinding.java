/*
 * Maps a frame layout and its left, center and right text views, which are found by id, but binds
 * no data: it takes no variables and watches no observables. The dirty-flag cycle still runs, yet
 * executeBindings only clears the flags and never changes a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

public class LabelsBinding extends ThreeTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.leftTextView, 1);
        viewsWithIds.put(R.id.centerTextView, 2);
        viewsWithIds.put(R.id.rightTextView, 3);
    }

    @NonNull
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1L;

    public LabelsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, then the left, center and right views at 1, 2 and 3 from the
        // id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private LabelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 2, 1 and 3 are passed in that order, so the center view comes before the left
        // one.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit only marks that a pass is pending; no view depends on it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object Model, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id while storing nothing, so every variable set here is reported as
        // applied and then ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
