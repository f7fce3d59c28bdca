/*
 * Binds a multi-step sign-up form to a SignUpFragment view model. Inputs are filled from the view
 * model's sign-up entity and written back to it on every edit. Observable step, email-valid and
 * can-proceed values pick the flipper page, submit label, email colour and whether submit is
 * enabled. Each observed source owns a bit in dirtyFlags; executeBindings takes and clears the
 * bits, recomputes only the values whose masks match, applies them and then rebinds the included
 * toolbar. User input returns through listener objects built with numeric ids, which the callback
 * methods switch on to call view model methods.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.binding.SignUpBEntity;

import app.ui.binding2.BindingAdapters;
import callback.CallbackListenerImpl;
import callback.ChangeListenerImpl;
import callback.CheckedChangeHandler;
import callback.ClickHandler;
import listener.SearchListener;
import listener.ClickListener;
import app.viewmodel.SignUpFragment;

public class SignUpBinding extends FormBinding implements ClickHandler.ClickCallback, CallbackListenerImpl.FocusHandler, ChangeListenerImpl.ChangeHandler, CheckedChangeHandler.CheckedChangeCallback {

    /**
     * There are 16 slots in all; the toolbar_normal layout is included under the root (slot 0) at
     * slot 12 and gets its own binding.
     */
    private static final ViewDataBinding.IncludedLayouts DYNAMIC_BINDINGS = new ViewDataBinding.IncludedLayouts(16);
    private static final SparseIntArray STATIC_BINDINGS;
    static {
        DYNAMIC_BINDINGS.setIncludes(0, new String[]{"toolbar_normal"},
                new int[]{12},
                new int[]{R.layout.toolbar_normal});
        // The three radio buttons are found by id and land in slots 13 to 15; no bound values are
        // written to them here.
        STATIC_BINDINGS = new SparseIntArray();
        STATIC_BINDINGS.put(R.id.radioHunter, 13);
        STATIC_BINDINGS.put(R.id.radioMister, 14);
        STATIC_BINDINGS.put(R.id.radioDaddy, 15);
    }

    /**
     * Holds the step last applied to the flipper, starting at 0. executeBindings passes it to
     * flipToPage together with the new step, then overwrites it.
     */
    private int displayedChild;

    /**
     * On each change to the about input, copies its text into the entity's about field. With no
     * view model or no entity, the edit stays only in the view.
     */
    private InverseBindingListener aboutListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String aboutInputId = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(aboutInput);
            SignUpFragment viewModelId = viewModel;
            if (viewModelId != null) {
                SignUpBEntity signUpData = viewModelId.getSignUpData();
                if (signUpData != null) {
                    signUpData.setAbout(aboutInputId);
                }
            }
        }
    };

    /**
     * Works like aboutListener, copying the email input into the entity's email.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailInputId = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            SignUpFragment viewModelId = viewModel;
            if (viewModelId != null) {
                SignUpBEntity signUpData = viewModelId.getSignUpData();
                if (signUpData != null) {
                    signUpData.setEmail(emailInputId);
                }
            }
        }
    };

    /**
     * Works like aboutListener, copying the first-name input into the entity.
     */
    private InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstNameInputId = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameInput);
            SignUpFragment viewModelId = viewModel;
            if (viewModelId != null) {
                SignUpBEntity signUpData = viewModelId.getSignUpData();
                if (signUpData != null) {
                    signUpData.setFirstName(firstNameInputId);
                }
            }
        }
    };

    /**
     * Works like aboutListener, copying the password input into the entity.
     */
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordInputId = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            SignUpFragment viewModelId = viewModel;
            if (viewModelId != null) {
                SignUpBEntity signUpData = viewModelId.getSignUpData();
                if (signUpData != null) {
                    signUpData.setPassword(passwordInputId);
                }
            }
        }
    };

    /**
     * Bits: 0x1 whole entity, 0x2 step, 0x4 toolbar, 0x8 email valid, 0x10 can proceed, 0x20 view
     * model, 0x40 one entity field, 0x80 full invalidation. It starts with every bit set until the
     * constructor's invalidateAll replaces it with 0x80.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final MaterialButton submitButton;

    @NonNull
    private final TextInputEditText firstNameInput;

    @NonNull
    private final TextInputEditText birthdayInput;

    @NonNull
    private final TextView leftLabel;

    @NonNull
    private final TextView middleLabel;

    @NonNull
    private final TextView rightLabel;

    /**
     * Each is built once in the constructor and attached only on a pass where 0x80 is set.
     */
    private final ClickListener passwordFocusListener;
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener middleLabelClickListener;
    private final ClickListener passwordTextListener;
    private final SearchListener aboutFocusListener;
    private final View.OnClickListener leftLabelClickListener;
    private final View.OnClickListener birthdayClickListener;
    private final View.OnClickListener rightLabelClickListener;
    private final ClickListener emailTextListener;
    private final ClickListener firstNameTextListener;
    private final ClickListener aboutTextListener;
    private final RadioGroup.OnCheckedChangeListener genderCheckListener;

    public SignUpBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 16 slots from the root, using the include and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, DYNAMIC_BINDINGS, STATIC_BINDINGS));
    }

    private SignUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed local fields, ids 0 to 5 as handled in onFieldChange. The superclass
        // receives the about, email, toolbar, three radio buttons, radio group, flipper and
        // password views.
        super(bindingComponent, root, 6
                , (TextInputEditText) bindings[10]
                , (TextInputEditText) bindings[2]
                , (ToolbarBinding3) bindings[12]
                , (RadioButton) bindings[14]
                , (RadioButton) bindings[15]
                , (RadioButton) bindings[13]
                , (RadioGroup) bindings[6]
                , (ViewFlipper) bindings[1]
                , (TextInputEditText) bindings[4]
        );
        this.aboutInput.setTag(null);
        this.emailInput.setTag(null);
        // Marks the toolbar binding as contained by this one; its values are applied by the
        // executeBindingsOn call at the end of each pass.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (MaterialButton) bindings[11];
        this.submitButton.setTag(null);
        this.firstNameInput = (TextInputEditText) bindings[3];
        this.firstNameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.birthdayInput = (TextInputEditText) bindings[5];
        this.birthdayInput.setTag(null);
        this.leftLabel = (TextView) bindings[7];
        this.leftLabel.setTag(null);
        this.middleLabel = (TextView) bindings[8];
        this.middleLabel.setTag(null);
        this.rightLabel = (TextView) bindings[9];
        this.rightLabel.setTag(null);
        this.radioGroup.setTag(null);
        this.viewFlipper.setTag(null);
        setRootTag(root);

        // Ids must match the callback switches: 6, 8, 9, 10 and 12 are cases in onClick, and 2, 3,
        // 4, 5 and 11 are cases in onTextChanged. An id with no matching case makes that event
        // fall to default and do nothing.
        passwordFocusListener = new CallbackListenerImpl(this, 4);
        submitClickListener = new ClickHandler(this, 12);
        middleLabelClickListener = new ClickHandler(this, 8);
        passwordTextListener = new CallbackListenerImpl(this, 5);
        aboutFocusListener = new ChangeListenerImpl(this, 1);
        leftLabelClickListener = new ClickHandler(this, 9);
        birthdayClickListener = new ClickHandler(this, 6);
        rightLabelClickListener = new ClickHandler(this, 10);
        emailTextListener = new CallbackListenerImpl(this, 2);
        firstNameTextListener = new CallbackListenerImpl(this, 3);
        aboutTextListener = new CallbackListenerImpl(this, 11);
        genderCheckListener = new CheckedChangeHandler(this, 7);
        // Queues the first full pass, which fills every value and attaches every listener.
        invalidateAll();
    }

    /**
     * BR._all sets 0x1, which refreshes every input backed by the entity. Field id 1 sets 0x40,
     * which passes mask 0xe1 but not 0xa1, so only the birthday input is rewritten; the typed
     * email and password are left alone.
     */
    private boolean onEntityChanged(SignUpBEntity Entity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 1) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * 0x4 is outside every mask in executeBindings, so a toolbar change only marks the binding
     * pending; the toolbar applies its own values through executeBindingsOn.
     */
    private boolean onToolbarChanged(ToolbarBinding3 Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * 0x20 is in every value mask, so a whole-object notification from the view model recomputes
     * all derived values.
     */
    private boolean onViewModelChanged(SignUpFragment ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * 0x2 passes mask 0xa2, which recomputes the submit label and the flipper page.
     */
    private boolean onStepChanged(ObservableInt Step, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * 0x10 passes mask 0xb0, which reads canProceed again.
     */
    private boolean onCanProceedChanged(ObservableBoolean CanProceed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * 0x8 passes mask 0xa8, which recomputes the email text colour.
     */
    private boolean onEmailValidChanged(ObservableBoolean EmailValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Registers the view model at local id 5 before storing it, so its own notifications reach
     * onViewModelChanged; its child observables are registered on the next pass.
     */
    public void setViewModel(SignUpFragment viewModel) {
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock lets a change that arrives mid-pass schedule
        // another pass rather than be lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SignUpFragment viewModel = this.viewModel;
        String birthday;
        String submitLabel;
        String email;
        String password;
        String about;
        String firstName;
        boolean canProceed;
        int step;
        int emailColor;
        // 0xfb is every bit except 0x4, so a toolbar-only change skips recomputation. The locals
        // keep their defaults, and no apply block below runs except the toolbar rebind.
        if ((dirtyFlags & 0xfbL) != 0L) {
            // 0xe1 covers the whole entity, one entity field, the view model and full
            // invalidation.
            if ((dirtyFlags & 0xe1L) != 0L) {
                SignUpBEntity entity;
                if (viewModel != null) {
                    entity = viewModel.getSignUpData();
                } else {
                    entity = null;
                }
                // Moves observation slot 0 to the current entity, or drops it when the entity is
                // null.
                updateRegistration(0, entity);
                // Text values are read only for 0xa1 bits. On a pass with only 0x40 they stay
                // null, and the 0xa1 apply block below is skipped, so the inputs keep their text.
                if ((dirtyFlags & 0xa1L) != 0L && entity != null) {
                    email = entity.getEmail();
                    password = entity.getPassword();
                    about = entity.getAbout();
                    firstName = entity.getFirstName();
                } else {
                    email = null;
                    password = null;
                    about = null;
                    firstName = null;
                }
                birthday = entity != null ? entity.getBirthday() : null;
            } else {
                birthday = null;
                email = null;
                password = null;
                about = null;
                firstName = null;
            }
            // 0xa2 covers step, view model and full invalidation; a null view model or a null step
            // field counts as step 0.
            long stepDirty = dirtyFlags & 0xa2L;
            if (stepDirty != 0L) {
                ObservableInt stepField;
                if (viewModel != null) {
                    stepField = viewModel.getStep();
                } else {
                    stepField = null;
                }
                updateRegistration(1, stepField);
                if (stepField != null) {
                    step = stepField.get();
                } else {
                    step = 0;
                }
                // Step 2 picks the first of two string resources for the submit label, and any
                // other step picks the second.
                boolean lastStep = step == 2;
                if (stepDirty != 0L) {
                    dirtyFlags |= lastStep ? 512L : 256L;
                }
                submitLabel = lastStep ? submitButton.getResources().getString(2132017801) : submitButton.getResources().getString(2132017697);
            } else {
                step = 0;
                submitLabel = null;
            }
            // A missing email-valid field counts as invalid and picks the second colour resource;
            // getColorFromResource resolves the id through the email input's context.
            long emailValidDirty = dirtyFlags & 0xa8L;
            if (emailValidDirty != 0L) {
                ObservableBoolean emailValidField;
                if (viewModel != null) {
                    emailValidField = viewModel.getEmailValid();
                } else {
                    emailValidField = null;
                }
                updateRegistration(3, emailValidField);
                boolean emailValid;
                if (emailValidField != null) {
                    emailValid = emailValidField.get();
                } else {
                    emailValid = false;
                }
                if (emailValidDirty != 0L) {
                    dirtyFlags |= emailValid ? 2048L : 1024L;
                }
                TextInputEditText colorView;
                int colorRes;
                if (emailValid) {
                    colorView = emailInput;
                    colorRes = 2131099860;
                } else {
                    colorView = emailInput;
                    colorRes = 2131099836;
                }
                emailColor = getColorFromResource(colorView, colorRes);
            } else {
                emailColor = 0;
            }
            // A missing can-proceed field gives false, which is passed to setButtonEnabled.
            if ((dirtyFlags & 0xb0L) != 0L) {
                ObservableBoolean canProceedField;
                if (viewModel != null) {
                    canProceedField = viewModel.getCanProceed();
                } else {
                    canProceedField = null;
                }
                updateRegistration(4, canProceedField);
                if (canProceedField != null) {
                    canProceed = canProceedField.get();
                } else {
                    canProceed = false;
                }
            } else {
                canProceed = false;
            }
        } else {
            step = 0;
            birthday = null;
            emailColor = 0;
            firstName = null;
            canProceed = false;
            email = null;
            submitLabel = null;
            password = null;
            about = null;
        }
        // Entity text goes to the four inputs only on passes that carry a 0xa1 bit.
        if ((dirtyFlags & 0xa1L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutInput, about);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, email);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameInput, firstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        // 0x80 is only set by invalidateAll, so listeners are attached once per full rebind
        if ((dirtyFlags & 0x80L) != 0L) {
            BindingAdapters.setOnTextChangedListener(this.aboutInput, this.aboutTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.aboutInput, null, null, null, this.aboutListener);
            BindingAdapters.setOnDoneActionListener(this.emailInput, this.aboutFocusListener);
            BindingAdapters.setOnTextChangedListener(this.emailInput, this.emailTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailListener);
            this.submitButton.setOnClickListener(this.submitClickListener);
            BindingAdapters.setOnTextChangedListener(this.firstNameInput, this.firstNameTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, this.firstNameListener);
            BindingAdapters.setFocusListener(this.passwordInput, this.passwordFocusListener);
            BindingAdapters.setOnTextChangedListener(this.passwordInput, this.passwordTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordListener);
            this.birthdayInput.setOnClickListener(this.birthdayClickListener);
            this.leftLabel.setOnClickListener(this.middleLabelClickListener);
            this.middleLabel.setOnClickListener(this.leftLabelClickListener);
            this.rightLabel.setOnClickListener(this.rightLabelClickListener);
            this.radioGroup.setOnCheckedChangeListener(this.genderCheckListener);
        }
        if ((dirtyFlags & 0xa8L) != 0L) {
            this.emailInput.setTextColor(emailColor);
        }
        // For example, moving from step 1 to 2 calls flipToPage with 1 and 2; displayedChild
        // becomes 2 only further down, after the call.
        long stepDirty = dirtyFlags & 0xa2L;
        if (stepDirty != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, submitLabel);
            BindingAdapters.flipToPage(this.viewFlipper, displayedChild, step);
        }
        if ((dirtyFlags & 0xb0L) != 0L) {
            BindingAdapters.setButtonEnabled(this.submitButton, canProceed);
        }
        // Runs on 0xe1, so a single-field entity change (0x40) still refreshes the birthday.
        if ((dirtyFlags & 0xe1L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayInput, birthday);
        }
        if (stepDirty != 0L) {
            this.displayedChild = step;
        }
        // Runs the toolbar's pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(toolbarBinding);
    }

    /**
     * Routes by the id each listener was built with: 2 validates the email, 3 and 5 validate
     * credentials, and 11 validates the about text. An unknown id or a null view model does
     * nothing.
     */
    @Override
    public final void onTextChanged(int fieldId, String text) {
        switch (fieldId) {
            case 4:
            {
                // Leaving field 4 opens the birthday picker.
                onBirthdayClick(fieldId, passwordInput);
                break;
            }
            case 2:
            {
                SignUpFragment handler = this.viewModel;
                if (handler != null) {
                    handler.validateEmail();
                }
                break;
            }
            case 3:
            {
                SignUpFragment handler = this.viewModel;
                if (handler != null) {
                    handler.validateCredentials();
                }
                break;
            }
            case 5:
            {
                SignUpFragment handler = this.viewModel;
                if (handler != null) {
                    handler.validateCredentials();
                }
                break;
            }
            case 11:
            {
                SignUpFragment handler = this.viewModel;
                if (handler != null) {
                    handler.validateAbout();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Also true while the included toolbar has work pending, since its values are applied during
     * this binding's pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces every bit with 0x80, which each apply mask includes, so the next pass reads
     * everything again and reattaches the listeners; the toolbar is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Local ids match the updateRegistration slots: 0 is the entity, 1 the step, 3 email valid, 4
     * can proceed and 5 the view model, while 2 is the toolbar.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEntityChanged((SignUpBEntity) object, fieldId);
            case 1:
                return onStepChanged((ObservableInt) object, fieldId);
            case 2:
                return onToolbarChanged((ToolbarBinding3) object, fieldId);
            case 3:
                return onEmailValidChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onCanProceedChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onViewModelChanged((SignUpFragment) object, fieldId);
        }
        return false;
    }

    /**
     * Ignores both arguments and only asks the view model to pick a birthday, the same as click id
     * 6.
     */
    public final void onBirthdayClick(int fieldId, EditText e) {
        SignUpFragment handler = this.viewModel;
        if (handler != null) {
            handler.pickBirthday();
        }
    }

    /**
     * Only BR.viewModel is taken, and a value of another type fails the cast; other ids return
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SignUpFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Forwards the group and the newly checked id whatever fieldId is; nothing happens without a
     * view model.
     */
    @Override
    public final void onCheckedChanged(int fieldId, RadioGroup g, int id) {
        SignUpFragment handler = this.viewModel;
        if (handler != null) {
            handler.onTypeChanged(g, id);
        }
    }

    /**
     * Ignores the id and the editor and advances the form the same way as click id 12.
     */
    @Override
    public final void onEditorAction(int fieldId, EditText e) {
        SignUpFragment handler = this.viewModel;
        if (handler != null) {
            handler.onNextClicked();
        }
    }

    /**
     * Id 6 opens the birthday picker; 8, 9 and 10 ask the view model to check radio button 1, 2
     * and 3; 12 advances the form. Other ids or a null view model do nothing.
     */
    @Override
    public final void onClick(int fieldId, View v) {
        switch (fieldId) {
            case 6:
            {
                SignUpFragment handler = this.viewModel;
                if (handler != null) {
                    handler.pickBirthday();
                }
                break;
            }
            case 8:
            {
                SignUpFragment handler = this.viewModel;
                if (handler != null) {
                    handler.checkRadioButton(1);
                }
                break;
            }
            case 9:
            {
                SignUpFragment handler = this.viewModel;
                if (handler != null) {
                    handler.checkRadioButton(2);
                }
                break;
            }
            case 10:
            {
                SignUpFragment handler = this.viewModel;
                if (handler != null) {
                    handler.checkRadioButton(3);
                }
                break;
            }
            case 12:
            {
                SignUpFragment handler = this.viewModel;
                if (handler != null) {
                    handler.onNextClicked();
                }
                break;
            }
            default:
                break;
        }
    }
}
