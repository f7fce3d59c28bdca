package app.collection;

import androidx.databinding.ObservableArrayList;

import java.util.Collection;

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

    public void setItems(Collection<? extends T> items) {
        clear();
        addAll(items);
    }
}
