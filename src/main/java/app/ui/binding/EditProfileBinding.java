/*
 * Connects a settings screen layout to a SettingsFragment view model in both directions.
 * View-model observables are pushed into the views, and clicks and switch toggles are routed back
 * to view-model methods. Each observed object is registered under a local slot from 0 to 10, and
 * its change notification ORs one bit into mDirtyFlags. executeBindings then snapshots and clears
 * those bits and refreshes only the views tied to them; bit 0x1000 from invalidateAll forces every
 * read and is the only time listeners are attached. A nested profileSection binding gets the same
 * view model and is invalidated, queried and executed together with this one.
 */
package app.ui.binding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import callback.ClickHandler;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.selvevan.grizzly.BR;

/**
 * Implements both callback interfaces so that every ClickHandler and CheckedChangeHandler built in
 * the constructor reports back here with the integer id it was created with. This lets one onClick
 * switch serve all 21 click handlers (ids 1 to 12 and 14 to 22). onCheckedChanged serves the
 * single checked handler, id 13.
 */
public class EditProfileBinding extends ActionButtonBinding implements ClickHandler.ClickCallback, callback.CheckedChangeHandler.CheckedCallback {

    /**
     * Describes the only include inside the root view (slot 0). A layout tagged "header" has its
     * binding placed in slot 32 of the 46-slot array, and the constructor later casts that slot to
     * IconTextBinding for the superclass.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 33 to 45, for views that mapBindings must find by id rather than by
     * binding tag. The private constructor casts those slots to the types the superclass expects.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(46);
        sIncludes.setIncludes(0, new String[]{"header"}, new int[]{32}, new int[]{2131624180});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selvevan.grizzly.R.id.label_global_grids, 33);
        sViewsWithIds.put(com.selvevan.grizzly.R.id.age_arrow, 34);
        sViewsWithIds.put(com.selvevan.grizzly.R.id.iv_arrow_birthday, 35);
        sViewsWithIds.put(com.selvevan.grizzly.R.id.label_birthday, 36);
        sViewsWithIds.put(com.selvevan.grizzly.R.id.iv_arrow_gender, 37);
        sViewsWithIds.put(com.selvevan.grizzly.R.id.label_gender, 38);
        sViewsWithIds.put(com.selvevan.grizzly.R.id.iv_arrow_height, 39);
        sViewsWithIds.put(com.selvevan.grizzly.R.id.label_height, 40);
        sViewsWithIds.put(com.selvevan.grizzly.R.id.iv_arrow_language, 41);
        sViewsWithIds.put(com.selvevan.grizzly.R.id.iv_arrow_weight, 42);
        sViewsWithIds.put(2131428178, 43);
        sViewsWithIds.put(com.selvevan.grizzly.R.id.status, 44);
        sViewsWithIds.put(com.selvevan.grizzly.R.id.vl_end, 45);
    }

    /**
     * Pending-change bits. 0x1 to 0x200 follow local slots 0 to 9: profile, profile holder, slot 2
     * flag, profileSection, header, slot 5 string, notificationSettings, slot 7 string, slot 8
     * flag and slot 9 flag. 0x400 is the view model, 0x800 is property 31 of notificationSettings,
     * and 0x1000 is a full rebind. The field starts at -1, but the constructor's invalidateAll
     * replaces it with 0x1000 before any binding runs. Every read and write happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Views this class holds itself, each cast from a fixed slot in the private constructor. The
     * superclass holds the others, such as actionButton, profileSection, subtitleText, badgeView
     * and iconView.
     */
    @NonNull
    private final LinearLayout headerContainer;
    @NonNull
    private final MaterialSwitch textSwitch;
    @NonNull
    private final LinearLayout emailRow;
    @NonNull
    private final ConstraintLayout phoneRow;
    @NonNull
    private final TextView textValue;
    @NonNull
    private final ConstraintLayout nameRow;
    @NonNull
    private final ConstraintLayout locationRow;
    @NonNull
    private final MaterialSwitch hideAgeSwitch;
    @NonNull
    private final TextView hideAgeLabel;
    @NonNull
    private final ConstraintLayout hideDistanceRow;
    @NonNull
    private final MaterialSwitch hideDistanceSwitch;
    @NonNull
    private final TextView emailValue;
    @NonNull
    private final TextView hideDistanceLabel;
    @NonNull
    private final MaterialSwitch globalGridsSwitch;
    @NonNull
    private final LinearLayout birthdayRow;
    @NonNull
    private final LinearLayout genderRow;
    @NonNull
    private final LinearLayout heightRow;
    @NonNull
    private final LinearLayout weightRow;
    @NonNull
    private final LinearLayout interestsRow;
    @NonNull
    private final LinearLayout languagesRow;
    @NonNull
    private final LinearLayout occupationRow;
    @NonNull
    private final LinearLayout educationRow;
    @NonNull
    private final LinearLayout religionRow;
    @NonNull
    private final TextView ageLabel;
    @NonNull
    private final TextView titleLabel;
    @NonNull
    private final ConstraintLayout boostRow;
    @NonNull
    private final MaterialSwitch showInSearchSwitch;
    @NonNull
    private final TextView deleteAccountText;

    /**
     * One handler per interactive view, built once in the constructor and attached in
     * executeBindings only on a full rebind. The number in each field name is the id the handler
     * passes back to onClick, or to onCheckedChanged for id 13.
     */
    private final android.view.View.OnClickListener clickListener21;
    private final CompoundButton.OnCheckedChangeListener checkedListener13;
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener17;
    private final android.view.View.OnClickListener clickListener9;
    private final android.view.View.OnClickListener clickListener5;
    private final android.view.View.OnClickListener clickListener14;
    private final android.view.View.OnClickListener clickListener22;
    private final android.view.View.OnClickListener clickListener10;
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener18;
    private final android.view.View.OnClickListener clickListener6;
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener11;
    private final android.view.View.OnClickListener clickListener7;
    private final android.view.View.OnClickListener clickListener19;
    private final android.view.View.OnClickListener clickListener15;
    private final android.view.View.OnClickListener clickListener4;
    private final android.view.View.OnClickListener clickListener12;
    private final android.view.View.OnClickListener clickListener20;
    private final android.view.View.OnClickListener clickListener8;
    private final android.view.View.OnClickListener clickListener16;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textInverseListener = new androidx.databinding.InverseBindingListener() {
        // Fires when textSwitch's checked state changes, because setListeners attaches it on a
        // full rebind. It copies the new state into the view model's notificationSettings through
        // setText. If the view model or its notificationSettings is null, the change is dropped
        // and the switch keeps its new state until the next rebind that includes mask 0x1c40 sets
        // it again.
        @Override
        public void onChange() {
            // Inverse of viewModel.notificationSettings.text
            //         is viewModel.notificationSettings.setText((boolean) textInverse)
            boolean textInverse = textSwitch.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            app.viewmodel.SettingsFragment viewModel = EditProfileBinding.this.viewModel;
            // viewModel.notificationSettings
            com.selvevan.grizzly.entity.myprofile.NotificationSettingsEntity viewModelNotificationSettings = null;
            // viewModel.notificationSettings != null
            boolean viewModelNotificationSettingsJavaLangObjectNull = false;



            // The view model is read into a local once, so the null check and the later call see
            // the same object even if setViewModel runs in between.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNotificationSettings = viewModel.notificationSettings;

                viewModelNotificationSettingsJavaLangObjectNull = (viewModelNotificationSettings) != (null);
                if (viewModelNotificationSettingsJavaLangObjectNull) {




                    viewModelNotificationSettings.setText(textInverse);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root once and fills a 46-slot array using the binding tags,
     * the include table and the id table. The array then goes to the private constructor, which
     * only casts and stores.
     */
    public EditProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds
                )
                );
    }
    /**
     * Every slot index here must agree with the layout. The 11 passed to the superclass is the
     * number of local observable slots (0 to 10) that updateRegistration and onFieldChange use. A
     * wrong index here fails at the cast, not later.
     */
    private EditProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
                , (com.google.android.material.button.MaterialButton) bindings[31]
                , (androidx.constraintlayout.widget.Guideline) bindings[35]
                , (androidx.constraintlayout.widget.Guideline) bindings[37]
                , (androidx.constraintlayout.widget.Guideline) bindings[39]
                , (androidx.constraintlayout.widget.Guideline) bindings[42]
                , (IconTextBinding) bindings[32]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[36]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
                , (android.widget.LinearLayout) bindings[40]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.LinearLayout) bindings[45]
                );
        // Clears the tag mapBindings used to locate each view, so the view no longer carries its
        // binding marker once it has been stored in a field.
        this.actionButton.setTag(null);
        // Marks the included header binding as contained in this one. Rebind requests from that
        // nested binding then go through this binding instead of scheduling separately.
        setContainedBinding(this.profileSection);
        this.subtitleText.setTag(null);
        this.badgeView.setTag(null);
        this.iconView.setTag(null);
        this.headerContainer = (android.widget.LinearLayout) bindings[0];
        this.headerContainer.setTag(null);
        this.nameRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.nameRow.setTag(null);
        this.textSwitch = (com.google.android.material.materialswitch.MaterialSwitch) bindings[10];
        this.textSwitch.setTag(null);
        this.emailRow = (android.widget.LinearLayout) bindings[11];
        this.emailRow.setTag(null);
        this.phoneRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.phoneRow.setTag(null);
        this.textValue = (android.widget.TextView) bindings[13];
        this.textValue.setTag(null);
        this.locationRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
        this.locationRow.setTag(null);
        this.hideAgeSwitch = (com.google.android.material.materialswitch.MaterialSwitch) bindings[16];
        this.hideAgeSwitch.setTag(null);
        this.hideAgeLabel = (android.widget.TextView) bindings[17];
        this.hideAgeLabel.setTag(null);
        this.hideDistanceRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[18];
        this.hideDistanceRow.setTag(null);
        this.hideDistanceSwitch = (com.google.android.material.materialswitch.MaterialSwitch) bindings[19];
        this.hideDistanceSwitch.setTag(null);
        this.emailValue = (android.widget.TextView) bindings[2];
        this.emailValue.setTag(null);
        this.hideDistanceLabel = (android.widget.TextView) bindings[20];
        this.hideDistanceLabel.setTag(null);
        this.globalGridsSwitch = (com.google.android.material.materialswitch.MaterialSwitch) bindings[22];
        this.globalGridsSwitch.setTag(null);
        this.birthdayRow = (android.widget.LinearLayout) bindings[23];
        this.birthdayRow.setTag(null);
        this.genderRow = (android.widget.LinearLayout) bindings[24];
        this.genderRow.setTag(null);
        this.heightRow = (android.widget.LinearLayout) bindings[25];
        this.heightRow.setTag(null);
        this.weightRow = (android.widget.LinearLayout) bindings[26];
        this.weightRow.setTag(null);
        this.interestsRow = (android.widget.LinearLayout) bindings[27];
        this.interestsRow.setTag(null);
        this.languagesRow = (android.widget.LinearLayout) bindings[28];
        this.languagesRow.setTag(null);
        this.occupationRow = (android.widget.LinearLayout) bindings[29];
        this.occupationRow.setTag(null);
        this.educationRow = (android.widget.LinearLayout) bindings[3];
        this.educationRow.setTag(null);
        this.religionRow = (android.widget.LinearLayout) bindings[30];
        this.religionRow.setTag(null);
        this.ageLabel = (android.widget.TextView) bindings[4];
        this.ageLabel.setTag(null);
        this.titleLabel = (android.widget.TextView) bindings[5];
        this.titleLabel.setTag(null);
        this.boostRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.boostRow.setTag(null);
        this.showInSearchSwitch = (com.google.android.material.materialswitch.MaterialSwitch) bindings[7];
        this.showInSearchSwitch.setTag(null);
        this.deleteAccountText = (android.widget.TextView) bindings[9];
        this.deleteAccountText.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that root
        // finds this instance.
        setRootTag(root);
        // listeners
        this.clickListener21 = new ClickHandler(this, 21);
        this.checkedListener13 = new callback.CheckedChangeHandler(this, 13);
        this.clickListener1 = new ClickHandler(this, 1);
        this.clickListener17 = new ClickHandler(this, 17);
        this.clickListener9 = new ClickHandler(this, 9);
        this.clickListener5 = new ClickHandler(this, 5);
        this.clickListener14 = new ClickHandler(this, 14);
        this.clickListener22 = new ClickHandler(this, 22);
        this.clickListener10 = new ClickHandler(this, 10);
        this.clickListener2 = new ClickHandler(this, 2);
        this.clickListener18 = new ClickHandler(this, 18);
        this.clickListener6 = new ClickHandler(this, 6);
        this.clickListener3 = new ClickHandler(this, 3);
        this.clickListener11 = new ClickHandler(this, 11);
        this.clickListener7 = new ClickHandler(this, 7);
        this.clickListener19 = new ClickHandler(this, 19);
        this.clickListener15 = new ClickHandler(this, 15);
        this.clickListener4 = new ClickHandler(this, 4);
        this.clickListener12 = new ClickHandler(this, 12);
        this.clickListener20 = new ClickHandler(this, 20);
        this.clickListener8 = new ClickHandler(this, 8);
        this.clickListener16 = new ClickHandler(this, 16);
        // Called last, after every view and handler field is assigned, so the first
        // executeBindings runs a full 0x1000 pass and attaches the listeners without meeting a
        // null field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing. 0x1000 alone is enough because every mask tested in
            // executeBindings includes 0x1000, so a full pass re-reads and re-applies everything.
            mDirtyFlags = 4096L;
        }
        // The nested binding is invalidated as well. The executeBindingsOn(profileSection) call at
        // the end of executeBindings only runs work that is already pending there.
        profileSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit is set here or the nested profileSection has work. A
        // lone 0x10 bit counts here, even though executeBindings refreshes no view for it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 34 is the binding variable id of the view model
        if (BR.viewModel == variableId) {
            setViewModel((app.viewmodel.SettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(app.viewmodel.SettingsFragment ViewModel) {
        // Registering under slot 10 before storing the field routes the view model's own
        // notifications to onChangeViewModel. Passing null unregisters whatever view model slot 10
        // observed before.
        updateRegistration(10, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x400 appears in every read mask of executeBindings. A new view model therefore
            // re-reads each observable and re-registers slots 0 to 3 and 5 to 9 against the new
            // object.
            mDirtyFlags |= 0x400L;
        }
        // Tells anyone observing this binding that its viewModel property changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called by the base class when an object registered under localFieldId notifies. A true
     * return makes the base class schedule a rebind. Worked case: the slot 2 flag notifies with
     * BR._all, so 0x4 is set. executeBindings then matches mask 0x1404, re-reads only that flag,
     * and updates the title and the visibility of the hide rows and showInSearchSwitch.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((com.selvevan.grizzly.entity.myprofile.MyProfile) object, fieldId);
            case 1 :
                return onChangeProfileObservable((androidx.databinding.ObservableField<com.selvevan.grizzly.entity.myprofile.MyProfile>) object, fieldId);
            case 2 :
                return onChangeIsVisibleLiveData((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeProfileSection((app.viewmodel.BaseFragment) object, fieldId);
            case 4 :
                return onChangeHeader((IconTextBinding) object, fieldId);
            case 5 :
                return onChangeStringObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeNotificationSettings((com.selvevan.grizzly.entity.myprofile.NotificationSettingsEntity) object, fieldId);
            case 7 :
                return onChangeTextObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeGridsFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeFlagLiveData((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModel((app.viewmodel.SettingsFragment) object, fieldId);
        }
        // An unknown slot is ignored and does not trigger a rebind.
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks the profile dirty. A notification naming a
     * single MyProfile property id returns false and causes no rebind. The same rule holds for
     * every handler below except onChangeNotificationSettings.
     */
    private boolean onChangeProfile(com.selvevan.grizzly.entity.myprofile.MyProfile Profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileObservable(androidx.databinding.ObservableField<com.selvevan.grizzly.entity.myprofile.MyProfile> ProfileObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsVisibleLiveData(androidx.databinding.ObservableBoolean IsVisibleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileSection(app.viewmodel.BaseFragment ProfileSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(IconTextBinding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringObservable(androidx.databinding.ObservableField<java.lang.String> StringObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the only handler that reacts to a specific property. Property id 31 sets 0x800,
     * which appears only in mask 0x1c40, so that change re-reads notificationSettings and re-sets
     * textSwitch without touching any other view.
     */
    private boolean onChangeNotificationSettings(com.selvevan.grizzly.entity.myprofile.NotificationSettingsEntity NotificationSettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextObservable(androidx.databinding.ObservableField<java.lang.String> TextObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGridsFlag(androidx.databinding.ObservableBoolean GridsFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagLiveData(androidx.databinding.ObservableBoolean FlagLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * A BR._all notification from the view model itself sets the same 0x400 bit as setViewModel,
     * so everything read from the view model is refreshed.
     */
    private boolean onChangeViewModel(app.viewmodel.SettingsFragment ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies every view update tied to the bits set since the last pass. Reads happen first into
     * locals inside the 0x1fef block, then the writes follow in separate blocks that use the same
     * masks. A value is therefore written only when it was actually read in the same pass.
     */
    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while the views are
        // being updated sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply whenever the view model or an observable is null: switches
        // unchecked, texts null, and the profile id 0. For example, with no view model a full
        // rebind shows "0" in ageLabel through String.valueOf(0L).
        boolean profileGetIsHideMyDistancePremium = false;
        com.selvevan.grizzly.entity.myprofile.MyProfile profileObservableGet = null;
        boolean premiumObservableGet = false;
        androidx.databinding.ObservableField<com.selvevan.grizzly.entity.myprofile.MyProfile> profileObservable = null;
        java.lang.String facebookStatusObservableGet = null;
        com.selvevan.grizzly.entity.myprofile.NotificationSettingsEntity notificationSettingsGet = null;
        long profileObservableGetId = 0;
        boolean notificationSettingsText = false;
        java.lang.String profileObservableGetEmail = null;
        java.lang.String textValueObservableGet = null;
        boolean profileObservableGetIsHideMyAgePremium = false;
        androidx.databinding.ObservableBoolean isDeleteEnabledObservable = null;
        boolean isDeleteEnabledObservableGet = false;
        boolean notIsDeleteEnabledObservableGet = false;
        boolean profileObservableGetIsShowGlobalGrids = false;
        app.viewmodel.SettingsFragment viewModel = this.viewModel;
        app.viewmodel.SettingsFragment profileSectionViewModel = null;
        androidx.databinding.ObservableField<java.lang.String> facebookStatusObservable = null;
        androidx.databinding.ObservableField<java.lang.String> textValueObservable = null;
        androidx.databinding.ObservableBoolean isVisibleLiveData = null;
        java.lang.String premiumObservableGetDEFAULT1 = null;
        androidx.databinding.ObservableBoolean gridsObservable = null;
        boolean gridsObservableGet = false;
        java.lang.String profileObservableGetIdGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxIsVisibleLiveDataGetDEFAULT = 0;

        // 0x1fef covers every bit except 0x10. A change flagged only on the header slot reads
        // nothing here and updates no view.
        if ((dirtyFlags & 0x1fefL) != 0) {


            // Profile group, run on a full rebind, a new view model, or a change in either profile
            // slot. The ObservableField holder (slot 1) and the MyProfile inside it (slot 0) are
            // both re-registered. Putting a new profile into the field therefore moves observation
            // to the new object.
            if ((dirtyFlags & 0x1403L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profile
                        profileObservable = viewModel.profile;
                    }
                    // A null argument unregisters whatever slot 1 observed before, so a view model
                    // without a profile stops updates from the old one.
                    updateRegistration(1, profileObservable);


                    if (profileObservable != null) {
                        // read viewModel.profile.get()
                        profileObservableGet = profileObservable.get();
                    }
                    updateRegistration(0, profileObservableGet);


                    if (profileObservableGet != null) {
                        // read viewModel.profile.get().isHideMyDistancePremium
                        profileGetIsHideMyDistancePremium = profileObservableGet.isHideMyDistancePremium();
                        // read viewModel.profile.get().email
                        profileObservableGetEmail = profileObservableGet.getEmail();
                        // read viewModel.profile.get().isShowGlobalGrids
                        profileObservableGetIsShowGlobalGrids = profileObservableGet.isShowGlobalGrids();
                        // read viewModel.profile.get().id
                        profileObservableGetId = profileObservableGet.getId();
                        // read viewModel.profile.get().isHideMyAgePremium
                        profileObservableGetIsHideMyAgePremium = profileObservableGet.isHideMyAgePremium();
                    }


                    // read String.valueOf(viewModel.profile.get().id)
                    profileObservableGetIdGet = java.lang.String.valueOf(profileObservableGetId);
            }
            // Reads the view model's premium field into slot 2. Its boolean drives the title text
            // and the visibility calls in the 0x1404 block.
            if ((dirtyFlags & 0x1404L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isVisibleLiveData
                    isVisibleLiveData = viewModel.premium;
                }
                updateRegistration(2, isVisibleLiveData);


                if (isVisibleLiveData != null) {
                    // read viewModel.isVisibleLiveData.get()
                    premiumObservableGet = isVisibleLiveData.get();
                }
                // Whichever branch is taken, the title string is then resolved from titleLabel's
                // Resources, choosing between two resource ids by this same flag.
                if((dirtyFlags & 0x1404L) != 0) {
                    if(premiumObservableGet) {
                            {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    else {
                            {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                }


                // title text picked by viewModel.isVisibleLiveData.get()
                premiumObservableGetDEFAULT1 = titleLabel.getResources().getString(premiumObservableGet ? 2132017501 : 2132017292);
            }

            // The view model is also registered as slot 3 and handed to profileSection in the
            // 0x1408 block. A slot 3 notification (0x8) repeats only that hand-off.
            if ((dirtyFlags & 0x1408L) != 0) {

                    if (viewModel != null) {
                        // read viewModel
                        profileSectionViewModel = viewModel;
                    }
                    updateRegistration(3, profileSectionViewModel);
            }
            // Slot 5 is a String observable taken from the view model. Its value becomes
            // deleteAccountText's text in the 0x1420 block, while that view's color comes from
            // slot 8.
            if ((dirtyFlags & 0x1420L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.facebookStatus
                        facebookStatusObservable = viewModel.facebookStatus;
                    }
                    updateRegistration(5, facebookStatusObservable);


                    if (facebookStatusObservable != null) {
                        // read viewModel.facebookStatus.get()
                        facebookStatusObservableGet = facebookStatusObservable.get();
                    }
            }
            // 0x1c40 adds 0x800, so both a whole-object change to notificationSettings and a
            // change to its property 31 reach this read of isText. The result later sets
            // textSwitch.
            if ((dirtyFlags & 0x1c40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notificationSettings
                        notificationSettingsGet = viewModel.notificationSettings;
                    }
                    updateRegistration(6, notificationSettingsGet);


                    if (notificationSettingsGet != null) {
                        // read viewModel.notificationSettings.text
                        notificationSettingsText = notificationSettingsGet.isText();
                    }
            }
            // Reads the view model's premiumStatus field into slot 7. The string is written to
            // textValue in the 0x1480 block, and a null field leaves textValue empty.
            if ((dirtyFlags & 0x1480L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textValue
                        textValueObservable = viewModel.premiumStatus;
                    }
                    updateRegistration(7, textValueObservable);


                    if (textValueObservable != null) {
                        // read viewModel.textValue.get()
                        textValueObservableGet = textValueObservable.get();
                    }
            }
            // The boolean from slot 8 drives two views in the 0x1500 block: deleteAccountText's
            // color, picked from two color resources, and badgeView's visibility through its
            // negation.
            if ((dirtyFlags & 0x1500L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDeleteEnabled
                        isDeleteEnabledObservable = viewModel.facebookConnected;
                    }
                    updateRegistration(8, isDeleteEnabledObservable);


                    if (isDeleteEnabledObservable != null) {
                        // read viewModel.isDeleteEnabled.get()
                        isDeleteEnabledObservableGet = isDeleteEnabledObservable.get();
                    }
                    if((dirtyFlags & 0x1500L) != 0) {
                        if(isDeleteEnabledObservableGet) {
                                {
                                    dirtyFlags |= 0x10000L;
                            }
                        }
                        else {
                                {
                                    dirtyFlags |= 0x8000L;
                            }
                        }
                    }
                    // text color picked by viewModel.isDeleteEnabled.get()
                    androidxDatabindingViewDataBindingSafeUnboxIsVisibleLiveDataGetDEFAULT = androidx.databinding.ViewDataBinding.getColorFromResource(deleteAccountText, isDeleteEnabledObservableGet ? 2131099860 : 2131100837);
                    // Computed here so the apply block passes badgeView the opposite of the slot 8
                    // value. For example, false gives setVisible(badgeView, true).
                    notIsDeleteEnabledObservableGet = !isDeleteEnabledObservableGet;
            }
            // Slot 9 holds the view model's fingerprintEnabled flag, which sets
            // showInSearchSwitch's checked state. Clicks on that same switch go to id 4,
            // toggleFingerprint.
            if ((dirtyFlags & 0x1600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.grids
                        gridsObservable = viewModel.fingerprintEnabled;
                    }
                    updateRegistration(9, gridsObservable);


                    if (gridsObservable != null) {
                        // read viewModel.grids.get()
                        gridsObservableGet = gridsObservable.get();
                    }
            }
        }
        // Listeners are wired only on a full rebind (0x1000). Because the handler objects are
        // final and read the view model at click time, a new view model does not need rewiring.
        if ((dirtyFlags & 4096) != 0) {

            // Each view gets the handler whose id selects its case in onClick. For example,
            // nameRow goes to 1 (openEmailSettings), educationRow to 2 (openPasswordSettings) and
            // actionButton to 22 (showPermissionDialog).
            this.actionButton.setOnClickListener(clickListener22);
            this.iconView.setOnClickListener(clickListener12);
            this.nameRow.setOnClickListener(clickListener1);
            // textSwitch gets only the inverse listener and no click handler, so its state flows
            // back through textInverseListener and never through onClick.
            CompoundButtonBindingAdapter.setListeners(this.textSwitch, null, textInverseListener);
            this.emailRow.setOnClickListener(clickListener6);
            this.phoneRow.setOnClickListener(clickListener7);
            this.locationRow.setOnClickListener(clickListener8);
            // hideAgeSwitch, hideDistanceSwitch and showInSearchSwitch take click handlers rather
            // than checked listeners. The programmatic setChecked calls in the 0x1403 and 0x1600
            // blocks therefore never reach the view model, because setChecked does not fire
            // OnClickListener.
            this.hideAgeSwitch.setOnClickListener(clickListener9);
            this.hideDistanceRow.setOnClickListener(clickListener10);
            this.hideDistanceSwitch.setOnClickListener(clickListener11);
            // globalGridsSwitch gets only the checked handler (id 13) and no inverse listener, so
            // its state is not written back into any field automatically.
            CompoundButtonBindingAdapter.setListeners(this.globalGridsSwitch, checkedListener13, null);
            this.birthdayRow.setOnClickListener(clickListener14);
            this.genderRow.setOnClickListener(clickListener15);
            this.heightRow.setOnClickListener(clickListener16);
            this.weightRow.setOnClickListener(clickListener17);
            this.interestsRow.setOnClickListener(clickListener18);
            this.languagesRow.setOnClickListener(clickListener19);
            this.occupationRow.setOnClickListener(clickListener20);
            this.educationRow.setOnClickListener(clickListener2);
            this.religionRow.setOnClickListener(clickListener21);
            this.boostRow.setOnClickListener(clickListener3);
            this.showInSearchSwitch.setOnClickListener(clickListener4);
            this.deleteAccountText.setOnClickListener(clickListener5);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            // Passes the view model, or null when none is set, to the nested binding. That
            // binding's own work runs at the end of this pass.
            this.profileSection.setViewModel(profileSectionViewModel);
        }
        if ((dirtyFlags & 0x1500L) != 0) {

            app.ui.binding2.BindingAdapters.setVisible(this.badgeView, notIsDeleteEnabledObservableGet);
            this.deleteAccountText.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsVisibleLiveDataGetDEFAULT);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

            // The slot 2 flag is passed unchanged to setGone for subtitleText and the two hide
            // labels. It goes to setVisible for the two hide switches and showInSearchSwitch.
            // titleLabel gets the string resolved earlier.
            app.ui.binding2.BindingAdapters.setGone(this.subtitleText, premiumObservableGet);
            app.ui.binding2.BindingAdapters.setVisible(this.hideAgeSwitch, premiumObservableGet);
            app.ui.binding2.BindingAdapters.setGone(this.hideAgeLabel, premiumObservableGet);
            app.ui.binding2.BindingAdapters.setVisible(this.hideDistanceSwitch, premiumObservableGet);
            app.ui.binding2.BindingAdapters.setGone(this.hideDistanceLabel, premiumObservableGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, premiumObservableGetDEFAULT1);
            app.ui.binding2.BindingAdapters.setVisible(this.showInSearchSwitch, premiumObservableGet);
        }
        if ((dirtyFlags & 0x1c40L) != 0) {

            // setChecked changes the switch only when the value differs. When it does flip the
            // switch, textInverseListener fires and writes the same value back into
            // notificationSettings.
            CompoundButtonBindingAdapter.setChecked(this.textSwitch, notificationSettingsText);
        }
        if ((dirtyFlags & 0x1480L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textValue, textValueObservableGet);
        }
        // The five profile-derived values are applied together. ageLabel receives the profile id
        // converted to text.
        if ((dirtyFlags & 0x1403L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.hideAgeSwitch, profileObservableGetIsHideMyAgePremium);
            CompoundButtonBindingAdapter.setChecked(this.hideDistanceSwitch, profileGetIsHideMyDistancePremium);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailValue, profileObservableGetEmail);
            // Unlike the other profile switches, globalGridsSwitch has an OnCheckedChangeListener.
            // A profile update that actually flips its state therefore also calls
            // onGlobalGridToggled through id 13.
            CompoundButtonBindingAdapter.setChecked(this.globalGridsSwitch, profileObservableGetIsShowGlobalGrids);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageLabel, profileObservableGetIdGet);
        }
        if ((dirtyFlags & 0x1600L) != 0) {

            // A null slot 9 observable unchecks the switch, because gridsObservableGet keeps its
            // false default.
            CompoundButtonBindingAdapter.setChecked(this.showInSearchSwitch, gridsObservableGet);
        }
        if ((dirtyFlags & 0x1420L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deleteAccountText, facebookStatusObservableGet);
        }
        // Runs the nested binding's pending work last, after its view model was set above in this
        // same pass.
        executeBindingsOn(profileSection);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads this.viewModel once into a local and does nothing when it is null, so
        // clicks that arrive before setViewModel are ignored. There is no case 13 because id 13
        // belongs to the checked handler, and an unknown id falls through with no effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openEmailSettings();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openPasswordSettings();
                }
                break;
            }
            // Id 3 (boostRow), id 8 (locationRow) and id 10 (hideDistanceRow) all call openPremium
            // and differ only in the enum passed. Id 3 uses EDIT_PROFILE_FINGERPRINT; ids 8 and 10
            // share EDIT_PROFILE_HIDE.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openPremium(com.selvevan.grizzly.enums.PremiumOpenedEnum.EDIT_PROFILE_FINGERPRINT);
                }
                break;
            }
            // Id 4 comes from showInSearchSwitch. The switch has already toggled itself visually
            // before this click callback runs, and the next 0x1600 rebind resets it from slot 9.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleFingerprint();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onFacebookConnectClicked();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showMessage();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showLinkDialog();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openPremium(com.selvevan.grizzly.enums.PremiumOpenedEnum.EDIT_PROFILE_HIDE);
                }
                break;
            }
            // Id 9 comes from hideAgeSwitch. Its visual toggle happens before this callback, and
            // the next 0x1403 rebind resets it from the profile's hide-age value.
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleHideAge();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openPremium(com.selvevan.grizzly.enums.PremiumOpenedEnum.EDIT_PROFILE_HIDE);
                }
                break;
            }
            // Id 11 comes from hideDistanceSwitch, which the slot 2 flag shows or hides together
            // with hideAgeSwitch in the 0x1404 block.
            case 11: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleHideDistance();
                }
                break;
            }
            // Id 12 comes from iconView and calls showToast with a fixed integer argument.
            case 12: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showToast(126);
                }
                break;
            }
            // Ids 14 to 20 come, in order, from birthdayRow, genderRow, heightRow, weightRow,
            // interestsRow, languagesRow and occupationRow. Each calls one no-argument view-model
            // method.
            case 14: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openContactSupport();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openPrivacyPolicy();
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openTerms();
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openGiveFeedback();
                }
                break;
            }
            case 18: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openFollowUs();
                }
                break;
            }
            case 19: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openHelp();
                }
                break;
            }
            case 20: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openCommunityGuidelines();
                }
                break;
            }
            // Id 21 comes from religionRow, and id 22 below comes from the actionButton the
            // superclass holds.
            case 21: {
                // localize variables for thread safety
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showDeleteReasons();
                }
                break;
            }
            case 22: {
                // localize variables for thread safety
                // viewModel
                app.viewmodel.SettingsFragment viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showPermissionDialog();
                }
                break;
            }
        }
    }
    /**
     * Ignores sourceId because the only checked handler is id 13 on globalGridsSwitch. It forwards
     * the button and its new state to onGlobalGridToggled, and the change is dropped when no view
     * model is set.
     */
    @Override
    public final void onCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.viewmodel.SettingsFragment viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onGlobalGridToggled(callbackArg_0, callbackArg_1);
        }
    }
}
