/*
 * Abstract binding holder for a ScrollView with an action button. Its variable slot holds a
 * View.OnClickListener rather than a view model. The constructor runs base setup, then stores the
 * two views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollButtonBaseBinding extends ViewDataBinding {


    // variables
    protected View.OnClickListener mClickListener;


    // views
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final AppCompatButton actionButton;


    protected ScrollButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
                , ScrollView scrollView
                , AppCompatButton actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);

            this.scrollView = scrollView;
            this.actionButton = actionButton;

    }

}
