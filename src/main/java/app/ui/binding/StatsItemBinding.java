/*
 * Wires a row of three text views and a line view into its base binding, without binding any
 * variable. The static table gives each id a slot in the array from mapBindings, and the
 * constructor casts those slots into the base class's parameter order. The single dirty bit only
 * records that the first pass has not run, and running bindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

public class StatsItemBinding extends ThreeTextBinding2 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 4 because slot 0 holds the root constraint layout.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.rightText, 1);
        viewsWithIds.put(R.id.leftText, 2);
        viewsWithIds.put(R.id.topLine, 3);
        viewsWithIds.put(R.id.middleText, 4);
    }

    public StatsItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are the root plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private StatsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields; the order is the left text (slot 2), the middle text (4),
        // the right text (1), then the line view (3).
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (View) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set, so hasPendingBindings returns true until executeBindings clears it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        // Nothing is registered, so no change event can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
