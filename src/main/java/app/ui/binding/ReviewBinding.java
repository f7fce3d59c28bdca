/*
 * Declares no abstract methods and registers nothing. The constructor forwards its first three
 * arguments to ViewDataBinding and stores the three views, which
 * FragmentOnboardingPartnerCodeBinding then clears tags on, fills with text and attaches a
 * listener to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.DaddyhuntCodeFragment;

/**
 * Base for the partner code screen binding. It holds three views and the DaddyhuntCodeFragment that
 * subclasses set.
 */
public abstract class ReviewBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView descriptionView;

    /**
     * Assigned when a subclass's setViewModel runs, and null until then.
     */
    protected DaddyhuntCodeFragment viewModel;

    protected ReviewBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , TextView titleView
            , LinearLayout contentLayout
            , TextView descriptionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.descriptionView = descriptionView;
    }

}
