/*
 * Exposes a tabbed screen's included toolbar binding, tab container, TabLayout and ViewPager, with
 * a protected TabsViewModel slot that subclasses bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tabs.TabsViewModel;

abstract public class TabsBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final IconTextBinding toolbarInclude;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final TabLayout tabLayout;

    protected TabsViewModel viewModel;

    /**
     * Parameters arrive as toolbar, container, tab layout, pager, not in field order, so
     * subclasses must pass the views in this order.
     */
    protected TabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IconTextBinding toolbarInclude, LinearLayout tabContainer, TabLayout tabLayout,
            ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }
}
