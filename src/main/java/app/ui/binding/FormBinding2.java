/*
 * Binds a LoginViewModel to a form with a text field, a button and a toolbar. Typed text goes to
 * onInputChanged, button clicks go to onButtonClick, and the button's enabled state follows the
 * model's observable flag. The model is observed in slot 1 and its flag in slot 0. Changes set
 * bits in dirtyFlags (0x1 flag, 0x2 model, 0x4 full invalidation), and executeBindings applies
 * them after taking a snapshot. Both listeners are created once in the constructor and are
 * attached only on a full invalidation, since they read the model when an event happens rather
 * than at bind time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.google.android.material.button.MaterialButton;

import listener.ClickListener;
import app.login.LoginViewModel;
import app.ui.binding2.BindingAdapters;
import callback.CallbackListenerImpl;
import callback.ClickHandler;
import com.selvevan.grizzly.BR;

public class FormBinding2 extends InputToolbarBinding implements ClickHandler.ClickCallback, CallbackListenerImpl.FocusHandler {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These entries make mapBindings put the views carrying these ids at indexes 3, 4 and 5,
        // which the constructor passes on as the toolbar, subtitleText and titleText.
        sViewsWithIds.put(2131428732, 3);
        sViewsWithIds.put(2131428725, 4);
        sViewsWithIds.put(2131427918, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout root;
    // listeners
    private final View.OnClickListener clickListener;
    /**
     * Wraps text changes and forwards them to onTextChanged with source id 1.
     */
    private final ClickListener textWatcher;
    // status bits
    private long dirtyFlags = -1;
    public FormBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Fires for the model registered at slot 1; a BR._all change from the model marks bit 0x2, so
     * the button flag is read again.
     */
    private boolean onChangeViewModel(LoginViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for the ObservableBoolean registered at slot 0; a BR._all change marks bit 0x1.
     */
    private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // localize variables for thread safety
        LoginViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        ObservableBoolean enabled = null;
        // Stays false when the model or its flag is null, which leaves the button disabled.
        boolean enabledGet = false;

        if ((dirtyFlags & 0x7L) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                enabled = viewModel.getButtonEnabled();
            }
            // Moves the slot 0 observer to the current flag object, or drops it when there is no
            // model.
            updateRegistration(0, enabled);

            if (enabled != null) {
                enabledGet = enabled.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on bit 0x4, normally set by the constructor, because the listener
            // objects never change.
            BindingAdapters.setOnTextChangedListener(this.editText, this.textWatcher);
            this.button.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.button.setEnabled(enabledGet);
        }
    }
    @Override
    public final void onTextChanged(int sourceId, final String callbackArg_0) {
        // localize variables for thread safety
        LoginViewModel viewModel = this.viewModel;
        // Text typed before a model is set is dropped.
        if (viewModel != null) {
            viewModel.onInputChanged(callbackArg_0);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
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
            case 0 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        LoginViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onButtonClick();
        }
    }
    public void setViewModel(LoginViewModel viewModel) {
        // Registering before storing means a notifyChange from the new model marks bit 0x2;
        // registering null stops observing the previous model.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private FormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 2
            , (AppCompatEditText) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (MaterialButton) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (Toolbar) bindings[3]
            );
        this.editText.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 2);
        // Source ids 2 and 1 are passed back to onClick and onTextChanged, which ignore them.
        this.textWatcher = new CallbackListenerImpl(this, 1);
        // Replaces the initial -1 in dirtyFlags with 0x4, so the first pass attaches the listeners
        // and reads the flag.
        invalidateAll();

    }
}
