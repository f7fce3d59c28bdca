/*
 * Binds an email entry screen to a VerifyEmailViewModel. The model's resend text, email-confirmed
 * flag and resend-enabled flag drive the error label's text and visibility and the hint label's
 * text and enabled state. Title and hint clicks and text edits flow back into the model. Each
 * observable the model exposes is registered under a local id, and a change to it sets one bit in
 * dirtyFlags. executeBindings later reads and clears those bits and refreshes only the views they
 * cover.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import callback.CallbackListenerImpl;
import callback.ClickHandler;
import app.emailverify.VerifyEmailViewModel;
import listener.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

public class AccountEditBinding extends AccountBaseBinding implements ClickHandler.ClickCallback, CallbackListenerImpl.FocusHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots 5 to 7 in the array
     * mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * One bit per pending update: 0x1 resend text, 0x2 and 0x8 the email-confirmed flag, 0x4
     * resend-enabled, 0x10 the view model, 0x20 a full rebind with listeners. It starts with every
     * bit set, but the constructor's invalidateAll replaces it with 0x20. Always read and written
     * under synchronized(this).
     */
    private long dirtyFlags = -1L;
    /**
     * These three listeners are built once in the constructor with source ids 2, 1 and 3, and
     * onClick and onTextChanged use those ids to tell the events apart.
     */
    private final View.OnClickListener firstClickListener;
    private final ClickListener checkedChangeListener;
    private final View.OnClickListener secondClickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_text_label, 5);
        sViewsWithIds.put(R.id.input_edit, 6);
        sViewsWithIds.put(R.id.error_text_label, 7);
    }

    public AccountEditBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 8 slots because the layout's bound and id-only views are numbered 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * This handler and the ones below react only to BR._all, meaning the whole observable changed.
     * Any other field id returns false, so no rebind is scheduled.
     */
    private boolean onViewModelChanged(VerifyEmailViewModel object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1 is the email-confirmed flag read for the hint text, so bit 0x2 refreshes the hint
     * label's text.
     */
    private boolean onEnabledChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 3 registers the same email-confirmed flag again for the error label, so bit 0x8
     * refreshes only that label's visibility.
     */
    private boolean onVisibleChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2 is resend-enabled, and bit 0x4 refreshes the hint label's enabled state.
     */
    private boolean onSelectedChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 0 is the resend text, and bit 0x1 refreshes the error label's text.
     */
    private boolean onResendTextChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock. Changes that arrive during this pass
        // set fresh bits for a later pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VerifyEmailViewModel viewModel = this.viewModel;
        ObservableField<String> resendText = null;
        String resendTextGet = null;
        ObservableBoolean resendEnabledGet = null;
        boolean emailConfirmedGetViewGONEViewVISIBLE = false;
        int emailConfirmedGetViewGONEViewVISIBLE1 = 0;
        boolean emailConfirmedGetHintTextGetResourcesGetString = false;
        String hintTextGetResourcesGetString = null;
        ObservableBoolean emailConfirmedGet = null;
        // 0x3f covers bits 0x1 to 0x20; when none of them is set, no model value is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is resend text, view model or full rebind. After setViewModel, dirtyFlags holds
            // 0x10, and 0x10 & 0x31 is nonzero, so the resend text is read again.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getResendText()
                    resendText = viewModel.getResendText();
                }
                // Registering even a null field moves observation for id 0 off any object watched
                // before. With a null model the error text becomes null.
                updateRegistration(0, resendText);


                if (resendText != null) {
                    // read viewModel.getResendText().get()
                    resendTextGet = resendText.get();
                }
            }
            // The hint text comes from the email-confirmed flag: true gives R.string.change, while
            // false, a null flag or a null model gives R.string.verify_email.
            if ((dirtyFlags & 0x32L) != 0) {

                // read viewModel.getEmailConfirmed()
                emailConfirmedGet = (viewModel != null) ? viewModel.getEmailConfirmed() : null;



                updateRegistration(1, emailConfirmedGet);


                // read viewModel.getEmailConfirmed().get()
                emailConfirmedGetHintTextGetResourcesGetString = (emailConfirmedGet) != null ? emailConfirmedGet.get() : false;
                if(emailConfirmedGetHintTextGetResourcesGetString) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }


                // read emailConfirmedGet.get() ? @string/change : @string/verify_email
                hintTextGetResourcesGetString = ((emailConfirmedGetHintTextGetResourcesGetString) ? (hintText.getResources().getString(R.string.change)) : (hintText.getResources().getString(R.string.verify_email)));
            }
            // This reuses the boolean that held the email-confirmed flag. The hint string above
            // was already built from it, so this block must stay after that one. setEnabled below
            // runs under the same 0x34 mask, so it always receives the resend-enabled value.
            if ((dirtyFlags & 0x34L) != 0) {

                // read viewModel.getResendEnabled()
                resendEnabledGet = (viewModel != null) ? viewModel.getResendEnabled() : null;


                updateRegistration(2, resendEnabledGet);


                // read viewModel.getResendEnabled().get()
                emailConfirmedGetHintTextGetResourcesGetString = (resendEnabledGet) != null ? resendEnabledGet.get() : false;
            }
            // A confirmed email hides the error label with View.GONE. Otherwise it shows with
            // View.VISIBLE, which includes a null model or flag.
            if ((dirtyFlags & 0x38L) != 0) {

                // read viewModel.getEmailConfirmed()
                emailConfirmedGet = (viewModel != null) ? viewModel.getEmailConfirmed() : null;


                updateRegistration(3, emailConfirmedGet);


                // read viewModel.getEmailConfirmed().get()
                emailConfirmedGetViewGONEViewVISIBLE = (emailConfirmedGet) != null ? emailConfirmedGet.get() : false;
                if(emailConfirmedGetViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }


                // read emailConfirmedGet.get() ? View.GONE : View.VISIBLE
                emailConfirmedGetViewGONEViewVISIBLE1 = ((emailConfirmedGetViewGONEViewVISIBLE) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Listeners are attached only on a full rebind (0x20), which the constructor's
        // invalidateAll sets, and not on every model change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.titleText.setOnClickListener(firstClickListener);
            // Text changes in the input field reach onTextChanged through the listener built with
            // id 1.
            BindingAdapters.setOnTextChangedListener(this.inputEdit, checkedChangeListener);
            this.hintText.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.hintText.setEnabled(emailConfirmedGetHintTextGetResourcesGetString);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, hintTextGetResourcesGetString);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.errorText, resendTextGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.errorText.setVisibility(emailConfirmedGetViewGONEViewVISIBLE1);
        }
    }

    /**
     * Pushes each edited text into the model as the email. sourceId is ignored because this is the
     * only text callback created here. A null model drops the edit.
     */
    @Override
    public final void onTextChanged(int sourceId , String callbackArg_0) {
        VerifyEmailViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.setEmail(callbackArg_0);
        }
    }

    /**
     * True while any update bit is set, including from construction until the first
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x20 rather than ORing it in. Every value mask includes 0x20, so one pass refreshes
     * all views and reattaches listeners, and earlier bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Routes a change on a registered observable to its handler by the local id passed to
     * updateRegistration. An unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onResendTextChanged((ObservableField<String>) object, fieldId);
        case 1 :
            return onEnabledChanged((ObservableBoolean) object, fieldId);
        case 2 :
            return onSelectedChanged((ObservableBoolean) object, fieldId);
        case 3 :
            return onVisibleChanged((ObservableBoolean) object, fieldId);
        case 4 :
            return onViewModelChanged((VerifyEmailViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only the viewModel variable belongs to this layout; any other id returns false and is
     * ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VerifyEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Source id 2 is the title label's listener and calls finishActivity. Id 3 is the hint label's
     * listener and calls onContinueClicked. Other ids and a null model do nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                VerifyEmailViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.finishActivity();
                }
                break;
            }
            case 3: {
                VerifyEmailViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onContinueClicked();
                }
                break;
            }
        }
    }
    /**
     * Registers the model under local id 4, so a whole-model change later sets 0x10. The 0x10 bit
     * set here is in masks 0x31, 0x32, 0x34 and 0x38, so every model-derived value is read again,
     * but listeners are not reattached.
     */
    public void setViewModel(@Nullable VerifyEmailViewModel viewModel) {
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Hands the views from the filled slots to the base class and declares 5 observable local ids,
     * 0 to 4.
     */
    private AccountEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (AppCompatTextView) bindings[2]
            , (AppCompatEditText) bindings[1]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (Toolbar) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.titleText.setTag(null);
        this.inputEdit.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new ClickHandler(this, 2);
        this.checkedChangeListener = new CallbackListenerImpl(this, 1);
        this.secondClickListener = new ClickHandler(this, 3);
        invalidateAll();
    }
}
