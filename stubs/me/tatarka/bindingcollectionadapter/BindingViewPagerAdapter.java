// Stand-in for binding-collection-adapter v1's ViewPager adapter (v1 is not served): one bound
// page per item.
package me.tatarka.bindingcollectionadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Collections;
import java.util.List;

public class BindingViewPagerAdapter<T> extends PagerAdapter {

    public interface PageTitles<T> {
        CharSequence getPageTitle(int position, T item);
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
    private PageTitles<T> pageTitles;

    public BindingViewPagerAdapter(ItemViewArg<T> arg) {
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

    public void setPageTitles(PageTitles<T> pageTitles) {
        this.pageTitles = pageTitles;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles == null ? null : pageTitles.getPageTitle(position, items.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T item = items.get(position);
        itemViewArg.select(position, item);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                itemViewArg.layoutRes(), container, false);
        // The result of setVariable is ignored, unlike the library, which throws when the layout
        // lacks the variable.
        binding.setVariable(itemViewArg.bindingVariable(), item);
        binding.executePendingBindings();
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are rebuilt when the list changes, since a page cannot tell if its item moved. */
    @Override
    public int getItemPosition(Object object) {
        // The library instead looks the page's item up in the list and keeps the page at its new
        // position when found.
        return POSITION_NONE;
    }
}
