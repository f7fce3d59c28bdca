/*
 * Binds a form screen with a toolbar, an input field and a submit button to a FormViewModel.
 * Setting the model through setViewModel or setVariable marks bits in dirtyFlags and requests a
 * rebind. The later executeBindings pass reads the model's enabled observable to enable or disable
 * the submit button. Clicks and text edits come back through onClick and onTextChanged, which
 * forward to whatever model is current at that moment, so with no model they are dropped.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import callback.CallbackListenerImpl;
import callback.ClickHandler;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import form.FormViewModel;
import listener.ClickListener;
import app.ui.binding2.BindingAdapters;

public class EditFormBinding extends ToolbarFormBinding implements ClickHandler.ClickCallback, CallbackListenerImpl.FocusHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 3);
        viewsWithIds.put(R.id.title_view, 4);
        viewsWithIds.put(R.id.input_layout, 5);
        viewsWithIds.put(R.id.hint_view, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;
    private final ClickListener inputWatcher;
    /**
     * Bit 0x1 means the enabled observable changed, 0x2 the view model was set or changed, and 0x4
     * a full invalidation. Starting at -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll overwrites the value with 0x4.
     */
    private long dirtyFlags = -1;

    public EditFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private EditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves observable slots 0 and 1, which updateRegistration fills with the
        // enabled observable and the view model.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[3]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        clickListener = new ClickHandler(this, 0x2);
        inputWatcher = new CallbackListenerImpl(this, 0x1);
        // Runs after both listener fields are assigned, so the first binding pass installs real
        // listeners and not nulls.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the enabled observable and slot 1 the view model, matching the
                // updateRegistration calls in executeBindings and setViewModel.
                return onEnabledChange((ObservableBoolean) object, fieldId);
            case 1:
                return onViewModelChange((FormViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onEnabledChange(ObservableBoolean Observable, int fieldId) {
        switch (fieldId) {
            // Only property id 0, a change of the whole observed object, marks the binding dirty;
            // any other id returns false and triggers no rebind.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onViewModelChange(FormViewModel object, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean submitButtonEnabled = false;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so changes that arrive during this
            // pass set fresh bits for the next pass instead of being wiped by this one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FormViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel.Observable
                    ObservableBoolean Observable = (viewModel != null) ? viewModel.getEnabledObservable() : null;
                    // Re-registering on every pass moves slot 0 to the current model's observable,
                    // so an old model's observable stops marking this binding dirty.
                    updateRegistration(0, Observable);


                    // read viewModel.Observable.get()
                    submitButtonEnabled = (Observable != null) ? Observable.get() : false;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.submitButton.setEnabled(submitButtonEnabled);
        }
        // Only a full invalidation (0x4) installs the listeners, so a later model change leaves
        // them in place; they read viewModel when they fire.
        if ((dirtyFlags & 0x4L) != 0) {

            this.submitButton.setOnClickListener(clickListener);
            BindingAdapters.setOnTextChangedListener(this.inputField, inputWatcher);
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FormViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Reads the field once into a local so the null check and the submit call use the same
        // model even if setViewModel runs in between.
        FormViewModel viewModelViewModel = viewModel;


        if (viewModelViewModel != null) {

            viewModelViewModel.submit();
        }
    }

    @Override
    public final void onTextChanged(int sourceId, String callbackArg_0) {
        FormViewModel viewModelViewModel = viewModel;


        if (viewModelViewModel != null) {

            viewModelViewModel.setInputText(callbackArg_0);
        }
    }
}
