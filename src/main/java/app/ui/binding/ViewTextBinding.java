/*
 * Abstract binding base that holds an anchor view and a title text view, both fixed at
 * construction, for subclasses to bind against.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewTextBinding extends ViewDataBinding {
    @NonNull
    public final View anchorView;
    @NonNull
    public final TextView titleView;

    protected ViewTextBinding(Object _bindingComponent, View _root, int _localFieldCount, View anchorView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorView = anchorView;


        this.titleView = titleView;


    }
}
