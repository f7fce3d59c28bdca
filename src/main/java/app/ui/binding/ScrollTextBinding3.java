/*
 * Abstract binding holding a ScrollView and a TextView as non-null public fields; the constructor
 * forwards the component, root and field count to ViewDataBinding and stores both views as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollTextBinding3 extends ViewDataBinding {

    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView textView;

    protected ScrollTextBinding3(Object index, View componentTag, int fieldCount, ScrollView scrollView, TextView textView) {
        super(index, componentTag, fieldCount);
        this.scrollView = scrollView;
        this.textView = textView;
    }
}
