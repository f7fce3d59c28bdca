/*
 * Abstract binding holder for three TextViews with an ItemViewModel2 variable slot for subclasses.
 * The constructor runs base setup, then stores the views. All three share a type, so argument
 * order alone decides which field receives which view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.billing.ui.ItemViewModel2;

public abstract class ThreeTextBaseBinding extends ViewDataBinding {


    // variables
    protected ItemViewModel2 mViewModel;


    // views
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;


    protected ThreeTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
                , TextView firstText
                , TextView secondText
                , TextView thirdText
    ) {
        super(_bindingComponent, _root, _localFieldCount);

            this.firstText = firstText;
            this.secondText = secondText;
            this.thirdText = thirdText;

    }

}
