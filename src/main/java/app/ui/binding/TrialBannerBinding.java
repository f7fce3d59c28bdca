/*
 * Holds an image view, a text view and a linear layout, all final and set by the constructor. It
 * also keeps a RatingPromptFragment item model, which subclasses receive through setItemModel and
 * bind into these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.viewmodel.RatingPromptFragment;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of AvatarUrlBinding: its views and variables.
 */
public abstract class TrialBannerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView textView;
    protected RatingPromptFragment itemModel;

    protected TrialBannerBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView iconView,
            LinearLayout containerLayout,
            TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.textView = textView;
    }

    /**
     * Abstract: each concrete subclass decides how the model is stored and when the views are
     * refreshed.
     */
    public abstract void setItemModel(RatingPromptFragment ItemModel);
}
