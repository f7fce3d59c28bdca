/*
 * Binds a square image item to an ImageMessageViewModel. It shows the model's image URL, toggles a
 * check box, a failed overlay and a dimming overlay, and forwards clicks on the click image to the
 * model. Setters and observable callbacks only OR bits into pendingFlags and request a rebind.
 * executeBindings later swaps the flags to zero under the lock and recomputes just the views whose
 * bits are set. Two observables are tracked as local fields, slot 0 for the upload state and slot
 * 1 for the failed state, and executeBindings re-registers each one whenever it reads it, so later
 * flips arrive through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.view.SquareImageView;
import com.selvevan.grizzly.view.SquareLinearLayout;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import photo.ImageMessageViewModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Bit layout of pendingFlags: 1 means the upload state changed, 2 the failed state changed, 4 the
 * view model was replaced and 8 a full invalidation. Bits 16/32 and 64/128 are set only on the
 * local copy inside executeBindings, to record whether the image URL is null and whether uploading
 * is true.
 */
public class CheckableItemBinding extends SquareImageBinding2 implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null, so no view is located by id and each of the seven slots comes from the layout's
     * binding tags.
     */
    private static final SparseIntArray viewsWithIds;

    // Dirty bits of the bindings that still have to be executed
    private long pendingFlags;

    @NonNull
    private final FrameLayout rootFrame;

    @NonNull
    private final SquareImageView clickImage;

    @NonNull
    private final SquareLinearLayout failedOverlay;

    @NonNull
    private final SquareLinearLayout overlay;

    @NonNull
    private final TextView overlayText;

    @NonNull
    private final CheckBox checkBox;

    /**
     * Built once in the constructor, wrapping this binding as its ClickCallback with element 1,
     * and attached to clickImage on full invalidation.
     */
    private final View.OnClickListener clickListener;

    static {
        viewsWithIds = null;
    }

    /**
     * Collects the seven views into an array and hands it to the private constructor. The slots
     * are 0 root frame, 1 image, 2 click image, 3 failed overlay, 4 overlay, 5 overlay text and 6
     * check box.
     */
    public CheckableItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    /**
     * Called for local field 0, which executeBindings registers to the model's upload state. Only
     * whole-object changes (BR._all) count: they mark bit 1 and return true so the base class
     * schedules a rebind.
     */
    private boolean onChangeSelected(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Local field 1 is the model's failed state; a BR._all change sets bit 2, which falls into
     * mask 14 and refreshes the failed overlay and the check box's checked state.
     */
    private boolean onChangeEnabled(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Take and clear the bits under the lock so changes arriving while the views update set
        // fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        boolean isFailed = false;
        ImageMessageViewModel viewModel = this.viewModel;
        boolean isSelected = false;
        String uploadingValue = null;
        boolean isFailedValue = false;
        boolean isSelectedNot = false;
        boolean isSelectedNotSelected = false;
        boolean notSelected = false;
        String imageUrl = null;
        // 15 covers bits 1, 2, 4 and 8, any of which needs at least one value read from the model.
        if ((15 & dirtyFlags) != 0L) {
            // Mask 12 means the model was replaced or everything was invalidated; only then are
            // the selected flag and the image URL reread.
            if ((12 & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    isSelected = viewModel.isSelected();
                    uploadingValue = viewModel.getImageUrl();
                }
                // Records only whether the image URL is non-null; bit 32 then marks a URL and bit
                // 16 its absence.
                isSelectedNot = uploadingValue != null;
                if ((12 & dirtyFlags) != 0L) {
                    if (isSelectedNot) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }
            }
            // Mask 13 (bits 1, 4, 8) means the upload state flipped or the model changed, so it is
            // re-registered as local field 0 and read; a null model or observable counts as not
            // uploading.
            if ((13 & dirtyFlags) != 0L) {
                ObservableBoolean uploadingState = null;
                if (viewModel != null) {
                    uploadingState = viewModel.getUploadingState();
                }
                this.updateRegistration(0, uploadingState);
                boolean isUploadingState = uploadingState != null ? uploadingState.get() : false;
                isSelectedNotSelected = !isUploadingState;
                if ((13 & dirtyFlags) != 0L) {
                    // Of these two bits, only 128, set when not uploading, is tested below, where
                    // it triggers a reread of the selection flag.
                    if (isUploadingState) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
            }
            // Mask 14 (bits 2, 4, 8) re-registers the failed state as local field 1; a null model
            // or observable counts as not failed.
            if ((dirtyFlags & 14) != 0L) {
                ObservableBoolean failedState = null;
                if (viewModel != null) {
                    failedState = viewModel.getFailedState();
                }
                this.updateRegistration(1, failedState);
                isFailed = failedState != null ? failedState.get() : false;
            }
        }

        // Reached whenever not uploading, even if only the upload state changed, so notSelected
        // reflects the current selection; while uploading it stays false.
        if ((128 & dirtyFlags) != 0L) {
            if (viewModel != null) {
                isSelected = viewModel.isSelected();
            }
            notSelected = !isSelected;
        }

        if ((12 & dirtyFlags) != 0L) {
            // Both null and non-null URLs pass through unchanged, so imageUrl equals the model's
            // URL.
            imageUrl = isSelectedNot ? uploadingValue : null;
        }
        if ((13 & dirtyFlags) != 0L) {
            // The dimming overlay shows only when not uploading and not selected. For example,
            // uploading false and selected false gives visible, while selected true or uploading
            // true gives hidden.
            isFailedValue = isSelectedNotSelected ? notSelected : false;
        }
        if ((12 & dirtyFlags) != 0L) {
            BindingAdapters.setImageUrl(this.image, imageUrl);
            // Check box visibility follows the selection flag, but is refreshed only on passes
            // where mask 12 was set.
            BindingAdapters.setVisible(this.checkBox, isSelected);
        }
        if ((dirtyFlags & 8) != 0L) {
            // Attached only on full invalidation, since the listener object never changes.
            this.clickImage.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 14) != 0L) {
            BindingAdapters.setVisible(this.failedOverlay, isFailed);
            // The checked state is driven by the failed flag, not by selection, and is refreshed
            // together with the failed overlay.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, isFailed);
        }
        if ((dirtyFlags & 13) != 0L) {
            BindingAdapters.setVisible(this.overlay, isFailedValue);
            BindingAdapters.setVisible(this.overlayText, isFailedValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed: bit 8 alone lies inside masks 12, 13 and 14, so one pass
            // recomputes every view.
            this.pendingFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls in executeBindings: 0 is the upload state and 1
        // the failed state; other slots return false.
        if (localFieldId == 0) {
            return this.onChangeSelected((ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 1) {
            return this.onChangeEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false to show it was not
        // handled.
        if (BR.viewModel == variableId) {
            this.setItem((ImageMessageViewModel) variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onClick(int element, View view) {
        // The element argument is ignored, and a click does nothing until a model has been set.
        final ImageMessageViewModel imageMessageViewModel = this.viewModel;
        if (imageMessageViewModel != null) {
            imageMessageViewModel.onImageClick();
        }
    }

    /**
     * Stores the model and sets bit 4, which lies in masks 12, 13 and 14. The model object itself
     * is not registered, so only its two observables are watched.
     */
    public void setItem(ImageMessageViewModel item) {
        this.viewModel = item;
        synchronized (this) {
            this.pendingFlags |= 4;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the superclass image view; 2 is the local field count used by the two
        // registrations.
        super(bindingComponent, root, 2, (SquareImageView) bindings[1]);
        // Replaced by the 8 that invalidateAll assigns at the end of the constructor.
        this.pendingFlags = -1;
        this.image.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.clickImage = (SquareImageView) bindings[2];
        this.clickImage.setTag(null);
        this.failedOverlay = (SquareLinearLayout) bindings[3];
        this.failedOverlay.setTag(null);
        this.overlay = (SquareLinearLayout) bindings[4];
        this.overlay.setTag(null);
        this.overlayText = (TextView) bindings[5];
        this.overlayText.setTag(null);
        this.checkBox = (CheckBox) bindings[6];
        this.checkBox.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll so the first pass has a listener to attach.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }
}
