/*
 * Holds typed references to every view of a settings screen layout, including one nested binding
 * for an included section, so subclasses can bind them without looking views up. The references
 * arrive fully resolved through the protected constructor and stay fixed as public final fields
 * for the binding's life. A subclass supplies the concrete binding logic and fills the protected
 * view model field that the layout's expressions read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.SettingsFragment;

public abstract class ActionButtonBinding extends ViewDataBinding {


    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final Guideline startGuide;

    @NonNull
    public final Guideline endGuide;

    @NonNull
    public final Guideline topGuide;

    @NonNull
    public final Guideline bottomGuide;

    /**
     * Nested binding of an included layout; it has its own views and bind cycle under this
     * binding's root.
     */
    @NonNull
    public final IconTextBinding profileSection;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout tagsContainer;

    @NonNull
    public final LinearLayout photosContainer;

    @NonNull
    public final LinearLayout footerContainer;

    /**
     * Bound layout variable; left null here and set by the concrete subclass's setter before its
     * bindings run.
     */
    protected SettingsFragment viewModel;
    /**
     * Callers pass the views already mapped from the inflated root, in this parameter order; the
     * constructor only stores them.
     */
    protected ActionButtonBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton actionButton,
                                  Guideline startGuide, Guideline endGuide, Guideline topGuide, Guideline bottomGuide,
                                  IconTextBinding profileSection, ImageView avatarView, ImageView badgeView, ImageView iconView,
                                  TextView titleText, TextView subtitleText, TextView distanceText, TextView ratingText,
                                  TextView priceText, ConstraintLayout rootLayout, LinearLayout tagsContainer,
                                  LinearLayout photosContainer, LinearLayout footerContainer
    ) {
        // localFieldCount tells the base class how many observables subclasses may register at
        // local ids 0 and up.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.topGuide = topGuide;
        this.bottomGuide = bottomGuide;
        this.profileSection = profileSection;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.distanceText = distanceText;
        this.ratingText = ratingText;
        this.priceText = priceText;
        this.rootLayout = rootLayout;
        this.tagsContainer = tagsContainer;
        this.photosContainer = photosContainer;
        this.footerContainer = footerContainer;
    }
}
