/*
 * Binds four checkable options (top, versatile, bottom, side) to a SelectionState view model. The
 * constructor gives each CheckedTextView a ClickHandler with a source id from 1 to 4. onClick maps
 * that id back to the matching enum value and calls togglePosition. executeBindings reads the
 * model's observable list of selected positions and registers it as local field 0, so later list
 * changes set dirty bit 0x1. It then checks each box by list membership. Titles and click
 * listeners are applied only on a full invalidate, which sets bit 0x4.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SelectionState;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.enums.SexualPositionEnum;

import callback.ClickHandler;

public class SexualPositionBinding2 extends ListItemBinding2 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the title TextView is found by id, into slot 5. Slot 0 is the container and slots 1
        // to 4 are the check views.
        sViewsWithIds.put(2131427717, 5);
    }

    /**
     * Dirty bits: 0x1 means the positions list changed, 0x2 means the view model was replaced, 0x4
     * means a full rebind. The initial -1 sets every bit, so the binding is pending from
     * construction.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final CheckedTextView topCheck;
    @NonNull
    private final CheckedTextView versatileCheck;
    @NonNull
    private final CheckedTextView bottomCheck;
    @NonNull
    private final CheckedTextView sideCheck;

    private final View.OnClickListener sideListener;
    private final View.OnClickListener versatileListener;
    private final View.OnClickListener bottomListener;
    private final View.OnClickListener topListener;

    public SexualPositionBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root container, four check views and the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SexualPositionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is for the positions list, which executeBindings registers as
        // field 0.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            );
        this.container.setTag(null);
        this.topCheck = (CheckedTextView) bindings[1];
        this.topCheck.setTag(null);
        this.versatileCheck = (CheckedTextView) bindings[2];
        this.versatileCheck.setTag(null);
        this.bottomCheck = (CheckedTextView) bindings[3];
        this.bottomCheck.setTag(null);
        this.sideCheck = (CheckedTextView) bindings[4];
        this.sideCheck.setTag(null);
        setRootTag(root);
        // listeners
        sideListener = new ClickHandler(this, 4);
        // The ids given here (side 4 above, then versatile 2, bottom 3, top 1) are what onClick
        // switches on, so each must match its case there.
        versatileListener = new ClickHandler(this, 2);
        bottomListener = new ClickHandler(this, 3);
        topListener = new ClickHandler(this, 1);
        // Sets bit 0x4, so the first pass applies titles and listeners as well as checked states.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because every block in executeBindings tests a mask
                // that includes 0x4 (either 0x4 or 0x7).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((SelectionState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SelectionState ViewModel) {
        // The view model itself is not registered for change callbacks. Only replacing it sets bit
        // 0x2, after which executeBindings reads its list again.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the positions list, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeSexualPositions((androidx.databinding.ObservableArrayList<SexualPositionEnum>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSexualPositions(androidx.databinding.ObservableArrayList<SexualPositionEnum> SexualPositions, int fieldId) {
        // Only BR._all marks bit 0x1, and that is the id with which a registered list's changes
        // arrive. Any other id is ignored and reports no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass stays flagged for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectionState viewModel = this.viewModel;
        int versatileTitle = 0;
        int sideTitle = 0;
        int topTitle = 0;
        int bottomTitle = 0;
        boolean topChecked = false;
        boolean versatileChecked = false;
        boolean sideChecked = false;
        boolean bottomChecked = false;
        androidx.databinding.ObservableArrayList<SexualPositionEnum> selectedPositions = null;

        // Titles come from enum constants and do not depend on the view model, so they are
        // resolved only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
                versatileTitle = SexualPositionEnum.VERSATILE.getTitleResId();
                sideTitle = SexualPositionEnum.SIDE.getTitleResId();
                topTitle = SexualPositionEnum.TOP.getTitleResId();
                bottomTitle = SexualPositionEnum.BOTTOM.getTitleResId();
        }
        // Mask 0x7 matches a list change, a model swap or a full rebind, and any of these re-reads
        // membership. For example, when only the list changes, only 0x1 is set: this block and the
        // setChecked block run, while the 0x4 blocks for titles and listeners are skipped.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedPositions
                    selectedPositions = viewModel.getPositionsObservable();
                }
                // This runs even when the list is null, which drops the previous list's observer.
                // Only the current model's list can set bit 0x1.
                updateRegistration(0, selectedPositions);

                // With no view model or no list, all four flags stay false, and every box is shown
                // unchecked.
                if (selectedPositions != null) {
                    topChecked = selectedPositions.contains(SexualPositionEnum.TOP);
                    versatileChecked = selectedPositions.contains(SexualPositionEnum.VERSATILE);
                    sideChecked = selectedPositions.contains(SexualPositionEnum.SIDE);
                    bottomChecked = selectedPositions.contains(SexualPositionEnum.BOTTOM);
                }
        }
        // Listeners and titles are set only on bit 0x4, because neither changes between passes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.topCheck.setOnClickListener(this.topListener);
            this.topCheck.setText(topTitle);
            this.versatileCheck.setOnClickListener(this.versatileListener);
            this.versatileCheck.setText(versatileTitle);
            this.bottomCheck.setOnClickListener(this.bottomListener);
            this.bottomCheck.setText(bottomTitle);
            this.sideCheck.setOnClickListener(this.sideListener);
            this.sideCheck.setText(sideTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.topCheck.setChecked(topChecked);
            this.versatileCheck.setChecked(versatileChecked);
            this.bottomCheck.setChecked(bottomChecked);
            this.sideCheck.setChecked(sideChecked);
        }
    }

    /**
     * Dispatches a click by the source id its ClickHandler was built with. An id outside 1 to 4
     * does nothing.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                SelectionState viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // A click before a view model is set, or after it is set to null, is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // No checked state is set here. A box changes only when executeBindings runs
                    // again and finds the enum in the bound list.
                    viewModel.togglePosition(SexualPositionEnum.TOP);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                SelectionState viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.togglePosition(SexualPositionEnum.VERSATILE);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                SelectionState viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.togglePosition(SexualPositionEnum.BOTTOM);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                SelectionState viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.togglePosition(SexualPositionEnum.SIDE);
                }
                break;
            }
        }
    }
}
