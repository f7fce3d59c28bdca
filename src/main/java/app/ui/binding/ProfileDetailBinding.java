/*
 * Binds a ProfileViewModel3 to a scrolling profile screen. It shows a name, a title, a photo, a
 * completed-fields count with a progress bar and an app-version line. Icon visibility and text
 * colors follow the profile's premium invisible mode, and a group of views is toggled by the
 * model's premium flag. Seven observables are registered in slots 0 to 6, ranging from the model
 * itself down to the profile object inside its observable field. Each change ORs one bit into
 * dirtyFlags, and executeBindings consumes those bits, reads only the values whose masks are hit
 * and updates only the views that depend on them. Ten click listeners carry source ids 1 to 10,
 * and onClick turns each into one model call.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.myprofile.MyProfile;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.ui.binding2.BindingAdapters;
import app.viewmodel.ProfileViewModel3;

public class ProfileDetailBinding extends ProfileHeaderBinding implements ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids only go into slots 27 to 48 of the 49-slot array built by mapBindings,
     * and the constructor passes each of them to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_button, 27);
        sViewsWithIds.put(R.id.interests_layout, 28);
        sViewsWithIds.put(R.id.layout, 29);
        sViewsWithIds.put(R.id.arrow_one, 30);
        sViewsWithIds.put(R.id.icon_two, 31);
        sViewsWithIds.put(R.id.arrow_five, 32);
        sViewsWithIds.put(R.id.arrow_four, 33);
        sViewsWithIds.put(R.id.detail_layout, 34);
        sViewsWithIds.put(R.id.arrow_two, 35);
        sViewsWithIds.put(R.id.guideline_bottom, 36);
        sViewsWithIds.put(R.id.arrow_six, 37);
        sViewsWithIds.put(R.id.account_layout, 38);
        sViewsWithIds.put(R.id.arrow_three, 39);
        sViewsWithIds.put(R.id.icon_one, 40);
        sViewsWithIds.put(R.id.arrow_seven, 41);
        sViewsWithIds.put(R.id.icon_three, 42);
        sViewsWithIds.put(R.id.arrow_eight, 43);
        sViewsWithIds.put(R.id.icon_four, 44);
        sViewsWithIds.put(R.id.arrow_nine, 45);
        sViewsWithIds.put(R.id.help_button, 46);
        sViewsWithIds.put(R.id.arrow_ten, 47);
        sViewsWithIds.put(R.id.icon_five, 48);
    }

    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ImageView premiumIcon;
    @NonNull
    private final ImageView invisibleIcon;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final ImageView photoView;
    @NonNull
    private final TextView titleText2;
    @NonNull
    private final ImageView iconOne;
    @NonNull
    private final ImageView iconTwo;
    @NonNull
    private final ImageView iconThree;
    @NonNull
    private final ImageView iconFour;
    @NonNull
    private final TextView subtitleText;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback10;
    // dirty flag
    private long dirtyFlags = -1L;

    public ProfileDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 is the size of the array, covering the tagged slots and the id slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is inside every mask used in executeBindings, so a full refresh rebinds every
            // view. It is also the only bit that attaches the ten listeners.
            dirtyFlags = 0x80L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; anything else returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModel3) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProfileViewModel3 ViewModel) {
        // The model itself is observed in slot 6, so a notification from it sets 0x40 through
        // onViewModelChanged.
        updateRegistration(6, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x40 is also in every mask, so a new model rereads all of its fields and moves every
            // field registration to the new model's observables.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slots 0 to 6 are the profile object, title field, profile field, photo URL, count, premium
     * flag and model. Each slot marks bit 1 << slot (0x1 to 0x40) and returns true, letting the
     * library schedule a rebind; 0x80 is the full-refresh bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onProfileChanged((MyProfile) object, fieldId);
            case 1:
                return onTitleChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onProfileFieldChanged((androidx.databinding.ObservableField<MyProfile>) object, fieldId);
            case 3:
                return onPhotoUrlChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onCountChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 5:
                return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onViewModelChanged((ProfileViewModel3) object, fieldId);
        }
        return false;
    }

    private boolean onProfileChanged(MyProfile object, int fieldId) {
        // Each handler below reacts only to field id BR._all; notifications with any other field
        // id return false and are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(androidx.databinding.ObservableField<String> object, int fieldId) {
        // Sets 0x2, which is tested only by the title mask 0xc2.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onProfileFieldChanged(androidx.databinding.ObservableField<MyProfile> object, int fieldId) {
        // Storing a new profile in the field sets 0x4. That bit is in 0xc5 and 0xe5, so name,
        // colors, icons and the invisible icon are recomputed.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPhotoUrlChanged(androidx.databinding.ObservableField<String> object, int fieldId) {
        // Sets 0x8, which feeds only the image load under 0xc8.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(androidx.databinding.ObservableInt object, int fieldId) {
        // Sets 0x10, which feeds the count text and progress under 0xd0.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlagChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        // Sets 0x20, which is in 0xe5 and 0xe0 but not in 0xc5, so a flag change alone does not
        // recompute the profile name or colors.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(ProfileViewModel3 object, int fieldId) {
        // Sets the same bit as setViewModel.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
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
            // Pending bits are copied and cleared under the lock. Anything that changes during the
            // view updates is marked again and bound in a later pass.
            this.dirtyFlags = 0;
        }
        java.lang.String profile1Name = null;
        androidx.databinding.ObservableField<String> viewModelTitle = null;
        androidx.databinding.ObservableBoolean viewModelFlag = null;
        boolean profile1InvisibleModePremium = false;
        int subtitleTextColor = 0;
        int statusTextColor = 0;
        java.lang.String viewModelTitleGet = null;
        boolean viewModelFlagGet = false;
        boolean viewModelFlagNot = false;
        boolean profile1InvisibleMode = false;
        boolean profile1InvisibleModeNot = false;
        boolean invisibleIconVisible = false;
        MyProfile profile1 = null;
        androidx.databinding.ObservableField<String> viewModelPhotoUrl = null;
        java.lang.String viewModelPhotoUrlGet = null;
        java.lang.String viewModelJobText = null;
        java.lang.String detailString = null;
        androidx.databinding.ObservableInt viewModelCount = null;
        int viewModelCountGet = 0;
        int maxCount = 0;
        java.lang.String countString = null;
        ProfileViewModel3 viewModel = this.viewModel;
        androidx.databinding.ObservableField<MyProfile> viewModelProfile = null;

        // 0xff is the union of all input bits. The sub-blocks test narrower masks, so each value
        // is read only when something it depends on changed.
        if ((dirtyFlags & 0xffL) != 0) {

            // The title depends on the title field, the model or a full refresh: 0x2 | 0x40 | 0x80
            // = 0xc2.
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getLocationName();
                }
                // Registering even a null field stops slot 1 from observing the previous model's
                // title.
                updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0xc5 means profile object, profile field, model or full refresh.
            if ((dirtyFlags & 0xc5L) != 0) {
                if (viewModel != null) {
                    // read viewModel.profile
                    viewModelProfile = viewModel.profile;
                }
                // Both levels are observed. Slot 2 catches a new profile stored in the field, and
                // slot 0 catches changes reported by the profile object itself.
                updateRegistration(2, viewModelProfile);

                if (viewModelProfile != null) {
                    // read viewModel.profile.get()
                    profile1 = viewModelProfile.get();
                }
                updateRegistration(0, profile1);

                // With no model or an empty profile field, premium stays false and the name stays
                // null.
                if (profile1 != null) {
                    // read viewModel.profile.get().isInvisibleModePremium()
                    profile1InvisibleModePremium = profile1.isInvisibleModePremium();
                    // read viewModel.profile.get().getName()
                    profile1Name = profile1.getName();
                }
                if ((dirtyFlags & 0xc5L) != 0) {
                    if (profile1InvisibleModePremium) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // Subtitle and status use the same two color resources in opposite order, so
                // premium swaps which text gets which color.
                subtitleTextColor = ((profile1InvisibleModePremium) ? (getColorFromResource(this.subtitleText, 2131100837)) : (getColorFromResource(this.subtitleText, 2131099860)));
                if ((dirtyFlags & 0xc5L) != 0) {
                    if (!profile1InvisibleModePremium) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                statusTextColor = ((!profile1InvisibleModePremium) ? (getColorFromResource(this.statusText, 2131100837)) : (getColorFromResource(this.statusText, 2131099860)));
            }
            // 0xc8 means photo URL field, model or full refresh.
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.photoUrl
                    viewModelPhotoUrl = viewModel.photoUrl;
                }
                updateRegistration(3, viewModelPhotoUrl);

                if (viewModelPhotoUrl != null) {
                    // read viewModel.photoUrl.get()
                    viewModelPhotoUrlGet = viewModelPhotoUrl.get();
                }
            }
            // 0xd0 means count field, model or full refresh. It contains every bit of 0xc0, so
            // this block has always run in any pass that calls setMax below.
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCount = viewModel.completedFields;
                    // upper bound shown next to the count and used as progress maximum
                    maxCount = 9;
                }
                updateRegistration(4, viewModelCount);

                if (viewModelCount != null) {
                    // read viewModel.count.get()
                    viewModelCountGet = viewModelCount.get();
                }
                // Example: a model with count 4 gives "4/9". With no model, both parts stay 0 and
                // the text is "0/0".
                countString = viewModelCountGet + "/" + maxCount;
            }
            // 0xc0 is only the model or a full refresh, because the version comes from a plain
            // getter with no observable to register.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.jobText
                    viewModelJobText = viewModel.getAppVersion();
                }

                // The version string is the format argument of a string resource looked up through
                // nameText's resources.
                detailString = this.nameText.getResources().getString(2132017248, viewModelJobText);
            }
            // 0xe5 adds the profile bits to the flag bits because the invisible-icon result below
            // also depends on the profile.
            if ((dirtyFlags & 0xe5L) != 0) {
                if (viewModel != null) {
                    // read viewModel.flag
                    viewModelFlag = viewModel.premium;
                }
                // Slot 5 follows the model's premium field; null drops the old registration.
                updateRegistration(5, viewModelFlag);

                if (viewModelFlag != null) {
                    // read viewModel.flag.get()
                    viewModelFlagGet = viewModelFlag.get();
                }
                // Decides whether the profile is needed. True sets 0x2000 so the block below reads
                // invisible mode; false sets 0x1000 and the result is simply false.
                if ((dirtyFlags & 0xe5L) != 0) {
                    if (viewModelFlagGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // 0xe0 narrows this to flag, model or full refresh, the same mask under which the
                // visibility toggles below run.
                if ((dirtyFlags & 0xe0L) != 0) {
                    // read !viewModel.flag.get()
                    viewModelFlagNot = !viewModelFlagGet;
                }
            }
        }

        // Rereads the profile because the 0xc5 block may have been skipped. Example: only the flag
        // changed, to true (0x20), so 0x20 & 0xc5 = 0 and profile1 is still null until this block
        // fetches it.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                // read viewModel.profile
                viewModelProfile = viewModel.profile;
            }
            updateRegistration(2, viewModelProfile);

            if (viewModelProfile != null) {
                // read viewModel.profile.get()
                profile1 = viewModelProfile.get();
            }
            updateRegistration(0, profile1);

            // A missing profile leaves invisible mode false, so with the flag set the value passed
            // to setVisible is true.
            if (profile1 != null) {
                // read viewModel.profile.get().isInvisibleMode()
                profile1InvisibleMode = profile1.isInvisibleMode();
            }

            // read !viewModel.profile.get().isInvisibleMode()
            profile1InvisibleModeNot = !profile1InvisibleMode;
        }

        // Example: flag true and invisible mode off gives true; flag false gives false without
        // looking at the profile.
        if ((dirtyFlags & 0xe5L) != 0) {
            // read viewModel.flag.get() ? !viewModel.profile.get().isInvisibleMode() : false
            invisibleIconVisible = ((viewModelFlagGet) ? (profile1InvisibleModeNot) : (false));
        }

        // Listeners are attached only on a full refresh. Their fields are final, so later model
        // changes need no reattachment.
        if ((dirtyFlags & 0x80L) != 0) {
            this.actionButton.setOnClickListener(mCallback10);
            this.coverImage.setOnClickListener(mCallback1);
            this.headerLayout.setOnClickListener(mCallback9);
            this.mediaLayout.setOnClickListener(mCallback5);
            this.tagsLayout.setOnClickListener(mCallback4);
            this.interestsLayout.setOnClickListener(mCallback3);
            this.photoLayout.setOnClickListener(mCallback8);
            this.infoLayout.setOnClickListener(mCallback6);
            this.footerLayout.setOnClickListener(mCallback7);
            this.photoView.setOnClickListener(mCallback2);
        }
        // The name text and the progress maximum depend only on the model, not on any observable
        // field.
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, detailString);
            this.progressBar.setMax(maxCount);
        }
        // locationText is hidden exactly when detailsLayout is shown. bottomLayout shows only when
        // the flag is false.
        if ((dirtyFlags & 0xe0L) != 0) {
            BindingAdapters.setGone(this.locationText, viewModelFlagGet);
            BindingAdapters.setVisible(this.detailsLayout, viewModelFlagGet);
            BindingAdapters.setVisible(this.bottomLayout, viewModelFlagNot);
        }
        // When only the count changes, the progress value is updated and the maximum set in an
        // earlier pass stays.
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.jobText, countString);
            this.progressBar.setProgress(viewModelCountGet);
        }
        // The icons, the two colors and the name share mask 0xc5, so they are always rebound in
        // the same pass.
        if ((dirtyFlags & 0xc5L) != 0) {
            BindingAdapters.setVisible(this.premiumIcon, profile1InvisibleModePremium);
            this.statusText.setTextColor(statusTextColor);
            BindingAdapters.setVisible(this.iconOne, profile1InvisibleModePremium);
            BindingAdapters.setGone(this.iconTwo, profile1InvisibleModePremium);
            BindingAdapters.setGone(this.iconThree, profile1InvisibleModePremium);
            BindingAdapters.setVisible(this.iconFour, profile1InvisibleModePremium);
            this.subtitleText.setTextColor(subtitleTextColor);
            TextViewBindingAdapter.setText(this.titleText, profile1Name);
        }
        if ((dirtyFlags & 0xe5L) != 0) {
            // Uses mask 0xe5, so a flag change alone, which skips the 0xc5 block, still refreshes
            // this icon.
            BindingAdapters.setVisible(this.invisibleIcon, invisibleIconVisible);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The URL is null when the model or its field is absent, and it is passed on
            // unchanged.
            BindingAdapters.setImageUrl(this.photoView, viewModelPhotoUrlGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // titleText2 shows the model's getLocationName field, while titleText above shows the
            // profile name.
            TextViewBindingAdapter.setText(this.titleText2, viewModelTitleGet);
        }
    }

    private ProfileDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots. The other arguments are views cast from the mapped
        // array, in the order the superclass constructor takes them.
        super(bindingComponent, root, 7
                , (com.google.android.material.button.MaterialButton) bindings[25]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.ImageView) bindings[43]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[38]
                , (android.widget.LinearLayout) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.ProgressBar) bindings[17]
                , (android.widget.LinearLayout) bindings[19]
                , (android.view.View) bindings[36]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[31]
                , (android.view.View) bindings[40]
                , (android.view.View) bindings[44]
                , (android.view.View) bindings[48]
        );
        // Clears the binding tags on each mapped view now that mapBindings has located it.
        this.actionButton.setTag(null);
        this.coverImage.setTag(null);
        this.nameText.setTag(null);
        this.locationText.setTag(null);
        this.jobText.setTag(null);
        this.detailsLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.mediaLayout.setTag(null);
        this.tagsLayout.setTag(null);
        this.interestsLayout.setTag(null);
        this.photoLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.footerLayout.setTag(null);
        // Views kept only in this class are cast from their slots here; the rest were handed to
        // the superclass above.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.premiumIcon = (android.widget.ImageView) bindings[11];
        this.premiumIcon.setTag(null);
        this.invisibleIcon = (android.widget.ImageView) bindings[12];
        this.invisibleIcon.setTag(null);
        this.statusText = (android.widget.TextView) bindings[13];
        this.statusText.setTag(null);
        this.photoView = (android.widget.ImageView) bindings[2];
        this.photoView.setTag(null);
        this.titleText2 = (android.widget.TextView) bindings[21];
        this.titleText2.setTag(null);
        this.iconOne = (android.widget.ImageView) bindings[3];
        this.iconOne.setTag(null);
        this.iconTwo = (android.widget.ImageView) bindings[4];
        this.iconTwo.setTag(null);
        this.iconThree = (android.widget.ImageView) bindings[7];
        this.iconThree.setTag(null);
        this.iconFour = (android.widget.ImageView) bindings[8];
        this.iconFour.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[9];
        this.subtitleText.setTag(null);
        this.progressBar.setTag(null);
        this.bottomLayout.setTag(null);
        this.titleText.setTag(null);
        // Links this binding to the root view so the library can find it from that view.
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        // Each listener's source id equals the number in its field name and selects the matching
        // case in onClick; for example, id 10 is attached to actionButton.
        mCallback7 = new ClickHandler(this, 7);
        mCallback4 = new ClickHandler(this, 4);
        mCallback8 = new ClickHandler(this, 8);
        mCallback5 = new ClickHandler(this, 5);
        mCallback1 = new ClickHandler(this, 1);
        mCallback9 = new ClickHandler(this, 9);
        mCallback6 = new ClickHandler(this, 6);
        mCallback2 = new ClickHandler(this, 2);
        mCallback10 = new ClickHandler(this, 10);
        // The first pass runs with 0x80, binding every view and attaching the listeners.
        invalidateAll();
    }

    /**
     * Every case reads the model once into a local, checks it for null and makes at most one call,
     * so a tap before setViewModel does nothing.
     */
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            // From coverImage.
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                ProfileViewModel3 viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.handleBack();
                }
                break;
            }
            // From photoView. mediaLayout, handled in case 5, opens the same section.
            case 2: {
                ProfileViewModel3 viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openSection(ProfileViewModel3.ProfileSection.PERSONAL_INFO);
                }
                break;
            }
            // From interestsLayout; that same layout field is passed to the model.
            case 3: {
                boolean viewModelJavaLangObjectNull = false;
                ProfileViewModel3 viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onInvisibleModeClick(interestsLayout);
                }
                break;
            }
            // From tagsLayout; same call, with that layout passed instead.
            case 4: {
                ProfileViewModel3 viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onInvisibleModeClick(tagsLayout);
                }
                break;
            }
            // Reached from mediaLayout.
            case 5: {
                ProfileViewModel3 viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openSection(ProfileViewModel3.ProfileSection.PERSONAL_INFO);
                }
                break;
            }
            // From infoLayout.
            case 6: {
                boolean viewModelJavaLangObjectNull = false;
                ProfileViewModel3 viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openSection(ProfileViewModel3.ProfileSection.TRAVEL);
                }
                break;
            }
            // From footerLayout.
            case 7: {
                ProfileViewModel3 viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openUnlockedAlbums2();
                }
                break;
            }
            // From photoLayout.
            case 8: {
                boolean viewModelJavaLangObjectNull = false;
                ProfileViewModel3 viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openSection(ProfileViewModel3.ProfileSection.ACCOUNT);
                }
                break;
            }
            // Reached from headerLayout. It passes a fixed address to the view model.
            case 9: {
                boolean viewModelJavaLangObjectNull = false;
                ProfileViewModel3 viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openUrl("https://news.example/blog/");
                }
                break;
            }
            // From actionButton.
            case 10: {
                boolean viewModelJavaLangObjectNull = false;
                ProfileViewModel3 viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openPremium7();
                }
                break;
            }
        }
    }
}
