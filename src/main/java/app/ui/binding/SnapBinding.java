/*
 * Concrete binding for a snap message row: it loads the message's snap image into a square image
 * view and routes clicks on two layouts back to the item. setSnapMessage registers the item as
 * observable local field 0, stores it and sets bit 0x1. Item notifications set 0x1 or 0x2, and
 * invalidateAll sets 0x4. executeBindings reads item, then message, then snap URL under mask 0x7,
 * and attaches the two fixed click listeners only on full invalidation.
 */
package app.ui.binding;

import callback.ClickHandler;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import com.selvevan.grizzly.BR;

/**
 * Implements ClickCallback so the two ClickHandler listeners built in the constructor call back
 * into onClick.
 */
public class SnapBinding extends ContentBindingBase implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * ClickHandler with id 1; executeBindings attaches it to firstLayout, where a click runs
     * onSelect.
     */
    private final android.view.View.OnClickListener secondClickListener;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout firstLayout;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout secondLayout;
    @androidx.annotation.NonNull
    private final com.selvevan.grizzly.view.SquareImageView snapImageView;
    /**
     * ClickHandler with id 2; executeBindings attaches it to secondLayout, where a click runs
     * onSnapClick.
     */
    private final android.view.View.OnClickListener firstClickListener;
    /**
     * 0x1 means a new item or a whole-item change, 0x2 a change notified with field id 17, and 0x4
     * full invalidation. The -1 start value is replaced by 0x4 in the constructor.
     */
    private long dirtyFlags = -1L;

    public SnapBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
        );
    }

    private SnapBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // One observable local field: the message item, as id 0.
        super(bindingComponent, root, 1);
        // Three mapped slots hold the two layouts and the square image view. Their tags are
        // cleared after mapBindings has used them.
        this.firstLayout = (android.widget.LinearLayout) bindings[0];
        this.firstLayout.setTag(null);
        this.secondLayout = (android.widget.LinearLayout) bindings[1];
        this.secondLayout.setTag(null);
        this.snapImageView = (com.selvevan.grizzly.view.SquareImageView) bindings[2];
        this.snapImageView.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new ClickHandler(this, 2);
        this.secondClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity message = null;
        app.chat.item.SnapMessageItem viewModel = this.viewModel;
        String imageUrl = null;
        // 0x7 covers all three bits, so any item change or invalidation re-reads the URL. A null
        // item or message yields a null URL, which is still passed to the adapter.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                message = viewModel.getMessage();
            }


            if (message != null) {
                imageUrl = message.getSnapUrl();
            }
        }
        // The listeners never change, so they are set only on full invalidation: a click on
        // firstLayout goes to id 1 and a click on secondLayout to id 2.
        if ((dirtyFlags & 0x4L) != 0) {

            this.firstLayout.setOnClickListener(this.secondClickListener);
            this.secondLayout.setOnClickListener(this.firstClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.setImageUrl(this.snapImageView, imageUrl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSnapMessage((app.chat.item.SnapMessageItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSnapMessage(app.chat.item.SnapMessageItem SnapMessage, int fieldId) {
        // A whole-object change sets 0x1 and a change to field id 17 sets 0x2. Both fall in mask
        // 0x7, so either reloads the image; any other field id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 14 is accepted; other ids return false.
        if (14 == variableId) {
            setSnapMessage((app.chat.item.SnapMessageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSnapMessage(@androidx.annotation.Nullable app.chat.item.SnapMessageItem SnapMessage) {
        // Moves the change listener from any previous item to this one before storing it, so the
        // item's notifications reach onChangeSnapMessage.
        updateRegistration(0, SnapMessage);
        this.viewModel = SnapMessage;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void onClick(int id, android.view.View view) {

        // A null item makes either click a no-op. Case 1 holds the item in a MessageItem-typed
        // local to call onSelect.
        switch (id) {

            case 1: {
                app.chat.item.MessageItem viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSelect();
                }
                break;
            }

            case 2: {
                app.chat.item.SnapMessageItem viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSnapClick();
                }
                break;
            }

        }
    }
}
