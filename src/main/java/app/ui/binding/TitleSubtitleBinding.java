/*
 * Abstract base for a binding over a title TextView, a content LinearLayout and a subtitle
 * TextView. It stores the views passed to its constructor and a SexualPositionSelector model for a
 * subclass to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.viewmodel.SexualPositionSelector;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView subtitleView;
    protected SexualPositionSelector mModel;

    protected TitleSubtitleBinding(Object component, View root, int viewCount, TextView titleView, LinearLayout contentLayout, TextView subtitleView) {
        super(component, root, viewCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
    }
}
