/*
 * Binds a MediaViewModel to four checkable text views, one for each of TOP, VERSATILE, BOTTOM and
 * SIDE, plus six views passed to ImageButtonsBaseBinding. Each pass sets the checked states from
 * isPositionSelected. Titles and click listeners never change, so they are written only on a full
 * rebind. A click comes back through onClick with a source id, which picks the enum value passed
 * to onPositionClick. The model sits in watched slot 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.enums.SexualPositionEnum;

import callback.ClickHandler;
import media.MediaViewModel;

public class SexualPositionBinding3 extends ImageButtonsBaseBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six keyed views fill slots 5 to 10, which go to the base class; slots 1 to 4 are the
        // checkable views and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428725, 5);
        sViewsWithIds.put(2131427674, 6);
        sViewsWithIds.put(2131427542, 7);
        sViewsWithIds.put(2131427532, 8);
        sViewsWithIds.put(2131427682, 9);
        sViewsWithIds.put(2131427717, 10);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final CheckedTextView sideCheck;
    @NonNull
    private final CheckedTextView top;
    @NonNull
    private final CheckedTextView versatileCheck;
    @NonNull
    private final CheckedTextView bottomCheck;
    /**
     * Source ids do not follow the field names: mCallback9 is id 1 (top), mCallback10 id 2
     * (versatileCheck), mCallback8 id 3 (bottomCheck) and mCallback11 id 4 (sideCheck).
     */
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback10;
    /**
     * Bit 0x1 means the model was replaced or changed as a whole, and bit 0x2 means full rebind.
     * All bits stay set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SexualPositionBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SexualPositionBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven slots and one watched field, the model.
        super(bindingComponent, root, 1
            , (com.selvevan.grizzly.view.ImageButton) bindings[8]
            , (com.selvevan.grizzly.view.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.top = (CheckedTextView) bindings[1];
        this.top.setTag(null);
        this.versatileCheck = (CheckedTextView) bindings[2];
        this.versatileCheck.setTag(null);
        this.bottomCheck = (CheckedTextView) bindings[3];
        this.bottomCheck.setTag(null);
        this.sideCheck = (CheckedTextView) bindings[4];
        this.sideCheck.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ClickHandler(this, 3);
        mCallback9 = new ClickHandler(this, 1);
        mCallback11 = new ClickHandler(this, 4);
        mCallback10 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((MediaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(MediaViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MediaViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MediaViewModel ViewModel, int fieldId) {
        // The checked states come from isPositionSelected calls, so a notification for a single
        // property id is ignored; the model must report BR._all for the checks to refresh.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsBottom = false;
        boolean viewModelIsSide = false;
        boolean viewModelIsVersatile = false;
        int bottomTitleResGetTitleResId = 0;
        int topTitleResGetTitleResId = 0;
        boolean viewModelIsTop = false;
        int versatileTitleResGetTitleResId = 0;
        int sideTitleResGetTitleResId = 0;
        MediaViewModel viewModel = this.mViewModel;

        // Mask 0x3: a model change or a full rebind recomputes all four checks; with no model
        // every check is false.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    viewModelIsBottom = viewModel.isPositionSelected(SexualPositionEnum.BOTTOM);
                    viewModelIsSide = viewModel.isPositionSelected(SexualPositionEnum.SIDE);
                    viewModelIsTop = viewModel.isPositionSelected(SexualPositionEnum.TOP);
                    viewModelIsVersatile = viewModel.isPositionSelected(SexualPositionEnum.VERSATILE);
                }
        }
        // Titles depend only on the enum, so they are read only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

                    topTitleResGetTitleResId = SexualPositionEnum.TOP.getTitleResId();
                    versatileTitleResGetTitleResId = SexualPositionEnum.VERSATILE.getTitleResId();
                    bottomTitleResGetTitleResId = SexualPositionEnum.BOTTOM.getTitleResId();
                    sideTitleResGetTitleResId = SexualPositionEnum.SIDE.getTitleResId();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.top.setChecked(viewModelIsTop);
            this.versatileCheck.setChecked(viewModelIsVersatile);
            this.bottomCheck.setChecked(viewModelIsBottom);
            this.sideCheck.setChecked(viewModelIsSide);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.top.setOnClickListener(mCallback9);
            this.top.setText(topTitleResGetTitleResId);
            this.versatileCheck.setOnClickListener(mCallback10);
            this.versatileCheck.setText(versatileTitleResGetTitleResId);
            this.bottomCheck.setOnClickListener(mCallback8);
            this.bottomCheck.setText(bottomTitleResGetTitleResId);
            this.sideCheck.setOnClickListener(mCallback11);
            this.sideCheck.setText(sideTitleResGetTitleResId);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Source id to position: 1 TOP, 2 VERSATILE, 3 BOTTOM, 4 SIDE, matching the listeners on
        // top, versatileCheck, bottomCheck and sideCheck. The clicked view is passed along, and
        // with no model set the click does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                MediaViewModel viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPositionClick(callbackArg_0, com.selvevan.grizzly.enums.SexualPositionEnum.BOTTOM);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                MediaViewModel viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPositionClick(callbackArg_0, com.selvevan.grizzly.enums.SexualPositionEnum.TOP);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                MediaViewModel viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPositionClick(callbackArg_0, com.selvevan.grizzly.enums.SexualPositionEnum.SIDE);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                MediaViewModel viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPositionClick(callbackArg_0, com.selvevan.grizzly.enums.SexualPositionEnum.VERSATILE);
                }
                break;
            }
        }
    }
}
