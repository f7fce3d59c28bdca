/*
 * Binds one encounter user grid cell to an EncounterViewModel: it fills the photo, badges, name
 * and status views and forwards clicks on the frame to the item. Changes are tracked as bits in
 * mDirtyFlags, set by setItem, invalidateAll and observed item property changes. Each change
 * requests a rebind. executeBindings then takes and clears the bits and refreshes only the views
 * those bits cover. That way a change to property 25 reloads the photo without touching the text
 * or badges.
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

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.itemviewmodel.grid.EncounterViewModel;
import app.ui.binding2.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.view.SquareFrameLayout;

public class EncounterUserItemBinding2 extends BaseSquareBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ImageView favoriteBadge;
    @NonNull
    private final ImageView newUserBadge;
    @NonNull
    private final TextView newUserLabel;
    @NonNull
    private final TextView displayName;
    @NonNull
    private final ImageView onlineBadge;
    @NonNull
    private final ImageView photo;
    @NonNull
    private final LinearLayout statusContainer;
    @NonNull
    private final TextView statusText;
    /**
     * Created once in the constructor and attached to imageView only during a full rebind (bit 4).
     */
    private final View.OnClickListener onClickListener;
    // 1: item changed, 2: item property 25 changed, 4: rebind everything
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public EncounterUserItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 9 tagged views into an array in layout order; index 0
        // is the root frame, the rest fill the fields below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private EncounterUserItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (SquareFrameLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        // Clearing each binding tag after mapping stops the views being mapped again as unbound
        // tagged views.
        this.imageView.setTag(null);
        this.photo = (ImageView) bindings[(1)];
        this.photo.setTag(null);
        this.onlineBadge = (ImageView) bindings[(2)];
        this.onlineBadge.setTag(null);
        this.newUserBadge = (ImageView) bindings[(3)];
        this.newUserBadge.setTag(null);
        this.favoriteBadge = (ImageView) bindings[(4)];
        this.favoriteBadge.setTag(null);
        this.displayName = (TextView) bindings[(5)];
        this.displayName.setTag(null);
        this.statusContainer = (LinearLayout) bindings[(6)];
        this.statusContainer.setTag(null);
        this.statusText = (TextView) bindings[(7)];
        this.statusText.setTag(null);
        this.newUserLabel = (TextView) bindings[(8)];
        this.newUserLabel.setTag(null);
        this.setRootTag(root);
        // Source id 1 is carried to onClick, which does not check it.
        this.onClickListener = new ClickHandler(this, 1);
        // Overwrites the -1 set above with the full-rebind bit and schedules the first binding
        // pass.
        this.invalidateAll();
    }

    /**
     * BR._all means the whole item changed, so it is treated like a new item (bit 1). Field 25
     * sets only bit 2, which refreshes just the photo. Any other id returns false, so no rebind is
     * requested.
     */
    private boolean onItemFieldChanged(EncounterViewModel object, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 25) {

            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Taking and clearing the bits under the lock means changes that arrive during this pass
        // are kept for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // These defaults apply when the item or its user is null. With no user, offline becomes
        // true, so newUserBadge is shown while the other badges stay hidden.
        boolean online = false;
        boolean offline = false;
        boolean newUser = false;
        boolean favorite = false;
        boolean userKey = false;
        boolean blurPhoto = false;
        String statusString = null;
        String name = null;
        String photoUrl = null;
        EncounterViewModel item = this.viewModel;
        EncounterUserEntity itemUser = null;

        // Mask 5 covers bit 1 (new item) and bit 4 (full rebind), not property 25.
        if ((dirtyFlags & (5L)) != 0L) {

            if (item != null) {
                statusString = item.getStatusText();
            }
            if (item != null) {
                itemUser = item.getUser();
            }

            // The status container is shown whenever the text is non-null, including an empty
            // string.
            userKey = (statusString) != null;
            if (itemUser != null) {
                name = itemUser.getDisplayName();
                newUser = itemUser.isNewUser();
                favorite = itemUser.isFavorite();
                online = itemUser.isOnline();
            }

            offline = !online;
        }
        // Mask 7 includes every bit, so the photo is recomputed on any change.
        if ((dirtyFlags & (7L)) != 0L) {

            if (item != null) {
                // The isPhotoVisible result is passed as the third argument of
                // loadOptionalRoundedImage below.
                blurPhoto = item.isPhotoVisible();
            }
            if (item != null) {
                photoUrl = item.getPhotoUrl();
            }
        }
        if ((dirtyFlags & (4L)) != 0L) {
            this.imageView.setOnClickListener(this.onClickListener);
        }
        // Example: only property 25 changes, so the flags are 2. Then 2 & 7 = 2 reloads the photo,
        // while 2 & 5 = 0 leaves the badges and text untouched.
        if ((dirtyFlags & (7L)) != 0) {
            BindingAdapters.loadOptionalRoundedImage(this.photo, photoUrl, blurPhoto);
        }
        if ((dirtyFlags & (5L)) != 0) {
            BindingAdapters.setVisible(this.onlineBadge, online);
            BindingAdapters.setVisible(this.newUserBadge, offline);
            BindingAdapters.setVisible(this.favoriteBadge, favorite);
            TextViewBindingAdapter.setText(this.displayName, name);
            BindingAdapters.setVisible(this.statusContainer, userKey);
            TextViewBindingAdapter.setText(this.statusText, statusString);
            BindingAdapters.setVisible(this.newUserLabel, newUser);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: bit 4 lies inside both masks, so every view is recomputed
            // and the click listener is attached.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the item observed through updateRegistration in setItem; the binding has only
        // that one slot.
        switch (localFieldId) {
            case 0:
                return onItemFieldChanged((EncounterViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // Variable id 14 is the item; returning false tells the caller that any other variable is
        // not handled here.
        if (14 == variableId) {

            this.setItem((EncounterViewModel) variable);
        } else {

            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(EncounterViewModel item) {
        // Moves observation of slot 0 from the previous item to this one, so its later property
        // changes reach onFieldChange.
        this.updateRegistration(0, item);
        this.viewModel = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {

        // Reads the item at click time, so a click after the item is replaced goes to the new one;
        // with a null item the click does nothing.
        EncounterViewModel item = this.viewModel;

        if (item != null) {

            item.onItemClick();
        }
    }
}
