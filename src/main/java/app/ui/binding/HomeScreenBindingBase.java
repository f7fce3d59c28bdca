/*
 * Holds the views of a screen with two image buttons, a view pager, a tab strip, an app bar, a
 * toolbar and an image, plus a RatingPromptFragment reference for subclasses. The constructor
 * stores each view once, in the order given, into public final fields.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of HomeScreenBinding: its views and variables.
 */
public abstract class HomeScreenBindingBase extends ViewDataBinding {

    @NonNull
    public final com.selvevan.grizzly.view.ImageButton leftButton;
    @NonNull
    public final com.selvevan.grizzly.view.ImageButton rightButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The field types, not the names, tell what each view is: this one is a ViewPager, toolbar is
     * a FrameLayout, fragmentContainer is an AppBarLayout and topContainer is a Toolbar.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager toolbarFrameLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView toolbarImage;
    @NonNull
    public final android.widget.FrameLayout toolbar;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout fragmentContainer;
    @NonNull
    public final androidx.appcompat.widget.Toolbar topContainer;
    /**
     * Starts null; nothing in this class assigns it.
     */
    protected app.viewmodel.RatingPromptFragment mViewModel;

    /**
     * leftButton and rightButton share a type, so swapping those two arguments compiles but
     * crosses the buttons.
     */
    protected HomeScreenBindingBase(Object bindingComponent, View root, int localFieldCount,
            com.selvevan.grizzly.view.ImageButton leftButton,
            com.selvevan.grizzly.view.ImageButton rightButton,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            androidx.viewpager.widget.ViewPager toolbarFrameLayout,
            androidx.appcompat.widget.AppCompatImageView toolbarImage,
            android.widget.FrameLayout toolbar,
            com.google.android.material.tabs.TabLayout tabs,
            com.google.android.material.appbar.AppBarLayout fragmentContainer,
            androidx.appcompat.widget.Toolbar topContainer) {
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.rootLayout = rootLayout;
        this.toolbarFrameLayout = toolbarFrameLayout;
        this.toolbarImage = toolbarImage;
        this.toolbar = toolbar;
        this.tabs = tabs;
        this.fragmentContainer = fragmentContainer;
        this.topContainer = topContainer;
    }
}
