package app.collection;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The items of a bound list; each change reaches the list's adapter through the callbacks. */
public class ObservableItems<T> extends ObservableArrayList<T> {

    public void insertItem(T item) {
        add(item);
    }

    public void insertList(Collection<? extends T> items) {
        addAll(items);
    }

    public void removeItem(T item) {
        remove(item);
    }

    /** Removes each item one by one, so the adapter hears of each removed position. */
    public void removeList(Collection<?> items) {
        for (Object item : items) {
            remove(item);
        }
    }

    /**
     * Shows the given items; an observable list stays live: each later change of it shows here,
     * ahead of the items inserted besides (a loading row).
     */
    @SuppressWarnings("unchecked")
    public void setItems(Collection<? extends T> items) {
        if (source != null) {
            source.removeOnListChangedCallback(sync);
        }
        source = items instanceof ObservableList ? (ObservableList<T>) items : null;
        clear();
        addAll(items);
        shown = new ArrayList<>(items);
        if (source != null) {
            source.addOnListChangedCallback(sync);
        }
    }

    private ObservableList<T> source;
    /** The source's items as last shown, to tell them from the ones inserted besides. */
    private List<T> shown = new ArrayList<>();

    private final ObservableList.OnListChangedCallback<ObservableList<T>> sync = new ObservableList.OnListChangedCallback<ObservableList<T>>() {
        @Override
        public void onChanged(ObservableList<T> sender) {
            List<T> extra = new ArrayList<>(ObservableItems.this);
            extra.removeAll(shown);
            shown = new ArrayList<>(sender);
            clear();
            addAll(shown);
            addAll(extra);
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> sender, int start, int count) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> sender, int start, int count) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> sender, int from, int to, int count) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> sender, int start, int count) {
            onChanged(sender);
        }
    };
}
