package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ProfileStatBottomSheetBinding: its views and variables.
 */
public abstract class BaseSettingsRowBinding extends ViewDataBinding {

    @NonNull
    public final TextView price;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView text;
    @NonNull
    public final LinearLayout title;


    protected BaseSettingsRowBinding(Object bindingComponent, View root, int localFieldCount,
            TextView price,
            TextView subtitle,
            TextView text,
            LinearLayout title) {
        super(bindingComponent, root, localFieldCount);
        this.price = price;
        this.subtitle = subtitle;
        this.text = text;
        this.title = title;
    }
}
