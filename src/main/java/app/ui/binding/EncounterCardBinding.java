/*
 * Fills a square grid card from an EncounterViewModel: avatar, name, rank, stats, status tag, and
 * the online, favorite and new-user markers. setViewModel stores the model in the inherited
 * avatarState field, registers it on local slot 0 and marks bit 1. A whole-object change reported
 * by the model also marks bit 1, while invalidateAll marks bit 2. executeBindings reads user data
 * only when bit 1 or 2 is set. On bit 2 it also attaches the click listener, which forwards taps
 * on the root to the model's onItemClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.encounter.DiscoverStats;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.view.SquareFrameLayout;
import com.selvevan.grizzly.itemviewmodel.grid.EncounterViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EncounterCardBinding extends SquareFrameBinding2 implements ClickHandler.ClickCallback {

    /**
     * Both tables are null, so mapBindings finds every view by its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull

    private final ImageView avatarImage;

    @NonNull

    private final TextView statsView;

    @NonNull

    private final TextView rankView;

    @NonNull

    private final ImageView onlineIndicator;

    @NonNull

    private final ImageView offlineIndicator;

    @NonNull

    private final ImageView favoriteIcon;

    @NonNull

    private final TextView displayNameView;

    @NonNull

    private final LinearLayout newUserContainer;

    @NonNull

    private final TextView tagView;

    @NonNull

    private final TextView newUserBadge;

    @NonNull

    private final LinearLayout clickableLayout;

    /**
     * Attached to the root view. It is created once with source id 1 and routed to onClick.
     */
    private final View.OnClickListener clickListener;

    /**
     * Bit 1 means the view model changed and bit 2 means a full rebind. executeBindings tests them
     * with the masks 3 and 2.
     */
    private long mDirtyFlags;

    public EncounterCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots hold the root at index 0 and the eleven child views at indices 1 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private EncounterCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the view model its observation slot 0.
        super(bindingComponent, root, 1, (SquareFrameLayout) bindings[0]);
        this.mDirtyFlags = -1L;

        this.root.setTag((Object) null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag((Object) null);
        this.statsView = (TextView) bindings[10];
        this.statsView.setTag((Object) null);
        this.rankView = (TextView) bindings[11];
        this.rankView.setTag((Object) null);
        this.onlineIndicator = (ImageView) bindings[2];
        this.onlineIndicator.setTag((Object) null);
        this.offlineIndicator = (ImageView) bindings[3];
        this.offlineIndicator.setTag((Object) null);
        this.favoriteIcon = (ImageView) bindings[4];
        this.favoriteIcon.setTag((Object) null);
        this.displayNameView = (TextView) bindings[5];
        this.displayNameView.setTag((Object) null);
        this.newUserContainer = (LinearLayout) bindings[6];
        this.newUserContainer.setTag((Object) null);
        this.tagView = (TextView) bindings[7];
        this.tagView.setTag((Object) null);
        this.newUserBadge = (TextView) bindings[8];
        this.newUserBadge.setTag((Object) null);
        this.clickableLayout = (LinearLayout) bindings[9];
        this.clickableLayout.setTag((Object) null);


        this.setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside mask 3, so a full rebind refreshes all user data as well as the
            // click and visibility setup.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((EncounterViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(EncounterViewModel ViewModel, int fieldId) {
        // Only a whole-object notification marks the card dirty. A change to a single named
        // property returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        EncounterViewModel viewModel = this.avatarState;

        String photoUrl = null;
        String tag = null;
        boolean hasTag = false;
        String displayName = null;
        boolean newUser = false;
        boolean favorite = false;
        String rank = null;
        boolean online = false;
        boolean offline = false;
        String stats = null;
        // With no view model every value keeps its default: null texts and photo, and all flags
        // false except offline, which becomes true. The card then shows only the offline
        // indicator.
        if ((dirtyFlags & 3L) != 0L) {
            EncounterUserEntity entity = null;
            if (viewModel != null) {
                tag = viewModel.getStatusText();
                entity = viewModel.getUser();
                photoUrl = viewModel.getPhotoUrl();
            }

            // The tag container is shown whenever the status text is non-null, even if that text
            // is empty.
            hasTag = tag != null;
            DiscoverStats discoverStats = null;
            if (entity != null) {
                displayName = entity.getDisplayName();
                newUser = entity.isNewUser();
                favorite = entity.isFavorite();
                rank = entity.getRank();
                discoverStats = entity.getStats();
                online = entity.isOnline();
            }

            if (discoverStats != null) {
                // A user with no stats object leaves the stats text null.
                stats = discoverStats.show();
            }

            offline = !online;
        }

        if ((dirtyFlags & 2L) != 0L) {
            this.root.setOnClickListener(this.clickListener);
            // The layout is hidden on each full rebind and is never made visible by this class.
            BindingAdapters.setVisible(this.clickableLayout, false);
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The photo URL is passed even when it is null, and the third argument is always true.
            BindingAdapters.loadOptionalRoundedImage(this.avatarImage, photoUrl, true);
            TextViewBindingAdapter.setText(this.statsView, stats);
            TextViewBindingAdapter.setText(this.rankView, rank);
            BindingAdapters.setVisible(this.onlineIndicator, online);
            BindingAdapters.setVisible(this.offlineIndicator, offline);
            BindingAdapters.setVisible(this.favoriteIcon, favorite);
            TextViewBindingAdapter.setText(this.displayNameView, displayName);
            BindingAdapters.setVisible(this.newUserContainer, hasTag);
            TextViewBindingAdapter.setText(this.tagView, tag);
            BindingAdapters.setVisible(this.newUserBadge, newUser);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 14 is accepted. Any other id returns false.
        if (14 == variableId) {
            this.setViewModel((EncounterViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(EncounterViewModel ViewModel) {
        // Registering on slot 0 moves observation to the new model, so its later whole-object
        // changes reach onChangeViewModel.
        this.updateRegistration(0, ViewModel);
        this.avatarState = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        EncounterViewModel viewModel = this.avatarState;
        if (viewModel != null) {
            viewModel.onItemClick();
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

}
