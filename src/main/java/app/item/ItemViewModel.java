/*
 * Cell model whose overlay and placeholder states are computed once, from the photo and the two
 * lock flags. selected is the one state that changes, and a callback keeps the check icon in step
 * with it. A tap is routed by locked to the listener's premium callback or its item callback.
 */
package app.item;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.photo.PhotoEntity;

/**
 * One cell of a photo grid: a photo or an empty slot, locked past the number of slots the member
 * may fill, selectable when unlocked. A click goes to the screen's listener.
 */
public class ItemViewModel implements GridItem {

    public interface ItemListener {
        void onItemClicked(View view, ItemViewModel item);

        /** A tap on a locked cell; lists without locked cells keep this empty. */
        default void onPremiumClicked() {
        }
    }

    private final PhotoEntity photo;
    private final boolean locked;
    private final ItemListener listener;
    private final boolean unlocked;
    private final ObservableBoolean selected = new ObservableBoolean(false);
    private final ObservableInt checkIcon = new ObservableInt(R.drawable.ic_uncheck_photo);
    private final ObservableBoolean overlayVisible;
    private final ObservableBoolean hidePlaceholder;

    public ItemViewModel(PhotoEntity photo, boolean locked, ItemListener listener, boolean unlocked) {
        this.photo = photo;
        this.locked = locked;
        this.listener = listener;
        this.unlocked = unlocked;
        // Shown whenever locked is true or unlocked is false; locked false with unlocked true is
        // the only case without an overlay. Nothing here updates it afterwards.
        this.overlayVisible = new ObservableBoolean(locked || !unlocked);
        // True whenever a photo is present; an empty slot (null photo) keeps its placeholder.
        this.hidePlaceholder = new ObservableBoolean(photo != null);
        // Registered for the life of the cell, so setting selected to true switches checkIcon to
        // ic_check_photo, and false switches it back.
        selected.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                checkIcon.set(selected.get() ? R.drawable.ic_check_photo : R.drawable.ic_uncheck_photo);
            }
        });
    }

    public PhotoEntity getPhoto() {
        return photo;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public ObservableBoolean getSelected() {
        return selected;
    }

    public boolean isSelected() {
        return selected.get();
    }

    public ObservableInt getCheckIcon() {
        return checkIcon;
    }

    public ObservableBoolean getOverlayVisible() {
        return overlayVisible;
    }

    public ObservableBoolean getHidePlaceholder() {
        return hidePlaceholder;
    }

    public void onItemClick(View view) {
        // Without a listener, a tap does nothing.
        if (listener != null) {
            // A locked cell is past the free limit, so a tap on it asks for premium instead.
            if (locked) {
                listener.onPremiumClicked();
            } else {
                listener.onItemClicked(view, this);
            }
        }
    }
}
