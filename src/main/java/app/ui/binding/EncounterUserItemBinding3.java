/*
 * Binds one encounter user row to a SelectorViewModel: a profile photo, a name, an about text and
 * a clickable selector layout. Setting the profile, or a change to its observable user field, sets
 * bits in mDirtyFlags and schedules a rebind. executeBindings then takes and clears those bits and
 * writes only the views whose inputs changed. Slot 1 watches the profile and slot 0 watches
 * profile.getUser(), which is re-registered on each pass so it follows the current profile. A
 * click on the selector reaches onClick, which calls the profile's onSelect.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import app.support.SelectorViewModel;
import callback.ClickHandler;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.view.SelectorLinearLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EncounterUserItemBinding3 extends SelectorBindingBase implements ClickHandler.ClickCallback {

    private final View.OnClickListener clickListener;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout _boundView;
    @NonNull
    private final ImageView photoViewDataBinding5;
    @NonNull
    private final TextView nameViewDataBinding6;
    @NonNull
    private final TextView aboutViewDataBinding7;

    public EncounterUserItemBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views from the layout; slot 1 is the SelectorLinearLayout
        // handed to the superclass, and slots 0, 2, 3 and 4 are kept here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EncounterUserItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for profile.user and 1 for the profile
        // itself.
        super(bindingComponent, root, 2, (SelectorLinearLayout) bindings[1]
        );

        this._boundView = (FrameLayout)bindings[0];
        this._boundView.setTag(null);
        this.photoViewDataBinding5 = (ImageView) bindings[2];
        this.photoViewDataBinding5.setTag(null);
        this.nameViewDataBinding6 = (TextView) bindings[3];
        this.nameViewDataBinding6.setTag(null);
        this.aboutViewDataBinding7 = (TextView) bindings[4];
        this.aboutViewDataBinding7.setTag(null);
        this.selector.setTag(null);
        setRootTag(root);
        // Source id 1 is the only id built here, and onClick ignores the id.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x4 bit, which every mask in executeBindings contains, so the next
            // pass rewrites all three views and attaches the click listener. This replaces the
            // all-ones start value, because the field initializer runs before the constructor body
            // calls this.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 34 is the variable id used for the profile; any other id is refused with false.
            case 34 :
                setProfile((SelectorViewModel) variable);
                return true;
        }
        return false;
    }

    public void setProfile(SelectorViewModel profile) {
        // Re-registering slot 1 moves the listener from the old profile to the new one, or drops
        // it when profile is null.
        updateRegistration(1, profile);
        this.viewModel = profile;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileUser((ObservableField) object, fieldId);
            case 1 :
                return onChangeProfile((SelectorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(SelectorViewModel Profile, int fieldId) {
        // Only a whole-object change (BR._all) counts; any other property id returns false and
        // leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileUser(ObservableField<EncounterUserEntity> ProfileUser, int fieldId) {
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
        synchronized (this) {
            // Bits are copied and cleared under the lock, so a change that arrives during the pass
            // sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectorViewModel profile = viewModel;
        ObservableField<EncounterUserEntity> profileUser = null;
        EncounterUserEntity profileUserGet = null;
        String profileName = null;
        String profileUserProfilePhotoUrl = null;
        String profileUserAbout = null;

        // Example: a user field change sets only 0x1. Since 0x1 & 0x7 is non-zero, photo and about
        // are reread, but 0x1 & 0x6 is zero, so the name keeps its text. A new profile (0x2)
        // passes both masks.
        if ((dirtyFlags & 0x7L) != 0) {
            if (profile != null) {
                // read profile.user
                profileUser = profile.getUser();
            }
            // With no profile, null is registered, which stops observing the previous user field.
            updateRegistration(0, profileUser);


            if (profileUser != null) {
                // read profile.user.get()
                profileUserGet = profileUser.get();
            }
            if (profileUserGet != null) {
                // read profile.user.get().profilePhotoUrl
                profileUserProfilePhotoUrl = profileUserGet.getProfilePhotoUrl();
                // read profile.user.get().about
                profileUserAbout = profileUserGet.getAbout();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (profile != null) {
                    // read profile.name
                    profileName = profile.getName();
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full invalidation pass, not on data changes.
            this.selector.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setImageUrl(this.photoViewDataBinding5, profileUserProfilePhotoUrl);
            TextViewBindingAdapter.setText(this.aboutViewDataBinding7, profileUserAbout);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameViewDataBinding6, profileName);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        SelectorViewModel profile = viewModel;
        // profile != null
        boolean profileJavaLangObjectNull = false;



        // With no profile set, a click does nothing.
        profileJavaLangObjectNull = (profile) != (null);
        if (profileJavaLangObjectNull) {


            profile.onSelect();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile.user
        flag 1 (0x2L): profile
        flag 2 (0x4L): null
    flag mapping end*/
}
