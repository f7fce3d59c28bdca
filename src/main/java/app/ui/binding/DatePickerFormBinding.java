/*
 * Binds a layout of a DatePicker and three TextViews into the fields that DatePickerDialogBinding
 * expects, with no variables or expressions to evaluate. Construction collects the views under the
 * root into a five-slot array and passes slots 1 to 4 to the superclass. It then tags the root and
 * schedules one rebind. The dirty flag only records whether that rebind is still pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DatePickerFormBinding extends DatePickerDialogBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIds = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Each entry maps a view id found under the root to its slot in the bindings array. Slot 0
        // has no entry and is read below as the root LinearLayout.
        viewIds.put(2131428287, 1);
        viewIds.put(2131428725, 2);
        viewIds.put(2131428459, 3);
        viewIds.put(2131427664, 4);
    }

    @NonNull
    private final LinearLayout container;

    private long dirtyFlags;

    public DatePickerFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 sizes the bindings array: slot 0 plus the four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, bindingIds, viewIds));
    }

    private DatePickerFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DatePicker) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );

        // All bits are set, so the binding counts as dirty until invalidateAll narrows the flags
        // to 1.
        dirtyFlags = -1L;
        container = (LinearLayout) bindings[0];
        container.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit this binding uses; executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and ignores the value, so this always returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views; only the pending flag is cleared.
            this.dirtyFlags = 0;
        }
    }
}
