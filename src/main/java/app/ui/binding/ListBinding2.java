/*
 * Concrete data binding for a layout whose root is a NestedScrollView holding a RecyclerView.
 * Dirty bit 1 records a change to the observed ListViewModel and bit 2 records a full rebind.
 * executeBindings acts only on bit 2, by giving the list a linear layout manager through the
 * binding-collection adapter library.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ListViewModel;
import com.selvevan.grizzly.BR;

public class ListBinding2 extends RecyclerBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final NestedScrollView scrollView;

    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports work until the constructor's
     * invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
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
            dirtyFlags = 2L;
        }

        requestRebind();

    }

    public ListBinding2(DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 2, sIncludes, sViewsWithIds));

    }

    /**
     * Only an all-properties notification marks the items as changed; a change to a single
     * property returns false and sets no flag.
     */
    private boolean onChangeItems(ListViewModel items, int fieldId) {

        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }

        return false;

    }

    protected @Override
    boolean onFieldChange(int localFieldId, Object observable, int fieldId) {

        switch (localFieldId) {

            case 0: {
                return onChangeItems((ListViewModel) observable, fieldId);

            }

        }

        return false;

    }

    protected @Override
    void executeBindings() {

        long localDirtyFlags;

        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views update is kept for the next pass instead of being lost.
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        // Only a full rebind reaches here: after invalidateAll sets 2, 2 & 2 is non-zero, while a
        // change that set only bit 1 gives 1 & 2 = 0 and skips it.
        if ((localDirtyFlags & 2L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(list, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
        }

    }

    public @Override
    boolean setVariable(int variableId, Object variable) {

        boolean hasSet = true;

        if (BR.viewModel == variableId) {
            setItems((ListViewModel) variable);
        } else {
            hasSet = false;
        }

        return hasSet;

    }

    /**
     * Only stores the reference; it registers no listener and marks no flag, so it does not itself
     * schedule a rebind.
     */
    public void setItems(ListViewModel items) {
        this.viewModel = items;
    }

    private ListBinding2(DataBindingComponent bindings, View root, Object[] objects) {
        // One observed local field is declared; slot 0 is the scroll view root and slot 1 the
        // list, and both tags are cleared once mapped.
        super(bindings, root, 1, (RecyclerView) objects[1]);
        this.scrollView = (NestedScrollView) objects[0];
        this.scrollView.setTag(null);
        this.list.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

}
