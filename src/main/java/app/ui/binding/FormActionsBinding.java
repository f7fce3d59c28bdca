/*
 * Concrete data binding for a form layout with two buttons and an edit text inside a LinearLayout.
 * The public constructor has ViewDataBinding.mapBindings collect the four views by the IDs in
 * sViewsWithIds, and the private constructor hands them to the base class. The FilterState view
 * model is only stored: nothing is observed and executeBindings just clears the dirty flags, so
 * binding never writes to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.FilterState;
import com.selvevan.grizzly.BR;

public class FormActionsBinding extends ButtonPairBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array that mapBindings returns; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427759, 1);
        sViewsWithIds.put(2131427551, 2);
        sViewsWithIds.put(2131427541, 3);
    }

    public @Override
    boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {
                return true;
            }

        }

        return false;

    }

    public @Override
    void invalidateAll() {

        synchronized (this) {
            // Bit 2 marks a full rebind; there are no other flags here, so the value only matters
            // to hasPendingBindings.
            dirtyFlags = 2L;
        }

        requestRebind();

    }

    public FormActionsBinding(DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));

    }

    protected @Override
    boolean onFieldChange(int localFieldId, Object observable, int fieldId) {

        return false;

    }

    protected @Override
    void executeBindings() {

        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    public @Override
    boolean setVariable(int variableId, Object variable) {

        boolean hasSet = true;

        if (BR.viewModel == variableId) {
            setViewModel((FilterState) variable);
        } else {
            hasSet = false;
        }

        return hasSet;

    }

    public @Override
    void setViewModel(FilterState viewModel) {
        this.viewModel = viewModel;
    }

    private FormActionsBinding(DataBindingComponent bindings, View root, Object[] objects) {
        // Zero observed fields are declared, which matches onFieldChange always returning false.
        super(bindings, root, 0, (Button) objects[3], (Button) objects[2], (LinearLayout) objects[0], (EditText) objects[1]);
        this.container.setTag(null);
        setRootTag(root);

        invalidateAll();

    }

}
