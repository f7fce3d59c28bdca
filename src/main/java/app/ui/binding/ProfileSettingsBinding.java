/*
 * Binds a privacy settings screen to a PrivacySettingsViewModel. Three switches show the profile's
 * premium hide-age, invisible-mode and hide-distance flags, and a fourth shows fingerprintEnabled.
 * A divider and a row are shown only when fingerprintAvailable is true, and ten click listeners
 * forward taps to model methods. The profile is read through the model's ObservableField, and both
 * the field and the profile it holds are watched. These join the two ObservableBoolean fields and
 * the model itself in five slots routed through onFieldChange. Each change sets a bit that
 * executeBindings clears under the lock before re-reading only the values whose masks match.
 */
package app.ui.binding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.viewmodel.PrivacySettingsViewModel;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import callback.ClickHandler;
import app.ui.binding2.BindingAdapters;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.myprofile.MyProfile;

public class ProfileSettingsBinding extends SwitchItemBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final LinearLayout ageRow;
    @NonNull
    private final View divider;
    @NonNull
    private final LinearLayout distanceRow;
    @NonNull
    private final LinearLayout invisibleRow;
    @NonNull
    private final SwitchCompat invisibleSwitch;
    @NonNull
    private final LinearLayout hideDistanceRow;
    @NonNull
    private final LinearLayout hideAgeRow;
    @NonNull
    private final SwitchCompat hideDistanceSwitch;
    @NonNull
    private final LinearLayout visibilityRow;
    @NonNull
    private final SwitchCompat visibilitySwitch;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;
    /**
     * Dirty bits are 0x1 for the MyProfile object, 0x2 for its ObservableField, 0x4 for
     * fingerprintEnabled, 0x8 for the model, 0x10 for fingerprintAvailable and 0x20 for a full
     * refresh. The starting -1 is replaced by 0x20 in the constructor.
     */
    private long mDirtyFlags = -1;

    public ProfileSettingsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve binding slots, indexed 0 to 11 in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private boolean onChangeModel(PrivacySettingsViewModel Model, int fieldId) {
        // Only BR._all marks a value dirty. A change that names a single property returns false,
        // so, for example, a profile notifying one property does not refresh the switches.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelFingerprintAvailable(ObservableBoolean FingerprintAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelFingerprintEnabled(ObservableBoolean FingerprintEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Setting a new value in the field notifies with BR._all and sets 0x2. The next pass then
     * reads the new profile and registers it.
     */
    private boolean onChangeProfileData(ObservableField<MyProfile> ProfileData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProfile(MyProfile Profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean profileIsHideMyDistancePremium = false;
        ObservableField<MyProfile> profileDataGet = null;
        boolean modelFingerprintEnabledRead = false;
        boolean profileIsInvisibleModePremium = false;
        MyProfile profile = null;
        boolean profileIsHideMyAgePremium = false;
        boolean modelFingerprintAvailableRead = false;
        ObservableBoolean modelFingerprintEnabled = null;
        ObservableBoolean modelFingerprintAvailable = null;
        PrivacySettingsViewModel model = null;
        // Bits are copied and cleared in one locked step, so a change arriving mid-bind sets a
        // fresh bit and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        model = this.viewModel;

        // 0x3f covers all six bits. The nested masks are a source bit plus 0x8 and 0x20: 0x2b adds
        // 0x1 and 0x2, 0x2c adds 0x4, and 0x38 adds 0x10. Example: toggling fingerprintEnabled
        // leaves dirtyFlags at 0x4, which hits only 0x2c, so just visibilitySwitch is rechecked.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x2bL) != 0) {

                if (model != null) {
                    // read model.myProfile
                    profileDataGet = model.getMyProfile();
                }
                // The field is registered as slot 1 before it is read, so a later set on it comes
                // back as 0x2.
                updateRegistration(1, profileDataGet);


                if (profileDataGet != null) {
                    // read myProfile.get()
                    profile = profileDataGet.get();
                }
                // The profile itself is slot 0, so its own BR._all change comes back as 0x1.
                // Re-registering on each pass keeps the listener on whichever profile the field
                // now holds.
                updateRegistration(0, profile);


                // With a null model, field or profile, all three flags stay false and their
                // switches are unchecked.
                if (profile != null) {
                    // read myProfile.get().isHideMyDistancePremium()
                    profileIsHideMyDistancePremium = profile.isHideMyDistancePremium();
                    // read myProfile.get().isInvisibleModePremium()
                    profileIsInvisibleModePremium = profile.isInvisibleModePremium();
                    // read myProfile.get().isHideMyAgePremium()
                    profileIsHideMyAgePremium = profile.isHideMyAgePremium();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                if (model != null) {
                    // read model.fingerprintEnabled
                    modelFingerprintEnabled = model.fingerprintEnabled;
                }
                // Slot 2 watches fingerprintEnabled as bit 0x4; a null field leaves the switch
                // unchecked.
                updateRegistration(2, modelFingerprintEnabled);


                if (modelFingerprintEnabled != null) {
                    // read model.fingerprintEnabled.get()
                    modelFingerprintEnabledRead = modelFingerprintEnabled.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (model != null) {
                    // read model.fingerprintAvailable
                    modelFingerprintAvailable = model.fingerprintAvailable;
                }
                // Slot 4 watches fingerprintAvailable as bit 0x10; a null field hides the divider
                // and the row.
                updateRegistration(4, modelFingerprintAvailable);


                if (modelFingerprintAvailable != null) {
                    // read model.fingerprintAvailable.get()
                    modelFingerprintAvailableRead = modelFingerprintAvailable.get();
                }
            }
        }
        // Listeners are attached only on a full refresh because they never change, and onClick
        // reads the model at tap time. Views map to ids as follows: ageRow 1, invisibleRow 2,
        // invisibleSwitch 3, hideDistanceRow 4, switchView 5, hideAgeRow 6, hideDistanceSwitch 7,
        // visibilityRow 8, visibilitySwitch 9 and distanceRow 10.
        if ((dirtyFlags & 0x20L) != 0) {

            this.switchView.setOnClickListener(this.mCallback5);
            this.ageRow.setOnClickListener(this.mCallback1);
            this.distanceRow.setOnClickListener(this.mCallback10);
            this.invisibleRow.setOnClickListener(this.mCallback2);
            this.invisibleSwitch.setOnClickListener(this.mCallback3);
            this.hideDistanceRow.setOnClickListener(this.mCallback4);
            this.hideAgeRow.setOnClickListener(this.mCallback6);
            this.hideDistanceSwitch.setOnClickListener(this.mCallback7);
            this.visibilityRow.setOnClickListener(this.mCallback8);
            this.visibilitySwitch.setOnClickListener(this.mCallback9);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            // switchView, held by the parent class, shows isHideMyAgePremium.
            CompoundButtonBindingAdapter.setChecked(this.switchView, profileIsHideMyAgePremium);
            CompoundButtonBindingAdapter.setChecked(this.invisibleSwitch, profileIsInvisibleModePremium);
            CompoundButtonBindingAdapter.setChecked(this.hideDistanceSwitch, profileIsHideMyDistancePremium);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The divider and visibilityRow read the same flag, so they show and hide together.
            BindingAdapters.setVisible(this.divider, modelFingerprintAvailableRead);
            BindingAdapters.setVisible(this.visibilityRow, modelFingerprintAvailableRead);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.visibilitySwitch, modelFingerprintEnabledRead);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but 0x20 is part of every mask, so the next pass binds
            // everything.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids come from updateRegistration: 0, 1, 2 and 4 are set in executeBindings and 3 in
        // setModel.
        switch(localFieldId) {
            case 0 :
                return onChangeProfile(
                        (MyProfile) object, fieldId);
            case 1 :
                return onChangeProfileData(
                        (ObservableField<MyProfile>) object, fieldId);
            case 2 :
                return onChangeModelFingerprintEnabled(
                        (ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModel(
                        (PrivacySettingsViewModel) object, fieldId);
            case 4 :
                return onChangeModelFingerprintAvailable(
                        (ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setModel((PrivacySettingsViewModel) variable);
        } else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(PrivacySettingsViewModel Model) {
        // The model is registered as slot 3 so its BR._all notifications mark 0x8. That bit is in
        // every inner mask, so the next pass re-reads all values and re-registers the other slots.
        updateRegistration(3, Model);
        this.viewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it immediately.
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;

            // model != null
            boolean modelJavaLangObjectNull1 = false;

            // model != null
            boolean modelJavaLangObjectNull2 = false;

            // model != null
            boolean modelJavaLangObjectNull3 = false;

            // model != null
            boolean modelJavaLangObjectNull4 = false;

            // model != null
            boolean modelJavaLangObjectNull5 = false;

            // model != null
            boolean modelJavaLangObjectNull6 = false;


        PrivacySettingsViewModel model = this.viewModel;

        // sourceId is the id given to each ClickHandler in the constructor, and pairs of ids share
        // a model method. 2 and 3 call toggleInvisibleMode, 4 and 5 toggleHideAge, 6 and 7
        // toggleHideDistance, and 8 and 9 toggleFingerprintLock. 1 calls showSupportDialog and 10
        // calls onDeleteAccountClick. Every case does nothing while no model is set.
        switch(sourceId) {
            case 5: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.toggleHideAge();
                }
                break;
            }
            case 2: {
                modelJavaLangObjectNull4 = (model) != (null);
                if (modelJavaLangObjectNull4) {

                    model.toggleInvisibleMode();
                }
                break;
            }
            case 8: {
                modelJavaLangObjectNull3 = (model) != (null);
                if (modelJavaLangObjectNull3) {

                    model.toggleFingerprintLock();
                }
                break;
            }
            case 10: {
                modelJavaLangObjectNull1 = (model) != (null);
                if (modelJavaLangObjectNull1) {

                    model.onDeleteAccountClick();
                }
                break;
            }
            case 1: {
                modelJavaLangObjectNull6 = (model) != (null);
                if (modelJavaLangObjectNull6) {

                    model.showSupportDialog();
                }
                break;
            }
            case 3: {
                modelJavaLangObjectNull5 = (model) != (null);
                if (modelJavaLangObjectNull5) {

                    model.toggleInvisibleMode();
                }
                break;
            }
            case 6: {
                modelJavaLangObjectNull2 = (model) != (null);
                if (modelJavaLangObjectNull2) {

                    model.toggleHideDistance();
                }
                break;
            }
            case 7: {
                modelJavaLangObjectNull2 = (model) != (null);
                if (modelJavaLangObjectNull2) {

                    model.toggleHideDistance();
                }
                break;
            }
            case 9: {
                modelJavaLangObjectNull3 = (model) != (null);
                if (modelJavaLangObjectNull3) {

                    model.toggleFingerprintLock();
                }
                break;
            }
            case 4: {
                modelJavaLangObjectNull4 = (model) != (null);
                if (modelJavaLangObjectNull4) {

                    model.toggleHideAge();
                }
                break;
            }
        }
    }

    private ProfileSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 5 observable slots (0 to 4). Binding slot 5 is the SwitchCompat the parent
        // stores as switchView.
        super(bindingComponent, root, 5
                , (SwitchCompat) bindings[5]
        );
        // Clearing each tag removes the marker mapBindings used to locate that view.
        this.switchView.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.ageRow = (LinearLayout) bindings[1];
        this.ageRow.setTag(null);
        this.divider = (View) bindings[10];
        this.divider.setTag(null);
        this.distanceRow = (LinearLayout) bindings[11];
        this.distanceRow.setTag(null);
        this.invisibleRow = (LinearLayout) bindings[2];
        this.invisibleRow.setTag(null);
        this.invisibleSwitch = (SwitchCompat) bindings[3];
        this.invisibleSwitch.setTag(null);
        this.hideDistanceRow = (LinearLayout) bindings[4];
        this.hideDistanceRow.setTag(null);
        this.hideAgeRow = (LinearLayout) bindings[6];
        this.hideAgeRow.setTag(null);
        this.hideDistanceSwitch = (SwitchCompat) bindings[7];
        this.hideDistanceSwitch.setTag(null);
        this.visibilityRow = (LinearLayout) bindings[8];
        this.visibilityRow.setTag(null);
        this.visibilitySwitch = (SwitchCompat) bindings[9];
        this.visibilitySwitch.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback5 = new ClickHandler(this, 5);
        this.mCallback4 = new ClickHandler(this, 4);
        this.mCallback6 = new ClickHandler(this, 6);
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback8 = new ClickHandler(this, 8);
        this.mCallback7 = new ClickHandler(this, 7);
        this.mCallback10 = new ClickHandler(this, 10);
        this.mCallback9 = new ClickHandler(this, 9);
        // Sets 0x20 and requests the first full bind, which also attaches the listeners.
        invalidateAll();
    }
}
