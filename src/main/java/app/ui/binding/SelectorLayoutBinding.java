/*
 * Base binding exposing an image view and a SelectorLinearLayout with no variables; the
 * constructor forwards the root and field count to ViewDataBinding and keeps both views for
 * subclasses and callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.SelectorLinearLayout;

public abstract class SelectorLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final SelectorLinearLayout layout;

    protected SelectorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView0
        , SelectorLinearLayout layout1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView0;
        this.layout = layout1;
    }

}
