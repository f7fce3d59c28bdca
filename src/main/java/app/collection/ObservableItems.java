/*
 * Keeps two views of its contents: the flat list the adapter reads, and parts, the record of what
 * was inserted. A plain collection is copied in, while an ObservableList also gets a Follower. Any
 * change to a followed list makes follow rebuild the flat list from parts. An item added with
 * plain add is not in parts, so the next follow drops it.
 */
package app.collection;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The items of a bound list; each change reaches the list's adapter through the callbacks. The
 * lists given to insertList stay attached: when one of them changes, this list follows it, in the
 * order the single items and lists were inserted.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ObservableItems<T> extends ObservableArrayList<T> {

    /** What was inserted, in order: single items and attached lists. */
    private final List<Object> parts = new ArrayList<>();
    // One per followed list, kept so its callback can be removed later.
    private final List<Follower> followers = new ArrayList<>();

    public void insertItem(T item) {
        // Wrapped in Single so follow can tell a lone item from an inserted list, even when the
        // item is itself a collection.
        parts.add(new Single(item));
        add(item);
    }

    public void insertList(Collection<? extends T> items) {
        parts.add(items);
        addAll(items);
        // A plain collection is not followed, but it stays in parts, so follow re-reads its
        // current contents whenever a followed list changes.
        if (items instanceof ObservableList) {
            Follower follower = new Follower((ObservableList) items);
            followers.add(follower);
            follower.list.addOnListChangedCallback(follower);
        }
    }

    public void removeItem(T item) {
        for (int i = 0; i < parts.size(); i++) {
            // Matches by identity and removes only the first such part.
            if (parts.get(i) instanceof Single && ((Single) parts.get(i)).item == item) {
                parts.remove(i);
                break;
            }
        }
        remove(item);
    }

    /** Removes each item one by one, so the adapter hears of each removed position. */
    public void removeList(Collection<?> items) {
        parts.remove(items);
        // Walks backward so removing a follower does not shift the ones still to be checked;
        // followers.remove(i) returns the follower that is then unregistered.
        for (int i = followers.size() - 1; i >= 0; i--) {
            if (followers.get(i).list == items) {
                followers.get(i).list.removeOnListChangedCallback(followers.remove(i));
            }
        }
        for (Object item : items) {
            remove(item);
        }
    }

    public void setItems(Collection<? extends T> items) {
        // Unregistered first, so the old lists stop triggering follow once they are replaced.
        for (Follower follower : followers) {
            follower.list.removeOnListChangedCallback(follower);
        }
        followers.clear();
        parts.clear();
        clear();
        // The new items become the only part; an empty collection leaves an empty list that holds
        // one empty part.
        insertList(items);
    }

    /** Rebuilds the items from the parts after an attached list changed. */
    private void follow() {
        List<T> items = new ArrayList<>();
        for (Object part : parts) {
            if (part instanceof Single) {
                items.add((T) ((Single) part).item);
            } else {
                items.addAll((Collection<? extends T>) part);
            }
        }
        // The adapter hears one full removal and one full insertion, not the precise change.
        // insertItem(h), then insertList(L = [a, b]), then insertItem(f) give [h, a, b, f]; adding
        // c to L then gives [h, a, b, c, f].
        clear();
        addAll(items);
    }

    private static final class Single {
        final Object item;

        Single(Object item) {
            this.item = item;
        }
    }

    // An inner class so its callbacks reach this list's follow. Every kind of change is handled
    // alike, because positions in the sender are not positions here.
    private final class Follower extends ObservableList.OnListChangedCallback<ObservableList<?>> {
        final ObservableList list;

        Follower(ObservableList list) {
            this.list = list;
        }

        @Override
        public void onChanged(ObservableList<?> sender) {
            follow();
        }

        @Override
        public void onItemRangeChanged(ObservableList<?> sender, int positionStart, int itemCount) {
            follow();
        }

        @Override
        public void onItemRangeInserted(ObservableList<?> sender, int positionStart, int itemCount) {
            follow();
        }

        @Override
        public void onItemRangeMoved(ObservableList<?> sender, int fromPosition, int toPosition, int itemCount) {
            follow();
        }

        @Override
        public void onItemRangeRemoved(ObservableList<?> sender, int positionStart, int itemCount) {
            follow();
        }
    }
}
