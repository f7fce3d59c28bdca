/*
 * Data binding for a password reset form: an email field and a submit button under an included
 * toolbar, driven by a PasswordResetFragment view model. executeBindings writes the reset
 * request's email into the field and the view model's ObservableBoolean into the button's enabled
 * state; on a full rebind it also attaches the listeners and the two-way text watcher. User edits
 * flow back through emailWatcher into the reset request. The done action and the button click call
 * onSubmitClicked, and text changes call validateEmail on the current view model. The dirty bits
 * are 1 for the toolbar, 2 for the enabled flag, 4 for the view model and 8 for a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.request.PasswordResetSEntity;

import app.ui.binding2.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import listener.ClickListener;
import listener.SearchListener;
import callback.CallbackListenerImpl;
import callback.ChangeListenerImpl;
import callback.ClickHandler;
import app.viewmodel.PasswordResetFragment;

public class PasswordResetBinding extends ToolbarBinding7 implements CallbackListenerImpl.FocusHandler, ClickHandler.ClickCallback, ChangeListenerImpl.ChangeHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds = null;

    private final View.OnClickListener clickListener;

    private final SearchListener textListener;

    private final ClickListener focusListener;

    // Copies the edited email back into the view model's reset request.
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a string; if the view model or its reset request
            // is null, the edit is dropped.
            String netInput = TextViewBindingAdapter.getTextString(emailField);
            PasswordResetFragment viewModelVar = viewModel;

            if (viewModelVar != null) {
                PasswordResetSEntity email = viewModelVar.getResetRequest();

                if (email != null) {
                    email.setEmail(netInput);
                }
            }
        }
    };
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextInputEditText emailField;
    @NonNull
    private final MaterialButton submitButton;
    /**
     * Begins with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces the value with 8.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // There are four view slots; slot 0 is the root LinearLayout, which also holds the
        // toolbar_normal include placed in slot 3.
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{3}, new int[]{2131624402});
    }

    public @Override
    boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {
                return true;
            }

        }

        // Pending work in the included toolbar also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }

        return false;

    }

    public @Override
    void invalidateAll() {

        synchronized (this) {
            // The value is assigned, not OR-ed, and the toolbar is invalidated as well, so the
            // next pass redoes every view here and in the toolbar.
            dirtyFlags = 8L;
        }

        toolbar.invalidateAll();

        requestRebind();

    }

    public PasswordResetBinding(DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));

    }

    private boolean onChangeToolbar(ToolbarBinding3 toolbarBinding, int fieldId) {

        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;

        }

        return false;

    }

    private boolean onChangeViewModel(PasswordResetFragment viewModel, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {
                dirtyFlags |= 4L;
            }

            return true;

        }

        return false;

    }

    /**
     * Watches the ObservableBoolean from getSubmitEnabled, registered as local field 1; a change
     * sets bit 2, so only the enabled state is refreshed.
     */
    private boolean onChangeLoading(ObservableBoolean deviceId, int fieldId) {

        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }

        return false;

    }

    protected @Override
    boolean onFieldChange(int localFieldId, Object observable, int fieldId) {

        switch (localFieldId) {

            case 0: {
                return onChangeToolbar((ToolbarBinding3) observable, fieldId);

            }

            case 1: {
                return onChangeLoading((ObservableBoolean) observable, fieldId);

            }

            case 2: {
                return onChangeViewModel((PasswordResetFragment) observable, fieldId);

            }

        }

        return false;

    }

    protected @Override
    void executeBindings() {

        long localDirtyFlags;

        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        PasswordResetFragment viewModelVar = viewModel;
        String headerTitle = null;
        boolean submitEnabledFlag = false;

        // Mask 0xe covers bits 2, 4 and 8, and 0xc covers bits 4 and 8. When only the enabled flag
        // toggles, the flags are 2: this block runs and re-reads the boolean, but 2 & 0xc = 0, so
        // the email is neither re-read nor written back into the field and the user's typing is
        // not overwritten.
        if ((localDirtyFlags & 0xeL) != 0) {

            String viewModelEmail = null;

            if ((localDirtyFlags & 0xcL) != 0) {

                PasswordResetSEntity viewModelEmailGet = null;

                if (viewModelVar != null) {
                    viewModelEmailGet = viewModelVar.getResetRequest();
                }

                if (viewModelEmailGet != null) {
                    viewModelEmail = viewModelEmailGet.getEmail();
                }
            }

            ObservableBoolean viewModelLoadingGet = null;

            if (viewModelVar != null) {
                viewModelLoadingGet = viewModelVar.getSubmitEnabled();
            }

            boolean submitEnabledFlagSub = false;

            // Registration runs on every pass through this block, so the listener follows the
            // current ObservableBoolean after the view model is swapped; passing null clears the
            // previous registration.
            updateRegistration(1, viewModelLoadingGet);

            if (viewModelLoadingGet != null) {
                submitEnabledFlagSub = viewModelLoadingGet.get();
            }

            submitEnabledFlag = submitEnabledFlagSub;

            // Despite its name, headerTitle carries the email text that is written into the field
            // below.
            headerTitle = viewModelEmail;

        }

        if ((localDirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(emailField, headerTitle);
        }

        // Listeners and the two-way text watcher are attached only on a full rebind, which the
        // constructor's invalidateAll schedules.
        if ((localDirtyFlags & 8L) != 0) {

            BindingAdapters.setOnDoneActionListener(emailField, textListener);
            BindingAdapters.setOnTextChangedListener(emailField, focusListener);

            // emailWatcher is passed as the attribute-change listener, so each edit in the field
            // triggers its onChange.
            TextViewBindingAdapter.setTextWatcher(emailField, null, null, null, emailWatcher);
            submitButton.setOnClickListener(clickListener);

        }

        // The enabled state is written on bit 2, 4 or 8, so it tracks both a swapped view model
        // and a toggle of the observed boolean.
        if ((localDirtyFlags & 0xeL) != 0) {
            BindingAdapters.setButtonEnabled(submitButton, submitEnabledFlag);
        }

        // Always runs, so the toolbar binding settles in the same pass.
        ViewDataBinding.executeBindingsOn(toolbar);

    }

    public @Override
    boolean setVariable(int variableId, Object variable) {

        boolean hasSet = true;

        if (BR.viewModel == variableId) {
            setViewModel((PasswordResetFragment) variable);
        } else {
            hasSet = false;
        }

        return hasSet;

    }

    public void setViewModel(PasswordResetFragment viewModel) {

        // Registered as local field 2, so all-property notifications from the view model set bit 4
        // through onChangeViewModel, which refreshes both the email and the enabled state.
        this.updateRegistration(2, viewModel);

        this.viewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 4L;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();

    }

    /**
     * The editor action and the click both read the view model at call time and call
     * onSubmitClicked; with no view model they do nothing.
     */
    @Override
    public final void onEditorAction(int code, EditText textView) {

        PasswordResetFragment viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.onSubmitClicked();
        }

    }

    @Override
    public final void onClick(int code, View view) {

        PasswordResetFragment viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.onSubmitClicked();
        }

    }

    /**
     * Follows the same rule: validateEmail runs only when a view model is currently set.
     */
    @Override
    public final void onTextChanged(int code, String text) {

        PasswordResetFragment viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.validateEmail();
        }

    }

    private PasswordResetBinding(DataBindingComponent bindings, View root, Object[] objects) {
        // Three observed local fields are declared: the toolbar (0), the enabled flag (1) and the
        // view model (2).
        super(bindings, root, 3, (ToolbarBinding3) objects[3]);

        this.setContainedBinding(toolbar);

        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);

        emailField = (TextInputEditText) objects[1];
        emailField.setTag(null);

        submitButton = (MaterialButton) objects[2];
        submitButton.setTag(null);

        setRootTag(root);

        // The handlers have to exist before the first executeBindings, because its full-rebind
        // branch attaches them to the field and the button.
        focusListener = new CallbackListenerImpl(this, 2);
        clickListener = new ClickHandler(this, 3);
        textListener = new ChangeListenerImpl(this, 1);

        invalidateAll();

    }

}
