/*
 * Binds a layout with many id-mapped views and an included toolbar, and holds a
 * PhotoUploadFragment view model that no binding step reads. A binding pass only clears the flags
 * and runs the toolbar's own pending bindings. Invalidation and pending checks are likewise passed
 * on to the toolbar binding, so the two always rebind together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.TouchImageView;

import app.viewmodel.PhotoUploadFragment;

public class ImageViewerBinding extends PhotoViewerBinding {

    /**
     * There are sixteen slots: slot 0, the root, includes the toolbar_normal layout as slot 1, and
     * the id map fills slots 2 to 15.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(16);
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        INCLUDES.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{1}, new int[]{R.layout.toolbar_normal});
        VIEW_IDS.put(R.id.imageFlipper, 2);
        VIEW_IDS.put(R.id.btnAccept, 3);
        VIEW_IDS.put(R.id.btnCancel, 4);
        VIEW_IDS.put(R.id.takePhotoContainer, 5);
        VIEW_IDS.put(R.id.btnSelectCamera, 6);
        VIEW_IDS.put(R.id.btnLibrary, 7);
        VIEW_IDS.put(R.id.btnTakePicture, 8);
        VIEW_IDS.put(R.id.btnFlipCamera, 9);
        VIEW_IDS.put(R.id.camera_view, 10);
        VIEW_IDS.put(R.id.previewAccept, 11);
        VIEW_IDS.put(R.id.main_image, 12);
        VIEW_IDS.put(R.id.previewAccept2, 13);
        VIEW_IDS.put(R.id.previewReject, 14);
        VIEW_IDS.put(R.id.previewTitle, 15);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public ImageViewerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
    }

    private ImageViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields match onFieldChange cases 0 and 1. The mapped views are passed in
        // the order the superclass constructor expects, not in slot order.
        super(bindingComponent, root, 2, (View) bindings[7], (LinearLayout) bindings[3], (TouchImageView) bindings[4], (View) bindings[8]
                , (View) bindings[9], (View) bindings[6], (ViewFlipper) bindings[2], (RelativeLayout) bindings[5], (ToolbarBinding3) bindings[1]
                , (View) bindings[13], (RelativeLayout) bindings[10], (TouchImageView) bindings[11], (View) bindings[14], (View) bindings[15]
                , (View) bindings[12]);
        // Registers the toolbar binding as contained by this binding.
        setContainedBinding(toolbarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 sits above the two field bits, so it only signals a full invalidation. The
            // toolbar is invalidated too, so both bindings rebind.
            dirtyFlags = 4;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar binding counts as pending here.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PhotoUploadFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PhotoUploadFragment ViewModel) {
        // Only stores the reference: it marks no dirty bit, registers nothing and requests no
        // rebind, and executeBindings never reads it.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The flags are cleared without being inspected, so bits 0x1 and 0x2 matter only to
        // hasPendingBindings; the toolbar's pending bindings then run right away.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding3) object, fieldId);
            case 1 :
                return onChangeViewModel((PhotoUploadFragment) object, fieldId);
        }
        return false;
    }

    /**
     * Marks bit 0x1 for id 0, or 0x2 for id 1 in the next handler, and only on an all-properties
     * notification.
     */
    private boolean onChangeToolbar(ToolbarBinding3 Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PhotoUploadFragment ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
