/*
 * Binds one ItemViewModel to a photo grid cell made of a square image, a check-mark image, two
 * containers and a label. Setting the item, or a change in one of its three observables (check
 * icon, overlay flag, placeholder flag), sets a bit in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and recomputes only the views the set bits
 * feed. Taps on the square image go through a ClickHandler to onClick, which forwards them to the
 * current item. The constructor must end with invalidateAll so the first pass sets up every view,
 * including the click listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import app.item.ItemViewModel;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.view.SquareImageView;
import com.selvevan.grizzly.view.SquareLinearLayout;

public class PhotoItemBinding2 extends SquareImageViewBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created once in the constructor with id 1. It is attached to the square image only in passes
     * where the full-refresh bit 0x10 is set.
     */
    private final View.OnClickListener clickListener;
    // views
    @NonNull
    private final FrameLayout root;
    @NonNull
    private final SquareLinearLayout leftContainer;
    @NonNull
    private final SquareLinearLayout rightContainer;
    @NonNull
    private final TextView label;
    @NonNull
    private final ImageView image2;
    /**
     * Bit layout: 0x1 check icon, 0x2 overlay flag, 0x4 placeholder flag, 0x8 item replaced, 0x10
     * full refresh. The bits 0x20/0x40 and 0x80/0x100 are set only on the local copy inside
     * executeBindings, to record which branch was taken. The field starts at -1 until the
     * constructor's invalidateAll sets it to 0x10.
     */
    private long dirtyFlags = -1;

    public PhotoItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run inside the this(...) argument because a delegating call has to come
        // first. It fills a six-slot array from the layout, and slot 1, the square image, is
        // handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PhotoItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots are reserved: 0 check icon, 1 overlay flag, 2 placeholder
        // flag, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (SquareImageView) bindings[1]
        );
        this.image.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.leftContainer = (SquareLinearLayout) bindings[2];
        this.leftContainer.setTag(null);
        this.rightContainer = (SquareLinearLayout) bindings[3];
        this.rightContainer.setTag(null);
        this.label = (TextView) bindings[4];
        this.label.setTag(null);
        this.image2 = (ImageView) bindings[5];
        this.image2.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // Sets only 0x10, which every mask in executeBindings contains, so the first pass reads
        // all item values and attaches the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit waits for executeBindings; it is read under the same lock that the
        // setters and handlers write under.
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
        // Only BR.viewModel is accepted. The value is cast to ItemViewModel, so another type
        // throws ClassCastException here, and other ids return false.
        if (BR.viewModel == variableId) {
            setItem((ItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ItemViewModel Item) {
        this.viewModel = Item;
        synchronized (this) {
            // Bit 0x8 makes the next pass re-read the selection and photo and re-register all
            // three observables of the new item, which moves the listeners off the old item's
            // observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x10 already falls inside every mask, so any
            // earlier bits would add nothing.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    private boolean onSecondFlagChanged(ObservableBoolean SecondFlag, int fieldId) {
        // Each of these handlers marks its own bit only for field id 0, the whole-value change;
        // any other id returns false and triggers no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onThirdFlagChanged(ObservableBoolean ThirdFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onFirstFlagChanged(ObservableInt FirstFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Slot 0 must
        // stay the ObservableInt check icon and slots 1 and 2 the ObservableBooleans, or these
        // casts fail.
        switch (localFieldId) {
            case 0:
                return onFirstFlagChanged((ObservableInt) object, fieldId);
            case 1:
                return onThirdFlagChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onSecondFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock and the pass works on the copy, so a
        // change that arrives mid-pass sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemViewModel Item = this.viewModel;
        boolean viewModelFirstFlagGet = false;
        PhotoEntity ItemC_photo = null;
        boolean ItemViewSelectedGet = false;
        boolean BOOLEAN = false;
        boolean viewModelSecondFlagGet = false;
        int viewModelThirdFlagGetImage = 0;
        boolean viewModelSecondFlagGet2 = false;

        if ((dirtyFlags & (0x1fL << 0)) != 0) {

            if ((dirtyFlags & (0x18L << 0)) != 0) {

                // With a null item, selection stays false and the photo stays null.
                if (Item != null) {
                    ItemViewSelectedGet = Item.isSelected();
                    ItemC_photo = Item.getPhoto();
                }

                // Kept so setImageUrl below can skip getSquare on a null photo and pass null
                // instead.
                BOOLEAN = (ItemC_photo) != (null);

                // the extra bits record which branch the photo check took
                if ((dirtyFlags & (0x18L << 0)) != 0) {
                    if(BOOLEAN) {
                            dirtyFlags |= (0x100L << 0);
                    }
                    else {
                            dirtyFlags |= (0x80L << 0);
                    }
                }
            }
            if ((dirtyFlags & (0x19L << 0)) != 0) {
                ObservableInt itemCheckIcon = null;

                if (Item != null) {
                    itemCheckIcon = Item.getCheckIcon();
                }
                // Registering null clears slot 0, so with no item or no icon nothing is observed
                // and the image resource falls back to 0.
                updateRegistration(0, itemCheckIcon);

                if (itemCheckIcon != null) {
                    viewModelThirdFlagGetImage = itemCheckIcon.get();
                }
            }
            if ((dirtyFlags & (0x1aL << 0)) != 0) {
                ObservableBoolean itemOverlayVisible = null;

                if (Item != null) {
                    itemOverlayVisible = Item.getOverlayVisible();
                }
                updateRegistration(1, itemOverlayVisible);

                if (itemOverlayVisible != null) {
                    viewModelSecondFlagGet = itemOverlayVisible.get();
                }
            }
            if ((dirtyFlags & (0x1cL << 0)) != 0) {
                ObservableBoolean itemHidePlaceholder = null;
                boolean viewModelSecondFlagGet3 = false;

                if (Item != null) {
                    itemHidePlaceholder = Item.getHidePlaceholder();
                }
                updateRegistration(2, itemHidePlaceholder);

                if (itemHidePlaceholder != null) {
                    viewModelSecondFlagGet3 = itemHidePlaceholder.get();
                }
                // The right container and label need the placeholder not to be hidden. The outcome
                // is recorded as bit 0x40 (not hidden) or 0x20 (hidden) for the step after this
                // block.
                viewModelSecondFlagGet2 = !viewModelSecondFlagGet3;

                if ((dirtyFlags & (0x1cL << 0)) != 0) {
                    if(viewModelSecondFlagGet2) {
                            dirtyFlags |= (0x40L << 0);
                    }
                    else {
                            dirtyFlags |= (0x20L << 0);
                    }
                }
            }
        }
        // Selection is read again here because a pass triggered only by the placeholder flag (0x4)
        // skips the 0x18 block, which leaves ItemViewSelectedGet at false.
        if ((dirtyFlags & (0x40L << 0)) != 0) {
            if (Item != null) {
                ItemViewSelectedGet = Item.isSelected();
            }
            viewModelFirstFlagGet = !ItemViewSelectedGet;
        }
        // Example: a placeholder that is not hidden and an item that is not selected give true, so
        // both views show. A selected item or a hidden placeholder gives false.
        if ((dirtyFlags & (0x1cL << 0)) == 0 || !viewModelSecondFlagGet2) {
            viewModelFirstFlagGet = false;
        }
        if ((dirtyFlags & (0x10L << 0)) != 0) {
            // Runs only on a full refresh, so the listener is attached once after construction and
            // again after each invalidateAll.
            this.image.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & (0x18L << 0)) != 0) {
            // The check-mark image's visibility follows selection here, while its drawable follows
            // the check icon below, so an icon change alone (0x1) leaves visibility as it was.
            BindingAdapters.setImageUrl(this.image, BOOLEAN ? ItemC_photo.getSquare() : null);
            BindingAdapters.setVisible(this.image2, ItemViewSelectedGet);
        }
        if ((dirtyFlags & (0x1aL << 0)) != 0) {
            // The left container is shown exactly when the overlay flag is true; a null item or
            // flag hides it.
            BindingAdapters.setVisible(this.leftContainer, viewModelSecondFlagGet);
        }
        if ((dirtyFlags & (0x1cL << 0)) != 0) {
            BindingAdapters.setVisible(this.rightContainer, viewModelFirstFlagGet);
            BindingAdapters.setVisible(this.label, viewModelFirstFlagGet);
        }
        if ((dirtyFlags & (0x19L << 0)) != 0) {
            // Receives 0 when the item or its icon observable is null.
            BindingAdapters.setImageResourceId(this.image2, viewModelThirdFlagGetImage);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        // localize variables for thread safety
        ItemViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onItemClick(view);
        }
    }
}
