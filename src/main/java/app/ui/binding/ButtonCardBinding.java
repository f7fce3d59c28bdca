/*
 * Binds a card with an action button to a PremiumPromptItem. setViewModel stores the item and sets
 * bit 0x1, while invalidateAll sets bit 0x2. executeBindings uses only 0x2, to attach a
 * ClickHandler to the button. Clicks come back through onClick, which forwards them to the current
 * item's onActionClick, so replacing the item changes the click target without attaching the
 * listener again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

import callback.ClickHandler;
import premium.PremiumPromptItem;

public class ButtonCardBinding extends ToolbarButtonBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private final View.OnClickListener clickCallback;
    // bit set of bound values that still have to be pushed to the views
    private long mDirtyFlags = -1;

    public ButtonCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout at 0, the button at 1 from its tag, and the two texts at 2
        // and 3 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ButtonCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // After the root is tagged, the click listener is created with source id 1. This class has
        // a single listener, so onClick never reads that id.
        setRootTag(root);
        // listeners
        clickCallback = new ClickHandler(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 means the listener still has to be attached; 0x1 is the view-model bit
                // set by setViewModel.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Notifies property 14, the same id that setVariable accepts, and requests a rebind. The
     * stored item is read only when a click arrives, not in executeBindings.
     */
    public void setViewModel(@Nullable PremiumPromptItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((PremiumPromptItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-invalidate bit reaches this branch, so a new view model alone (0x1)
        // changes no view.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(clickCallback);
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View viewSourceArg) {
        PremiumPromptItem viewModel = this.mViewModel;

        // A click that arrives before any item is set, or after the item was set to null, is
        // dropped.
        if (viewModel != null) {
            // viewModel != null
            viewModel.onActionClick();
        }
    }

}
