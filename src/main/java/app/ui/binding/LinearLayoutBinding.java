/*
 * Abstract base binding exposing a LinearLayout root. SimpleLinearBinding passes its mapped root
 * view in through this constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;

    protected LinearLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
}
