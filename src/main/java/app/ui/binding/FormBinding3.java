/*
 * Binds an email-and-password form (two text inputs, two labels, a submit button and an included
 * toolbar binding) to a SignInFragment view model. The observable fields email, password and
 * formValid, the view model itself and the toolbar binding each map to a bit in dirtyFlags.
 * onFieldChange and setViewModel set those bits, and executeBindings snapshots and clears them,
 * then pushes only the affected values into the views. Typing flows back through the two inverse
 * listeners into email and password. The callback objects built in the constructor route text,
 * done-action and click events to onTextChanged, onEditorAction and onClick by source id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.ui.binding2.BindingAdapters;
import listener.ClickListener;
import listener.SearchListener;
import callback.CallbackListenerImpl;
import callback.ChangeListenerImpl;
import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.SignInFragment;
import com.selvevan.grizzly.BR;

public class FormBinding3 extends ContainerBinding5
        implements ClickHandler.ClickCallback, ChangeListenerImpl.ChangeHandler, CallbackListenerImpl.FocusHandler {

    /**
     * Seven binding slots: slot 0, the root, includes the toolbar_normal layout, and the binding
     * for that include lands in slot 6, which the private constructor hands to the superclass.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(
            7);
    private static final SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{6}, new int[]{2131624402});
        // No view is looked up by id, so slots 0 to 5 come from the views' binding tags and slot 6
        // from the include.
        viewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextInputEditText firstInput;
    /**
     * Inverse binding for the first input: the text watcher installed in executeBindings calls
     * this, and it copies the current text into viewModel.email. A null view model or a null email
     * field makes it do nothing.
     */
    private InverseBindingListener firstInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String temp = TextViewBindingAdapter.getTextString(firstInput);

            SignInFragment hold = viewModel;
            if (hold != null) {
                ObservableField<String> email = hold.email;
                if (email != null) {
                    email.set(temp);
                }
            }
        }
    };
    @NonNull
    private final TextInputEditText secondInput;
    /**
     * Same as firstInputListener, but it writes the second input's text into viewModel.password.
     */
    private InverseBindingListener secondInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String temp = TextViewBindingAdapter.getTextString(secondInput);

            SignInFragment hold = viewModel;
            if (hold != null) {
                ObservableField<String> password = hold.password;
                if (password != null) {
                    password.set(temp);
                }
            }
        }
    };
    @NonNull
    private final TextView firstLabel;
    @NonNull
    private final TextView secondLabel;
    @NonNull
    private final MaterialButton submitButton;
    /**
     * Each callback is created in the constructor with a source id that the callback methods
     * switch on: 1 and 3 are text changes, 2 is the done action, 4 is the second-label click and 5
     * is the submit click.
     */
    private final View.OnClickListener mCallback10;
    private final SearchListener mCallback8;
    private final View.OnClickListener mCallback9;
    private final ClickListener mCallback6;
    private final ClickListener mCallback7;
    /**
     * Dirty bits: 0x1 toolbar binding, 0x2 email, 0x4 formValid, 0x8 view model, 0x10 password,
     * 0x20 full rebind. The field starts with every bit set until the constructor's invalidateAll
     * replaces it with 0x20.
     */
    private long dirtyFlags = -1;

    public FormBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes,
                viewsWithIds));
    }

    private FormBinding3(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // 5 is the count of local observable slots used by updateRegistration and onFieldChange,
        // ids 0 to 4.
        super(bindingComponent, root, 5
                , (ToolbarBinding3) bindings[6]
        );
        setContainedBinding(this.content);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding-marker tag that mapBindings read from each view.
        this.rootLayout.setTag(null);
        this.firstInput = (TextInputEditText) bindings[1];
        this.firstInput.setTag(null);
        this.secondInput = (TextInputEditText) bindings[2];
        this.secondInput.setTag(null);
        this.firstLabel = (TextView) bindings[3];
        this.firstLabel.setTag(null);
        this.secondLabel = (TextView) bindings[4];
        this.secondLabel.setTag(null);
        this.submitButton = (MaterialButton) bindings[5];
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback10 = new ClickHandler(this, 5);
        this.mCallback8 = new ChangeListenerImpl(this, 2);
        this.mCallback6 = new CallbackListenerImpl(this, 1);
        this.mCallback9 = new ClickHandler(this, 4);
        this.mCallback7 = new CallbackListenerImpl(this, 3);
        // Marks a full rebind, so the first executeBindings installs every listener and reads
        // every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: every mask tested in executeBindings includes 0x20, so
            // this one bit redoes all the work.
            dirtyFlags = 0x20L;
        }
        // The toolbar binding keeps its own flags, so it has to be invalidated separately.
        this.content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar binding also counts, because executeBindings runs
        // that binding at its end.
        if (this.content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // the variable was not set here.
        if (BR.viewModel == variableId) {
            setViewModel((SignInFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SignInFragment ViewModel) {
        // Slot 3 observes the view model object, so a BR._all notification from it sets 0x8
        // through onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 is in every field mask (0x2a, 0x28, 0x2c, 0x38), so a new view model re-reads
            // email, password, formValid and hiddenVisibility.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids: 0 toolbar, 1 email, 2 formValid, 3 view model, 4 password. Any other slot
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding3) object, fieldId);
            case 1:
                return onChangeFirstText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeFlag((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((SignInFragment) object, fieldId);
            case 4:
                return onChangeSecondText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * The same rule holds here and in the four handlers below: only a notification whose field id
     * equals BR._all sets a bit and returns true. Any other field id returns false and requests no
     * rebind.
     */
    private boolean onChangeToolbar(ToolbarBinding3 Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstText(ObservableField<String> FirstText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag(ObservableBoolean Flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(SignInFragment ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondText(ObservableField<String> SecondText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change arriving mid-pass sets bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> firstInputFirstText = null;
        int secondLabelViewModelHiddenVisibility = 0;
        ObservableField<String> firstInputSecondText = null;
        // A local copy keeps one view model for the whole pass, even if setViewModel runs
        // meanwhile.
        SignInFragment viewModel = this.viewModel;
        ObservableBoolean viewModelFormValid = null;
        boolean viewModelFormValidGet = false;
        String firstInputSecondTexterrorMessage = null;
        String firstInputFirstTexterrorMessage = null;

        // 0x3e is every bit except the toolbar's 0x1, so a toolbar-only change skips all
        // view-model reads and only runs the toolbar binding at the end.
        if ((dirtyFlags & 0x3eL) != 0) {


            // 0x2a is email 0x2, view model 0x8 and full 0x20. Example: typing in the password
            // field sets only 0x10, so this block and the email setText below are skipped.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        firstInputFirstText = viewModel.email;
                    }
                    // Re-registers slot 1 on whatever email field is current, including null, so a
                    // replaced field stops driving this binding.
                    updateRegistration(1, firstInputFirstText);


                if (firstInputFirstText != null) {
                    // read viewModel.email.get()
                    firstInputFirstTexterrorMessage = firstInputFirstText.get();
                }
            }
            // 0x28 is view model plus full: hiddenVisibility is read through a getter and not
            // observed, so it refreshes only on a new view model or a full rebind.
            if ((dirtyFlags & 0x28L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hiddenVisibility
                        secondLabelViewModelHiddenVisibility = viewModel.getHiddenVisibility();
                    }


            }
            // 0x2c adds formValid's 0x4. The field is registered in slot 2, so a BR._all
            // notification from it re-runs this block and updates the button.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formValid
                        viewModelFormValid = viewModel.getFormValid();
                    }
                    updateRegistration(2, viewModelFormValid);


                if (viewModelFormValid != null) {
                    // read viewModel.formValid.get()
                    viewModelFormValidGet = viewModelFormValid.get();
                }
            }
            // 0x38 covers password's 0x10 together with the view-model and full bits; the field is
            // registered in slot 4.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        firstInputSecondText = viewModel.password;
                    }
                    updateRegistration(4, firstInputSecondText);


                if (firstInputSecondText != null) {
                    // read viewModel.password.get()
                    firstInputSecondTexterrorMessage = firstInputSecondText.get();
                }
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // The adapter skips the write when the text already matches, which stops the inverse
            // listener's email.set from echoing back into the input.
            TextViewBindingAdapter.setText(this.firstInput, firstInputFirstTexterrorMessage);
        }
        // Listeners are installed only on a full rebind (0x20), meaning after construction or
        // invalidateAll, and never on ordinary field changes.
        if ((dirtyFlags & 0x20L) != 0) {

            // The view model takes each field's text before the form revalidates on it.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, firstInputListener);
            BindingAdapters.setOnTextChangedListener(this.firstInput, this.mCallback6);
            // The done action on the second input reaches onEditorAction through the source-id 2
            // callback.
            BindingAdapters.setOnDoneActionListener(this.secondInput, this.mCallback8);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, secondInputListener);
            BindingAdapters.setOnTextChangedListener(this.secondInput, this.mCallback7);
            // The second label uses source id 4 (openPasswordReset) and the submit button source
            // id 5 (submit).
            this.secondLabel.setOnClickListener(this.mCallback9);
            this.submitButton.setOnClickListener(this.mCallback10);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.secondInput, firstInputSecondTexterrorMessage);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // hiddenVisibility goes straight to setVisibility, so the view model must return a
            // View visibility constant; with no view model it stays 0.
            this.firstLabel.setVisibility(secondLabelViewModelHiddenVisibility);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // With no view model or no formValid field, viewModelFormValidGet keeps its false
            // default and the button is disabled.
            BindingAdapters.setButtonEnabled(this.submitButton, viewModelFormValidGet);
        }
        // Runs the included toolbar binding after this binding's own views are set.
        ViewDataBinding.executeBindingsOn(this.content);
    }

    /**
     * The new text passed in is unused; only validateForm on the view model runs. Any source id
     * other than 1 or 3 does nothing.
     */
    @Override
    public final void onTextChanged(int sourceId, String callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SignInFragment viewModel = this.viewModel;

        // Source ids come from the constructor: 1 is the email text listener and 3 is the
        // password text listener. Either one revalidates the form as the user types.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.validateForm();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.validateForm();
                }
                break;
            }
        }
    }

    /**
     * Handles the done action from the second input. Both arguments are ignored, and submit runs
     * only when a view model is set.
     */
    @Override
    public final void onEditorAction(int sourceId, EditText callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SignInFragment viewModel = this.viewModel;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // viewModel.submit()
            viewModel.submit();
        }
    }

    /**
     * Dispatches clicks by source id: 5 is the submit button and 4 the second label. A null view
     * model turns either click into a no-op.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SignInFragment viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;


        switch(sourceId) {
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.submit();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel.openPasswordReset();
                }
                break;
            }
        }
    }
}
