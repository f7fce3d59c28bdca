/*
 * Binds a ProfileHeaderViewModel to an eleven-view profile header and records what changed in a
 * single bitmask. The model exposes six observables: the signed-in, loading, own and premium
 * flags, the profile holder and the profile itself. Each is registered under its own local field
 * slot, and onFieldChange routes a change to a handler that sets that slot's dirty bit.
 * executeBindings takes a snapshot of the mask, clears it, re-reads only the values whose bits are
 * set and updates only the views that depend on them. invalidateAll and setViewModel set broad
 * bits so that most sections run again, and clicks on the root reach the model's onClick through
 * ClickHandler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.view.SquareFrameLayout;

import account.ProfileHeaderViewModel;
import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MyProfileBinding2 extends ViewModelBinding implements ClickHandler.ClickCallback {

    /**
     * No included layouts and no extra view ids are passed to mapBindings, so every view is taken
     * from the bindings array by index.
     */
    private static final ViewDataBinding.IncludedLayouts sNullIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final SquareFrameLayout rootLayout;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final ImageView photoImage;
    @NonNull
    private final LinearLayout detailsLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView ageText;
    @NonNull
    private final ImageView verifiedImage;
    @NonNull
    private final ImageView badgeImage;
    @NonNull
    private final TextView bioText;
    private final View.OnClickListener clickListener;
    /**
     * Pending-change bitmask: 1 signed-in, 2 loading, 4 profile holder, 8 own, 16 premium, 32
     * profile data, 64 new view model, 128 full rebind. Bits 256 and 512 are only ever set on the
     * local copy inside executeBindings. Every write happens under this object's lock.
     */
    private long dirtyFlags;

    /**
     * mapBindings collects 11 views at indices 0 to 10, and the private constructor casts each one
     * in turn.
     */
    public MyProfileBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sNullIncludes,
                sViewsWithIds));
    }

    private MyProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six local field slots, 0 to 5, match the six observables registered through
        // updateRegistration.
        super(bindingComponent, root, 6);
        // -1 marks every bit dirty until invalidateAll at the end of the constructor replaces it
        // with 128.
        this.dirtyFlags = -1L;

        // Array order differs from field order: the progress bar is at index 10, after the bio
        // text at index 9. Each view's tag is cleared once it has been taken from the array.
        this.rootLayout = (SquareFrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);

        this.progressBar = (ProgressBar) bindings[10];
        this.progressBar.setTag(null);

        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);

        this.photoImage = (ImageView) bindings[3];
        this.photoImage.setTag(null);

        this.detailsLayout = (LinearLayout) bindings[4];
        this.detailsLayout.setTag(null);

        this.nameText = (TextView) bindings[5];
        this.nameText.setTag(null);

        this.ageText = (TextView) bindings[6];
        this.ageText.setTag(null);

        this.verifiedImage = (ImageView) bindings[7];
        this.verifiedImage.setTag(null);

        this.badgeImage = (ImageView) bindings[8];
        this.badgeImage.setTag(null);

        this.bioText = (TextView) bindings[9];
        this.bioText.setTag(null);

        // Links the root view to this binding. The listener is created with source id 1, which
        // calls back into onClick, and invalidateAll then requests the first full bind.
        setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Each onChange handler marks only its own dirty bit and returns true for field id 0. Any
     * other field id returns false and marks nothing.
     */
    private boolean onChangeFlagIsLoading(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeFlagIsSignedIn(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeProfile(ObservableField<MyProfile> observable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }
                return true;
        }
        return false;
    }

    /**
     * A change reported by the MyProfile object itself sets bit 32. Only the profile section's
     * mask, 228, includes that bit, so only the views bound to the profile refresh.
     */
    private boolean onChangeProfileData(MyProfile observable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 32L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeFlagIsOwn(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeFlagIsPremium(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 16L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and zeroed under the lock. A change reported during binding therefore
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Every local starts as false or null, so with no view model each section still runs on
        // these defaults. Example with flags 128 and a null model: isSignedIn is false, so bit 256
        // is set. The profile is null, so the frame and photo are hidden, the progress bar and
        // details layout are shown, and the bio text is set to null.
        ProfileHeaderViewModel viewModel = this.mViewModel;
        boolean isOwn = false;
        ObservableField<MyProfile> profileOptional = null;
        ObservableBoolean isLoadingFlag = null;
        boolean isSignedIn = false;
        boolean profileAvailable = false;
        ObservableBoolean isOwnFlag = null;
        boolean noProfile = false;
        MyProfile profile = null;
        ObservableBoolean isSignedInFlag = null;
        String photoUrl = null;
        String displayName = null;
        ObservableBoolean isPremiumFlag = null;
        boolean noPhoto = false;
        boolean hasPhoto = false;
        boolean isPremium = false;
        boolean isLoading = false;
        boolean badgeVisible = false;

        // 0xff covers bits 1 through 128. Bits 256 and 512 are only added inside this block, so
        // the guard skips every read when nothing has been reported.
        if ((dirtyFlags & 0xffL) != 0) {

            // 195 is 128+64+2+1: a full rebind, a new model, a loading change or a signed-in
            // change. The signed-in value read here selects bit 512 when true or 256 when false,
            // and 512 drives the loading re-read further down.
            if ((dirtyFlags & 195L) != 0) {

                if (viewModel != null) {
                    isSignedInFlag = viewModel.isSignedIn();
                }
                // Registering a null observable clears that slot, so when the model is swapped or
                // removed the old flag is no longer listened to.
                updateRegistration(0, isSignedInFlag);

                if (isSignedInFlag != null) {
                    isSignedIn = isSignedInFlag.get();
                }
                if ((dirtyFlags & 195L) != 0) {
                    if (isSignedIn) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
            }

            // 194 is 128+64+2, so the loading flag is read only when it, the model or a full
            // rebind is pending.
            if ((dirtyFlags & 194L) != 0) {

                if (viewModel != null) {
                    isLoadingFlag = viewModel.isLoading();
                }
                updateRegistration(1, isLoadingFlag);

                if (isLoadingFlag != null) {
                    isLoading = isLoadingFlag.get();
                }
            }

            // 228 is 128+64+32+4. The holder is registered in slot 2 and the MyProfile it holds in
            // slot 5, so both replacing the profile and a change inside it reach this section.
            // photoUrl stays null when there is no profile, which makes noPhoto true.
            if ((dirtyFlags & 228L) != 0) {

                if (viewModel != null) {
                    profileOptional = viewModel.getProfile();
                }
                updateRegistration(2, profileOptional);

                if (profileOptional != null) {
                    profile = profileOptional.get();
                }

                updateRegistration(5, profile);

                profileAvailable = profile != null;
                noProfile = profile == null;
                if (profile != null) {
                    photoUrl = profile.getPhotoUrl();
                    displayName = profile.getDisplayName();
                }
                noPhoto = photoUrl == null;
                if (photoUrl != null) {
                    hasPhoto = true;
                }
            }

            // 200 is 128+64+8 for the own flag; the next mask, 208, is 128+64+16 for the premium
            // flag.
            if ((dirtyFlags & 200L) != 0) {
                if (viewModel != null) {
                    isOwnFlag = viewModel.isOwn();
                }
                updateRegistration(3, isOwnFlag);
                if (isOwnFlag != null) {
                    isOwn = isOwnFlag.get();
                }
            }

            if ((dirtyFlags & 208L) != 0) {
                if (viewModel != null) {
                    isPremiumFlag = viewModel.isPremium();
                }
                updateRegistration(4, isPremiumFlag);
                if (isPremiumFlag != null) {
                    isPremium = isPremiumFlag.get();
                }
            }
        }

        // When signed in, the loading flag is needed for the badge even if it did not change
        if ((dirtyFlags & 512L) != 0) {
            // Example: only the signed-in flag changes (mask 1) and it is now true. Mask 194 did
            // not match, so loading was not read above, but bit 512 is now set and this block
            // reads it before the badge is computed.
            if (viewModel != null) {
                isLoadingFlag = viewModel.isLoading();
            }
            updateRegistration(1, isLoadingFlag);
            if (isLoadingFlag != null) {
                isLoading = isLoadingFlag.get();
            }
        }

        // The badge follows the loading value only while the user is signed in; when signed out it
        // stays false whatever loading holds.
        if ((dirtyFlags & 195L) != 0) {

            if (isSignedIn) {
                badgeVisible = isLoading;
            } else {
                badgeVisible = false;
            }
        }

        // Only a full rebind (128) attaches the listener. A new model (64) keeps the existing
        // listener, because onClick reads the current model at click time.
        if ((dirtyFlags & 128L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }

        // Example: a profile with no photo URL leaves the frame visible, the progress bar hidden,
        // the avatar and photo hidden and the details layout visible; setImageUrl receives null.
        if ((dirtyFlags & 228L) != 0) {

            BindingAdapters.setVisible(this.frameLayout, profileAvailable);
            BindingAdapters.setVisible(this.progressBar, noProfile);
            BindingAdapters.setVisible(this.avatarImage, hasPhoto);
            BindingAdapters.setImageUrl(this.photoImage, photoUrl);
            BindingAdapters.setVisible(this.photoImage, hasPhoto);
            BindingAdapters.setVisible(this.detailsLayout, noPhoto);
            TextViewBindingAdapter.setText(this.bioText, displayName);
        }

        // nameText follows isPremium, ageText follows isOwn and verifiedImage follows isLoading.
        // Each one updates only when its own mask matches.
        if ((dirtyFlags & 208L) != 0) {

            BindingAdapters.setVisible(this.nameText, isPremium);
        }

        if ((dirtyFlags & 200L) != 0) {

            BindingAdapters.setVisible(this.ageText, isOwn);
        }

        if ((dirtyFlags & 194L) != 0) {

            BindingAdapters.setVisible(this.verifiedImage, isLoading);
        }

        if ((dirtyFlags & 195L) != 0) {

            BindingAdapters.setVisible(this.badgeImage, badgeVisible);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFlagIsSignedIn((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeFlagIsLoading((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeProfile((ObservableField<MyProfile>) object, fieldId);
            case 3:
                return onChangeFlagIsOwn((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeFlagIsPremium((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeProfileData((MyProfile) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((ProfileHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ProfileHeaderViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onClick();
        }
    }

    public void setViewModel(ProfileHeaderViewModel viewModel) {
        // Bit 64 is in every section mask except the click-listener one. On the next pass all
        // values are re-read and their observables re-registered against the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
}
