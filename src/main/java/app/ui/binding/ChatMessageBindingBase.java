/*
 * Keeps two status text views and the ExpiringPhotoItem a subclass binds; the views are fixed at
 * construction, while the item can change.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ChatMessageBinding: its views and variables.
 */
public abstract class ChatMessageBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView expiringStatus;
    @NonNull
    public final android.widget.TextView outgoingStatus;
    protected app.chat.item.ExpiringPhotoItem mMessage;

    /**
     * Both arguments are TextViews, so their order alone decides which field gets which view.
     */
    protected ChatMessageBindingBase(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView expiringStatus,
            android.widget.TextView outgoingStatus) {
        super(bindingComponent, root, localFieldCount);
        this.expiringStatus = expiringStatus;
        this.outgoingStatus = outgoingStatus;
    }
}
