/*
 * Abstract binding for a row with an icon, a LinearLayout container and a text view. The
 * constructor stores the three views, while the RatingPromptFragment item model is supplied
 * through the abstract setter each concrete subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.RatingPromptFragment;

public abstract class ImageTextRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView textView;
    @Nullable
    protected RatingPromptFragment itemModel;

    protected ImageTextRowBinding(Object bindingComponent, View view, int viewId, ImageView iconView, LinearLayout containerLayout, TextView textView) {
        super(bindingComponent, view, viewId);

        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.textView = textView;
    }

    /**
     * Each subclass decides how the model is stored and when the views refresh; null is permitted
     * by the declaration.
     */
    public abstract void setItemModel(@Nullable RatingPromptFragment itemModel);
}
