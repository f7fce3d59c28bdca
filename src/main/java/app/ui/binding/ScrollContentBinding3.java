/*
 * Abstract binding base that keeps a ScrollView and a TextView message view passed in by a
 * subclass; it declares no view model and binds nothing itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollContentBinding3 extends ViewDataBinding {
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView messageView;

    protected ScrollContentBinding3(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , ScrollView scrollView
            , TextView messageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.messageView = messageView;
    }

}
