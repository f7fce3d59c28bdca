/*
 * Abstract binding holder for a chat screen with back, clear, close and other icons, two search
 * inputs, a menu button, and a tab strip over a ViewPager2 pager. It also holds three
 * RecyclerViews, a StatefulLayout and an included toolbar binding. A ChatViewModel variable slot
 * is declared for subclasses. The constructor does no binding: after base setup it stores each of
 * the nineteen passed views in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.viewmodel.ChatViewModel;

import com.google.android.material.tabs.TabLayout;
import com.selvevan.grizzly.view.StatefulLayout;

public abstract class MainPagerBinding extends ViewDataBinding {


    // variables
    protected ChatViewModel mViewModel;


    // views
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final EditText secondSearchInput;
    @NonNull
    public final FrameLayout pagerFrame;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    /**
     * This field is a nested binding for an included layout, not a View. The toolbar's views are
     * reached through it.
     */
    @NonNull
    public final ToolbarBinding3 includedToolbar;
    @NonNull
    public final AppCompatImageView clearIcon;
    /**
     * This is the platform android.widget.ImageButton, a different type from the ImageButton used
     * by ImageButtonsBaseBinding in this package.
     */
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final LinearLayout tabsContainer;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final AppCompatImageView extraIcon;
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final RecyclerView thirdList;
    @NonNull
    public final StatefulLayout statefulLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    /**
     * This field is a ViewPager2, while the other pager bindings in this package use ViewPager.
     * ViewPager2 takes a RecyclerView adapter rather than a PagerAdapter.
     */
    @NonNull
    public final ViewPager2 pager;


    /**
     * The parameter list includes six AppCompatImageViews, three RecyclerViews and two EditTexts.
     * A subclass must pass them in exactly this order, because swapping same-typed arguments
     * compiles and silently puts a view in the wrong field.
     */
    protected MainPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
                , AppCompatImageView backIcon
                , EditText searchInput
                , EditText secondSearchInput
                , FrameLayout pagerFrame
                , AppCompatImageView leftIcon
                , AppCompatImageView rightIcon
                , ToolbarBinding3 includedToolbar
                , AppCompatImageView clearIcon
                , ImageButton menuButton
                , LinearLayout tabsContainer
                , AppCompatImageView closeIcon
                , AppCompatImageView extraIcon
                , RecyclerView firstList
                , RecyclerView secondList
                , RecyclerView thirdList
                , StatefulLayout statefulLayout
                , TabLayout tabLayout
                , TextView titleText
                , ViewPager2 pager
    ) {
        // Base setup runs before any field store. _localFieldCount sizes the observer slots a
        // subclass registers.
        super(_bindingComponent, _root, _localFieldCount);

            this.backIcon = backIcon;
            this.searchInput = searchInput;
            this.secondSearchInput = secondSearchInput;
            this.pagerFrame = pagerFrame;
            this.leftIcon = leftIcon;
            this.rightIcon = rightIcon;
            this.includedToolbar = includedToolbar;
            this.clearIcon = clearIcon;
            this.menuButton = menuButton;
            this.tabsContainer = tabsContainer;
            this.closeIcon = closeIcon;
            this.extraIcon = extraIcon;
            this.firstList = firstList;
            this.secondList = secondList;
            this.thirdList = thirdList;
            this.statefulLayout = statefulLayout;
            this.tabLayout = tabLayout;
            this.titleText = titleText;
            this.pager = pager;

    }

}
