/*
 * Binds a profile settings screen to a ProfileViewModel3. It shows the name, verification and
 * featuring labels, a verified badge, a progress bar and a version text. Ten rows and text views
 * also forward clicks to the view model. Five observable fields of the view model, plus the view
 * model itself, are registered under local ids 0 to 5. Each change sets its own dirty bit.
 * executeBindings then re-reads only the fields whose bit, or the view model bit 32, or the
 * invalidate bit 64 is set, and writes them to the views. Clicks arrive through ClickHandler ids
 * and are switched in onClick to openSection or openContactSupport.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ProfileViewModel3;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.enums.ProfileFeaturingEnum;
import com.selvevan.grizzly.enums.ProfileVerificationEnum;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.ui.binding2.BindingAdapters;

public class ProfileSettingsBinding2 extends TwoTextBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout dataRow;
    /**
     * Each clickable row or text view gets its own ClickHandler listener; the constructor gives
     * each a distinct id that onClick switches on.
     */
    private final View.OnClickListener dataListener;
    @NonNull
    private final LinearLayout featuringRow;
    private final View.OnClickListener featuringListener;
    @NonNull
    private final LinearLayout personalInfoRow;
    private final View.OnClickListener personalInfoListener;
    @NonNull
    private final LinearLayout verifyRow;
    private final View.OnClickListener verifyListener;
    @NonNull
    private final TextView accountText;
    private final View.OnClickListener accountListener;
    @NonNull
    private final TextView photosText;
    private final View.OnClickListener photosListener;
    @NonNull
    private final TextView helpText;
    private final View.OnClickListener helpListener;
    @NonNull
    private final TextView privacyText;
    private final View.OnClickListener privacyListener;
    @NonNull
    private final TextView blockedUsersText;
    private final View.OnClickListener blockedUsersListener;
    @NonNull
    private final TextView signOutText;
    private final View.OnClickListener signOutListener;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final TextView verifiedBadge;
    @NonNull
    private final TextView verificationText;
    @NonNull
    private final TextView featuringText;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final TextView nameText;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The one view found by id lands in slot 17 and becomes the superclass's second text view;
        // slots 0 to 16 come from the layout's binding tags.
        sViewsWithIds.put(2131428710, 17);
    }

    public ProfileSettingsBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private ProfileSettingsBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 6 is the number of observed local fields, matching the cases 0 to 5 in onFieldChange;
        // slot 16 becomes firstTextView, which later shows the version text.
        super(bindingComponent, view, 6, (TextView) bindings[16], (TextView) bindings[17]);
        // -1 sets every bit, so hasPendingBindings stays true until invalidateAll replaces the
        // flags with 64.
        mDirtyFlags = -1;
        firstTextView.setTag(null);
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        personalInfoRow = (LinearLayout) bindings[1];
        personalInfoRow.setTag(null);
        accountText = (TextView) bindings[10];
        accountText.setTag(null);
        dataRow = (LinearLayout) bindings[11];
        dataRow.setTag(null);
        verifiedBadge = (TextView) bindings[12];
        verifiedBadge.setTag(null);
        blockedUsersText = (TextView) bindings[13];
        blockedUsersText.setTag(null);
        helpText = (TextView) bindings[14];
        helpText.setTag(null);
        signOutText = (TextView) bindings[15];
        signOutText.setTag(null);
        progressBar = (ProgressBar) bindings[2];
        progressBar.setTag(null);
        nameText = (TextView) bindings[3];
        nameText.setTag(null);
        photosText = (TextView) bindings[4];
        photosText.setTag(null);
        verifyRow = (LinearLayout) bindings[5];
        verifyRow.setTag(null);
        verificationText = (TextView) bindings[6];
        verificationText.setTag(null);
        featuringRow = (LinearLayout) bindings[7];
        featuringRow.setTag(null);
        featuringText = (TextView) bindings[8];
        featuringText.setTag(null);
        privacyText = (TextView) bindings[9];
        privacyText.setTag(null);
        setRootTag(view);
        // The integer given to each ClickHandler is the id onClick receives, so blockedUsersText
        // with id 8 opens BLOCKED_USERS and helpText with id 9 opens contact support.
        blockedUsersListener = new ClickHandler(this, 8);
        signOutListener = new ClickHandler(this, 10);
        featuringListener = new ClickHandler(this, 4);
        accountListener = new ClickHandler(this, 6);
        photosListener = new ClickHandler(this, 2);
        helpListener = new ClickHandler(this, 9);
        privacyListener = new ClickHandler(this, 5);
        dataListener = new ClickHandler(this, 7);
        verifyListener = new ClickHandler(this, 3);
        personalInfoListener = new ClickHandler(this, 1);
        // Called after the listeners exist, because the first pass, driven by bit 64, attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 alone is enough for a full refresh, since every mask in executeBindings
            // includes it.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModel3) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProfileViewModel3 ViewModel) {
        // Registers the view model itself under local id 5, so its property changes reach
        // onChangeViewModel.
        updateRegistration(5, ViewModel);
        viewModel = ViewModel;
        synchronized (this) {
            // Bit 32 appears in every field mask, so a new view model makes executeBindings
            // re-read and re-register all five observables.
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.viewModel);
        // Calls super.requestRebind directly so the pass is scheduled right after the dirty bit is
        // set.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 name, 1 featuring, 2 completed
        // fields, 3 verified, 4 verification status, 5 the view model.
        switch (localFieldId) {
            case 0:
                return onChangeName((ObservableField) object, fieldId);
            case 1:
                return onChangeFeaturing((ObservableField) object, fieldId);
            case 2:
                return onChangeProgress((ObservableInt) object, fieldId);
            case 3:
                return onChangeVerified((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeVerification((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModel((ProfileViewModel3) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeName(ObservableField<String> ObservableField, int fieldId) {
        // Field id 0 is the whole-value change of the observable; any other id is left unhandled
        // and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFeaturing(ObservableField<ProfileFeaturingEnum> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeProgress(ObservableInt ObservableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeVerified(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeVerification(ObservableField<ProfileVerificationEnum> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModel(ProfileViewModel3 ViewModel, int fieldId) {
        // Only a BR._all notification marks the view model dirty; a single named property change
        // returns false and leaves the views unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int emenetId, View view) {
        // Read once into a local; with no view model set, every click is silently ignored.
        ProfileViewModel3 viewModel = this.viewModel;
        switch (emenetId) {
            case 1:
                if (viewModel != null) {
                    viewModel.openSection(ProfileViewModel3.ProfileSection.PERSONAL_INFO);
                    return;
                }
                return;
            case 2:
                if (viewModel != null) {
                    viewModel.openSection(ProfileViewModel3.ProfileSection.PHOTOS);
                    return;
                }
                return;
            case 3:
                if (viewModel != null) {
                    viewModel.openSection(ProfileViewModel3.ProfileSection.VERIFY);
                    return;
                }
                return;
            case 4:
                if (viewModel != null) {
                    viewModel.openSection(ProfileViewModel3.ProfileSection.REQUEST_FEATURING);
                    return;
                }
                return;
            case 5:
                if (viewModel != null) {
                    viewModel.openSection(ProfileViewModel3.ProfileSection.PRIVACY);
                    return;
                }
                return;
            case 6:
                if (viewModel != null) {
                    viewModel.openSection(ProfileViewModel3.ProfileSection.ACCOUNT);
                    return;
                }
                return;
            case 7:
                if (viewModel != null) {
                    // Id 7 is wired to dataRow in the constructor, so tapping that row opens
                    // WEB_APP.
                    viewModel.openSection(ProfileViewModel3.ProfileSection.WEB_APP);
                    return;
                }
                return;
            case 8:
                if (viewModel != null) {
                    viewModel.openSection(ProfileViewModel3.ProfileSection.BLOCKED_USERS);
                    return;
                }
                return;
            case 9:
                if (viewModel != null) {
                    // Id 9 is the only case that does not go through openSection.
                    viewModel.openContactSupport();
                    return;
                }
                return;
            case 10:
                if (viewModel != null) {
                    viewModel.openSection(ProfileViewModel3.ProfileSection.SIGN_OUT);
                    return;
                }
                return;
            default:
                return;
        }
    }

    // Dirty bits: 1 name, 2 featuring, 4 progress, 8 verified, 16 verification, 32 view model, 64 invalidate all
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so changes that arrive while the
            // views are updated set fresh bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel3 viewModel = this.viewModel;
        boolean viewModelVerified = false;
        String progressText = null;
        int progressMax = 0;
        int viewModelProgress = 0;
        ProfileFeaturingEnum featuring = null;
        ProfileVerificationEnum verification = null;
        String viewModelName = null;
        // 127 is the union of all seven bits, so any pending change enters the read phase.
        if ((dirtyFlags & 127) != 0) {
            // 96 is 32 or 64: the version text and progress maximum depend only on which view
            // model is bound, not on any observable.
            if ((dirtyFlags & 96) != 0) {
                String progressArgument = null;
                if (viewModel != null) {
                    progressArgument = viewModel.getAppVersion();
                    // The maximum is 9 only when a view model exists; without one the bar's
                    // maximum becomes 0.
                    progressMax = 9;
                }
                // Formats a string resource with the app version; with no view model the format
                // argument is null.
                progressText = firstTextView.getResources().getString(2132017248, progressArgument);
            }
            // 97 is bits 1, 32 and 64. A name change sets only bit 1, so 1 & 97 re-reads the name
            // while 1 & 96 skips the version text.
            if ((dirtyFlags & 97) != 0) {
                ObservableField<String> nameField = null;
                if (viewModel != null) {
                    nameField = viewModel.name;
                }
                // Re-registering on every read moves the slot 0 listener to the current view
                // model's name field, so a swapped view model stops feeding the old one.
                updateRegistration(0, nameField);
                if (nameField != null) {
                    viewModelName = nameField.get();
                }
            }
            if ((dirtyFlags & 98) != 0) {
                ObservableField<ProfileFeaturingEnum> featuringField = null;
                if (viewModel != null) {
                    featuringField = viewModel.featuring;
                }
                updateRegistration(1, featuringField);
                if (featuringField != null) {
                    featuring = featuringField.get();
                }
            }
            // 100 is bits 4, 32 and 64; the value read here is the completed-fields count that
            // drives the bar's progress.
            if ((dirtyFlags & 100) != 0) {
                ObservableInt progressField = null;
                if (viewModel != null) {
                    progressField = viewModel.completedFields;
                }
                updateRegistration(2, progressField);
                if (progressField != null) {
                    viewModelProgress = progressField.get();
                }
            }
            if ((dirtyFlags & 104) != 0) {
                ObservableBoolean verifiedField = null;
                if (viewModel != null) {
                    verifiedField = viewModel.verified;
                }
                updateRegistration(3, verifiedField);
                if (verifiedField != null) {
                    viewModelVerified = verifiedField.get();
                }
            }
            if ((dirtyFlags & 112) != 0) {
                ObservableField<ProfileVerificationEnum> verificationField = null;
                if (viewModel != null) {
                    verificationField = viewModel.verificationStatus;
                }
                updateRegistration(4, verificationField);
                if (verificationField != null) {
                    verification = verificationField.get();
                }
            }
        }
        // Uses the same mask as the read above, so the version text and the bar maximum are always
        // written together.
        if ((dirtyFlags & 96) != 0) {
            TextViewBindingAdapter.setText(firstTextView, progressText);
            progressBar.setMax(progressMax);
        }
        // Listeners are attached only on full invalidation. setViewModel does not need to reattach
        // them, because onClick reads this.viewModel at click time.
        if ((dirtyFlags & 64) != 0) {
            personalInfoRow.setOnClickListener(personalInfoListener);
            accountText.setOnClickListener(accountListener);
            dataRow.setOnClickListener(dataListener);
            blockedUsersText.setOnClickListener(blockedUsersListener);
            helpText.setOnClickListener(helpListener);
            signOutText.setOnClickListener(signOutListener);
            photosText.setOnClickListener(photosListener);
            verifyRow.setOnClickListener(verifyListener);
            featuringRow.setOnClickListener(featuringListener);
            privacyText.setOnClickListener(privacyListener);
        }
        if ((dirtyFlags & 104) != 0) {
            // 104 is bits 8, 32 and 64. A verified change sets bit 8, so only the badge visibility
            // is rewritten; it falls back to false when the field is null.
            BindingAdapters.setVisible(verifiedBadge, viewModelVerified);
        }
        if ((dirtyFlags & 100) != 0) {
            // Progress is written after the maximum, so on a full pass the value is applied
            // against the maximum set above.
            progressBar.setProgress(viewModelProgress);
        }
        if ((dirtyFlags & 97) != 0) {
            // Passes null when the view model or its name field is absent.
            TextViewBindingAdapter.setText(nameText, viewModelName);
        }
        if ((dirtyFlags & 112) != 0) {
            // 112 is bits 16, 32 and 64; verification stays null when the view model or its field
            // is missing, and the adapter receives that null.
            BindingAdapters.setVerificationLabel(verificationText, verification);
        }
        if ((dirtyFlags & 98) != 0) {
            // 98 is bits 2, 32 and 64, so a featuring change alone updates only this label.
            BindingAdapters.setFeaturingLabel(featuringText, featuring);
        }
    }
}
