/*
 * Keeps a profile-edit form in step with a ScreenViewModel through a bit set of dirty flags.
 * Observed fields and the view model report changes through onFieldChange, which routes by slot to
 * a handler that ORs in one bit. executeBindings then takes and clears those bits under the lock,
 * re-reads only the fields whose masks match, and pushes the values into the inputs and the
 * ViewFlipper. In the other direction, typing in the name input is written back through
 * nameWatcher, while clicks, radio checks and the editor action arrive through the three callback
 * interfaces and are forwarded to view-model methods. The included toolbar is a child binding that
 * is invalidated, checked and executed together with this one.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import app.ui.binding2.BindingAdapters;
import callback.ChangeListenerImpl;
import callback.CheckedChangeHandler;
import callback.ClickHandler;
import listener.SearchListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.ScreenViewModel;

public class ProfileEditBinding extends BaseTabsBinding implements ClickHandler.ClickCallback, CheckedChangeHandler.CheckedChangeCallback, ChangeListenerImpl.ChangeHandler {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // mapBindings reads these tables. The layout include under view 0 is placed at index 6 of
        // the bindings array, and the three label ids, found by view id rather than by binding
        // tag, land at indexes 7 to 9.
        includedLayouts = new IncludedLayouts(10);
        includedLayouts.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{6}, new int[]{R.layout.toolbar_normal});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.nameLabel, 7);
        viewIdMap.put(R.id.emailLabel, 8);
        viewIdMap.put(R.id.genderLabel, 9);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextInputEditText nameInput;
    /**
     * Two-way path for the name input: on each text change the current text is written into the
     * view model's getEmail() field, the same field executeBindings reads for this input. It does
     * nothing when the view model or that field is null.
     */
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(nameInput);
            if (viewModel != null) {
                ObservableField<String> name = viewModel.getEmail();
                if (name != null) {
                    name.set(textString);
                }
            }
        }
    };
    @NonNull
    private final TextInputEditText emailInput;
    @NonNull
    private final RadioGroup genderGroup;
    @NonNull
    private final TextView saveLabel;
    private final View.OnClickListener saveClickListener;
    private final RadioGroup.OnCheckedChangeListener genderCheckListener;
    private final View.OnClickListener emailClickListener;
    private final SearchListener viewModelCallback;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x20.
     * Bits: 0x1 the getState() int (slot 0), 0x2 the toolbar (slot 1), 0x4 the getEmail() field
     * (slot 2), 0x8 the getBirthDateText() field (slot 3), 0x10 the view model (slot 4), 0x20 a
     * full invalidate.
     */
    private long dirtyFlags = -1;
    /**
     * Page index last passed to flipToPage; it starts at 0 and is updated only after the flip, so
     * the adapter can compare old and new.
     */
    private int currentIndex;

    public ProfileEditBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (ToolbarBinding3) bindings[6]
                , (RadioButton) bindings[7]
                , (RadioButton) bindings[8]
                , (RadioButton) bindings[9]
                , (ViewFlipper) bindings[1]
        );
        // Marks the included toolbar binding as contained by this one; executeBindings,
        // invalidateAll and hasPendingBindings also drive it explicitly.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameInput = (TextInputEditText) bindings[2];
        this.nameInput.setTag(null);
        this.emailInput = (TextInputEditText) bindings[3];
        this.emailInput.setTag(null);
        this.genderGroup = (RadioGroup) bindings[4];
        this.genderGroup.setTag(null);
        this.saveLabel = (TextView) bindings[5];
        this.saveLabel.setTag(null);
        this.contentFlipper.setTag(null);
        setRootTag(root);
        // listeners
        saveClickListener = new ClickHandler(this, 4);
        genderCheckListener = new CheckedChangeHandler(this, 3);
        emailClickListener = new ClickHandler(this, 2);
        viewModelCallback = new ChangeListenerImpl(this, 1);
        invalidateAll();
    }

    /**
     * Toolbar changes with fieldId 0 set 0x2 and return true; other field ids are ignored. The
     * toolbar's own views are bound by executeBindingsOn at the end of each pass.
     */
    private boolean onDirtyRecordChanged(ToolbarBinding3 sender, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A property change on the view model sets 0x10, which is in each of the three read masks, so
     * every bound field is fetched again from it.
     */
    private boolean onDirtyViewModelChanged(ScreenViewModel sender, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDirtyIntChanged(ObservableInt sender, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDirtyEmailChanged(ObservableField<String> sender, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDirtyNameChanged(ObservableField<String> sender, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, then applied outside it; a change arriving
        // mid-pass sets fresh bits and causes another pass instead of being lost.
        long dirtyState;
        synchronized (this) {
            dirtyState = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String nameValue = null;
        String emailValue = null;
        ObservableField<String> nameField = null;
        int stateGender = 0;
        ScreenViewModel viewModel = this.viewModel;
        ObservableInt genderField = null;
        ObservableField<String> emailField = null;

        // 0x3d is every bit except the toolbar's 0x2. Example: a getState() change sets 0x1; 0x1 &
        // 0x31 is non-zero, so the int is re-read, while 0x1 & 0x34 and 0x1 & 0x38 are zero, so
        // both texts are left alone.
        if ((dirtyState & 0x3dL) != 0) {

            if ((dirtyState & 0x31L) != 0) {
                if (viewModel != null) {
                    genderField = viewModel.getState();
                }
                // Called even with a null field, so the slot drops whatever it observed before and
                // follows only the current view model's field.
                updateRegistration(0, genderField);
                if (genderField != null) {
                    stateGender = genderField.get();
                }
            }
            if ((dirtyState & 0x34L) != 0) {
                if (viewModel != null) {
                    nameField = viewModel.getEmail();
                }
                updateRegistration(2, nameField);
                if (nameField != null) {
                    nameValue = nameField.get();
                }
            }
            if ((dirtyState & 0x38L) != 0) {
                if (viewModel != null) {
                    emailField = viewModel.getBirthDateText();
                }
                updateRegistration(3, emailField);
                if (emailField != null) {
                    emailValue = emailField.get();
                }
            }
        }
        if ((dirtyState & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, nameValue);
        }
        // Listeners are attached only on a full invalidate (0x20). A new view model does not need
        // them re-attached, because the callbacks read this.viewModel when the event fires.
        if ((dirtyState & 0x20L) != 0) {
            BindingAdapters.setOnDoneActionListener(this.nameInput, viewModelCallback);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameWatcher);
            this.emailInput.setOnClickListener(emailClickListener);
            this.genderGroup.setOnCheckedChangeListener(genderCheckListener);
            this.saveLabel.setOnClickListener(saveClickListener);
        }
        if ((dirtyState & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, emailValue);
        }
        if ((dirtyState & 0x31L) != 0) {
            // the adapter receives the previously bound index and the new one
            BindingAdapters.flipToPage(this.contentFlipper, this.currentIndex, stateGender);
        }
        // This must follow the flip; updating currentIndex first would hand the adapter the same
        // index twice.
        if ((dirtyState & 0x31L) != 0) {
            this.currentIndex = stateGender;
        }
        executeBindingsOn(this.toolbarBinding);
    }

    /**
     * Sets the variable value
     *
     * @param variableId variable id
     * @param variable   variable value
     * @return true if the value was set, false if there was no variable for the given id
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ScreenViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 the getState() int, 1 toolbar, 2
        // getEmail() field, 3 getBirthDateText() field, 4 view model.
        switch (localFieldId) {
            case 0:
                return onDirtyIntChanged((ObservableInt) object, fieldId);
            case 1:
                return onDirtyRecordChanged((ToolbarBinding3) object, fieldId);
            case 2:
                return onDirtyNameChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onDirtyEmailChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onDirtyViewModelChanged((ScreenViewModel) object, fieldId);
        }
        return false;
    }


    /**
     * Returns true if any bindings have pending changes
     */
    @Override
    public boolean hasPendingBindings() {
        // Pending if any local bit is set or if the toolbar child still has its own pending work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Invalidates all bindings and requests a rebind
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 alone is enough because it is in every mask, so the
            // next pass re-reads all fields and re-attaches every listener.
            this.dirtyFlags = 0x20L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId is not consulted; the gender group is the only checked-change source, and the
     * checked id goes straight to onTypeChanged.
     */
    @Override
    public final void onCheckedChanged(int localFieldId, RadioGroup radioGroup, int checkedId) {
        // localize variables for thread safety
        ScreenViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.onTypeChanged(radioGroup, checkedId);
        }
    }

    @Override
    public final void onClick(int localFieldId, View viewLocal) {
        // Case 2 is the email input and case 4 the save label; any other id does nothing.
        switch (localFieldId) {
            case 2: {
                // localize variables for thread safety
                ScreenViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.showBirthDatePicker();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                ScreenViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.onNextClicked();
                }
                break;
            }
        }
    }

    /**
     * The name input's editor action leads to the same onNextClicked call as the save label.
     */
    @Override
    public final void onEditorAction(int localFieldId, EditText viewLocal) {
        // localize variables for thread safety
        ScreenViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.onNextClicked();
        }
    }

    public void setViewModel(ScreenViewModel viewModel) {
        // Observes the new view model in slot 4 in place of the old one, so its later property
        // changes set 0x10 through onFieldChange.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        // Setting 0x10 makes the next pass re-read every field from the new model; requestRebind
        // then schedules that pass.
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
