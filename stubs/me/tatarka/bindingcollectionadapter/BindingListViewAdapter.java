// Stand-in for binding-collection-adapter v1's adapter for list and grid views (v1 is not
// served): inflates each item's bound layout and sets the item as its binding variable.
package me.tatarka.bindingcollectionadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * Keeps BaseAdapter's single view type, so mixed layouts rely on the tag check in bind, while the
 * library reports the selector's viewTypeCount.
 */
public class BindingListViewAdapter<T> extends BaseAdapter {

    public interface ItemIsEnabled<T> {
        boolean isEnabled(int position, T item);
    }

    private final ItemViewArg<T> itemViewArg;
    private final ObservableList.OnListChangedCallback<ObservableList<T>> callback = new ObservableList.OnListChangedCallback<ObservableList<T>>() {
        @Override
        public void onChanged(ObservableList<T> sender) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> sender, int start, int count) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> sender, int start, int count) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> sender, int from, int to, int count) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> sender, int start, int count) {
            notifyDataSetChanged();
        }
    };
    private List<T> items = Collections.emptyList();
    private ItemIds<T> itemIds;
    private ItemIsEnabled<T> itemIsEnabled;
    private int dropDownLayout;
    private LayoutInflater inflater;

    public BindingListViewAdapter(ItemViewArg<T> arg) {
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
    }

    public void setItemIsEnabled(ItemIsEnabled<T> itemIsEnabled) {
        this.itemIsEnabled = itemIsEnabled;
    }

    public void setDropDownItemLayout(int layoutRes) {
        this.dropDownLayout = layoutRes;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return itemIds == null ? position : itemIds.getItemId(position, items.get(position));
    }

    @Override
    public boolean hasStableIds() {
        return itemIds != null;
    }

    @Override
    public boolean isEnabled(int position) {
        return itemIsEnabled == null || itemIsEnabled.isEnabled(position, items.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = items.get(position);
        itemViewArg.select(position, item);
        return bind(itemViewArg.layoutRes(), position, item, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (dropDownLayout == 0) {
            return getView(position, convertView, parent);
        }
        return bind(dropDownLayout, position, items.get(position), convertView, parent);
    }

    /** A recycled view is reused only if it was made for the same layout. */
    private View bind(int layoutRes, int position, T item, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ViewDataBinding binding = convertView == null ? null : DataBindingUtil.getBinding(convertView);
        if (binding == null || !Integer.valueOf(layoutRes).equals(convertView.getTag(layoutRes))) {
            binding = DataBindingUtil.inflate(inflater, layoutRes, parent, false);
            binding.getRoot().setTag(layoutRes, layoutRes);
        }
        // The result of setVariable is ignored, unlike the library, which throws when the layout
        // lacks the variable.
        binding.setVariable(itemViewArg.bindingVariable(), item);
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
