/*
 * Abstract binding base that holds a container LinearLayout and a label TextView as public
 * non-null fields, with an EthnicityMatcher view model field that subclasses assign and bind to
 * those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.dialog.EthnicityMatcher;

public abstract class LabelBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView labelText;
    protected EthnicityMatcher viewModel;
    protected LabelBinding2(Object bindingComponent, View view, int localFieldCount, LinearLayout container, TextView labelText) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.labelText = labelText;
    }
}
