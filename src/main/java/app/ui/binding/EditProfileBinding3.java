/*
 * Connects a form layout of header, hint, counter, input and next/skip views to its base binding,
 * without binding any variable. The static id table tells mapBindings which slot each view goes
 * in, and the private constructor casts those slots into the parameter order the base class
 * expects. The dirty flag only records that a first pass is pending, and running bindings just
 * clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

public class EditProfileBinding3 extends EditTextFormBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the seven-entry array from mapBindings; slot 0 holds the
     * root layout, so the ids use slots 1 to 6.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.header, 1);
        viewsWithIds.put(R.id.nextButton, 2);
        viewsWithIds.put(R.id.hintText, 3);
        viewsWithIds.put(R.id.skipButton, 4);
        viewsWithIds.put(R.id.editText, 5);
        viewsWithIds.put(R.id.counterText, 6);
    }

    public EditProfileBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are the root plus the six ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private EditProfileBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, because nothing here is registered for change events; the
        // casts rely on the table, e.g. slot 6 is the counter view and is passed first.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (EditText) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root layout's tag and then tagging the root through setRootTag marks the
        // layout as owned by this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single pending bit, so hasPendingBindings reports true until the first
        // executeBindings call.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only marks the binding clean.
            this.dirtyFlags = 0;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
