/*
 * Holds the views of a paged screen: an included ToolbarBinding3, a ViewPager, a tab container, a
 * title and a subtitle, plus a PagerViewModel for subclasses. The constructor stores each
 * reference and hands the component, root and slot count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.viewmodel.PagerViewModel;

public abstract class PagerBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding3 mToolbarBinding;
    @NonNull
    public final TextView mSubtitle;
    @NonNull
    public final LinearLayout mTabContainer;
    @NonNull
    public final TextView mTitle;
    protected PagerViewModel mViewModel;
    @NonNull
    public final ViewPager mPager;

    protected PagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding3 toolbarBinding, ViewPager pager, LinearLayout tabContainer, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mToolbarBinding = toolbarBinding;
        this.mPager = pager;
        this.mTabContainer = tabContainer;
        this.mTitle = title;
        this.mSubtitle = subtitle;
    }
}
