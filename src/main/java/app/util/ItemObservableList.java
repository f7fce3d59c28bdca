/*
 * An ArrayList that reports each mutation to data-binding list callbacks through a
 * ListChangeRegistry, with ranges matching the positions that changed. Single-element and range
 * operations send inserted, removed or changed-at-index events, while addAllAndNotify sends one
 * whole-list change instead. remove(Object) goes through remove(int), so each removal is reported
 * once.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ListChangeRegistry;
import androidx.databinding.ObservableList;

import java.util.ArrayList;
import java.util.Collection;

public class ItemObservableList<T> extends ArrayList<T> implements ObservableList<T> {

    /**
     * Java serialization skips transient fields, and field initializers do not rerun on
     * deserialization, so this can be null afterwards. That is why the null checks exist and why
     * addOnListChangedCallback creates it lazily.
     */
    private transient ListChangeRegistry listeners = new ListChangeRegistry();

    private void notifyItemsInserted(int position, int count) {
        if (listeners != null) {
            listeners.notifyInserted(this, position, count);
        }
    }

    private void notifyItemsRemoved(int position, int count) {
        if (listeners != null) {
            listeners.notifyRemoved(this, position, count);
        }
    }

    /**
     * Appends the items and, if anything was added, asks observers to refresh the whole list
     * rather than an inserted range.
     */
    public boolean addAllAndNotify(@NonNull Collection<? extends T> collection) {
        boolean result = super.addAll(collection);
        if (result && listeners != null) {
            listeners.notifyChanged(this);
        }
        return result;
    }

    @Override
    public void addOnListChangedCallback(OnListChangedCallback callback) {
        if (listeners == null) {
            listeners = new ListChangeRegistry();
        }
        listeners.add(callback);
    }

    @Override
    public boolean add(@Nullable T object) {
        super.add(object);
        notifyItemsInserted(size() - 1, 1);
        return true;
    }

    @Override
    public boolean addAll(@Nullable Collection<? extends T> collection) {
        // The size is taken before adding so the event covers exactly the appended range; e.g.
        // size 4 plus 3 items reports an insertion at 4 with count 3.
        int oldSize = size();
        boolean result = super.addAll(collection);
        if (result) {
            notifyItemsInserted(oldSize, size() - oldSize);
        }
        return result;
    }

    @Override
    public void clear() {
        int oldSize = size();
        super.clear();
        // Clearing an empty list sends no event.
        if (oldSize != 0) {
            notifyItemsRemoved(0, oldSize);
        }
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback callback) {
        if (listeners != null) {
            listeners.remove(callback);
        }
    }

    @Override
    public T remove(int index) {
        T val = super.remove(index);
        notifyItemsRemoved(index, 1);
        return val;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        notifyItemsRemoved(fromIndex, toIndex - fromIndex);
    }

    @Override
    public T set(int index, @Nullable T object) {
        T val = super.set(index, object);
        if (listeners != null) {
            listeners.notifyChanged(this, index, 1);
        }
        return val;
    }

    @Override
    public void add(int index, @Nullable T object) {
        // An index past the end is clamped to an append; e.g. index 7 on a 3-item list inserts and
        // reports at 3. A negative index still throws from ArrayList.
        if (index > size()) {
            index = size();
        }
        super.add(index, object);
        notifyItemsInserted(index, 1);
    }

    @Override
    public boolean remove(@Nullable Object object) {
        int i = indexOf(object);
        if (i >= 0) {
            remove(i);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends T> collection) {
        // An empty collection adds nothing and sends no event.
        final boolean added = super.addAll(index, collection);
        if (added) {
            notifyItemsInserted(index, collection.size());
        }
        return added;
    }
}
