/*
 * Abstract data-binding base for a pager screen that holds a ViewPager2, a FrameLayout container,
 * a ConstraintLayout and an included header binding, plus a FlagFragment view model that
 * PagerScreenBinding sets.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.viewmodel.FlagFragment;

public abstract class PagerBindingBase extends ViewDataBinding {

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final IconTextBinding header;

    protected FlagFragment viewModel;

    /**
     * The header arrives as an IconTextBinding that already exists, not as a view, and
     * PagerScreenBinding registers it as a contained binding.
     */
    protected PagerBindingBase(Object component, View root, int localFieldCount,
                               ViewPager2 pager, FrameLayout container, ConstraintLayout rootLayout, IconTextBinding header) {
        super(component, root, localFieldCount);

        this.pager = pager;
        this.container = container;
        this.rootLayout = rootLayout;
        this.header = header;

    }

}
