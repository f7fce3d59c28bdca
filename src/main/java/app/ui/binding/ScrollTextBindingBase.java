/*
 * Abstract data binding exposing a scroll view and a text view, both set once by the subclass
 * constructor, plus a String text variable that subclasses store and bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollTextBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView textView;
    // variables
    protected String text;

    protected ScrollTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ScrollView scrollView
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.textView = textView;
    }

}
