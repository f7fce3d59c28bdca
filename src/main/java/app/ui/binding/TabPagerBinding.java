/*
 * Binds a FrameLayout root holding two LinearLayouts, a TabLayout and a ViewPager2. The four inner
 * views are found by view id, not by binding tag, and are passed to the superclass. The binding
 * also keeps a ChatGalleryDialog reference. No view depends on a variable, so executeBindings only
 * clears the dirty bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.support.ChatGalleryDialog;
import com.google.android.material.tabs.TabLayout;

public class TabPagerBinding extends TabPagerBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final FrameLayout rootLayout;

    static {
        // Each entry maps a view id from the layout to the bindings-array slot that mapBindings
        // fills with that view. Slots 1 to 4 become the four views given to the superclass, and
        // slot 0 is the root.
        sViewsWithIds.put(2131427636, 1);
        sViewsWithIds.put(2131428121, 2);
        sViewsWithIds.put(2131428697, 3);
        sViewsWithIds.put(2131428860, 4);
    }

    public TabPagerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange returns false for any id.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TabLayout) bindings[3]
            , (ViewPager2) bindings[4]
        );

        this.rootLayout = (FrameLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit; with no bound values, the pass that follows just
            // clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 11 :
                // 11 is the dialog variable id; any other id returns false.
                setViewModel((ChatGalleryDialog) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ChatGalleryDialog viewModel) {
        // Stores the dialog without setting a dirty bit or requesting a rebind, since no view
        // reads it.
        this.viewModel = viewModel;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
