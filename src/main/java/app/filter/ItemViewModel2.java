/*
 * Pairs a photo filter with a selected flag that the layout observes. A tap hands the whole item
 * to the listener, and the flag changes only through setSelected.
 */
package app.filter;

import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.photo.PhotoFilterEntity;

/**
 * One filter choice on the photo upload screen: its filter, whether it is the chosen one, and the
 * tap that hands it to the screen, which moves the selection.
 */
public class ItemViewModel2 {

    public interface SelectionListener {
        void onSelected(ItemViewModel2 option);
    }

    private final PhotoFilterEntity filter;
    private final SelectionListener listener;
    private final ObservableField<Boolean> selected = new ObservableField<>(false);

    public ItemViewModel2(PhotoFilterEntity filter, SelectionListener listener) {
        this.filter = filter;
        this.listener = listener;
    }

    public PhotoFilterEntity getFilter() {
        return filter;
    }

    public ObservableField<Boolean> getSelected() {
        return selected;
    }

    /**
     * Sets only this item's flag; clearing the previously chosen item is left to whoever handles
     * onSelected.
     */
    public void setSelected(boolean value) {
        selected.set(value);
    }

    public void onItemClick() {
        listener.onSelected(this);
    }
}
