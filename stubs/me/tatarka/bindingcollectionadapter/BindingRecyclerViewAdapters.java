// Stand-in for binding-collection-adapter v1's RecyclerView binding adapters (v1 is not served):
// what the generated bindings call to put a list on a RecyclerView.
package me.tatarka.bindingcollectionadapter;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.List;

public class BindingRecyclerViewAdapters {

    private static final BindingRecyclerViewAdapter.Factory DEFAULT_FACTORY = new BindingRecyclerViewAdapter.Factory() {
        @Override
        public <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView, ItemViewArg<T> arg) {
            return new BindingRecyclerViewAdapter<>(arg);
        }
    };

    /**
     * Shows {@code items} in the RecyclerView, keeping its adapter while the item views stay the
     * same. A null item view or list leaves the RecyclerView as it is.
     */
    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(RecyclerView recyclerView, ItemViewArg<T> arg, List<T> items,
            BindingRecyclerViewAdapter.Factory factory, ItemIds<T> itemIds,
            BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory) {
        // The library throws IllegalArgumentException for a null item view instead of returning.
        if (arg == null || items == null) {
            return;
        }
        BindingRecyclerViewAdapter<T> adapter = recyclerView.getAdapter() instanceof BindingRecyclerViewAdapter
                ? (BindingRecyclerViewAdapter<T>) recyclerView.getAdapter() : null;
        if (adapter == null) {
            adapter = (factory != null ? factory : DEFAULT_FACTORY).create(recyclerView, arg);
            adapter.setItemIds(itemIds);
            adapter.setViewHolderFactory(viewHolderFactory);
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }

    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory factory) {
        recyclerView.setLayoutManager(factory.create(recyclerView));
    }

    /** A factory for the app's adapter class of that name, which takes the ItemViewArg. */
    public static BindingRecyclerViewAdapter.Factory toRecyclerViewAdapterFactory(String className) {
        return new BindingRecyclerViewAdapter.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView, ItemViewArg<T> arg) {
                try {
                    Constructor<?> constructor = Class.forName(className).getConstructor(ItemViewArg.class);
                    return (BindingRecyclerViewAdapter<T>) constructor.newInstance(arg);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("No adapter " + className, e);
                }
            }
        };
    }
}
