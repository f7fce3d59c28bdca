/*
 * Binds a filter screen's views to a FilterFragment that acts as its view model. It copies the
 * fragment's observable texts, flags and lists into text views, switches, row visibility and eight
 * included selector bindings, and sends 22 click ids back to fragment methods. Each observable the
 * fragment hands out is watched in one of 25 local slots. A change in slot n sets bit 1 << n in
 * mDirtyFlags, and bit 0x2000000 asks for a full rebind. executeBindings takes and clears those
 * bits under the object's lock, re-reads only the sources whose bits are set, writes only the
 * matching views, and then runs the toolbar and selector child bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.enums.SexualPositionEnum;
import com.selvevan.grizzly.view.RangeSeekBar;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.location.FilterFragment;
import app.util.GradientBackground;
import callback.ClickHandler;
import app.ui.binding2.BindingAdapters;

/**
 * Implements ClickHandler.ClickCallback so it can be the callback of every ClickHandler built in
 * the constructor; onClick below switches on the ids those handlers were given.
 */
public class FilterBindingImpl extends RangeFilterBinding
        implements ClickHandler.ClickCallback {

    /**
     * For each container slot, lists the included layout names, the binding-array slots the
     * included bindings go into, and their layout resources; mapBindings uses it to build the
     * child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 40 to match the array mapBindings fills. Slot 0 includes the toolbar into slot 28,
        // and slot 1 includes eight copies of one selector layout into slots 29 to 36.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(
                0,
                new String[]{"toolbar_normal"},
                new int[]{28},
                new int[]{2131624402});
        // All eight includes share one layout resource, so the selector fields differ only by
        // slot; the order of the slot array decides which field gets which binding.
        sIncludes.setIncludes(
                1,
                new String[]{
                        "item_filter_enum_selector",
                        "item_filter_enum_selector",
                        "item_filter_enum_selector",
                        "item_filter_enum_selector",
                        "item_filter_enum_selector",
                        "item_filter_enum_selector",
                        "item_filter_enum_selector",
                        "item_filter_enum_selector"
                },
                new int[]{29, 30, 31, 32, 33, 34, 35, 36},
                new int[]{
                        2131624230,
                        2131624230,
                        2131624230,
                        2131624230,
                        2131624230,
                        2131624230,
                        2131624230,
                        2131624230
                });
        // Views found by resource id rather than by tag; each id maps to a fixed slot from 37 to
        // 39, after the included bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428483, 37);
        sViewsWithIds.put(2131428484, 38);
        sViewsWithIds.put(2131427452, 39);
    }

    // views
    private final ItemsBinding mSelectorFirst;
    /**
     * Together with mSelectorFirst above, these eight selector bindings fill slots 29 to 36. The
     * constructor registers each one as a contained binding, and invalidateAll, hasPendingBindings
     * and executeBindings all go through the same eight, so any new selector has to be added in
     * every one of those places.
     */
    private final ItemsBinding mSelectorSixth;
    private final ItemsBinding mSelectorSeventh;
    private final ItemsBinding mSelectorEighth;
    private final ItemsBinding mSelectorSecond;
    private final ItemsBinding mSelectorThird;
    private final ItemsBinding mSelectorFourth;
    private final ItemsBinding mSelectorFifth;
    /**
     * Each view field holds one slot of the binding array, fixed in the constructor;
     * executeBindings writes visibility, text, checked state and click listeners straight to these
     * fields.
     */
    @NonNull
    private final LinearLayout mLayoutHeader;
    @NonNull
    private final LinearLayout mLayoutFooter;
    @NonNull
    private final LinearLayout mLayoutGender;
    @NonNull
    private final MaterialSwitch mSwitchFirst;
    @NonNull
    private final LinearLayout mRowOne;
    @NonNull
    private final MaterialSwitch mSwitchSecond;
    @NonNull
    private final LinearLayout mRowTwo;
    @NonNull
    private final LinearLayout mRowThree;
    @NonNull
    private final MaterialSwitch mSwitchThird;
    @NonNull
    private final LinearLayout mRowFour;
    @NonNull
    private final TextView mTextOne;
    @NonNull
    private final LinearLayout mRowFive;
    @NonNull
    private final TextView mTextTwo;
    @NonNull
    private final TextView mTextThree;
    @NonNull
    private final LinearLayout mRowSix;
    @NonNull
    private final LinearLayout mRowSeven;
    @NonNull
    private final MaterialSwitch mSwitchFourth;
    @NonNull
    private final TextView mTextFour;
    @NonNull
    private final TextView mTextFive;
    @NonNull
    private final TextView mTextSix;
    @NonNull
    private final LinearLayout mRowEight;
    @NonNull
    private final LinearLayout mRowNine;
    @NonNull
    private final LinearLayout mRowTen;
    @NonNull
    private final TextView mTextSeven;
    // listeners
    private final android.view.View.OnClickListener mClickListenerTwo;
    /**
     * Twenty-two final listeners, one for each click id from 1 to 22. They are built only from
     * this and an id and are never rebuilt, so a later view model needs no new listeners: onClick
     * reads filterModel when the click happens.
     */
    private final android.view.View.OnClickListener mClickListenerFourteen;
    private final android.view.View.OnClickListener mClickListenerTwentyTwo;
    private final android.view.View.OnClickListener mClickListenerTen;
    private final android.view.View.OnClickListener mClickListenerFive;
    private final android.view.View.OnClickListener mClickListenerSeventeen;
    private final android.view.View.OnClickListener mClickListenerThree;
    private final android.view.View.OnClickListener mClickListenerEleven;
    private final android.view.View.OnClickListener mClickListenerEighteen;
    private final android.view.View.OnClickListener mClickListenerSix;
    private final android.view.View.OnClickListener mClickListenerFour;
    private final android.view.View.OnClickListener mClickListenerTwelve;
    private final android.view.View.OnClickListener mClickListenerTwenty;
    private final android.view.View.OnClickListener mClickListenerSeven;
    private final android.view.View.OnClickListener mClickListenerNineteen;
    private final android.view.View.OnClickListener mClickListenerFifteen;
    private final android.view.View.OnClickListener mClickListenerThirteen;
    private final android.view.View.OnClickListener mClickListenerOne;
    private final android.view.View.OnClickListener mClickListenerNine;
    private final android.view.View.OnClickListener mClickListenerTwentyOne;
    private final android.view.View.OnClickListener mClickListenerEight;
    private final android.view.View.OnClickListener mClickListenerSixteen;
    // property binding state
    private long mDirtyFlags;

    /**
     * mapBindings walks root and fills a 40-slot array using sIncludes and sViewsWithIds, and the
     * private constructor then unpacks that array.
     */
    public FilterBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its view type. The slot numbers must agree with sIncludes, sViewsWithIds
     * and the layout the root was inflated from, or a cast fails with ClassCastException.
     */
    private FilterBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 25 passed up is the number of local observable slots, matching cases 0 to 24 of
        // onFieldChange; the other arguments pass two MaterialButtons, the toolbar binding, four
        // range bars and an AppCompatButton to the parent's fields.
        super(
                bindingComponent,
                root, 25,
                (MaterialButton) bindings[39],
                (MaterialButton) bindings[27],
                (ToolbarBinding3) bindings[28],
                // Age, height, weight, distance: the premium bars 20 and 23 follow the height and
                // weight rows (18-19, 21-22); the free ones carry ids.
                (RangeSeekBar) bindings[37],
                (RangeSeekBar) bindings[20],
                (RangeSeekBar) bindings[23],
                (RangeSeekBar) bindings[38],
                (AppCompatButton) bindings[26]);
        // Every bit set here is replaced by invalidateAll at the end of the constructor, which
        // leaves only the full-bind bit 0x2000000.
        mDirtyFlags = -1L;
        // Views that were located by tag have the tag cleared once they are mapped, so their tag
        // slot is free again after construction.
        cancelButton.setTag(null);
        // Attaches the included toolbar binding to this one as its parent; the eight selectors
        // below are attached the same way.
        setContainedBinding(toolbarBinding);
        mLayoutHeader = (LinearLayout) bindings[0];
        mLayoutHeader.setTag(null);
        mLayoutFooter = (LinearLayout) bindings[1];
        mLayoutFooter.setTag(null);
        // The layout in slot 10 is clickable with id 5, which toggles show-only-active, the same
        // action as the switch in slot 11.
        mLayoutGender = (LinearLayout) bindings[10];
        mLayoutGender.setTag(null);
        mSelectorFirst = (ItemsBinding) bindings[29];
        setContainedBinding(mSelectorFirst);
        mSelectorSecond = (ItemsBinding) bindings[33];
        setContainedBinding(mSelectorSecond);
        mSwitchFirst = (MaterialSwitch) bindings[11];
        mSwitchFirst.setTag(null);
        mSelectorThird = (ItemsBinding) bindings[34];
        setContainedBinding(mSelectorThird);
        mSelectorFourth = (ItemsBinding) bindings[35];
        setContainedBinding(mSelectorFourth);
        mSelectorFifth = (ItemsBinding) bindings[36];
        setContainedBinding(mSelectorFifth);
        mSelectorSixth = (ItemsBinding) bindings[30];
        setContainedBinding(mSelectorSixth);
        mRowOne = (LinearLayout) bindings[12];
        mRowOne.setTag(null);
        mSwitchSecond = (MaterialSwitch) bindings[13];
        mSwitchSecond.setTag(null);
        mRowTwo = (LinearLayout) bindings[14];
        mRowTwo.setTag(null);
        mRowThree = (LinearLayout) bindings[15];
        mRowThree.setTag(null);
        mSwitchThird = (MaterialSwitch) bindings[16];
        mSwitchThird.setTag(null);
        mSelectorSeventh = (ItemsBinding) bindings[31];
        setContainedBinding(mSelectorSeventh);
        mRowFour = (LinearLayout) bindings[17];
        mRowFour.setTag(null);
        mSelectorEighth = (ItemsBinding) bindings[32];
        setContainedBinding(mSelectorEighth);
        mTextOne = (TextView) bindings[18];
        mTextOne.setTag(null);
        mRowFive = (LinearLayout) bindings[19];
        mRowFive.setTag(null);
        mTextTwo = (TextView) bindings[2];
        mTextTwo.setTag(null);
        mTextThree = (TextView) bindings[21];
        mTextThree.setTag(null);
        mRowSix = (LinearLayout) bindings[22];
        mRowSix.setTag(null);
        mRowSeven = (LinearLayout) bindings[24];
        mRowSeven.setTag(null);
        mSwitchFourth = (MaterialSwitch) bindings[25];
        mSwitchFourth.setTag(null);
        mTextFour = (TextView) bindings[3];
        mTextFour.setTag(null);
        mTextFive = (TextView) bindings[4];
        mTextFive.setTag(null);
        mTextSix = (TextView) bindings[5];
        mTextSix.setTag(null);
        mRowEight = (LinearLayout) bindings[6];
        mRowEight.setTag(null);
        mRowNine = (LinearLayout) bindings[7];
        mRowNine.setTag(null);
        mRowTen = (LinearLayout) bindings[8];
        mRowTen.setTag(null);
        mTextSeven = (TextView) bindings[9];
        mTextSeven.setTag(null);
        // heightSlider and weightSlider are parent fields; executeBindings enables them only while
        // premium reads true.
        heightSlider.setTag(null);
        weightSlider.setTag(null);
        clearButton.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // listeners
        mClickListenerTwo = new ClickHandler(this, 2);
        // Each handler pairs this callback with the id that onClick switches on. Ids 5 and 6, 7
        // and 8, 9 and 10, and 18 and 19 reach the same toggle, so a row and its switch act alike.
        mClickListenerFourteen = new ClickHandler(this, 14);
        mClickListenerTwentyTwo = new ClickHandler(this, 22);
        mClickListenerTen = new ClickHandler(this, 10);
        mClickListenerFive = new ClickHandler(this, 5);
        mClickListenerSeventeen = new ClickHandler(this, 17);
        mClickListenerThree = new ClickHandler(this, 3);
        mClickListenerEleven = new ClickHandler(this, 11);
        mClickListenerEighteen = new ClickHandler(this, 18);
        mClickListenerSix = new ClickHandler(this, 6);
        mClickListenerFour = new ClickHandler(this, 4);
        mClickListenerTwelve = new ClickHandler(this, 12);
        mClickListenerTwenty = new ClickHandler(this, 20);
        mClickListenerSeven = new ClickHandler(this, 7);
        mClickListenerNineteen = new ClickHandler(this, 19);
        mClickListenerFifteen = new ClickHandler(this, 15);
        mClickListenerThirteen = new ClickHandler(this, 13);
        mClickListenerOne = new ClickHandler(this, 1);
        mClickListenerNine = new ClickHandler(this, 9);
        mClickListenerTwentyOne = new ClickHandler(this, 21);
        mClickListenerEight = new ClickHandler(this, 8);
        mClickListenerSixteen = new ClickHandler(this, 16);
        // Runs last because it calls invalidateAll on every selector field; called earlier, it
        // would reach selector fields that are still null and throw.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs the full-bind bit, dropping any pending bits. Nothing is lost,
        // because every view-model read block tests 0x2000000. The same invalidation is pushed
        // into the toolbar and the eight selectors before a rebind is requested.
        synchronized (this) {
            mDirtyFlags = 0x2000000L;
        }
        toolbarBinding.invalidateAll();
        mSelectorFirst.invalidateAll();
        mSelectorSixth.invalidateAll();
        mSelectorSeventh.invalidateAll();
        mSelectorEighth.invalidateAll();
        mSelectorSecond.invalidateAll();
        mSelectorThird.invalidateAll();
        mSelectorFourth.invalidateAll();
        mSelectorFifth.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while this binding has any dirty bit, or while any of its nine child
        // bindings has work pending; the checks stop at the first true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (mSelectorFirst.hasPendingBindings()) {
            return true;
        }
        if (mSelectorSixth.hasPendingBindings()) {
            return true;
        }
        if (mSelectorSeventh.hasPendingBindings()) {
            return true;
        }
        if (mSelectorEighth.hasPendingBindings()) {
            return true;
        }
        if (mSelectorSecond.hasPendingBindings()) {
            return true;
        }
        if (mSelectorThird.hasPendingBindings()) {
            return true;
        }
        if (mSelectorFourth.hasPendingBindings()) {
            return true;
        }
        if (mSelectorFifth.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.viewModel; any other id returns false and changes nothing. A
        // non-FilterFragment value throws ClassCastException on the cast, while null is passed on
        // and clears the view model.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FilterFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration(23) moves the slot-23 listener from the old view model to the new one.
     * Bit 0x800000 is part of every per-source mask, so the next pass re-reads each field: for
     * example, 0x800000 & 0x2800002 is non-zero, so the height text is fetched again. A null view
     * model leaves every read null or false.
     */
    public void setViewModel(FilterFragment ViewModel) {
        updateRegistration(23, ViewModel);
        this.filterModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends a change in local slot n to its handler, which sets bit 1 << n: slot 23 gives
        // 0x800000, slot 24 gives 0x1000000. For every slot except 14, the number matches an
        // updateRegistration call, and each cast relies on that pairing. Returning true lets the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTextSeven((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeTextOne((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeEighthSelectorItems((ObservableList) object, fieldId);
            case 3:
                return onChangeSecondSelectorItems((ObservableList) object, fieldId);
            case 4:
                return onChangeProfile((MyProfile) object, fieldId);
            case 5:
                return onChangeSexualPositions((ObservableList<SexualPositionEnum>) object, fieldId);
            case 6:
                return onChangePremiumEnabled((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeFifthSelectorItems((ObservableList) object, fieldId);
            case 8:
                return onChangeTextThree((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeTextSixToggle((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeSixthSelectorItems((ObservableList) object, fieldId);
            case 11:
                return onChangeTextFive((ObservableField<String>) object, fieldId);
            case 12:
                return onChangePremiumVisibility((ObservableBoolean) object, fieldId);
            case 13:
                return onChangeFirstSelectorItems((ObservableList) object, fieldId);
            case 14:
                return onChangeToolbar((ToolbarBinding3) object, fieldId);
            case 15:
                return onChangeTextFour((ObservableField<String>) object, fieldId);
            case 16:
                return onChangeTextSixVisible((ObservableBoolean) object, fieldId);
            case 17:
                return onChangeFourthSwitchChecked((ObservableBoolean) object, fieldId);
            case 18:
                return onChangeProfileField((ObservableField<MyProfile>) object, fieldId);
            case 19:
                return onChangeSecondSwitchChecked((ObservableBoolean) object, fieldId);
            case 20:
                return onChangeFirstSwitchChecked((ObservableBoolean) object, fieldId);
            case 21:
                return onChangeThirdSelectorItems((ObservableList) object, fieldId);
            case 22:
                return onChangeThirdSwitchChecked((ObservableBoolean) object, fieldId);
            case 23:
                return onChangeViewModel((FilterFragment) object, fieldId);
            case 24:
                return onChangeFourthSelectorItems((ObservableList) object, fieldId);
        }
        return false;
    }

    /**
     * Runs in three stages: read the dirty sources and refresh their registrations, write the
     * views whose masks match, then run the child bindings. Locals start null or false, which is
     * what a view receives when its source is missing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them under the same lock the change handlers use means a
        // change arriving during the pass sets a fresh bit for the next pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelTextSevenField = null;
        String viewModelTextSeven = null;
        ObservableField<String> viewModelTextOneField = null;
        String viewModelTextOne = null;
        ObservableList viewModelEighthSelectorItems = null;
        ObservableList viewModelSecondSelectorItems = null;
        ObservableList viewModelSexualPositions = null;
        ObservableBoolean viewModelPremiumEnabledField = null;
        boolean premiumEnabled = false;
        boolean selectorsEnabled = false;
        ObservableList viewModelFifthSelectorItems = null;
        ObservableField<String> viewModelTextThreeField = null;
        String viewModelTextThree = null;
        ObservableBoolean viewModelTextSixToggleField = null;
        boolean textSixToggle = false;
        String viewModelTextSix = null;
        ObservableList viewModelSixthSelectorItems = null;
        ObservableField<String> viewModelTextFiveField = null;
        String viewModelTextFive = null;
        ObservableBoolean viewModelPremiumField = null;
        boolean viewModelPremium = false;
        boolean viewModelNotPremium = false;
        ObservableList viewModelFirstSelectorItems = null;
        ObservableField<String> viewModelTextFourField = null;
        String viewModelTextFourGet = null;
        String viewModelTextFour = null;
        ObservableBoolean viewModelTextSixVisibleField = null;
        boolean viewModelTextSixVisible = false;
        ObservableBoolean viewModelFourthSwitchField = null;
        boolean viewModelFourthSwitchChecked = false;
        ObservableBoolean viewModelSecondSwitchField = null;
        boolean viewModelSecondSwitchChecked = false;
        ObservableBoolean viewModelFirstSwitchField = null;
        boolean viewModelFirstSwitchChecked = false;
        ObservableList viewModelThirdSelectorItems = null;
        ObservableBoolean viewModelThirdSwitchField = null;
        boolean viewModelThirdSwitchChecked = false;
        ObservableList viewModelFourthSelectorItems = null;
        ObservableField<MyProfile> profileField = null;
        MyProfile profile = null;
        boolean profileHasFilters = false;

        // 0x3ffbfff holds every source bit plus the full-bind bit, except the toolbar's 0x4000. No
        // later mask contains 0x4000 either, so a toolbar-only change skips every read and write
        // here and reaches only the child bindings at the end.
        if ((dirtyFlags & 0x3ffbfffL) != 0) {

            // Each read block fires on its own bit, the view-model bit 0x800000 or the full-bind
            // bit. updateRegistration runs even when filterModel is null and then receives null,
            // so the slot stops watching the previous observable; re-registering on each pass
            // keeps the listener on whatever object the fragment returns now.
            if ((dirtyFlags & 0x2800001L) != 0) {
                if (filterModel != null) {
                    viewModelTextSevenField = filterModel.getAgeRangeText();
                }
                updateRegistration(0, viewModelTextSevenField);
                if (viewModelTextSevenField != null) {
                    viewModelTextSeven = viewModelTextSevenField.get();
                }
            }
            if ((dirtyFlags & 0x2800002L) != 0) {
                if (filterModel != null) {
                    viewModelTextOneField = filterModel.getHeightText();
                }
                updateRegistration(1, viewModelTextOneField);
                if (viewModelTextOneField != null) {
                    viewModelTextOne = viewModelTextOneField.get();
                }
            }
            // List sources are only registered, never read. The list object goes as it is to the
            // matching selector's setItems below, and a list change sets this bit again so
            // setItems is repeated.
            if ((dirtyFlags & 0x2800004L) != 0) {
                if (filterModel != null) {
                    viewModelEighthSelectorItems = filterModel.getLookingFor();
                }
                updateRegistration(2, viewModelEighthSelectorItems);
            }
            if ((dirtyFlags & 0x2800008L) != 0) {
                if (filterModel != null) {
                    viewModelSecondSelectorItems = filterModel.getEthnicity();
                }
                updateRegistration(3, viewModelSecondSelectorItems);
            }
            if ((dirtyFlags & 0x2800020L) != 0) {
                if (filterModel != null) {
                    viewModelSexualPositions = filterModel.getSexualPositions();
                }
                updateRegistration(5, viewModelSexualPositions);
            }
            // getPremiumLive is read here for slot 6 and again in the slot-12 block below, so one
            // observable holds two registrations and a change to it can mark both 0x40 and 0x1000.
            if ((dirtyFlags & 0x2800040L) != 0) {
                if (filterModel != null) {
                    viewModelPremiumEnabledField = filterModel.getPremiumLive();
                }
                updateRegistration(6, viewModelPremiumEnabledField);
                if (viewModelPremiumEnabledField != null) {
                    premiumEnabled = viewModelPremiumEnabledField.get();
                }
                // a missing value counts as false, so the selectors end up enabled
                selectorsEnabled = !premiumEnabled;
            }
            if ((dirtyFlags & 0x2800080L) != 0) {
                if (filterModel != null) {
                    viewModelFifthSelectorItems = filterModel.getType();
                }
                updateRegistration(7, viewModelFifthSelectorItems);
            }
            if ((dirtyFlags & 0x2800100L) != 0) {
                if (filterModel != null) {
                    viewModelTextThreeField = filterModel.getWeightText();
                }
                updateRegistration(8, viewModelTextThreeField);
                if (viewModelTextThreeField != null) {
                    viewModelTextThree = viewModelTextThreeField.get();
                }
            }
            // The toggle decides mTextSix's text, while getDistanceEnabled further down decides
            // its visibility. The two are written in separate blocks, so either can change on its
            // own.
            if ((dirtyFlags & 0x2800200L) != 0) {
                if (filterModel != null) {
                    viewModelTextSixToggleField = filterModel.getMetricUnits();
                }
                updateRegistration(9, viewModelTextSixToggleField);
                if (viewModelTextSixToggleField != null) {
                    textSixToggle = viewModelTextSixToggleField.get();
                }
                // This test repeats the outer one, so whenever the block runs exactly one of the
                // two branch bits, 0x8000000 or 0x4000000, is added to the local copy.
                if ((dirtyFlags & 0x2800200L) != 0) {
                    if (textSixToggle) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }

                // Both strings are read from mTextSix's resources. A missing toggle field leaves
                // textSixToggle false, which picks the second resource.
                viewModelTextSix = ((textSixToggle) ? (mTextSix.getResources().getString(2132017736)) : (mTextSix.getResources().getString(2132017755)));
            }
            if ((dirtyFlags & 0x2800400L) != 0) {
                if (filterModel != null) {
                    viewModelSixthSelectorItems = filterModel.getHivStatus();
                }
                updateRegistration(10, viewModelSixthSelectorItems);
            }
            if ((dirtyFlags & 0x2800800L) != 0) {
                if (filterModel != null) {
                    viewModelTextFiveField = filterModel.getDistanceText();
                }
                updateRegistration(11, viewModelTextFiveField);
                if (viewModelTextFiveField != null) {
                    viewModelTextFive = viewModelTextFiveField.get();
                }
            }
            // The mask covers premium slot 12, profile slot 4, profile-field slot 18, the view
            // model and the full bind, because the filters hint depends on both premium and the
            // profile. A profile-only change (0x10) therefore re-reads premium first, and only if
            // that is true does the profile get read again.
            if ((dirtyFlags & 0x2841010L) != 0) {
                if (filterModel != null) {
                    viewModelPremiumField = filterModel.getPremiumLive();
                }
                updateRegistration(12, viewModelPremiumField);
                if (viewModelPremiumField != null) {
                    viewModelPremium = viewModelPremiumField.get();
                }
                // Premium true adds 0x20000000, which opens the profile read below; false adds
                // 0x10000000 instead, so the profile read is skipped in that pass.
                if ((dirtyFlags & 0x2841010L) != 0) {
                    if (viewModelPremium) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }

                // The narrower mask 0x2801000 leaves out the profile bits, because the inverted
                // flag feeds only the visibility writes, which do not depend on the profile.
                if ((dirtyFlags & 0x2801000L) != 0) {
                    viewModelNotPremium = !viewModelPremium;
                }
            }
            if ((dirtyFlags & 0x2802000L) != 0) {
                if (filterModel != null) {
                    viewModelFirstSelectorItems = filterModel.getSaferSexPractices();
                }
                updateRegistration(13, viewModelFirstSelectorItems);
            }
            if ((dirtyFlags & 0x2808000L) != 0) {
                if (filterModel != null) {
                    viewModelTextFourField = filterModel.getLocationText();
                }
                updateRegistration(15, viewModelTextFourField);
                if (viewModelTextFourField != null) {
                    viewModelTextFourGet = viewModelTextFourField.get();
                }

                // String.valueOf turns a missing location field, or a null value inside it, into
                // the text null rather than leaving the view empty.
                viewModelTextFour = String.valueOf(viewModelTextFourGet);
            }
            if ((dirtyFlags & 0x2810000L) != 0) {
                if (filterModel != null) {
                    viewModelTextSixVisibleField = filterModel.getDistanceEnabled();
                }
                updateRegistration(16, viewModelTextSixVisibleField);
                if (viewModelTextSixVisibleField != null) {
                    viewModelTextSixVisible = viewModelTextSixVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x2820000L) != 0) {
                if (filterModel != null) {
                    viewModelFourthSwitchField = filterModel.getPreferredAgeRange();
                }
                updateRegistration(17, viewModelFourthSwitchField);
                if (viewModelFourthSwitchField != null) {
                    viewModelFourthSwitchChecked = viewModelFourthSwitchField.get();
                }
            }
            // Each show-only switch reads its own ObservableBoolean: show-only-new drives the
            // second switch, show-only-active the first and public photos the third, matching the
            // toggles their click ids call.
            if ((dirtyFlags & 0x2880000L) != 0) {
                if (filterModel != null) {
                    viewModelSecondSwitchField = filterModel.getShowOnlyNew();
                }
                updateRegistration(19, viewModelSecondSwitchField);
                if (viewModelSecondSwitchField != null) {
                    viewModelSecondSwitchChecked = viewModelSecondSwitchField.get();
                }
            }
            if ((dirtyFlags & 0x2900000L) != 0) {
                if (filterModel != null) {
                    viewModelFirstSwitchField = filterModel.getShowOnlyActive();
                }
                updateRegistration(20, viewModelFirstSwitchField);
                if (viewModelFirstSwitchField != null) {
                    viewModelFirstSwitchChecked = viewModelFirstSwitchField.get();
                }
            }
            if ((dirtyFlags & 0x2a00000L) != 0) {
                if (filterModel != null) {
                    viewModelThirdSelectorItems = filterModel.getBuild();
                }
                updateRegistration(21, viewModelThirdSelectorItems);
            }
            if ((dirtyFlags & 0x2c00000L) != 0) {
                if (filterModel != null) {
                    viewModelThirdSwitchField = filterModel.getShowOnlyPublicPhotos();
                }
                updateRegistration(22, viewModelThirdSwitchField);
                if (viewModelThirdSwitchField != null) {
                    viewModelThirdSwitchChecked = viewModelThirdSwitchField.get();
                }
            }
            // Mask 0x3800000 is the body-hair bit 0x1000000 plus the view-model and full-bind
            // bits; it looks unlike the other masks only because the slot bit lies next to them.
            if ((dirtyFlags & 0x3800000L) != 0) {
                if (filterModel != null) {
                    viewModelFourthSelectorItems = filterModel.getBodyHair();
                }
                updateRegistration(24, viewModelFourthSelectorItems);
            }
        }
        // Reached only in a pass where the premium block ran with premium true. The profile
        // observable and the profile inside it are registered in slots 18 and 4, so a new profile
        // or a change within it marks 0x40000 or 0x10 and comes back through the premium block.
        // Any non-null filters value counts, whatever it holds.
        if ((dirtyFlags & 0x20000000L) != 0) {

            if (filterModel != null) {
                profileField = filterModel.getProfileLiveData();
            }
            updateRegistration(18, profileField);
            if (profileField != null) {
                profile = profileField.get();
            }
            updateRegistration(4, profile);

            if (profile != null) {
                profileHasFilters = profile.getFilters() != null;
            }
        }

        // the filters hint is only shown while the premium value is true
        if ((dirtyFlags & 0x2841010L) == 0 || !viewModelPremium) {
            // Example: a pass carrying only the switch bit 0x80000 fails the 0x2841010 test, so
            // the value is forced false here. It is not written either, because the mTextTwo write
            // below uses the same mask.
            profileHasFilters = false;
        }

        // Work done only on a full bind: click listeners, selector titles, fixed enabled states
        // and the clear button's background. None of it reads the view model, so a new view model
        // does not repeat it.
        if ((dirtyFlags & 0x2000000L) != 0) {
            this.cancelButton.setOnClickListener(mClickListenerTwentyTwo);
            mLayoutGender.setOnClickListener(mClickListenerFive);
            mSelectorFirst.setClickListener(mClickListenerTwo);
            mSelectorFirst.setTitle(getRoot().getResources().getString(2132017809));
            // The first, fifth, sixth and eighth selectors are disabled once here and nothing in
            // this class enables them again; the second, third, fourth and seventh instead follow
            // selectorsEnabled below.
            mSelectorFirst.setEnabled(false);
            mSelectorSecond.setClickListener(mClickListenerFifteen);
            mSelectorSecond.setTitle(getRoot().getResources().getString(2132017495));
            mSwitchFirst.setOnClickListener(mClickListenerSix);
            mSelectorThird.setClickListener(mClickListenerSixteen);
            mSelectorThird.setTitle(getRoot().getResources().getString(2132017494));
            mSelectorFourth.setClickListener(mClickListenerSeventeen);
            mSelectorFourth.setTitle(getRoot().getResources().getString(2132017493));
            mSelectorFifth.setClickListener(mClickListenerTwenty);
            mSelectorFifth.setTitle(getRoot().getResources().getString(2132018521));
            mSelectorFifth.setEnabled(false);
            mSelectorSixth.setClickListener(mClickListenerFour);
            mSelectorSixth.setTitle(getRoot().getResources().getString(2132017639));
            mSelectorSixth.setEnabled(false);
            mRowOne.setOnClickListener(mClickListenerSeven);
            mSwitchSecond.setOnClickListener(mClickListenerEight);
            mRowThree.setOnClickListener(mClickListenerNine);
            mSwitchThird.setOnClickListener(mClickListenerTen);
            mSelectorSeventh.setClickListener(mClickListenerEleven);
            mSelectorSeventh.setTitle(getRoot().getResources().getString(2132018707));
            mSelectorEighth.setClickListener(mClickListenerTwelve);
            mSelectorEighth.setTitle(getRoot().getResources().getString(2132017744));
            mSelectorEighth.setEnabled(false);
            mRowFive.setOnClickListener(mClickListenerThirteen);
            mTextTwo.setOnClickListener(mClickListenerOne);
            mRowSix.setOnClickListener(mClickListenerFourteen);
            mRowSeven.setOnClickListener(mClickListenerEighteen);
            mSwitchFourth.setOnClickListener(mClickListenerNineteen);
            mRowEight.setOnClickListener(mClickListenerThree);
            this.clearButton.setOnClickListener(mClickListenerTwentyOne);
            // The background helper gets two dimensions and one colour from resources;
            // getColorFromResource resolves the colour against the clear button's context.
            View clearView = clearButton;
            GradientBackground.applyBackground(clearView, null, null,
                    clearView.getResources().getDimension(2131165399), 0.0F, 0.0F, 0.0F, 0.0F,
                    ViewDataBinding.getColorFromResource(clearButton, 2131099865),
                    clearButton.getResources().getDimension(2131165379), null, null, null, null, null);
        }
        // Write blocks reuse the read masks, so a view is touched only in a pass that read its
        // source. A null list from a missing view model is passed to setItems unchanged.
        if ((dirtyFlags & 0x2802000L) != 0) {
            this.mSelectorFirst.setItems(viewModelFirstSelectorItems);
        }
        if ((dirtyFlags & 0x2800008L) != 0) {
            this.mSelectorSecond.setItems(viewModelSecondSelectorItems);
        }
        // With premium true, the second, third, fourth and seventh selectors are disabled; with
        // premium false or missing, they are enabled.
        if ((dirtyFlags & 0x2800040L) != 0) {
            this.mSelectorSecond.setEnabled(selectorsEnabled);
            this.mSelectorThird.setEnabled(selectorsEnabled);
            this.mSelectorFourth.setEnabled(selectorsEnabled);
            this.mSelectorSeventh.setEnabled(selectorsEnabled);
        }
        if ((dirtyFlags & 0x2900000L) != 0) {
            // CompoundButtonBindingAdapter.setChecked only calls setChecked when the switch's
            // state differs, so rebinding an unchanged value does not fire the switch's change
            // listeners again.
            CompoundButtonBindingAdapter.setChecked(this.mSwitchFirst, viewModelFirstSwitchChecked);
        }
        if ((dirtyFlags & 0x2a00000L) != 0) {
            this.mSelectorThird.setItems(viewModelThirdSelectorItems);
        }
        if ((dirtyFlags & 0x3800000L) != 0) {
            this.mSelectorFourth.setItems(viewModelFourthSelectorItems);
        }
        if ((dirtyFlags & 0x2800080L) != 0) {
            this.mSelectorFifth.setItems(viewModelFifthSelectorItems);
        }
        if ((dirtyFlags & 0x2800400L) != 0) {
            this.mSelectorSixth.setItems(viewModelSixthSelectorItems);
        }
        if ((dirtyFlags & 0x2880000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mSwitchSecond, viewModelSecondSwitchChecked);
        }
        // setVisible gets true for the second and third switches, mTextOne, mTextThree and row ten
        // when premium is true, and true for rows two, four, five, six and nine when it is false.
        // With no view model, premium reads false, so the second group gets true and the sliders
        // stay disabled.
        if ((dirtyFlags & 0x2801000L) != 0) {
            BindingAdapters.setVisible(this.mSwitchSecond, viewModelPremium);
            BindingAdapters.setVisible(this.mRowTwo, viewModelNotPremium);
            BindingAdapters.setVisible(this.mSwitchThird, viewModelPremium);
            BindingAdapters.setVisible(this.mRowFour, viewModelNotPremium);
            BindingAdapters.setVisible(this.mTextOne, viewModelPremium);
            BindingAdapters.setVisible(this.mRowFive, viewModelNotPremium);
            BindingAdapters.setVisible(this.mTextThree, viewModelPremium);
            BindingAdapters.setVisible(this.mRowSix, viewModelNotPremium);
            BindingAdapters.setVisible(this.mRowNine, viewModelNotPremium);
            BindingAdapters.setVisible(this.mRowTen, viewModelPremium);
            this.heightSlider.setEnabled(viewModelPremium);
            this.weightSlider.setEnabled(viewModelPremium);
        }
        if ((dirtyFlags & 0x2c00000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mSwitchThird, viewModelThirdSwitchChecked);
        }
        if ((dirtyFlags & 0x2800020L) != 0) {
            this.mSelectorSeventh.setItems(viewModelSexualPositions);
        }
        if ((dirtyFlags & 0x2800004L) != 0) {
            this.mSelectorEighth.setItems(viewModelEighthSelectorItems);
        }
        if ((dirtyFlags & 0x2800002L) != 0) {
            TextViewBindingAdapter.setText(this.mTextOne, viewModelTextOne);
        }
        // The mask matches the one that computed profileHasFilters, so mTextTwo is written only in
        // a pass where that value was worked out.
        if ((dirtyFlags & 0x2841010L) != 0) {
            BindingAdapters.setVisible(this.mTextTwo, profileHasFilters);
        }
        if ((dirtyFlags & 0x2800100L) != 0) {
            TextViewBindingAdapter.setText(this.mTextThree, viewModelTextThree);
        }
        if ((dirtyFlags & 0x2820000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mSwitchFourth, viewModelFourthSwitchChecked);
        }
        if ((dirtyFlags & 0x2808000L) != 0) {
            TextViewBindingAdapter.setText(this.mTextFour, viewModelTextFour);
        }
        if ((dirtyFlags & 0x2800800L) != 0) {
            TextViewBindingAdapter.setText(this.mTextFive, viewModelTextFive);
        }
        if ((dirtyFlags & 0x2800200L) != 0) {
            TextViewBindingAdapter.setText(this.mTextSix, viewModelTextSix);
        }
        // mTextSix's visibility comes from the distance-enabled flag alone and does not depend on
        // which unit text was chosen above.
        if ((dirtyFlags & 0x2810000L) != 0) {
            BindingAdapters.setVisible(this.mTextSix, viewModelTextSixVisible);
        }
        if ((dirtyFlags & 0x2800001L) != 0) {
            TextViewBindingAdapter.setText(this.mTextSeven, viewModelTextSeven);
        }
        // The children run last, after this pass has handed them new items, titles and enabled
        // flags, so those values are applied in the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
        ViewDataBinding.executeBindingsOn(this.mSelectorFirst);
        ViewDataBinding.executeBindingsOn(this.mSelectorSixth);
        ViewDataBinding.executeBindingsOn(this.mSelectorSeventh);
        ViewDataBinding.executeBindingsOn(this.mSelectorEighth);
        ViewDataBinding.executeBindingsOn(this.mSelectorSecond);
        ViewDataBinding.executeBindingsOn(this.mSelectorThird);
        ViewDataBinding.executeBindingsOn(this.mSelectorFourth);
        ViewDataBinding.executeBindingsOn(this.mSelectorFifth);
    }

    /**
     * Every change handler has this shape: only fieldId 0 marks the slot's bit under the lock and
     * returns true, while any other property id of the same object returns false and leaves the
     * flags alone. Here slot 0, the age range text, sets 0x1.
     */
    private boolean onChangeTextSeven(ObservableField<String> textSeven, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTextOne(ObservableField<String> textOne, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEighthSelectorItems(ObservableList items, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSecondSelectorItems(ObservableList items, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The profile is watched as a whole object; only fieldId 0 marks 0x10, so a change reported
     * under a specific property id of the profile does not rebind.
     */
    private boolean onChangeProfile(MyProfile Profile, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSexualPositions(ObservableList<SexualPositionEnum> sexualPositions, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 sets 0x40, the bit that recomputes selectorsEnabled and the four selectors' enabled
     * state.
     */
    private boolean onChangePremiumEnabled(ObservableBoolean premium, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFifthSelectorItems(ObservableList items, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTextThree(ObservableField<String> textThree, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTextSixToggle(ObservableBoolean toggle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSixthSelectorItems(ObservableList items, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTextFive(ObservableField<String> textFive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Marks 0x1000, which is in both the 0x2841010 and 0x2801000 masks, so a premium change
     * rewrites the premium and free visibility and re-evaluates the filters hint.
     */
    private boolean onChangePremiumVisibility(ObservableBoolean premium, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFirstSelectorItems(ObservableList items, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Marks 0x4000, a bit that no mask in executeBindings tests, so the pass that follows only
     * runs the child bindings.
     */
    private boolean onChangeToolbar(ToolbarBinding3 Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTextFour(ObservableField<String> textFour, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTextSixVisible(ObservableBoolean visible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFourthSwitchChecked(ObservableBoolean checked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 18 holds the profile observable itself; swapping the profile object inside it marks
     * 0x40000, which brings in the new profile through the premium block.
     */
    private boolean onChangeProfileField(ObservableField<MyProfile> profileField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSecondSwitchChecked(ObservableBoolean checked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFirstSwitchChecked(ObservableBoolean checked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeThirdSelectorItems(ObservableList items, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeThirdSwitchChecked(ObservableBoolean checked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 0x800000 is the view-model bit, so a whole-object change on the fragment re-reads every
     * field, just as setting a new view model does.
     */
    private boolean onChangeViewModel(FilterFragment ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x800000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFourthSelectorItems(ObservableList items, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        final FilterFragment viewModel = filterModel;
        boolean viewModelJavaLangObjectNull = false;


        // With no view model, every click does nothing. Pairs 5 and 6, 7 and 8, 9 and 10, and 18
        // and 19 share a toggle; 2 and 4 both open the safer-sex dialog.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // An id outside 1 to 22 matches no case and is ignored.
            switch (sourceId) {
                case 11: {
                    // Id 11 comes from the seventh selector, whose items are the sexual-position
                    // list.
                    viewModel.showSexualPositionDialog();
                    break;
                }
                case 17: {
                    viewModel.showBodyHairDialog();
                    break;
                }
                case 2: {
                    viewModel.showSaferSexDialog();
                    break;
                }
                case 14: {
                    // Id 14 comes from row six, which gets a true visible value only when premium
                    // reads false; id 13 below comes from row five in the same way.
                    viewModel.showWeightPremium();
                    break;
                }
                case 22: {
                    // Id 22 belongs to the cancel button, wired once on the full bind.
                    viewModel.handleBack();
                    break;
                }
                case 20: {
                    viewModel.showTypeDialog();
                    break;
                }
                case 5: {
                    // Id 5 is the clickable layout in slot 10 and id 6 is the first switch; both
                    // call the same toggle, whose state returns through slot 20.
                    viewModel.toggleShowOnlyActive();
                    break;
                }
                case 6: {
                    viewModel.toggleShowOnlyActive();
                    break;
                }
                case 19: {
                    viewModel.togglePreferredAgeRange();
                    break;
                }
                case 10: {
                    viewModel.toggleShowOnlyPublicPhotos();
                    break;
                }
                case 7: {
                    viewModel.toggleShowOnlyNew();
                    break;
                }
                case 9: {
                    viewModel.toggleShowOnlyPublicPhotos();
                    break;
                }
                case 12: {
                    viewModel.showLookingForDialog();
                    break;
                }
                case 4: {
                    viewModel.showSaferSexDialog();
                    break;
                }
                case 13: {
                    viewModel.showHeightPremium();
                    break;
                }
                case 16: {
                    viewModel.showBuildDialog();
                    break;
                }
                case 3: {
                    // Id 3 belongs to row eight; its click listener is set on the full bind, but
                    // its visibility is not bound in this class.
                    viewModel.showPremiumGate();
                    break;
                }
                case 18: {
                    viewModel.togglePreferredAgeRange();
                    break;
                }
                case 21: {
                    // Id 21 is the clear button, whose background is also applied on the full
                    // bind.
                    viewModel.clearFilters();
                    break;
                }
                case 1: {
                    // Id 1 is mTextTwo, which receives a true visible value only for a premium
                    // view model whose profile has a non-null filters value.
                    viewModel.showSavedFiltersDialog();
                    break;
                }
                case 15: {
                    viewModel.showEthnicityDialog();
                    break;
                }
                case 8: {
                    // Id 8 is the second switch and id 7 is row one; both call the show-only-new
                    // toggle, whose state comes back through slot 19.
                    viewModel.toggleShowOnlyNew();
                    break;
                }
            }
        }
    }

}
