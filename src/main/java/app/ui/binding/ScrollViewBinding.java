/*
 * Abstract data-binding base holding a layout's ScrollView, plus a protected click listener slot
 * that is not assigned in this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollViewBinding extends ViewDataBinding {

    @NonNull
    public final ScrollView scrollView;

    protected View.OnClickListener clickHandler;

    protected ScrollViewBinding(Object obj, View view, int i, ScrollView scrollView) {
        super(obj, view, i);
        this.scrollView = scrollView;
    }
}
