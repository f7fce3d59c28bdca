/*
 * Binds a password-change form to a PasswordViewModel: new, verify and old password fields, a
 * submit button and an included header. Text flows both ways. executeBindings copies the entity's
 * three passwords into the fields, and three InverseBindingListener fields write typed text back
 * into viewModel.passwordEntity. Focus events on the fields recheck validity through
 * onTextChanged. The submit click and the old password's done action both call submit. Nine dirty
 * bits record which of the view model, its entity's properties and its loading flag changed, and
 * executeBindings turns each bit mask into just the view updates it needs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.request.PasswordSEntity;

import app.ui.binding2.BindingAdapters;
import callback.CallbackListenerImpl;
import callback.ChangeListenerImpl;
import callback.ClickHandler;
import listener.ClickListener;
import listener.SearchListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.BaseFragment;
import app.viewmodel.PasswordViewModel;

public class PasswordFormBinding extends HeaderContainerBinding implements CallbackListenerImpl.FocusHandler, ClickHandler.ClickCallback, ChangeListenerImpl.ChangeHandler {

    /**
     * Declares one included layout, the header, placed under the root at index 0 and held in slot
     * 5 of the six-slot array. sViewsWithIds is null, so no view is looked up by id here.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
                , new String[]{"header"}
                , new int[]{5}
                , new int[]{R.layout.header});

        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final EditText newPasswordField;

    @NonNull
    private final EditText verifyPasswordField;

    @NonNull
    private final EditText oldPasswordField;

    @NonNull
    private final TextView submitButton;

    private final ClickListener oldPasswordFocusListener;

    private final View.OnClickListener submitClickListener;

    private final ClickListener verifyPasswordFocusListener;

    private final SearchListener oldPasswordTextListener;

    private final ClickListener newPasswordFocusListener;

    /**
     * Bits 0x1 and 0x2 are changes reported by field slots 0 and 1, 0x4 a whole-entity change, 0x8
     * the loading flag and 0x10 the view model. Bits 0x20, 0x40 and 0x80 are entity properties 19,
     * 33 and 21, and 0x100 is a full rebind. The field starts all-ones, so the binding reads as
     * pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public PasswordFormBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private PasswordFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Five observable slots are reserved, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, view, 5
                , (IconTextBinding) bindings[5]
        );
        // Registers the header as a child, so its pending state and rebinds are driven from this
        // binding.
        setContainedBinding(this.header);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newPasswordField = (EditText) bindings[1];
        this.newPasswordField.setTag(null);
        this.verifyPasswordField = (EditText) bindings[2];
        this.verifyPasswordField.setTag(null);
        this.oldPasswordField = (EditText) bindings[3];
        this.oldPasswordField.setTag(null);
        this.submitButton = (TextView) bindings[4];
        this.submitButton.setTag(null);
        setRootTag(view);
        // Callback ids 1, 2 and 4 are the three focus listeners, 3 the old password's done action
        // and 5 the submit click. onTextChanged switches on exactly 1, 2 and 4.
        this.oldPasswordFocusListener = new CallbackListenerImpl(this, 4);
        this.submitClickListener = new ClickHandler(this, 5);
        this.verifyPasswordFocusListener = new CallbackListenerImpl(this, 2);
        this.oldPasswordTextListener = new ChangeListenerImpl(this, 3);
        this.newPasswordFocusListener = new CallbackListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The form also counts as pending while the header has work, because executeBindings ends
        // by running the header's bindings.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 alone is enough because every mask tested in executeBindings includes it, so a
            // full rebind refreshes every field, the header and the button, and attaches all
            // listeners.
            mDirtyFlags = 0x100L;
        }
        // The header is invalidated too, so it fully rebinds along with the form.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNameModel((BaseFragment) object, fieldId);
            case 1:
                return onChangeSecretModel((IconTextBinding) object, fieldId);
            case 2:
                return onChangePasswordEntity((PasswordSEntity) object, fieldId);
            case 3:
                // Slot 3 tracks the view model's loading flag; executeBindings registers it there.
                return onChangeIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModel((PasswordViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNameModel(BaseFragment nameModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecretModel(IconTextBinding secretModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The property id decides which field is refreshed. Id 19 sets 0x20, which only the
     * new-password mask 0x134 contains. Id 33 sets 0x40 for the verify mask 0x154, and id 21 sets
     * 0x80 for the old-password mask 0x194. Any other id returns false and leaves the views alone.
     */
    private boolean onChangePasswordEntity(PasswordSEntity passwordEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoading(androidx.databinding.ObservableBoolean isLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(PasswordViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PasswordViewModel viewModel) {
        // Slot 4 follows the view model, so its whole-object changes set 0x10. Every mask in
        // executeBindings except the listener-only 0x100 contains that bit.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PasswordViewModel viewModel = this.viewModel;
        String passwordEntityNewPassword = null;
        String passwordEntityVerifyPassword = null;
        com.selvevan.grizzly.entity.request.PasswordSEntity passwordEntity = null;
        String passwordEntityOldPassword = null;
        androidx.databinding.ObservableBoolean isLoading = null;
        boolean isLoading_get_Boolean = false;

        // 0x1fd covers every bit but 0x2, so a change reported only by slot 1 reads nothing and
        // just reruns the header. For example, entity property 33 sets 0x40. That passes 0x1fd,
        // 0x1f4 and 0x154 but not 0x111, 0x134, 0x194 or 0x118, so only the verify field's text is
        // set again.
        if ((dirtyFlags & 0x1fdL) != 0) {


            if ((dirtyFlags & 0x111L) != 0) {
                // Slot 0 is pointed at the current view model whenever the model, a slot 0 change
                // or a full rebind is dirty.
                updateRegistration(0, viewModel);
            }
            if ((dirtyFlags & 0x1f4L) != 0) {

                if (viewModel != null) {
                    passwordEntity = viewModel.passwordEntity;
                }
                // Re-registers slot 2 on the entity just read, so replacing the view model moves
                // property tracking to the new entity; with no view model the slot is given null.
                updateRegistration(2, passwordEntity);

                if ((dirtyFlags & 0x154L) != 0) {
                    if (passwordEntity != null) {
                        // read passwordEntity.verifyPassword
                        passwordEntityVerifyPassword = passwordEntity.getVerifyPassword();
                    }
                }
                if ((dirtyFlags & 0x194L) != 0) {
                    if (passwordEntity != null) {
                        // read passwordEntity.oldPassword
                        passwordEntityOldPassword = passwordEntity.getOldPassword();
                    }
                }
                if ((dirtyFlags & 0x134L) != 0) {
                    if (passwordEntity != null) {
                        // read passwordEntity.newPassword
                        passwordEntityNewPassword = passwordEntity.getNewPassword();
                    }
                }
            }
            if ((dirtyFlags & 0x118L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    isLoading = viewModel.loading;
                }
                // Slot 3 is re-registered on the current loading flag for the same reason, so a
                // swapped view model's flag is the one observed.
                updateRegistration(3, isLoading);

                // With no view model or no loading flag, loading reads as false and the submit
                // button stays visible.
                if (isLoading != null) {
                    // read viewModel.loading.get()
                    isLoading_get_Boolean = isLoading.get();
                }
            }
        }
        // The header receives the same view model on a model change, a slot 0 change or a full
        // rebind.
        if ((dirtyFlags & 0x111L) != 0) {
            this.header.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x134L) != 0) {

            TextViewBindingAdapter.setText(this.newPasswordField, passwordEntityNewPassword);
        }
        // 0x100 is only set by invalidateAll, so listeners are attached once per full rebind
        if ((dirtyFlags & 0x100L) != 0) {

            BindingAdapters.setFocusListener(this.newPasswordField, this.newPasswordFocusListener);
            // The last argument makes every edit call the field's InverseBindingListener, which
            // writes the text back into the entity.
            TextViewBindingAdapter.setTextWatcher(this.newPasswordField, null, null, null, newPasswordFieldandroidTextAttrChanged);
            BindingAdapters.setFocusListener(this.verifyPasswordField, this.verifyPasswordFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.verifyPasswordField, null, null, null, verifyPasswordFieldandroidTextAttrChanged);
            BindingAdapters.setOnDoneActionListener(this.oldPasswordField, this.oldPasswordTextListener);
            BindingAdapters.setFocusListener(this.oldPasswordField, this.oldPasswordFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.oldPasswordField, null, null, null, oldPasswordFieldandroidTextAttrChanged);
            this.submitButton.setOnClickListener(this.submitClickListener);
        }
        if ((dirtyFlags & 0x154L) != 0) {

            TextViewBindingAdapter.setText(this.verifyPasswordField, passwordEntityVerifyPassword);
        }
        if ((dirtyFlags & 0x194L) != 0) {

            TextViewBindingAdapter.setText(this.oldPasswordField, passwordEntityOldPassword);
        }
        if ((dirtyFlags & 0x118L) != 0) {

            // Visibility is the inverse of the loading flag; the button hides while loading.
            BindingAdapters.setVisible(this.submitButton, !isLoading_get_Boolean);
        }
        // Runs the header's pending bindings last, after its view model was set above.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.header);
    }

    @Override
    public final void onTextChanged(int localFieldId, String text) {
        // Ids 1, 2 and 4 all recheck the form; 3 and 5 are ignored here.
        switch (localFieldId) {
            case 1:
                PasswordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.updateValidity();
                }
                break;
            case 2:
                PasswordViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    viewModel1.updateValidity();
                }
                break;
            case 4:
                PasswordViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.updateValidity();
                }
                break;
        }
    }

    /**
     * Stores the field's text as the entity's new password; if the view model or its entity is
     * null, the text is not stored.
     */
    private androidx.databinding.InverseBindingListener newPasswordFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // TextViewBindingAdapter.getTextString(newPasswordField)
            String newPasswordFieldandroidTextGetTextValueNewPasswordFieldJavaLangString = TextViewBindingAdapter.getTextString(newPasswordField);
            PasswordViewModel viewModel = PasswordFormBinding.this.viewModel;

            if ((viewModel) != null) {
                // viewModel.passwordEntity
                com.selvevan.grizzly.entity.request.PasswordSEntity viewModelPasswordEntity = viewModel.passwordEntity;


                if (viewModelPasswordEntity != null) {
                    // viewModel.passwordEntity.setNewPassword(java.lang.String)
                    viewModelPasswordEntity.setNewPassword(newPasswordFieldandroidTextGetTextValueNewPasswordFieldJavaLangString);
                }
            }
        }
    };
    /**
     * Stores the field's text as the entity's verify password, and skips the write when the view
     * model or its entity is null.
     */
    private androidx.databinding.InverseBindingListener verifyPasswordFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // TextViewBindingAdapter.getTextString(verifyPasswordField)
            String verifyPasswordFieldandroidTextGetTextValueVerifyPasswordFieldJavaLangString = TextViewBindingAdapter.getTextString(verifyPasswordField);
            PasswordViewModel viewModel = PasswordFormBinding.this.viewModel;

            if ((viewModel) != null) {
                // viewModel.passwordEntity
                com.selvevan.grizzly.entity.request.PasswordSEntity viewModelPasswordEntity = viewModel.passwordEntity;


                if (viewModelPasswordEntity != null) {
                    // viewModel.passwordEntity.setVerifyPassword(java.lang.String)
                    viewModelPasswordEntity.setVerifyPassword(verifyPasswordFieldandroidTextGetTextValueVerifyPasswordFieldJavaLangString);
                }
            }
        }
    };
    /**
     * Stores the field's text as the entity's old password, with the same two null checks as the
     * other fields.
     */
    private androidx.databinding.InverseBindingListener oldPasswordFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // TextViewBindingAdapter.getTextString(oldPasswordField)
            String oldPasswordFieldandroidTextGetTextValueOldPasswordFieldJavaLangString = TextViewBindingAdapter.getTextString(oldPasswordField);
            PasswordViewModel viewModel = PasswordFormBinding.this.viewModel;
            // viewModelPasswordEntity
            com.selvevan.grizzly.entity.request.PasswordSEntity viewModelPasswordEntity = null;
            // viewModel.passwordEntity != null
            boolean viewModelPasswordEntityJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != null;
            if (viewModelJavaLangObjectNull) {


                viewModelPasswordEntity = viewModel.passwordEntity;

                viewModelPasswordEntityJavaLangObjectNull = (viewModelPasswordEntity) != null;
                if (viewModelPasswordEntityJavaLangObjectNull) {




                    // viewModel.passwordEntity.setOldPassword(java.lang.String)
                    viewModelPasswordEntity.setOldPassword(oldPasswordFieldandroidTextGetTextValueOldPasswordFieldJavaLangString);
                }
            }
        }
    };

    // callback impls
    @Override
    public final void onEditorAction(int localFieldId, EditText textView) {
        // The old password field's done action sends the form; the view model validates it first.
        PasswordViewModel viewModel = this.viewModel;
        // With no view model set, the done action does nothing.
        if (viewModel != null) {
            viewModel.submit();
        }
    }

    @Override
    public final void onClick(int localFieldId, View localView) {
        // The submit button sends the form; the view model validates it first.
        PasswordViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submit();
        }
    }
}
