/*
 * Binds one encounter grid cell: an EncounterViewModel and its user drive an avatar image, a name,
 * a subtitle, a favorite icon and three badge views, and a tap on the frame calls the view model's
 * onItemClick. setItem or a change notification sets bits in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose masks
 * match. Bit 0x1 means the item was replaced or wholly changed, 0x2 means property 25 changed, and
 * 0x4 is the full refresh set by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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

public class EncounterUserItemBinding4 extends FrameLayoutBinding implements ClickHandler.ClickCallback {


    /**
     * There are no included layouts and no id-only views, so mapBindings finds all nine views
     * through their layout tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final ImageView onlineBadge;
    @NonNull
    private final ImageView newBadge;
    @NonNull
    private final ImageView favoriteIcon;
    @NonNull
    private final TextView displayNameText;
    @NonNull
    private final LinearLayout subtitleContainer;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView newUserText;
    /**
     * A single ClickHandler with source id 1 routes frame taps back to onClick.
     */
    private final View.OnClickListener clickListener;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x4 before any binding
     * runs.
     */
    private long dirtyFlags = -1;

    public EncounterUserItemBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 is the frame passed to the superclass, and 1 to 8 are the child
        // views cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, sViewsWithIds));
    }

    private EncounterUserItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, number 0, which holds the item.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[0]);
        // Each view's tag is cleared after lookup because it was only needed to locate the view.
        this.frame.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.onlineBadge = (ImageView) bindings[2];
        this.onlineBadge.setTag(null);
        this.newBadge = (ImageView) bindings[3];
        this.newBadge.setTag(null);
        this.favoriteIcon = (ImageView) bindings[4];
        this.favoriteIcon.setTag(null);
        this.displayNameText = (TextView) bindings[5];
        this.displayNameText.setTag(null);
        this.subtitleContainer = (LinearLayout) bindings[6];
        this.subtitleContainer.setTag(null);
        this.subtitleText = (TextView) bindings[7];
        this.subtitleText.setTag(null);
        this.newUserText = (TextView) bindings[8];
        this.newUserText.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    /**
     * Returns true to tell the framework a rebind is needed; any other property id is ignored and
     * schedules nothing.
     */
    private boolean onChangeItem(EncounterViewModel item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return this.onChangeItem((EncounterViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Registers the new item in slot 0, dropping the listener on any previous item, then sets 0x1
     * so the next pass re-reads every item value.
     */
    public void setItem(EncounterViewModel item) {
        this.updateRegistration(0, item);
        this.viewModel = item;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemResourceH0 = null;
        boolean itemI0IsNewUser = false;
        boolean itemI0IsFavorite = false;
        boolean itemI0IsOnline = false;
        boolean itemResourceH0IsNotNull = false;
        String itemI0GetDisplayName = null;
        boolean itemColorFiltere = false;
        String itemColorFiltereAndroidParseColor = null;
        EncounterViewModel item = this.viewModel;
        boolean itemI0IsOnlineNot = false;
        EncounterUserEntity itemI0 = null;

                // Example: flags 0x2 pass the 0x7 test but fail 0x5, so only isPhotoVisible and
                // getPhotoUrl are read. With a null item, every value keeps its default of false
                // or null.
                if ((dirtyFlags & 0x7L) != 0) {
                    if ((dirtyFlags & 0x5L) != 0) {
                        if (item != null) {
                            itemResourceH0 = item.getStatusText();
                            itemI0 = item.getUser();
                        } 
                        itemResourceH0IsNotNull = itemResourceH0 != null;

                        if (itemI0 != null) {
                                itemI0GetDisplayName = itemI0.getDisplayName();

                                itemI0IsNewUser = itemI0.isNewUser();
                                itemI0IsFavorite = itemI0.isFavorite();
                                itemI0IsOnline = itemI0.isOnline();
                        }

                        // When the user is null, isOnline stays at its default of false, so this
                        // is true and newBadge becomes visible.
                        itemI0IsOnlineNot = !itemI0IsOnline;
                    }

                    if (item != null) {
                        itemColorFiltere = item.isPhotoVisible();
                        itemColorFiltereAndroidParseColor = item.getPhotoUrl();
                    }
                }

        // The listener never changes, so it is attached only on the full pass after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

                this.frame.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {


                BindingAdapters.loadOptionalRoundedImage(this.avatarImage, itemColorFiltereAndroidParseColor, itemColorFiltere);
        }
        // Bits 0x1 and 0x4 both reach this block. A null item or user leaves every value false or
        // null, which hides the favorite icon, the badges and the subtitle.
        if ((dirtyFlags & 0x5L) != 0) {


                BindingAdapters.setVisible(this.favoriteIcon, itemI0IsFavorite);

                TextViewBindingAdapter.setText(this.displayNameText, itemI0GetDisplayName);

                BindingAdapters.setVisible(this.newBadge, itemI0IsOnlineNot);
                BindingAdapters.setVisible(this.newUserText, itemI0IsNewUser);
                BindingAdapters.setVisible(this.onlineBadge, itemI0IsOnline);
                BindingAdapters.setVisible(this.subtitleContainer, itemResourceH0IsNotNull);

            TextViewBindingAdapter.setText(this.subtitleText, itemResourceH0);
        }
    }

    /**
     * True while any dirty bit remains, meaning executeBindings has not yet consumed a change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x4. Every mask in
                // executeBindings matches 0x4, so the whole cell is rebound.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 14, the id setItem announces, is accepted; any other id returns
            // false.
            if (14 == variableId) {
                setItem((EncounterViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        final EncounterViewModel item = this.viewModel;
        if (item != null) {

            item.onItemClick();
        }
    }
}
