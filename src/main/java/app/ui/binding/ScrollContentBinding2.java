/*
 * Keeps a ScrollView reference and a click listener field for subclasses. The constructor stores
 * the view and passes the rest to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollContentBinding2 extends ViewDataBinding {
    protected View.OnClickListener mClickHandler;
    @NonNull
    public final ScrollView mScrollView;

    protected ScrollContentBinding2(Object _bindingComponent, View _root, int _localFieldCount, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mScrollView = scrollView;
    }
}
