/*
 * Base binding exposing an image button and a title view; its constructor forwards the root and
 * field count to ViewDataBinding and keeps both views for subclasses and callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageButton button;
    @NonNull
    public final TextView titleView;

    protected ImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton button0
        , TextView titleView1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button0;
        this.titleView = titleView1;
    }

}
