/*
 * Shows one user in a square tile: a photo, an online or offline indicator, a favourite icon, the
 * name, an optional details line and a new-user badge. These values come from an EncounterUserItem
 * and the EncounterUserEntity it returns. setUser observes the item as local field 0 and sets bit
 * 1, and onChangeUser sets the same bit when the item reports a BR._all change. executeBindings
 * reads the item and its entity only when bit 1 or 2 is set and then writes every view; bit 2 also
 * attaches the tile's click listener. A click on the tile calls onItemClick on the item set at
 * that moment.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.view.SquareFrameLayout;
import encounters.EncounterUserItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding2.BindingAdapters;

public class EncounterUserBinding2 extends SquareFrameBinding4 implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ImageView photoView;
    @NonNull
    private final ImageView onlineIndicator;
    @NonNull
    private final ImageView offlineIndicator;
    @NonNull
    private final ImageView favoriteIcon;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final LinearLayout detailsContainer;
    @NonNull
    private final TextView detailsView;
    @NonNull
    private final TextView newUserBadge;
    private final OnClickListener rootClickListener;
    // Bit 1: user changed, bit 2: full rebind pending.
    private long dirtyFlags = -1L;

    public EncounterUserBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the square frame at 0 and the eight child views at 1 to 8. viewsWithIds is
        // null, so none are found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private EncounterUserBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the square frame; the base class keeps it as frameLayout and it serves as the
        // tile's click target.
        super(bindingComponent, root, 1, (SquareFrameLayout) bindings[0]);
        this.frameLayout.setTag((Object) null);
        this.photoView = (ImageView)bindings[1];
        this.photoView.setTag((Object)null);
        this.onlineIndicator = (ImageView)bindings[2];
        this.onlineIndicator.setTag((Object)null);
        this.offlineIndicator = (ImageView)bindings[3];
        this.offlineIndicator.setTag((Object)null);
        this.favoriteIcon = (ImageView)bindings[4];
        this.favoriteIcon.setTag((Object)null);
        this.nameView = (TextView)bindings[5];
        this.nameView.setTag((Object)null);
        this.detailsContainer = (LinearLayout)bindings[6];
        this.detailsContainer.setTag((Object)null);
        this.detailsView = (TextView)bindings[7];
        this.detailsView.setTag((Object)null);
        this.newUserBadge = (TextView)bindings[8];
        this.newUserBadge.setTag((Object)null);
        this.setRootTag(root);
        // The only click source. onClick ignores the id and always forwards to the item.
        this.rootClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    /**
     * Only a BR._all report from the item marks bit 1. Single-property notifications return false
     * and leave the tile unchanged.
     */
    private boolean onChangeUser(EncounterUserItem user, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Reads the item once so the whole pass works on one instance even if setUser runs
        // meanwhile.
        EncounterUserItem user = this.mModel;
        String userDetails = null;
        String resolvedName = null;
        String photoUrl = null;
        boolean isNewUser = false;
        boolean isFavorite = false;
        boolean isOnline = false;
        boolean hasDetails = false;
        // With a null item every value keeps its default: no photo URL, name or details, and all
        // four flags false.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (user != null) {
                userDetails = user.getStatusText();
            }

            EncounterUserEntity entity;
            if (user != null) {
                entity = user.getUser();
            } else {
                entity = null;
            }

            if (user != null) {
                photoUrl = user.getPhotoUrl();
            }

            // hasDetails tests only for null; the text itself is not examined.
            hasDetails = userDetails != null;
            // The name and the three flags come from the entity, not the item. If getUser returns
            // null, no name is set and isOnline stays false.
            if (entity != null) {
                resolvedName = entity.getDisplayName();
                isNewUser = entity.isNewUser();
                isFavorite = entity.isFavorite();
                isOnline = entity.isOnline();
            }
        }

        // The tile listener is attached only on a full rebind; the invalidateAll call in the
        // constructor makes sure this happens once.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.frameLayout.setOnClickListener(this.rootClickListener);
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            // photoUrl may be null here; how a null URL is handled is left to
            // loadOptionalRoundedImage.
            BindingAdapters.loadOptionalRoundedImage(this.photoView, photoUrl, true);
            // The two indicators get opposite values, so the offline one is marked visible
            // whenever isOnline is false, including when no item or entity is set.
            BindingAdapters.setVisible(this.onlineIndicator, isOnline);
            BindingAdapters.setVisible(this.offlineIndicator, !isOnline);
            BindingAdapters.setVisible(this.favoriteIcon, isFavorite);
            TextViewBindingAdapter.setText(this.nameView, resolvedName);
            BindingAdapters.setVisible(this.detailsContainer, hasDetails);
            TextViewBindingAdapter.setText(this.detailsView, userDetails);
            BindingAdapters.setVisible(this.newUserBadge, isNewUser);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeUser((EncounterUserItem) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 14, the same id that setUser announces through
        // notifyPropertyChanged. Any other id returns false.
        if (14 == variableId) {
            this.setUser((EncounterUserItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        EncounterUserItem vm = this.mModel;
        if (vm != null) {
            vm.onItemClick();
        }
    }

    public void setUser(@Nullable EncounterUserItem user) {
        // Drops observation of the previous item and observes this one as local field 0, so
        // onFieldChange routes its reports to onChangeUser.
        this.updateRegistration(0, user);
        this.mModel = user;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    static {
        // No includes and no views looked up by id.
        includedLayouts = null;
        viewsWithIds = null;
    }
}
