/*
 * Binds a form layout of two NumberPickers, a FlexboxLayout, a LinearLayout and four TextViews
 * into the fields of NumberPickerBinding2, with no variables or expressions. Construction maps
 * nine view slots from the root, passes them to the superclass and schedules a single rebind. The
 * only effect of that rebind is to clear the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import android.widget.NumberPicker;

public class NumberPickerFormBinding extends NumberPickerBinding2 {

    private static final ViewDataBinding.IncludedLayouts bindingIds = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Each entry maps a view id under the root to its bindings slot. Slots 1 to 8 are listed
        // here; slot 0 has no entry and is passed on as a LinearLayout.
        viewIds.put(2131428287, 1);
        viewIds.put(2131428469, 2);
        viewIds.put(2131428459, 3);
        viewIds.put(2131428652, 4);
        viewIds.put(2131427831, 5);
        viewIds.put(2131427843, 6);
        viewIds.put(2131428131, 7);
        viewIds.put(2131427924, 8);
    }

    private long dirtyFlags;

    public NumberPickerFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is slot 0 plus the eight mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, bindingIds, viewIds));
    }

    private NumberPickerFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the slots in its own parameter order rather than slot order: slot 5
        // goes first and slot 0 goes fifth.
        super(bindingComponent, root, 0
            , (FlexboxLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (NumberPicker) bindings[8]
            , (NumberPicker) bindings[7]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );

        // All bits are set until invalidateAll narrows the flags to 1.
        dirtyFlags = -1L;
        timeContainer.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        boolean variableSet = true;
        // Accepts every variable id and ignores the value, so this always returns true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view has an expression, so only the pending flag is cleared.
            this.dirtyFlags = 0;
        }
    }
}
