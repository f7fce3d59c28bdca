/*
 * Binds a three-choice selection screen with a confirm button to an InputRoleViewModel. Clicks on
 * the three option layouts and the button go through ClickHandler instances, which call onClick
 * with ids 1 to 4; onClick forwards them to selectOption or onConfirm. The view model sets dirty
 * bit 2 and its selectedOption ObservableInt sets bit 1. executeBindings turns the selected value
 * into check backgrounds and the button's enabled state. Bit 4, set by invalidateAll, also
 * attaches the click listeners. All bits are written under the instance lock and are read and
 * cleared together at the start of executeBindings.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import callback.ClickHandler;
import androidx.appcompat.content.res.AppCompatResources;
import app.role.InputRoleViewModel;
import androidx.databinding.adapters.ViewBindingAdapter;

public class DetailBinding2 extends BaseDetailBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private
    static final SparseIntArray sViewsWithIds = new SparseIntArray ();

    /**
     * Slots 8 to 18 hold views found by id. Slots 0 to 7 hold the root and the views found by
     * their binding tags.
     */
    static
    {
        sViewsWithIds.put (R.id.toolbar, 8);
        sViewsWithIds.put (R.id.toolbar_title, 9);
        sViewsWithIds.put (R.id.font_1, 10);
        sViewsWithIds.put (R.id.font_1_sample, 11);
        sViewsWithIds.put (R.id.font_1_view, 12);
        sViewsWithIds.put (R.id.font_2, 13);
        sViewsWithIds.put (R.id.font_2_sample, 14);
        sViewsWithIds.put (R.id.font_2_view, 15);
        sViewsWithIds.put (R.id.font_3, 16);
        sViewsWithIds.put (R.id.font_3_sample, 17);
        sViewsWithIds.put (R.id.font_3_view, 18);
    }

    @NonNull
    private
    final ConstraintLayout mboundView0;
    private

    final View.OnClickListener mCallback4;
    private

    final View.OnClickListener mCallback2;
    private

    final View.OnClickListener mCallback3;
    private

    final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public DetailBinding2 (DataBindingComponent bindingComponent, @NonNull View root)
    {

        // There are 19 slots, and every index from 0 to 18 is used by the constructor below.
        this (bindingComponent, root, ViewDataBinding.mapBindings (bindingComponent, root, 19,
                sIncludes, sViewsWithIds));
    }

    private DetailBinding2 (DataBindingComponent bindingComponent, View root, Object[] bindings)
    {

        // Two observable fields are declared. Local field 0 is the selectedOption observable and
        // field 1 is the view model, matching the cases in onFieldChange.
        super (bindingComponent, root, 2, (AppCompatTextView) bindings[11], (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[2], (View) bindings[12], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[14], (ConstraintLayout) bindings[3], (AppCompatImageView) bindings[4], (View) bindings[15], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[17], (ConstraintLayout) bindings[5], (AppCompatImageView) bindings[6], (View) bindings[18], (AppCompatTextView) bindings[16], (MaterialButton) bindings[7], (TextView) bindings[9], (Toolbar) bindings[8]);
        // Each tagged view's binding tag is cleared once it is mapped. The root gets its own tag
        // through setRootTag.
        this.option1Layout.setTag (null);
        this.option1Check.setTag (null);
        this.option2Layout.setTag (null);
        this.option2Check.setTag (null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag (null);
        this.option3Layout.setTag (null);
        this.option3Check.setTag (null);
        this.confirmButton.setTag (null);
        setRootTag (root);

        // Each handler carries the source id that onClick switches on. Ids 1 to 3 must stay the
        // options and 4 the confirm button, or clicks reach the wrong action.
        this.mCallback4 = new ClickHandler (this, 4);
        this.mCallback2 = new ClickHandler (this, 2);
        this.mCallback3 = new ClickHandler (this, 3);
        this.mCallback1 = new ClickHandler (this, 1);

        invalidateAll ();
    }

    @Override public void invalidateAll ()
    {

        synchronized (this)
        {
            // Only bit 4 is set, but the mask of 7 includes it. A full rebind therefore attaches
            // the listeners and also recomputes the backgrounds and button state.
            mDirtyFlags = 4;
        }
        requestRebind ();
    }

    @Override public boolean hasPendingBindings ()
    {

        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override public boolean setVariable (int variableId, Object variable)
    {

        boolean variableSet = true;
        if (BR.viewModel == variableId)
        {
            setViewModel ((InputRoleViewModel) variable);
        } else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel (InputRoleViewModel ViewModel)
    {

        // Registers the new view model as local field 0's sibling, field 1, before it is stored,
        // so its notifications reach onChangeViewModel.
        updateRegistration (1, ViewModel);

        this.mViewModel = ViewModel;
        synchronized (this)
        {
            // Bit 2 makes the next pass re-read selectedOption, because a new view model may
            // return a different observable.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged (34);
        super.requestRebind ();
    }

    @Override protected boolean onFieldChange (int localFieldId, Object object, int fieldId)
    {

        switch (localFieldId)
        {
            case 0
            :
            return onChangeViewModelUserSigninScreen ((ObservableInt) object, fieldId);
            case 1
            :
            return onChangeViewModel ((InputRoleViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) marks bit 1. Any other field id is ignored and reported
     * as unhandled.
     */
    private boolean onChangeViewModelUserSigninScreen (ObservableInt ViewModelState, int fieldId)
    {

        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Follows the same rule as the selected-option handler, but marks bit 2.
     */
    private boolean onChangeViewModel (InputRoleViewModel ViewModel, int fieldId)
    {

        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the view model current at click time. A null view model turns every click into a no-op.
     */
    @Override public final void onClick (int sourceId, View arg)
    {

        switch (sourceId)
        {


            case 1
            :
            {
                InputRoleViewModel view = this.mViewModel;

                if ( view != null)
                {
                    view.selectOption (1);
                }
                break;
            }


            case 2
            :
            {
                InputRoleViewModel view = this.mViewModel;

                if ( view != null)
                {
                    view.selectOption (2);
                }
                break;
            }


            case 3
            :
            {
                InputRoleViewModel view = this.mViewModel;

                if ( view != null)
                {
                    view.selectOption (3);
                }
                break;
            }


            case 4
            :
            {
                InputRoleViewModel view = this.mViewModel;

                if ( view != null)
                {
                    view.onConfirm ();
                }
                break;
            }

        }
    }

    @Override protected void executeBindings ()
    {

        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        InputRoleViewModel ViewModel = this.mViewModel;
        // Bits 1, 2 and 4 each mean the selection-dependent views must be recomputed.
        long viewModelDirtyFlags = dirtyFlags & 7;
        ObservableInt ViewModelState = null;
        Drawable option1Background = null;
        boolean confirmEnabled = false;
        Drawable option3Background;
        Drawable option2Background;

        if (viewModelDirtyFlags != 0) {

            if (ViewModel != null) {
                ViewModelState = ViewModel.getSelectedOption ();
            }
            // Re-registering on each pass moves the field-0 listener to whatever observable the
            // view model now returns, or clears it when that is null.
            updateRegistration (0, ViewModelState);

            // With no view model or no observable the value reads as 0, which matches none of the
            // three options.
            int ViewModelStateValue;
            if (ViewModelState != null) {
                ViewModelStateValue = ViewModelState.get ();
            } else {
                ViewModelStateValue = 0;
            }
            boolean option2Selected = ViewModelStateValue == 2;
            // Any value other than -1 enables confirm. Value 2 gives option 2 the first drawable,
            // options 1 and 3 the second drawable, and an enabled button. Value -1 gives all three
            // checks the second drawable and a disabled button.
            boolean hasSelection = ViewModelStateValue != -1;
            boolean option1Selected = ViewModelStateValue == 1;
            boolean option3Selected = ViewModelStateValue == 3;
            if (viewModelDirtyFlags != 0) {
                dirtyFlags |= option2Selected ? 64 : 32;
            }
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags |= option1Selected ? 16 : 8;
            }
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags |= option3Selected ? 256 : 128;
            }
            option2Background = option2Selected ? AppCompatResources.getDrawable (this.option2Check.getContext (), 2131230854) : AppCompatResources.getDrawable (this.option2Check.getContext (), 2131230853);
            Context context = this.option1Check.getContext ();
            option1Background = option1Selected ? AppCompatResources.getDrawable (context, 2131230854) : AppCompatResources.getDrawable (context, 2131230853);
            option3Background = option3Selected ? AppCompatResources.getDrawable (this.option3Check.getContext (), 2131230854) : AppCompatResources.getDrawable (this.option3Check.getContext (), 2131230853);
            confirmEnabled = hasSelection;
        } else {
            option2Background = null;
            option3Background = null;
        }
        // The listeners are final fields, so attaching them once per full invalidation is enough.
        if ((dirtyFlags & 4) != 0) {

            this.option1Layout.setOnClickListener (this.mCallback1);
            this.option2Layout.setOnClickListener (this.mCallback2);
            this.option3Layout.setOnClickListener (this.mCallback3);
            this.confirmButton.setOnClickListener (this.mCallback4);
        }
        // Uses the same mask as the computation above, so the backgrounds and the button state are
        // written only in a pass that just computed them.
        if ((dirtyFlags & 7) != 0) {

            ViewBindingAdapter.setBackground (this.option1Check, option1Background);
            ViewBindingAdapter.setBackground (this.option2Check, option2Background);
            ViewBindingAdapter.setBackground (this.option3Check, option3Background);
            this.confirmButton.setEnabled (confirmEnabled);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedOption
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
