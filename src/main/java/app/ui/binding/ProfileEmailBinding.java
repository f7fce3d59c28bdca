/*
 * Binds a SettingsFragment to a scroll view of tappable rows and two text views. executeBindings
 * follows a chain: the view model's profile field yields a MyProfile whose display email fills
 * emailText, and its facebookStatus field fills displayEmailText. The view model, the profile
 * field, the profile and the status field each occupy one observable slot, so a change at any link
 * sets its own bit and recomputes only the texts that depend on it. Ten ClickHandlers with ids 1
 * to 10 are attached on a full rebind, and onClick turns those ids into view model calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.myprofile.MyProfile;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.viewmodel.SettingsFragment;

/**
 * Binds the account settings screen to a SettingsFragment. Dirty bits: 1 is the profile, 2 is the
 * profile field, 4 is the status text field, 8 is the view model, and 16 requests a full rebind.
 */
// Its view model is the settings screen, not the profile header that ViewModelBinding holds.
public class ProfileEmailBinding extends ViewDataBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The view model is held here because this class extends ViewDataBinding directly. It is read
     * both at tap time and in executeBindings.
     */
    private SettingsFragment mViewModel;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final LinearLayout accountLayout;
    @NonNull
    private final LinearLayout addressLayout;
    @NonNull
    private final LinearLayout birthdayLayout;
    @NonNull
    private final LinearLayout deleteLayout;
    @NonNull
    private final TextView displayEmailText;
    @NonNull
    private final TextView emailText;
    @NonNull
    private final LinearLayout emailLayout;
    @NonNull
    private final LinearLayout logoutLayout;
    @NonNull
    private final LinearLayout nameLayout;
    @NonNull
    private final LinearLayout passwordLayout;
    @NonNull
    private final LinearLayout phoneLayout;
    @NonNull
    private final LinearLayout supportLayout;
    /**
     * Each ClickHandler's id, not its field name, decides which SettingsFragment method runs. For
     * example, phoneClickListener has id 8, which calls openHelp.
     */
    private final View.OnClickListener emailClickListener;
    private final View.OnClickListener nameClickListener;
    private final View.OnClickListener birthdayClickListener;
    private final View.OnClickListener phoneClickListener;
    private final View.OnClickListener addressClickListener;
    private final View.OnClickListener passwordClickListener;
    private final View.OnClickListener logoutClickListener;
    private final View.OnClickListener deleteClickListener;
    private final View.OnClickListener supportClickListener;
    private final View.OnClickListener profileClickListener;
    private long mDirtyFlags;

    @Override
    public final void onClick(int i, View view) {
        SettingsFragment viewModel;
        switch (i) {
            case 1: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openEmailSettings();
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openPasswordSettings();
                }
                break;
            }
            case 3: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.showLinkDialog();
                }
                break;
            }
            case 4: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onFacebookConnectClicked();
                }
                break;
            }
            case 5: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openPrivacyPolicy();
                }
                break;
            }
            case 6: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openContactSupport();
                }
                break;
            }
            case 7: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.clearImageCache();
                }
                break;
            }
            case 8: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openHelp();
                }
                break;
            }
            case 9: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openCommunityGuidelines();
                }
                break;
            }
            case 10: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openTerms();
                }
                break;
            }
            default: {
            }
        }
    }

    public ProfileEmailBinding(DataBindingComponent component, @NonNull View view) {
        // Thirteen views are mapped by tag: the root scroll view and twelve children.
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, sIncludes, sViewsWithIds));
    }

    private ProfileEmailBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Four observable slots are used: 0 for the profile, 1 for the profile field, 2 for the
        // status field and 3 for the view model.
        super(component, view, 4);
        // All bits are set during construction; invalidateAll narrows them to the full-rebind bit
        // 16.
        mDirtyFlags = -1;
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        accountLayout = (LinearLayout) bindings[1];
        accountLayout.setTag(null);
        // Binding indexes do not follow field order; emailLayout, nameLayout and birthdayLayout
        // come from slots 10 to 12.
        emailLayout = (LinearLayout) bindings[10];
        emailLayout.setTag(null);
        nameLayout = (LinearLayout) bindings[11];
        nameLayout.setTag(null);
        birthdayLayout = (LinearLayout) bindings[12];
        birthdayLayout.setTag(null);
        emailText = (TextView) bindings[2];
        emailText.setTag(null);
        phoneLayout = (LinearLayout) bindings[3];
        phoneLayout.setTag(null);
        addressLayout = (LinearLayout) bindings[4];
        addressLayout.setTag(null);
        passwordLayout = (LinearLayout) bindings[5];
        passwordLayout.setTag(null);
        displayEmailText = (TextView) bindings[6];
        displayEmailText.setTag(null);
        logoutLayout = (LinearLayout) bindings[7];
        logoutLayout.setTag(null);
        deleteLayout = (LinearLayout) bindings[8];
        deleteLayout.setTag(null);
        supportLayout = (LinearLayout) bindings[9];
        supportLayout.setTag(null);
        setRootTag(view);
        // These ids must match the cases in onClick.
        emailClickListener = new ClickHandler(this, 1);
        nameClickListener = new ClickHandler(this, 2);
        birthdayClickListener = new ClickHandler(this, 10);
        phoneClickListener = new ClickHandler(this, 8);
        addressClickListener = new ClickHandler(this, 9);
        passwordClickListener = new ClickHandler(this, 6);
        logoutClickListener = new ClickHandler(this, 7);
        deleteClickListener = new ClickHandler(this, 5);
        supportClickListener = new ClickHandler(this, 3);
        profileClickListener = new ClickHandler(this, 4);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onProfileChanged((MyProfile) obj, i2);
            case 1:
                return onProfileObservableChanged((ObservableField<MyProfile>) obj, i2);
            case 2:
                return onDisplayTextChanged((ObservableField<String>) obj, i2);
            case 3:
                return onViewModelChanged((SettingsFragment) obj, i2);
            default:
                return false;
        }
    }

    private boolean onViewModelChanged(SettingsFragment obj, int i) {
        // Example: when the view model raises change id 0, bit 8 is set. Both 0x1b and 0x1c
        // include 8, so the email and the status are both re-read.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onDisplayTextChanged(ObservableField<String> obj, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onProfileObservableChanged(ObservableField<MyProfile> obj, int i) {
        // A new value in the profile field sets bit 2, which only the email path (0x1b) includes.
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onProfileChanged(MyProfile obj, int i) {
        // A property change on the MyProfile itself sets bit 1, which also only affects the email
        // path.
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Both texts start as null, so a missing view model, field or profile leaves null to be
        // written.
        String displayEmail = null;
        String facebookStatus = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SettingsFragment viewModel = mViewModel;
        if ((0x1fL & dirtyFlags) != 0) {
            // 0x1b is 1+2+8+16 and leaves out bit 4, so a status change alone skips the profile
            // chain. Slot 1 is re-registered before slot 0 so that slot 0 follows whatever
            // MyProfile the current field holds, and a null at either step unregisters that slot.
            if ((dirtyFlags & 0x1bL) != 0) {
                ObservableField<MyProfile> viewModelProfileObservable = null;
                if (viewModel != null) {
                    viewModelProfileObservable = viewModel.profile;
                }
                updateRegistration(1, viewModelProfileObservable);
                MyProfile viewModelProfile = null;
                if (viewModelProfileObservable != null) {
                    viewModelProfile = viewModelProfileObservable.get();
                }
                updateRegistration(0, viewModelProfile);

                if (viewModelProfile != null) {
                    displayEmail = viewModelProfile.getDisplayEmail();
                }
            }
            // 0x1c is 4+8+16 and leaves out bits 1 and 2, so profile changes do not re-read the
            // status.
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> viewModelFacebookStatus = null;
                if (viewModel != null) {
                    viewModelFacebookStatus = viewModel.facebookStatus;
                }
                updateRegistration(2, viewModelFacebookStatus);
                if (viewModelFacebookStatus != null) facebookStatus = viewModelFacebookStatus.get();
            }
        }
        // Listeners are set only on a full rebind because they do not depend on the view model.
        if ((dirtyFlags & 0x10L) != 0) {
            this.accountLayout.setOnClickListener(this.emailClickListener);
            this.emailLayout.setOnClickListener(this.phoneClickListener);
            this.nameLayout.setOnClickListener(this.addressClickListener);
            this.birthdayLayout.setOnClickListener(this.birthdayClickListener);
            this.phoneLayout.setOnClickListener(this.nameClickListener);
            this.addressLayout.setOnClickListener(this.supportClickListener);
            this.passwordLayout.setOnClickListener(this.profileClickListener);
            this.logoutLayout.setOnClickListener(this.deleteClickListener);
            this.deleteLayout.setOnClickListener(this.passwordClickListener);
            this.supportLayout.setOnClickListener(this.logoutClickListener);
        }
        // These write masks match the read masks. If a text were written when its value had not
        // been recomputed, the null default would wipe the shown text.
        if ((dirtyFlags & 0x1bL) != 0) {
            TextViewBindingAdapter.setText(this.emailText, displayEmail);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.displayEmailText, facebookStatus);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 16 is set, and every mask above includes it, so one bit forces the whole
            // pass.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SettingsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SettingsFragment viewModel) {
        // Registering in slot 3 replaces the previous view model's registration, so only the
        // current one's changes reach onViewModelChanged.
        updateRegistration(3, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
