/*
 * Abstract binding that exposes nine views as non-null public fields: left and right ImageButtons,
 * a content ConstraintLayout, a ViewPager, a logo image, a fragment FrameLayout, a TabLayout, an
 * AppBarLayout and a Toolbar. It also keeps a protected RatingPromptFragment as its view model.
 * Subclasses pass all nine views through the constructor, which stores each one unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.selvevan.grizzly.view.ImageButton;

import app.viewmodel.RatingPromptFragment;

public abstract class MainTabsBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton leftButton;
    @NonNull
    public final ImageButton rightButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final AppCompatImageView logoView;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final Toolbar toolbar;
    protected RatingPromptFragment viewModel;

    protected MainTabsBinding(Object localFieldCount, View componentTag, int index, ImageButton leftButton, ImageButton rightButton, ConstraintLayout contentLayout, ViewPager viewPager, AppCompatImageView logoView, FrameLayout fragmentContainer, TabLayout tabLayout, AppBarLayout appBarLayout, Toolbar toolbar) {
        // localFieldCount, componentTag and index go to ViewDataBinding in its own order: binding
        // component, root view and observable field count.
        super(localFieldCount, componentTag, index);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
        this.logoView = logoView;
        this.fragmentContainer = fragmentContainer;
        this.tabLayout = tabLayout;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }
}
