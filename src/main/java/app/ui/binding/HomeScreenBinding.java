/*
 * Binds the home screen's toolbar, profile image, review prompt indicators and an included trial
 * banner to a RatingPromptFragment view model. Changes to the view model, to its showReviewPrompt
 * and premium booleans and to its lookingForText observable each set a dirty bit. executeBindings
 * snapshots the bits, re-reads only what they touch, updates the views and then runs the nested
 * trial banner binding. Four click listeners route through onClick by source id to the view
 * model's profile and rating actions. The trial banner is invalidated and checked for pending work
 * together with this binding.
 */
package app.ui.binding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import callback.ClickHandler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public class HomeScreenBinding extends HomeScreenBindingBase implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 is the total number of binding slots, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The view in slot 4, the banner container, hosts the trial_banner layout, and that
        // layout's binding goes into slot 8.
        sIncludes.setIncludes(4, 
            new String[] {"trial_banner"},
            new int[] {8},
            new int[] {R.layout.trial_banner});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views read by id without expressions take slots 9 to 13, completing the fourteen slots
        // together with slots 0 to 8.
        sViewsWithIds.put(R.id.fragment_container, 9);
        sViewsWithIds.put(R.id.topContainer, 10);
        sViewsWithIds.put(R.id.tabs, 11);
        sViewsWithIds.put(R.id.toolbar_frame_layout, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
    }
    @NonNull
    private final android.widget.ImageView profileImage;
    @NonNull
    private final android.widget.ImageView reviewPromptImage;
    @NonNull
    private final android.widget.ImageView reviewPromptBadge;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout bannerContainer;
    private final TrialBannerBinding trialBanner;
    private final android.view.View.OnClickListener toolbarImageClickListener;
    private final android.view.View.OnClickListener profileImageClickListener;
    private final android.view.View.OnClickListener leftButtonClickListener;
    private final android.view.View.OnClickListener rightButtonClickListener;

    public HomeScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HomeScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields: 0 is showReviewPrompt, 1 premium, 2 the
        // view model and 3 lookingForText, matching onFieldChange.
        super(bindingComponent, root, 4
            , (com.selvevan.grizzly.view.ImageButton) bindings[7]
            , (com.selvevan.grizzly.view.ImageButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            );
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.rootLayout.setTag(null);
        this.profileImage = (android.widget.ImageView) bindings[1];
        this.profileImage.setTag(null);
        this.reviewPromptImage = (android.widget.ImageView) bindings[2];
        this.reviewPromptImage.setTag(null);
        this.reviewPromptBadge = (android.widget.ImageView) bindings[3];
        this.reviewPromptBadge.setTag(null);
        this.bannerContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.bannerContainer.setTag(null);
        this.trialBanner = (TrialBannerBinding) bindings[8];
        // Registers the banner binding as a child of this one; invalidateAll, hasPendingBindings
        // and executeBindings each also reach it explicitly.
        setContainedBinding(this.trialBanner);
        this.toolbarImage.setTag(null);
        setRootTag(root);
        // Source ids for onClick: 1 is the profile image, 2 the toolbar image, 3 the right button
        // and 4 the left button.
        this.toolbarImageClickListener = new ClickHandler(this, 2);
        this.profileImageClickListener = new ClickHandler(this, 1);
        this.leftButtonClickListener = new ClickHandler(this, 4);
        this.rightButtonClickListener = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in every mask tested against the stored bits (0x1f, 0x17, 0x1c,
                // 0x14 and 0x10), so one pass reads every value and attaches the listeners.
                mDirtyFlags = 0x10L;
        }
        // The included banner is invalidated as well, so it rebinds fully along with this screen.
        trialBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included banner also counts as pending for the screen.
        if (trialBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only the viewModel variable id is accepted; any other id returns false.
            if (BR.viewModel == variableId) {
                setViewModel((app.viewmodel.RatingPromptFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(app.viewmodel.RatingPromptFragment ViewModel) {
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in masks 0x17, 0x1c and 0x14, so a new view model re-reads the prompt flag,
            // re-reads lookingForText and is handed to the banner.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onTrialActiveChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelChanged((app.viewmodel.RatingPromptFragment) object, fieldId);
            case 3 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onFlagChanged(androidx.databinding.ObservableBoolean ViewModelShowReviewPromptGet, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies only in mask 0x17, so the prompt flag is re-read, and premium
                    // is re-read as well when the flag is true.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTrialActiveChanged(androidx.databinding.ObservableBoolean viewModelPremium, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 also maps to mask 0x17. The prompt flag is read again first, and
                    // premium is reached only when that flag is true.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(app.viewmodel.RatingPromptFragment ViewModel, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> viewModelTitle, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 lies only in mask 0x1c, so just the profile image URL is refreshed.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together lets changes that arrive during the pass queue
            // up for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewmodel.RatingPromptFragment viewModel = mViewModel;
        // Stays false unless the prompt flag is read as true in this pass.
        boolean showReviewPromptAndPremium = false;
        boolean viewModelShowReviewPromptGet;
        java.lang.String lookingForText;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x17 means showReviewPrompt, premium, view model or full rebind.
            if ((dirtyFlags & 0x17L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelShowReviewPrompt;
                    if (viewModel != null) {
                        // read viewModel.showReviewPrompt
                        viewModelShowReviewPrompt = viewModel.getShowReviewPrompt();
                    } else {
                        viewModelShowReviewPrompt = null;
                    }
                    // Follows the current showReviewPrompt observable, so its changes come back as
                    // local field 0.
                    updateRegistration(0, viewModelShowReviewPrompt);


                    if (viewModelShowReviewPrompt != null) {
                        // read viewModel.showReviewPrompt.get()
                        viewModelShowReviewPromptGet = viewModelShowReviewPrompt.get();
                    } else {
                        viewModelShowReviewPromptGet = false;
                    }
                // premium is only observed while the review prompt is shown
                if((dirtyFlags & 0x17L) != 0) {
                    if(viewModelShowReviewPromptGet) {
                            // 0x40 and 0x20 exist only in this local copy and are never stored in
                            // mDirtyFlags. 0x40 makes the premium block below run; 0x20 marks the
                            // branch where the prompt is hidden and premium is left unread.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            } else {
                viewModelShowReviewPromptGet = false;
            }
            // Mask 0x1c means lookingForText, view model or full rebind.
            if ((dirtyFlags & 0x1cL) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelLookingForText;
                    if (viewModel != null) {
                        viewModelLookingForText = viewModel.getLookingForText();
                    } else {
                        viewModelLookingForText = null;
                    }
                    // Follows the current lookingForText observable as local field 3.
                    updateRegistration(3, viewModelLookingForText);


                    if (viewModelLookingForText != null) {
                        lookingForText = viewModelLookingForText.get();
                    } else {
                        lookingForText = null;
                    }
            } else {
                lookingForText = null;
            }
        } else {
            viewModelShowReviewPromptGet = false;
            lookingForText = null;
        }
        boolean viewModelPremiumGet;
        // Reached only through the 0x40 bit set above, so premium is read and registered only in a
        // pass where the prompt flag was read as true.
        if ((dirtyFlags & 0x40L) != 0) {
                androidx.databinding.ObservableBoolean viewModelPremium;
                if (viewModel != null) {
                    // read viewModel.premium
                    viewModelPremium = viewModel.getIsPremium();
                } else {
                    viewModelPremium = null;
                }
                updateRegistration(1, viewModelPremium);


                if (viewModelPremium != null) {
                    // read viewModel.premium.get()
                    viewModelPremiumGet = viewModelPremium.get();
                } else {
                    viewModelPremiumGet = false;
                }
        } else {
            viewModelPremiumGet = false;
        }
        // Combines both flags. Prompt true and premium true gives true; prompt true and premium
        // false gives false; prompt false keeps the initial false without consulting premium.
        if ((dirtyFlags & 0x17L) != 0 && viewModelShowReviewPromptGet) {
            showReviewPromptAndPremium = viewModelPremiumGet;
        }


            // Listeners are attached only on a full rebind, since onClick reads mViewModel at
            // click time and so needs no refresh when the model changes.
            if ((dirtyFlags & 0x10L) != 0) {
                this.leftButton.setOnClickListener(leftButtonClickListener);
                this.rightButton.setOnClickListener(rightButtonClickListener);
                this.profileImage.setOnClickListener(profileImageClickListener);
                this.toolbarImage.setOnClickListener(toolbarImageClickListener);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // The profile image is loaded from the lookingForText string; null is passed when
                // the view model or that observable is null.
                app.ui.binding2.BindingAdapters.setImageUrl(this.profileImage, lookingForText);
            }
        if ((dirtyFlags & 0x17L) != 0) {
            // Both review prompt indicators always receive the same visibility value.
            app.ui.binding2.BindingAdapters.setVisible(this.reviewPromptImage, showReviewPromptAndPremium);
            app.ui.binding2.BindingAdapters.setVisible(this.reviewPromptBadge, showReviewPromptAndPremium);
        }
            if ((dirtyFlags & 0x14L) != 0) {
                // Hands the banner the view model on a model change or full rebind, before its
                // bindings run just below.
                this.trialBanner.setItemModel(viewModel);
            }
        // Runs the included banner's pending bindings last, after it has received any new item
        // model.
        executeBindingsOn(trialBanner);
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel at click time and ignores the click when none is bound.
        // Source ids 2 to 4 map to the three rating answers.
        switch(sourceId) {
            case 1: {
                app.viewmodel.RatingPromptFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openEditProfile();
                }
                break;
            }
            case 2: {
                app.viewmodel.RatingPromptFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.rateAppNo();
                }
                break;
            }
            case 3: {
                app.viewmodel.RatingPromptFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.rateAppYes();
                }
                break;
            }
            case 4: {
                app.viewmodel.RatingPromptFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.rateAppNotNow();
                }
                break;
            }
        }
    }
    // one bit per observed field; -1 until the first invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
