package app.item;

import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.photo.PhotoFilterEntity;

/**
 * One option of the photo upload's filter strip: the filter with its preview and its selected
 * state. A tap goes to the screen's listener, which selects it.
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

    public void setSelected(boolean selected) {
        this.selected.set(selected);
    }

    public void onItemClick() {
        listener.onSelected(this);
    }
}
