/*
 * Binds a settings form layout whose bindings carry no data. It maps six views from the root,
 * hands five of them to the DialogInputBinding constructor and keeps the root LinearLayout itself.
 * executeBindings only clears the dirty flags, so no view is updated from data here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class SettingsFormBinding extends DialogInputBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // mapBindings looks up each key and places the view at the paired index, 1 to 5, in the
        // bindings array. Index 0 is left for the root container.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131428287, 1);
        viewsWithIds.put(2131428469, 2);
        viewsWithIds.put(2131428459, 3);
        viewsWithIds.put(2131428652, 4);
        viewsWithIds.put(2131427965, 5);
    }
    @NonNull
    private final LinearLayout container;
    private long dirtyFlags = -1;

    public SettingsFormBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private SettingsFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Zero local fields, since nothing is observed. The casts are ordered 5, 1, 3, 2, 4 to
        // match the DialogInputBinding parameter order, not the array order. A wrong index fails
        // with ClassCastException only where the types differ; swapping two TextViews would not
        // fail.
        super(bindingComponent, root, 0
                , (EditText) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a pending binding, so hasPendingBindings reports true until executeBindings
            // clears it.
            dirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
