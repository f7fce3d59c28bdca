/*
 * Abstract data-binding base for a home screen layout. It holds final references to nine views,
 * including a nested binding for an included toolbar and a custom pager, plus a protected
 * view-model slot. A concrete subclass supplies the views once through the constructor, and they
 * never change afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.viewmodel.EncounterDetailFragment;

import com.selvevan.grizzly.view.CustomViewPager;

public abstract class HomeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final GridLayout gridLayout;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final IconTextBinding includedToolbar;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final CustomViewPager pager;

    /**
     * Not assigned in this class, so it stays null until a subclass stores a view model here.
     */
    protected EncounterDetailFragment viewModel;

    /**
     * Arguments arrive in a fixed positional order that differs from the field order, so a caller
     * must pass the frame container second and the main constraint layout third.
     */
    protected HomeBinding(Object obj, View view, int i, LinearLayout linearLayout, FrameLayout frameLayout, ConstraintLayout constraintLayout2, FragmentContainerView fragmentContainerView, ImageView imageView, ImageView imageView2, GridLayout gridLayout2, IconTextBinding headerBinding, CustomViewPager customViewPager) {
        super(obj, view, i);
        this.contentLayout = linearLayout;
        this.frameContainer = frameLayout;
        this.mainLayout = constraintLayout2;
        this.fragmentContainer = fragmentContainerView;
        this.iconLeft = imageView;
        this.iconRight = imageView2;
        this.gridLayout = gridLayout2;
        this.includedToolbar = headerBinding;
        this.pager = customViewPager;
    }
}
