/*
 * Binds a location message row: it shows the message's map image URL and turns taps on two
 * containers into calls on the bound LocationMessageItem. setViewModel registers the item in
 * observable slot 0, so the item's change notifications reach onFieldChange and onChangeLocation,
 * which set dirty bits. Bit 1 means the item was replaced or all its fields changed, bit 2 means
 * field 17 changed, and bit 4 means a full invalidate. executeBindings re-reads the URL for any of
 * the three bits but attaches listeners only on bit 4.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import app.chat.item.LocationMessageItem;
import app.chat.item.MessageItem;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.messaging.message.LocationMessageEntity;
import com.selvevan.grizzly.view.SquareImageView;

public class LocationMessageItemBinding extends SingleViewBinding2 implements ClickHandler.ClickCallback {
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsMap = null;
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout mapContainer;
    @NonNull
    private final SquareImageView mapImageView;
    @NonNull
    private final LinearLayout shareContainer;
    private final View.OnClickListener shareClickListener;
    private final View.OnClickListener mapClickListener;

    public LocationMessageItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsMap));
    }

    /**
     * Returns true only for BR._all or field 17, which tells the framework a rebind is due;
     * notifications for any other field id of the item are ignored.
     */
    private boolean onChangeLocation(LocationMessageItem locationMessageItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 17) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LocationMessageItem locationMessageItem = this.mPresenter;
        String str = null;
        if ((j & 7) != 0) {
            // Handles both a null item and a null message, and either one leaves str null so the
            // map image gets a null URL.
            LocationMessageEntity locationMessageEntity = locationMessageItem != null ? locationMessageItem.getMessage() : null;
            if (locationMessageEntity != null) {
                str = locationMessageEntity.getMapUrl();
            }
        }
        // For example, a notification for field 17 gives j = 2: 2 & 7 is nonzero, so the URL is
        // reloaded, while 2 & 4 is zero, so the listeners are left as they are.
        if ((j & 4) != 0) {
            this.mapContainer.setOnClickListener(this.mapClickListener);
            this.shareContainer.setOnClickListener(this.shareClickListener);
        }
        if ((j & 7) != 0) {
            BindingAdapters.setImageUrl(this.mapImageView, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Right after construction the flags equal 4, which passes both the mask-7 and mask-4
            // checks on the first pass.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot id is not handled here.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeLocation((LocationMessageItem) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (14 != variableId) {
            return false;
        }
        setViewModel((LocationMessageItem) variable);
        return true;
    }

    public void setViewModel(LocationMessageItem locationMessageItem) {
        // Registering first makes the new item the one observed in slot 0 before the rebind, in
        // place of any earlier item.
        updateRegistration(0, locationMessageItem);
        this.mPresenter = locationMessageItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Id 1 comes from mapClickListener on mapContainer and calls onSelect; id 2 comes from
        // shareClickListener on shareContainer and calls onLocationClick. With a null item the tap
        // is ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                LocationMessageItem locationMessageItem = this.mPresenter;
                if (locationMessageItem != null) {
                    locationMessageItem.onLocationClick();
                }
            }
        } else {
            MessageItem messageItem = this.mPresenter;
            if (messageItem != null) {
                messageItem.onSelect();
            }
        }
    }

    private LocationMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the observable slot count, matching the single slot 0 that setViewModel
        // registers.
        super(bindingComponent, root, 1);
        this.mapContainer = (LinearLayout) bindings[0];
        this.mapContainer.setTag(null);
        this.shareContainer = (LinearLayout) bindings[1];
        this.shareContainer.setTag(null);
        this.mapImageView = (SquareImageView) bindings[2];
        this.mapImageView.setTag(null);
        setRootTag(root);
        // These ids must match the branches in onClick; swapping them swaps which container
        // selects the message and which one calls onLocationClick.
        this.shareClickListener = new ClickHandler(this, 2);
        this.mapClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
}
