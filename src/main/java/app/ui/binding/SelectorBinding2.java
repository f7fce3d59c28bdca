/*
 * Abstract data-binding base for a layout that pairs a SelectorLinearLayout with a TextView label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.SelectorLinearLayout;

public abstract class SelectorBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView label;

    @NonNull
    public final SelectorLinearLayout selector;

    /**
     * The selector comes before the label in the argument order, which is the reverse of the field
     * declarations.
     */
    protected SelectorBinding2(Object obj, View view, int i, SelectorLinearLayout linearLayout, TextView textView) {
        super(obj, view, i);
        this.selector = linearLayout;
        this.label = textView;
    }
}
