/*
 * Binds an ItemViewModel2 to one photo filter tile. The FrameLayout background switches with the
 * model's selected flag, the rounded preview image and the name come from the model's filter
 * entity, and a click on the tile calls onItemClick. Bits in dirtyFlags record what changed (0x1
 * selected flag, 0x2 new model, 0x4 full invalidation), and executeBindings uses them to update
 * only the affected views. Only the selected flag is observed, in slot 0; the model itself is not,
 * so a new filter is shown only after setViewModel or invalidateAll.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.photo.PhotoFilterEntity;

import app.filter.ItemViewModel2;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import androidx.appcompat.content.res.AppCompatResources;

public class PhotoFilterItemBinding extends ViewModelBindingBase implements ClickHandler.ClickCallback {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final RoundedImageView previewImage;
    @NonNull
    private final TextView nameText;
    // listeners
    private final View.OnClickListener clickListener;
    // status bits
    private long dirtyFlags = -1;
    public PhotoFilterItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots with no id map: the root, the preview image and the name text land at
        // indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Only a BR._all change of the flag marks bit 0x1; other field ids are ignored.
     */
    private boolean onChangeSelected(ObservableField<Boolean> selected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        // localize variables for thread safety
        PhotoFilterEntity dataItem = null;
        ItemViewModel2 viewModel = this.viewModel;
        Drawable bgDrawable = null;
        ObservableField<Boolean> viewModelSelected = null;
        Bitmap bitmapGetPreviewBitmap = null;
        String dataItemName = null;

        if ((dirtyFlags & 0x7L) != 0) {
            viewModelSelected = (viewModel != null) ? viewModel.getSelected() : null;
            updateRegistration(0, viewModelSelected);
            // safeUnbox turns a null Boolean into false, so a missing model or flag shows the
            // unselected background.
            boolean viewModelSelectedGet0 = safeUnbox(viewModelSelected != null ? viewModelSelected.get() : null);
            if(viewModelSelectedGet0) {
                    // These bits are set only on the local copy, after the field was already
                    // cleared, so they do not carry over to later passes.
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }

            // The background is recomputed on any change, including a plain selection toggle.
            bgDrawable = AppCompatResources.getDrawable(this.container.getContext(), viewModelSelectedGet0 ? 2131230896 : 2131230895);

            // Selection changes alone do not reach this block: a toggle sets only 0x1, and 0x1 &
            // 0x6 is 0, so the bitmap and name stay as they were.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    dataItem = viewModel.getFilter();
                }
                // A model whose filter is null clears the image and the name by binding null
                // values.
                if(dataItem != null) {
                    bitmapGetPreviewBitmap = dataItem.getPreviewBitmap();
                    dataItemName = dataItem.getName();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.container, bgDrawable);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener reads the model at click time, so it only needs to be attached on a
            // full invalidation.
            this.container.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setBitmap(this.previewImage, bitmapGetPreviewBitmap);
            TextViewBindingAdapter.setText(this.nameText, dataItemName);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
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
            case 0 :
                return onChangeSelected((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted; any other id returns false.
        if (14 == variableId) {
            setViewModel((ItemViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setViewModel(ItemViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Marks bit 0x2, which triggers both the background update and the image and name
            // updates in the next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ItemViewModel2 viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Clicks before a model is set do nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onItemClick();
        }
    }
    private PhotoFilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.previewImage = (RoundedImageView) bindings[1];
        this.previewImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        // Replaces the initial -1 in dirtyFlags with 0x4, so the first pass binds every view and
        // attaches the click listener.
        invalidateAll();

    }
}
