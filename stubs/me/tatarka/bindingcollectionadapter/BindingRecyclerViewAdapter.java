// Stand-in for binding-collection-adapter v1's BindingRecyclerViewAdapter (v1 is not served):
// a RecyclerView adapter that inflates each item's bound layout and sets the item as its
// binding variable, following the list's changes when it is an ObservableList.
package me.tatarka.bindingcollectionadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class BindingRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Makes the adapter that a binding asks for by class name. */
    public interface Factory {
        <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView, ItemViewArg<T> arg);
    }

    public interface ViewHolderFactory {
        RecyclerView.ViewHolder createViewHolder(ViewDataBinding binding);
    }

    private final ItemViewArg<T> itemViewArg;
    private final ListCallback callback = new ListCallback();
    private List<T> items = Collections.emptyList();
    private ItemIds<T> itemIds;
    private ViewHolderFactory viewHolderFactory;
    private LayoutInflater inflater;

    public BindingRecyclerViewAdapter(ItemViewArg<T> arg) {
        this.itemViewArg = arg;
    }

    public void setItems(List<T> newItems) {
        if (items == newItems) {
            return;
        }
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).removeOnListChangedCallback(callback);
        }
        items = newItems == null ? Collections.<T>emptyList() : newItems;
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).addOnListChangedCallback(callback);
        }
        notifyDataSetChanged();
    }

    public void setItemIds(ItemIds<T> itemIds) {
        this.itemIds = itemIds;
        setHasStableIds(itemIds != null);
    }

    public void setViewHolderFactory(ViewHolderFactory factory) {
        this.viewHolderFactory = factory;
    }

    public ViewDataBinding onCreateBinding(LayoutInflater inflater, int layoutId, ViewGroup viewGroup) {
        return DataBindingUtil.inflate(inflater, layoutId, viewGroup, false);
    }

    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, T item) {
        if (!binding.setVariable(bindingVariable, item)) {
            throw new IllegalStateException("Layout " + layoutRes + " has no variable " + bindingVariable);
        }
        binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ViewDataBinding binding = onCreateBinding(inflater, layoutId, parent);
        if (viewHolderFactory != null) {
            return viewHolderFactory.createViewHolder(binding);
        }
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        itemViewArg.select(position, item);
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        onBindBinding(binding, itemViewArg.bindingVariable(), itemViewArg.layoutRes(), position, item);
    }

    /** The view type is the item's layout, so items of one layout share view holders. */
    @Override
    public int getItemViewType(int position) {
        itemViewArg.select(position, items.get(position));
        return itemViewArg.layoutRes();
    }

    @Override
    public long getItemId(int position) {
        return itemIds == null ? position : itemIds.getItemId(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class ListCallback extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        @Override
        public void onChanged(ObservableList<T> sender) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> sender, int start, int count) {
            notifyItemRangeChanged(start, count);
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> sender, int start, int count) {
            notifyItemRangeInserted(start, count);
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> sender, int from, int to, int count) {
            for (int i = 0; i < count; i++) {
                notifyItemMoved(from + i, to + i);
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> sender, int start, int count) {
            notifyItemRangeRemoved(start, count);
        }
    }
}
