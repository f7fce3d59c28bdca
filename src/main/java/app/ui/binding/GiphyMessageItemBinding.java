/*
 * Binds a chat message row, a Giphy image with an overlay, to a GiphyMessageItem. setViewModel
 * registers the item under local field 0 and sets bit 1. Property changes on the item set bit 1 or
 * 2, and invalidateAll sets bit 4. When any of these bits is set, executeBindings reads the
 * message's URL, width and height and passes them to BindingAdapters for the image and for the
 * overlay's ratio height. It attaches the click listener only on a full refresh. A click on the
 * row calls onSelect on the item that is current at that moment.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import app.chat.item.GiphyMessageItem;
import app.chat.item.MessageItem;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.messaging.message.GiphyMessageEntity;

public class GiphyMessageItemBinding extends BaseBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts bindingIds = null;
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView giphyImage;
    @NonNull
    private final ImageView giphyOverlay;
    /**
     * A single ClickHandler with source id 1 forwards clicks on the row back to onClick.
     */
    private final View.OnClickListener clickListener;
    private long dirtyFlags;

    public GiphyMessageItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root LinearLayout and the two ImageViews, in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, bindingIds, viewIds));
    }

    private GiphyMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, filled by updateRegistration(0, ...) in setViewModel.
        super(bindingComponent, root, 1);
        dirtyFlags = -1L;
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        giphyImage = (ImageView) bindings[1];
        giphyImage.setTag(null);
        giphyOverlay = (ImageView) bindings[2];
        giphyOverlay.setTag(null);
        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 means a full refresh, and it is the only bit that reattaches the click
            // listener.
            dirtyFlags = 4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The id 14 is compared as a literal. Any other id returns false without touching the
        // item.
        if (14 == variableId) {
            setViewModel((GiphyMessageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((GiphyMessageItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(GiphyMessageItem ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Take a snapshot of the flags and clear them under the lock, so changes that arrive
        // during this pass set fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long viewModelMessageGiphyHeight = 0;
        GiphyMessageEntity viewModelMessage = null;
        String viewModelMessageGiphyUrl = null;
        GiphyMessageItem viewModel = this.mViewModel;
        long viewModelMessageGiphyWidth = 0;

        // Mask 7 covers bits 1, 2 and 4. For example, flags of 2 (field 17 changed) still reread
        // the whole message.
        if ((dirtyFlags & 7) != 0) {

                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }

                // With no item or no message, the URL, width and height stay null, 0 and 0, and
                // these defaults are still passed to the adapters below.
                if (viewModelMessage != null) {
                    // read viewModel.message.giphyHeight
                    viewModelMessageGiphyHeight = viewModelMessage.getGiphyHeight();
                    // read viewModel.message.giphyUrl
                    viewModelMessageGiphyUrl = viewModelMessage.getGiphyUrl();
                    // read viewModel.message.giphyWidth
                    viewModelMessageGiphyWidth = viewModelMessage.getGiphyWidth();
                }
        }
        if ((dirtyFlags & 4) != 0) {

            // The listener reads the item only when clicked, so setting it once per full refresh
            // is enough even after the item changes.
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 7) != 0) {

            BindingAdapters.loadSizedImage(this.giphyImage, viewModelMessageGiphyUrl, viewModelMessageGiphyWidth, viewModelMessageGiphyHeight);
            BindingAdapters.setRatioHeight(this.giphyOverlay, viewModelMessageGiphyWidth, viewModelMessageGiphyHeight);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(int sourceId, View v) {
        // The item is read at click time; with a null item the click does nothing.
        MessageItem viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onSelect();
        }
    }

    public void setViewModel(@Nullable GiphyMessageItem ViewModel) {
        // Registering under slot 0 replaces any earlier registration, so only changes on this item
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Notifies with the same literal id 14 that setVariable accepts.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
}
