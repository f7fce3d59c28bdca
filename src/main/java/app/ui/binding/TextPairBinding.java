/*
 * Abstract binding holding two TextViews as non-null public fields and a protected
 * ExpiringPhotoItem for subclasses; the constructor forwards the component, root and field count
 * to ViewDataBinding and stores both views unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chat.item.ExpiringPhotoItem;

public abstract class TextPairBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    protected ExpiringPhotoItem item;

    protected TextPairBinding(Object index, View componentTag, int fieldCount, TextView firstText, TextView secondText) {
        super(index, componentTag, fieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
