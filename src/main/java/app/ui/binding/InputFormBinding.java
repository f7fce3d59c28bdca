/*
 * Binds a text-entry form with a continue button to a SignUpAboutViewModel. Every text change is
 * pushed into the view model through setAbout, and a click on the button calls onContinue. Both
 * handlers read the view model at event time and do nothing when it is null. The view model's
 * continueEnabled ObservableBoolean is local field 0 and drives the button's enabled state; the
 * view model itself is field 1. Dirty bits are 1 for continueEnabled, 2 for the view model and 4
 * for a full invalidation, which also attaches both listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import signup_about.SignUpAboutViewModel;
import listener.ClickListener;
import callback.CallbackListenerImpl;
import callback.ClickHandler;
import app.ui.binding2.BindingAdapters;

public class InputFormBinding extends BaseInputFormBinding implements ClickHandler.ClickCallback, CallbackListenerImpl.FocusHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private
    static final SparseIntArray sViewsWithIds = new SparseIntArray ();

    static
    {
        // Only the toolbar is found by id, in slot 3. Slots 0 to 2 hold the tagged views.
        sViewsWithIds.put (R.id.toolbar, 3);
    }

    @NonNull
    private
    final ConstraintLayout mboundView0;
    @NonNull
    private
    final AppCompatEditText mboundView1;
    private

    final View.OnClickListener mCallback2;
    private

    final ClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public InputFormBinding (DataBindingComponent bindingComponent, @NonNull View root)
    {

        this (bindingComponent, root, ViewDataBinding.mapBindings (bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private InputFormBinding (DataBindingComponent bindingComponent, View root, Object[] bindings)
    {

        // Two observable fields are declared. Slot 2 is the continue button and slot 3 is the
        // toolbar.
        super (bindingComponent, root, 2, (MaterialButton) bindings[2], (Toolbar) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag (null);
        this.mboundView1 = (AppCompatEditText) bindings[1];
        this.mboundView1.setTag (null);
        this.continueButton.setTag (null);
        setRootTag (root);

        this.mCallback2 = new ClickHandler (this, 2);

        // A CallbackListenerImpl with source id 1 serves as the text listener and calls back into
        // onTextChanged.
        this.mCallback1 = new CallbackListenerImpl (this, 1);

        invalidateAll ();
    }

    @Override public void invalidateAll ()
    {

        synchronized (this)
        {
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
            setViewModel ((SignUpAboutViewModel) variable);
        } else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel (SignUpAboutViewModel ViewModel)
    {

        // Registers the view model as field 1 before storing it, so its notifications reach
        // onChangeViewModel.
        updateRegistration (1, ViewModel);

        this.mViewModel = ViewModel;
        synchronized (this)
        {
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
            return onChangeViewModelContinueEnabled ((ObservableBoolean) object, fieldId);
            case 1
            :
            return onChangeViewModel ((SignUpAboutViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change sets the dirty bit. Any other field id returns false.
     */
    private boolean onChangeViewModelContinueEnabled (ObservableBoolean ViewModelContinueEnabled, int fieldId)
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

    private boolean onChangeViewModel (SignUpAboutViewModel ViewModel, int fieldId)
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
     * The source id is not checked, because there is a single text source.
     */
    @Override public final void onTextChanged (int sourceId, String arg)
    {

        SignUpAboutViewModel view = this.mViewModel;
        if (view != null)
        {
            view.setAbout (arg);
        }
    }

    /**
     * There is a single click source, so the id is ignored.
     */
    @Override public final void onClick (int sourceId, View arg)
    {

        SignUpAboutViewModel view = this.mViewModel;
        if (view != null)
        {
            view.onContinue ();
        }
    }

    @Override protected void executeBindings ()
    {

        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SignUpAboutViewModel ViewModel = this.mViewModel;
        ObservableBoolean ViewModelContinueEnabled = null;
        boolean ViewModelContinueEnabledG0 = false;

        // Mask 7 covers bits 1, 2 and 4, and any of them causes continueEnabled to be re-read.
        if ((dirtyFlags & 7) != 0) {


            if (ViewModel != null) {
                // read viewModel.continueEnabled
                ViewModelContinueEnabled = ViewModel.getContinueEnabled ();
            }
            // Moves the field-0 listener to the current observable, or clears it when there is
            // none.
            updateRegistration (0, ViewModelContinueEnabled);


            // With no view model or no observable the value stays false, so the button is
            // disabled.
            if (ViewModelContinueEnabled != null) {
                // read viewModel.continueEnabled.get()
                ViewModelContinueEnabledG0 = ViewModelContinueEnabled.get ();
            }
        }
        // The listeners are final and are attached only on a full invalidation (bit 4).
        if ((dirtyFlags & 4) != 0) {

            BindingAdapters.setOnTextChangedListener (this.mboundView1, this.mCallback1);
            this.continueButton.setOnClickListener (this.mCallback2);
        }
        if ((dirtyFlags & 7) != 0) {

            this.continueButton.setEnabled (ViewModelContinueEnabledG0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.continueEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
