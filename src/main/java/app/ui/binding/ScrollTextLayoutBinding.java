/*
 * Base binding exposing a ScrollView and a TextView with no variables; the constructor hands the
 * root and field count to ViewDataBinding and stores both views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollTextLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView textView;

    protected ScrollTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ScrollView scrollView0
        , TextView textView1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView0;
        this.textView = textView1;
    }

}
