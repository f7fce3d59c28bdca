/*
 * Recent-media cell: the snap flag is computed once from the media type, while selected and icon
 * are observables that the layout reads. A tap hands the whole item to the listener.
 */
package app.media;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.myprofile.RecentMediaEntity;

import app.item.GridItem;

/**
 * One cell of the recent media grid: a sent snap or video (or the empty cell), with its checked
 * state and check icon; a tap goes to the screen, which toggles it.
 */
public class ImageModel implements GridItem {

    public interface Listener {
        void onItemClicked(ImageModel item);
    }

    private final RecentMediaEntity media;
    private final Listener listener;
    private final boolean selectable;
    private final ObservableBoolean selected = new ObservableBoolean(false);
    /**
     * Nothing here ties icon to selected, so whoever toggles selected must set the icon too.
     */
    private final ObservableInt icon = new ObservableInt(R.drawable.ic_unchecked_black_24dp);
    private final ObservableBoolean snap;

    public ImageModel(RecentMediaEntity media, Listener listener, boolean selectable) {
        this.media = media;
        this.listener = listener;
        this.selectable = selectable;
        // True only when media exists and its type equals "snap"; the empty cell (null media) is
        // never a snap.
        this.snap = new ObservableBoolean(media != null && "snap".equals(media.getType()));
    }

    public RecentMediaEntity getMedia() {
        return media;
    }

    public ObservableBoolean getSelected() {
        return selected;
    }

    public ObservableInt getIcon() {
        return icon;
    }

    public ObservableBoolean isSnap() {
        return snap;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void onItemClick() {
        // selectable is not checked here; the listener gets every tap and decides what it does.
        listener.onItemClicked(this);
    }
}
