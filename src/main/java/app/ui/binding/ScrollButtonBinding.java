/*
 * Exposes a scroll view and a button from a layout, plus a protected click-listener slot; the
 * constructor only stores the two views for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

abstract public class ScrollButtonBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatButton button;

    protected View.OnClickListener clickListener;

    protected ScrollButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ScrollView scrollView, AppCompatButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.button = button;
    }
}
