/*
 * Binds a FrameLayout holding a SquareImageView and a CheckBox to an ItemViewModel. The image gets
 * the photo's square URL through BindingAdapters.setImageUrl, and the check box mirrors the
 * model's ObservableBoolean selection. The dirtyFlags bits are 0x1 for a changed selection, 0x2
 * for a replaced model and 0x4 for a full invalidate, and executeBindings adds 0x10 or 0x8 for a
 * present or missing photo. The selection observable is re-registered on every pass, so only it,
 * not the model, is watched for changes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.view.SquareImageView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.ui.binding2.BindingAdapters;
import app.item.ItemViewModel;

public class PhotoItemBinding extends SquareImageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1;

    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final CheckBox checkBox;

    public PhotoItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root FrameLayout, 1 the image and 2 the check box, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PhotoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (SquareImageView) bindings[1]
        );
        this.squareImage.setTag((null));
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag((null));
        this.checkBox = (CheckBox) bindings[2];
        this.checkBox.setTag((null));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both the 0x7 and the 0x6 masks in executeBindings, so a full
            // invalidate refreshes both the image and the check box.
            dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setSelection((ItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model and sets 0x2 without observing the model itself; executeBindings then reads
     * its selection and photo.
     */
    public void setSelection(ItemViewModel selection) {
        this.mViewModel = selection;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelection((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelection(ObservableBoolean Selection, int fieldId) {
        // ObservableBoolean reports its changes with BR._all, so a toggled selection sets 0x1 and
        // returns true to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock so that bits set during this pass wait for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsSelected = false;

        ItemViewModel viewModel = this.mViewModel;

        ObservableBoolean viewModelSelection = null;
        PhotoEntity viewModelPhoto = null;
        boolean viewModelPhotoIsNotNull = false;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.selection
                viewModelSelection = viewModel.getSelected();
            }
            // Registering the current selection, or null, in slot 0 replaces the previous
            // registration, so the old selection of a swapped model stops triggering rebinds.
            updateRegistration(0, viewModelSelection);
            // A null model or a null selection leaves the box unchecked.
            viewModelIsSelected = viewModelSelection != null ? viewModelSelection.get() : false;
            // The photo work runs only for 0x2 or 0x4; a selection toggle alone (0x1) skips it and
            // leaves the image as it was.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.photo
                    viewModelPhoto = viewModel.getPhoto();
                }
                // read viewModel.photo != null
                viewModelPhotoIsNotNull = (viewModelPhoto != null);

                // 0x10 marks a present photo, 0x8 a missing one
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelPhotoIsNotNull) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
            }
        }
        // 0x10 is set only when the photo was found non-null above, so this value is null unless a
        // photo is present.
        String viewModelPhotoSquare = ((dirtyFlags & 0x10L) != 0)
                ? ((viewModelPhoto == null) ? null : viewModelPhoto.getSquare()) : null;

        // read viewModel.photo != null ? viewModel.photo.square : null
        String viewModelPhotoSquareR = ((dirtyFlags & 0x6L) != 0)
                ? (viewModelPhotoIsNotNull ? viewModelPhotoSquare : null) : null;

        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setImageUrl(this.squareImage, viewModelPhotoSquareR);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: setting the selection to true gives flags 0x1, which passes 0x7 but not
            // 0x6, so only setChecked(true) runs.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelIsSelected);
        }
    }
}
