/*
 * Binds the email-change layout: a header included as its own binding, two text fields and a
 * submit control. Text flows both ways between the fields and the view model's changeEmailRequest,
 * and a submit click calls submitEmailUpdate. Changes mark bits in mDirtyFlags; executeBindings
 * takes and clears those bits, updates only the views they select, then runs the header's bindings
 * too. Two observables are tracked: the view model as local field 0 and its request as local field
 * 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.request.ChangeEmailSEntity;

import app.viewmodel.EmailUpdateViewModel;
import callback.ClickHandler;

/**
 * Binds the change-email form of activity_email_settings: the included header, the new email and
 * the password, two-way into the view model's request, and the submit control.
 */
public class ActivityEmailSettingsBinding extends TabScreenBinding implements ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The header layout is included at root slot 0 and placed in bindings slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                , new String[]{"header"}
                , new int[]{4}
                , new int[]{R.layout.header});

        // No views are mapped by id alone; every view used here comes from the bindings array.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final EditText emailField;

    @NonNull
    private final EditText passwordField;

    @NonNull
    private final TextView submitButton;

    private final View.OnClickListener submitClickListener;

    /**
     * 0x1 is the view model, 0x2 the request as a whole, 0x4 its email, 0x8 its password and 0x10
     * a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityEmailSettingsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: root layout, email field, password field, submit control,
        // and the header binding at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityEmailSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of tracked observables, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2, (IconTextBinding) bindings[4]);
        // Ties the header binding to this one.
        setContainedBinding(this.contentLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find each view.
        this.rootLayout.setTag(null);
        this.emailField = (EditText) bindings[1];
        this.emailField.setTag(null);
        this.passwordField = (EditText) bindings[2];
        this.passwordField.setTag(null);
        this.submitButton = (TextView) bindings[3];
        this.submitButton.setTag(null);
        setRootTag(root);
        // 1 is the source id handed back to onClick; there is only one clickable control.
        this.submitClickListener = new ClickHandler(this, 1);
        // Starts with a full rebind, so the first pass sets every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any flag is set here, or while the header has its own pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return contentLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x10 passes every mask in executeBindings, so other bits
            // add nothing.
            mDirtyFlags = 0x10L;
        }
        // The header is invalidated too, so a full rebind covers it.
        contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(fieldId);
            case 1:
                return onChangeRequest(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        // Only a change of the whole view model counts; notifications for a single property of it
        // are ignored here.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRequest(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other field id of the request is ignored and schedules nothing.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((EmailUpdateViewModel) variable);
            return true;
        }
        // False tells the caller this layout has no such variable.
        return false;
    }

    public void setViewModel(EmailUpdateViewModel viewModel) {
        // Registering under local field 0 makes the view model's change notifications reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it now.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a change that lands during this pass
            // sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmailUpdateViewModel viewModel = this.viewModel;
        ChangeEmailSEntity request = null;
        String requestEmail = null;
        String requestPassword = null;

        // 0x1f is every bit, so any change re-reads the request and its two values.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (viewModel != null) {
                request = viewModel.changeEmailRequest;
            }
            // Points local field 1 at the current request, so when the view model holds a new
            // request, that one's changes are heard.
            updateRegistration(1, request);
            if (request != null) {
                requestEmail = request.getEmail();
                requestPassword = request.getPassword();
            }
        }
        // The header gets the view model only when it, or the whole binding, changed.
        if ((dirtyFlags & 0x11L) != 0) {
            this.contentLayout.setViewModel(viewModel);
        }
        // 0x17 is full rebind, email, request and view model. Example: if only the password
        // changed, flags are 0x8; the request is read again, 0x8 & 0x17 is 0 so the email field is
        // left alone, and 0x8 & 0x1b is not, so the password field is rewritten.
        if ((dirtyFlags & 0x17L) != 0) {
            TextViewBindingAdapter.setText(this.emailField, requestEmail);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            TextViewBindingAdapter.setText(this.passwordField, requestPassword);
        }
        // Listeners are attached once, on the full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, emailFieldTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null, null, passwordFieldTextAttrChanged);
            this.submitButton.setOnClickListener(this.submitClickListener);
        }
        // Runs the header's own pending bindings as part of this pass.
        executeBindingsOn(this.contentLayout);
    }

    /** Inverse bindings: typed text goes into the view model's request. */
    private final androidx.databinding.InverseBindingListener emailFieldTextAttrChanged = () -> {
        EmailUpdateViewModel viewModel = ActivityEmailSettingsBinding.this.viewModel;
        // With no view model or no request, typed text is stored nowhere.
        if (viewModel != null && viewModel.changeEmailRequest != null) {
            // If the request then reports the change, the rebind writes the same text back, and
            // TextViewBindingAdapter.setText leaves a field whose text already matches untouched.
            viewModel.changeEmailRequest.setEmail(TextViewBindingAdapter.getTextString(ActivityEmailSettingsBinding.this.emailField));
        }
    };

    private final androidx.databinding.InverseBindingListener passwordFieldTextAttrChanged = () -> {
        EmailUpdateViewModel viewModel = ActivityEmailSettingsBinding.this.viewModel;
        if (viewModel != null && viewModel.changeEmailRequest != null) {
            viewModel.changeEmailRequest.setPassword(TextViewBindingAdapter.getTextString(ActivityEmailSettingsBinding.this.passwordField));
        }
    };

    @Override
    public final void onClick(int sourceId, View view) {
        // sourceId is not checked, since 1 is the only source; with no view model a click does
        // nothing.
        EmailUpdateViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submitEmailUpdate();
        }
    }
}
