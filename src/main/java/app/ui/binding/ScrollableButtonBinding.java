/*
 * Keeps a ScrollView and a button, plus a click listener field for subclasses. The constructor
 * stores both views and passes the rest to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollableButtonBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton mButton;
    protected View.OnClickListener mClickHandler;
    @NonNull
    public final ScrollView mScrollView;

    /**
     * The scroll view comes before the button in this signature.
     */
    protected ScrollableButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, ScrollView scrollView, AppCompatButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mScrollView = scrollView;
        this.mButton = button;
    }
}
