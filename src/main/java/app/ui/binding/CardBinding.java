/*
 * Abstract base for a card layout binding. It holds a LinearLayout, its title TextView and a
 * BodyHairViewModel field for a subclass to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.viewmodel.BodyHairViewModel;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout cardLayout;
    @NonNull
    public final TextView cardTitle;
    protected BodyHairViewModel viewModel;

    protected CardBinding(Object component, View root, int viewCount, LinearLayout cardLayout, TextView cardTitle) {
        super(component, root, viewCount);
        this.cardLayout = cardLayout;
        this.cardTitle = cardTitle;
    }
}
