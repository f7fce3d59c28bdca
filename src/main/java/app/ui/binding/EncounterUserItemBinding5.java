/*
 * Binds one user tile in a grid. The view model supplies the photo URL, the bio and the user; the
 * user's name, rank, stats, favorite, new-user and online flags fill the text views and toggle
 * indicator visibility. The only observable slot is the view model, and any change to it, whole or
 * single property, sets bit 0x1, so every data view is rewritten together. Bit 0x2 is the full
 * first pass, which also attaches the container click listener that calls onItemClick and hides
 * clickContainer. A null view model, user or stats leaves the defaults: null text, false flags,
 * and therefore the offline indicator shown.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.itemviewmodel.grid.EncounterViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvevan.grizzly.entity.encounter.DiscoverStats;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

public class EncounterUserItemBinding5 extends ContainerBinding6 implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout bioContainer;
    @NonNull
    private final TextView bioText;
    @NonNull
    private final TextView newUserLabel;
    @NonNull
    private final AppCompatImageView avatarImage;
    @NonNull
    private final android.widget.LinearLayout clickContainer;
    @NonNull
    private final TextView displayNameText;
    @NonNull
    private final ImageView favoriteIcon;
    @NonNull
    private final TextView statsText;
    @NonNull
    private final ImageView onlineIndicator;
    @NonNull
    private final ImageView offlineIndicator;
    @NonNull
    private final TextView rankText;

    /**
     * 0x1 means the view model was replaced or changed, and 0x2 asks for a full refresh;
     * executeBindings tests only the masks 0x3 and 0x2.
     */
    private long mDirtyFlags;


    public EncounterUserItemBinding5(DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 is the container passed to the superclass, and 1 to 11 are the fields
        // assigned below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private EncounterUserItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, for the view model.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[0]
                );
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.avatarImage = (AppCompatImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.bioContainer = (LinearLayout) bindings[6];
        this.bioContainer.setTag(null);
        this.bioText = (TextView) bindings[7];
        this.bioText.setTag(null);
        this.newUserLabel = (TextView) bindings[8];
        this.newUserLabel.setTag(null);
        this.clickContainer = (LinearLayout) bindings[9];
        this.clickContainer.setTag(null);
        this.displayNameText = (TextView) bindings[5];
        this.displayNameText.setTag(null);
        this.favoriteIcon = (ImageView) bindings[4];
        this.favoriteIcon.setTag(null);
        this.statsText = (TextView) bindings[10];
        this.statsText.setTag(null);
        this.onlineIndicator = (ImageView) bindings[2];
        this.onlineIndicator.setTag(null);
        this.offlineIndicator = (ImageView) bindings[3];
        this.offlineIndicator.setTag(null);
        this.rankText = (TextView) bindings[11];
        this.rankText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is in both masks (0x3 and 0x2), so the first pass sets all data views, the
                // click listener and clickContainer's visibility.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14 is accepted, the same id setViewModel announces through
        // notifyPropertyChanged.
        if (14 == variableId) {
            setViewModel((EncounterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EncounterViewModel ViewModel) {
        // Points slot 0 at the new view model so that its change notifications reach
        // onViewModelChanged.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((EncounterViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Always returns true, which makes the base class schedule a rebind for any notification from
     * the view model.
     */
    private boolean onViewModelChanged(EncounterViewModel ViewModel, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // every bound value, the photo included, is read from the view model, so a single
        // property change also needs a rebind
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass binds from one view model even if setViewModel
        // runs meanwhile.
        EncounterViewModel viewModel = this.viewModel;
        java.lang.String viewModelAvatarUrl = null;
        java.lang.String viewModelUserStatsShow = null;
        boolean viewModelUserFavorite = false;
        boolean viewModelBionull = false;
        EncounterUserEntity viewModelUser = null;
        java.lang.String viewModelBio = null;
        boolean viewModelUserNewUser = false;
        java.lang.String viewModelUserDisplayName = null;
        boolean viewModelOnline = false;
        DiscoverStats viewModelUserStats = null;
        java.lang.String viewModelUserRank = null;
        boolean viewModelOfflinenull = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // Photo, bio and user come straight from the view model, and every later value
                // derives from bio or user, so a null view model leaves all values at their
                // defaults.
                if (viewModel != null) {
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.getPhotoUrl();
                    // read viewModel.bio
                    viewModelBio = viewModel.getBio();
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }


                // read viewModel.bio != null
                viewModelBionull = (viewModelBio) != (null);


                if (viewModelUser != null) {
                    // read viewModel.user.displayName
                    viewModelUserDisplayName = viewModelUser.getDisplayName();
                    // read viewModel.user.newUser
                    viewModelUserNewUser = viewModelUser.isNewUser();
                    // read viewModel.user.favorite
                    viewModelUserFavorite = viewModelUser.isFavorite();
                    // read viewModel.user.rank
                    viewModelUserRank = viewModelUser.getRank();
                    // read viewModel.user.stats
                    viewModelUserStats = viewModelUser.getStats();
                    // read viewModel.user.online
                    viewModelOnline = viewModelUser.isOnline();
                }


                // read not viewModel.user.online
                viewModelOfflinenull = !viewModelOnline;
                // Its result goes to statsText; null stats leave the text null, which clears the
                // view.
                if (viewModelUserStats != null) {
                    // read viewModel.user.stats.show()
                    viewModelUserStatsShow = viewModelUserStats.show();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadOptionalRoundedImage(this.avatarImage, viewModelAvatarUrl, true);
            BindingAdapters.setVisible(this.bioContainer, viewModelBionull);
            TextViewBindingAdapter.setText(this.bioText, viewModelBio);
            BindingAdapters.setVisible(this.newUserLabel, viewModelUserNewUser);
            TextViewBindingAdapter.setText(this.displayNameText, viewModelUserDisplayName);
            BindingAdapters.setVisible(this.favoriteIcon, viewModelUserFavorite);
            TextViewBindingAdapter.setText(this.statsText, viewModelUserStatsShow);
            BindingAdapters.setVisible(this.onlineIndicator, viewModelOnline);
            BindingAdapters.setVisible(this.offlineIndicator, viewModelOfflinenull);
            TextViewBindingAdapter.setText(this.rankText, viewModelUserRank);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Set only on a full refresh; onClick reads this.viewModel at click time, so later
            // view model changes need no new listener.
            this.container.setOnClickListener(mCallback6);
            // clickContainer is hidden on every full pass, and no data value changes it.
            BindingAdapters.setVisible(this.clickContainer, false);
        }
    }

    // callbacks
    private final android.view.View.OnClickListener mCallback6;
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {

        // localize variables for thread safety
        // viewModel
        EncounterViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Skipped when no view model is set; the callback id is not checked.
            viewModel.onItemClick();
        }
    }
}
