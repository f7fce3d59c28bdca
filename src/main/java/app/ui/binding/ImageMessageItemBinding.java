/*
 * Binds an image message row: it loads the view model's image URL into the left square image and
 * routes taps on either image through ClickHandler to the view model. Dirty bit 1 marks a new view
 * model and bit 2 a full invalidate. executeBindings snapshots and clears the bits under the lock,
 * then does only the work those bits call for. The view model itself is not observed, so changes
 * inside it show only after setViewModel or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import photo.ImageMessageViewModel;

import com.selvevan.grizzly.view.SquareImageView;

public class ImageMessageItemBinding extends DataBoundViewBinding implements ClickHandler.ClickCallback {
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsMap = null;
    /**
     * Starts at -1, with every bit set, but the constructor's invalidateAll replaces it with 2 at
     * once.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final SquareImageView leftImageView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final SquareImageView rightImageView;
    /**
     * Both listeners are created once in the constructor, with source ids 1 and 2, and onClick
     * switches on those ids.
     */
    private final View.OnClickListener leftClickListener;
    private final View.OnClickListener rightClickListener;

    public ImageMessageItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the three tagged views into an array indexed 0 to 2, which the
        // private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsMap));
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageMessageViewModel imageMessageViewModel = this.mViewModel;
        String str = null;
        // Mask 3 covers both bits; with a null view model str stays null, and the image adapter is
        // still called, with null.
        if ((j & 3) != 0 && imageMessageViewModel != null) {
            str = imageMessageViewModel.getImageUrl();
        }
        // The listeners never change, so they are attached only on a full invalidate (bit 2), not
        // on each model swap.
        if ((j & 2) != 0) {
            this.leftImageView.setOnClickListener(this.leftClickListener);
            this.rightImageView.setOnClickListener(this.rightClickListener);
        }
        if ((j & 3) != 0) {
            BindingAdapters.setImageUrl(this.leftImageView, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them; bit 2 on its own still passes the mask-3
            // check, so a full rebind also reloads the URL.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 14 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (14 != variableId) {
            return false;
        }
        setViewModel((ImageMessageViewModel) variable);
        return true;
    }

    public void setViewModel(ImageMessageViewModel imageMessageViewModel) {
        this.mViewModel = imageMessageViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies and then schedules a rebind; the views change later, in executeBindings, not in
        // this method.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ImageMessageViewModel imageMessageViewModel;
        // Either source id ends in onImageClick; with a null view model the tap does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                imageMessageViewModel = this.mViewModel;
                if (imageMessageViewModel != null) {
                    imageMessageViewModel.onImageClick();
                }
            }
        } else {
            imageMessageViewModel = this.mViewModel;
            if (imageMessageViewModel != null) {
                imageMessageViewModel.onImageClick();
            }
        }
    }

    private ImageMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find each view; setRootTag then tags
        // the root with this binding.
        this.rootLayout.setTag(null);
        this.leftImageView = (SquareImageView) bindings[1];
        this.leftImageView.setTag(null);
        this.rightImageView = (SquareImageView) bindings[2];
        this.rightImageView.setTag(null);
        setRootTag(root);
        this.leftClickListener = new ClickHandler(this, 1);
        this.rightClickListener = new ClickHandler(this, 2);
        // Runs last, after the listeners exist, because the first executeBindings attaches them.
        invalidateAll();
    }
}
