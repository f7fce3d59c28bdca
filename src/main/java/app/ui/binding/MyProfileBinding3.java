/*
 * Binds the own-profile screen from a MyProfileFragment set through setViewModel: name, age and
 * about texts, a photo pager with its page indicator, a state layout and four clickable controls.
 * Six local fields are tracked: the profile object, photo count, state, profile holder, the view
 * model itself and the photo list. Each is registered with updateRegistration and mapped by
 * onFieldChange to one dirty bit from 0x1 to 0x20, while invalidateAll uses 0x40. executeBindings
 * re-reads only the values whose masks match, re-registers the observables it finds and pushes the
 * results to the views. onClick routes each ClickHandler source id to a view model method.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.view.StatefulLayout;
import com.selvevan.grizzly.view.VerticalViewPager;
import com.selvevan.grizzly.view.ViewPagerIndicator;

import app.ui.binding2.BindingAdapters;
import app.viewmodel.MyProfileFragment;
import callback.ClickHandler;
import app.photo.PhotoItem;
import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.ItemView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MyProfileBinding3 extends ViewPagerBinding2 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null, so views are found by their binding tags rather than by id; the casts below assume
     * slot 0 is the root layout and slots 1 to 10 are the other views.
     */
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final ImageButton editButton;
    @NonNull
    private final ImageButton settingsButton;
    @NonNull
    private final RelativeLayout badgeLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView ageText;
    @NonNull
    private final TextView aboutText;
    /**
     * Bit 0x1 is the profile, 0x2 the photo count, 0x4 the state, 0x8 the profile holder, 0x10 the
     * view model, 0x20 the photo list and 0x40 a full invalidation; invalidateAll in the
     * constructor replaces the -1 start value.
     */
    private long dirtyFlags = -1L;
    /**
     * Each listener wraps this binding with a fixed source id that onClick switches on: 3 for the
     * fab, 1 for the offline handler, 4 for the edit button and 2 for the settings button.
     */
    private final View.OnClickListener pageClickListener;
    private final View.OnClickListener offlineClickListener;
    private final View.OnClickListener editClickListener;
    private final View.OnClickListener settingsClickListener;

    public MyProfileBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private MyProfileBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots and matches ids 0 to 5 in onFieldChange; the
        // fab, pager, indicator and state layout go to the superclass, which exposes them as fab,
        // pager, indicator and statefulLayout.
        super(bindingComponent, root, 6
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
                , (VerticalViewPager) bindings[4]
                , (ViewPagerIndicator) bindings[5]
                , (StatefulLayout) bindings[1]
        );
        this.fab.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.editButton = (android.widget.ImageButton) bindings[10];
        this.editButton.setTag(null);
        this.settingsButton = (android.widget.ImageButton) bindings[2];
        this.settingsButton.setTag(null);
        this.badgeLayout = (RelativeLayout) bindings[3];
        this.badgeLayout.setTag(null);
        this.nameText = (TextView) bindings[7];
        this.nameText.setTag(null);
        this.ageText = (TextView) bindings[8];
        this.ageText.setTag(null);
        this.aboutText = (TextView) bindings[9];
        this.aboutText.setTag(null);
        this.pager.setTag(null);
        this.indicator.setTag(null);
        this.statefulLayout.setTag(null);
        setRootTag(root);
        // listeners
        pageClickListener = new ClickHandler(this, 3);
        offlineClickListener = new ClickHandler(this, 1);
        editClickListener = new ClickHandler(this, 4);
        settingsClickListener = new ClickHandler(this, 2);
        // Sets only 0x40, but every mask below includes 0x40, so the first pass reads and binds
        // everything even before a view model is set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and reset inside the lock, so observable changes that land
            // during the pass add new bits for the next pass instead of being cleared unseen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyProfileFragment viewModel = this.viewModel;
        MyProfile profileFieldProfile = null;
        int integerGetValueCount3 = 0;
        com.selvevan.grizzly.view.StatefulLayout.State stateFieldState = null;
        String profileGetDisplayName = null;
        ObservableField<Integer> viewModelPhotoCount = null;
        String profileGetDisplayAbout = null;
        String profileGetDisplayAgeIfAllowed = null;
        boolean integerGetValueCount2EqualsViewGone = false;
        ItemView viewModelItemBinding = null;
        boolean integerGetValueCount3EqualsZero = false;
        boolean integerGetValueCount3EqualsViewVisible = false;
        boolean profileGetDisplayAboutEqualsViewGone = false;
        ObservableList<PhotoItem> viewModelPhotoItems = null;
        ObservableField<MyProfile> profileField = null;
        ObservableField<StatefulLayout.State> stateField = null;
        int profileGetDisplayAboutEqualsViewGoneViewGone = 0;

        // 0x7f covers bits 0x1 through 0x40; with no bits set nothing is read, and every
        // view-writing block below is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x52 matches a photo count change, a view model change or a full invalidation.
            if ((dirtyFlags & 0x52L) != 0) {

                if (viewModel != null) {
                    // read vm.photoCount
                    viewModelPhotoCount = viewModel.photoCount;
                }
                // Points observation slot 1 at the current count holder, so later whole-object
                // changes to it reach onChangeItemCount.
                updateRegistration(1, viewModelPhotoCount);


                // read vm.photoCount.get()
                integerGetValueCount3 = ViewDataBinding.safeUnbox(
                        viewModelPhotoCount != null ? viewModelPhotoCount.get() : null);
                // safeUnbox turns a null holder or value into 0. With 0 photos the settings flag
                // is true, the badge flag false and the indicator-invisible flag true; with 3
                // photos they are false, true and false.
                integerGetValueCount3EqualsZero = integerGetValueCount3 == 0;
                integerGetValueCount3EqualsViewVisible = integerGetValueCount3 > 0;
                integerGetValueCount2EqualsViewGone = integerGetValueCount3 <= 1;
            }
            // 0x54 matches a state change, a view model change or a full invalidation; a null
            // holder leaves the state null for setState.
            if ((dirtyFlags & 0x54L) != 0) {


                if (viewModel != null) {
                    // read vm.state
                    stateField = viewModel.state;
                }
                updateRegistration(2, stateField);


                if (stateField != null) {
                    // read vm.state.get()
                    stateFieldState = stateField.get();
                }
            }

            // 0x70 matches a photo list change, a view model change or a full invalidation; the
            // item binding and the list are read together because the pager adapter needs both.
            if ((dirtyFlags & 0x70L) != 0) {



                if (viewModel != null) {
                    // read vm.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read vm.photoItems
                    viewModelPhotoItems = viewModel.photoItems;
                }
                // Only the list is observed; the item binding is read as a plain field.
                updateRegistration(5, viewModelPhotoItems);
            }
            // 0x59 matches a profile object change, a holder change, a view model change or a full
            // invalidation.
            if ((dirtyFlags & 0x59L) != 0) {



                if (viewModel != null) {
                    // read vm.profile
                    profileField = viewModel.profile;
                }
                // Two levels are observed, the holder in slot 3 and the profile it holds in slot
                // 0, so both replacing the profile and a whole-object change on it trigger a
                // rebind.
                updateRegistration(3, profileField);


                if (profileField != null) {
                    // read vm.profile.get()
                    profileFieldProfile = profileField.get();
                }
                updateRegistration(0, profileFieldProfile);


                // Without a profile all three strings stay null, and the null about text makes the
                // about view GONE.
                if (profileFieldProfile != null) {
                    // read vm.profile.get().getDisplayName()
                    profileGetDisplayName = profileFieldProfile.getDisplayName();
                    // read vm.profile.get().getDisplayAbout()
                    profileGetDisplayAbout = profileFieldProfile.getDisplayAbout();
                    // read vm.profile.get().getDisplayAgeIfAllowed()
                    profileGetDisplayAgeIfAllowed = profileFieldProfile.getDisplayAgeIfAllowed();
                }


                // read vm.profile.get().getDisplayAbout() == null
                profileGetDisplayAboutEqualsViewGone = (profileGetDisplayAbout) == null;
                if ((dirtyFlags & 0x59L) != 0) {
                    if (profileGetDisplayAboutEqualsViewGone) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read vm.profile.get().getDisplayAbout() == null ? View.GONE : View.VISIBLE
                profileGetDisplayAboutEqualsViewGoneViewGone = ((profileGetDisplayAboutEqualsViewGone) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // The listeners never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {

            this.fab.setOnClickListener(pageClickListener);
            this.editButton.setOnClickListener(editClickListener);
            this.settingsButton.setOnClickListener(settingsClickListener);
            // The offline handler goes to the state layout through its own setter rather than as a
            // view click listener.
            this.statefulLayout.setOfflineClickHandler(offlineClickListener);
        }

        if ((dirtyFlags & 0x52L) != 0) {

            BindingAdapters.setVisible(this.settingsButton, integerGetValueCount3EqualsZero);
            BindingAdapters.setVisible(this.badgeLayout, integerGetValueCount3EqualsViewVisible);
            // The indicator gets the raw count even when it is flagged invisible for one photo or
            // none.
            this.indicator.setItemCount(integerGetValueCount3);
            BindingAdapters.setInvisible(this.indicator, integerGetValueCount2EqualsViewGone);
        }
        if ((dirtyFlags & 0x59L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, profileGetDisplayName);
            TextViewBindingAdapter.setText(this.ageText, profileGetDisplayAgeIfAllowed);
            TextViewBindingAdapter.setText(this.aboutText, profileGetDisplayAbout);
            // Visibility follows the null check on the about text: null gives GONE, and any other
            // string, even an empty one, gives VISIBLE.
            this.aboutText.setVisibility(profileGetDisplayAboutEqualsViewGoneViewGone);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The pager's adapter is set from the view model's item binding and photo list, and
            // the indicator receives the same list so its items match the pages.
            BindingCollectionAdapters.setAdapter(this.pager, ItemViewArg.of(viewModelItemBinding), viewModelPhotoItems, null, null
            );
            this.indicator.setItems(viewModelPhotoItems);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // A null state, from a missing view model or holder, is passed through unchanged.
            this.statefulLayout.setState(stateFieldState);
        }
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
            // Replaces any pending bits with 0x40 only; because 0x40 is in every mask, this forces
            // a complete pass.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the registration slots used in executeBindings and setViewModel;
        // for example slot 1 is the photo count holder registered at the 0x52 step.
        switch (localFieldId) {
            case 0:
                return onChangeProfile((MyProfile) object, fieldId);
            case 1:
                return onChangeItemCount((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeStateField((ObservableField<StatefulLayout.State>) object, fieldId);
            case 3:
                return onChangeProfileField((ObservableField<MyProfile>) object, fieldId);
            case 4:
                return onChangeViewModel((MyProfileFragment) object, fieldId);
            case 5:
                return onChangeItems((ObservableList<PhotoItem>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) marks the bit, and the other handlers below follow the
     * same rule; a single-property notification returns false and causes no rebind.
     */
    private boolean onChangeProfile(MyProfile Profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemCount(ObservableField<Integer> ItemCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateField(ObservableField<StatefulLayout.State> StateField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProfileField(ObservableField<MyProfile> ProfileField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is the view model itself, registered in setViewModel, and its bit 0x10 is in every
     * mask, so a whole-object change on it re-reads every bound value.
     */
    private boolean onChangeViewModel(MyProfileFragment ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(ObservableList<PhotoItem> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((MyProfileFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MyProfileFragment ViewModel) {
        // Registers the new view model in slot 4 before storing it, so whole-object changes on it
        // set bit 0x10.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // Notifies listeners of this binding's own viewModel property, then schedules a pass that
        // re-reads everything, because 0x10 is in every mask.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Each case reads the current view model at click time and does nothing when none is set.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Source 1 is the state layout's offline handler, and it reloads the profile.
            case 1: {
                // viewModel
                MyProfileFragment viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.reloadProfile();
                }
                break;
            }
            // Source 2 is the settings button, which calls onAddPhotoClicked.
            case 2: {
                // viewModel
                MyProfileFragment viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAddPhotoClicked();
                }
                break;
            }
            // Source 3 is the fab, which opens profile editing.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MyProfileFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openEditProfile();
                }
                break;
            }
            // Source 4 is the edit button, which calls closeScreen.
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MyProfileFragment viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.closeScreen();
                }
                break;
            }
        }
    }
}
