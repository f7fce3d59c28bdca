/*
 * Abstract data binding exposing two linear layouts, a tab layout and a ViewPager2, all set once
 * by the subclass constructor, plus a ChatGalleryDialog view-model variable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.support.ChatGalleryDialog;

public abstract class TabPagerBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout secondaryContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 pager;
    // variables
    protected ChatGalleryDialog viewModel;

    protected TabPagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , LinearLayout secondaryContainer
        , TabLayout tabLayout
        , ViewPager2 pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.secondaryContainer = secondaryContainer;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }
    /**
     * Subclasses decide how the view model is stored and bound; this class only declares the field
     * and the setter.
     */
    public abstract void setViewModel(ChatGalleryDialog viewModel);

}
