// Stand-in for binding-collection-adapter v1's adapters for list, grid and pager views (v1 is
// not served): what the generated bindings call to put a list on such a view.
package me.tatarka.bindingcollectionadapter;

import android.widget.AdapterView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class BindingCollectionAdapters {

    /** A null item view or list leaves the view as it is; the adapter is kept across rebinds. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> void setAdapter(AdapterView adapterView, ItemViewArg<T> arg, List<T> items,
            BindingListViewAdapter<T> adapter, ItemIds<T> itemIds,
            BindingListViewAdapter.ItemIsEnabled<T> itemIsEnabled, Integer dropDownLayout) {
        if (arg == null || items == null) {
            return;
        }
        BindingListViewAdapter<T> current = adapterView.getAdapter() instanceof BindingListViewAdapter
                ? (BindingListViewAdapter<T>) adapterView.getAdapter() : null;
        if (current == null) {
            current = adapter != null ? adapter : new BindingListViewAdapter<>(arg);
            current.setItemIds(itemIds);
            current.setItemIsEnabled(itemIsEnabled);
            current.setDropDownItemLayout(dropDownLayout == null ? 0 : dropDownLayout);
            current.setItems(items);
            adapterView.setAdapter(current);
        } else {
            // On a rebind only the items change, and a new adapter, ids or enabled check is
            // dropped, while the library applies them to the kept adapter.
            current.setItems(items);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(ViewPager viewPager, ItemViewArg<T> arg, List<T> items,
            BindingViewPagerAdapter<T> adapter, BindingViewPagerAdapter.PageTitles<T> pageTitles) {
        if (arg == null || items == null) {
            return;
        }
        BindingViewPagerAdapter<T> current = viewPager.getAdapter() instanceof BindingViewPagerAdapter
                ? (BindingViewPagerAdapter<T>) viewPager.getAdapter() : null;
        if (current == null) {
            current = adapter != null ? adapter : new BindingViewPagerAdapter<>(arg);
            current.setPageTitles(pageTitles);
            current.setItems(items);
            viewPager.setAdapter(current);
        } else {
            // A new adapter or page-title source is dropped here on a rebind, unlike the library.
            current.setItems(items);
        }
    }
}
