/*
 * Binds a camera screen layout to a CameraViewModel. This class keeps the root constraint layout
 * and a close image button, and passes a guideline, two image views and a PreviewView up to
 * CameraBinding. The static map places id-found views at slots 2 to 5 of a six-slot bindings
 * array; slots 0 and 1 hold the root and the close button. The only bound behavior is the close
 * button's click listener, attached when invalidateAll's bit 0x2 is processed, and a click calls
 * finishActivity on the current view model.
 */
package app.ui.binding;

import callback.ClickHandler;
import com.selvevan.grizzly.BR;

public class CameraPreviewBinding extends CameraBinding implements ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each put pairs a view id with its slot in the array that mapBindings fills. The super
        // constructor reads slots 2, 3, 4 and 5 from these entries.
        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(2131428842, 2);
        sViewsWithIds.put(2131427569, 3);
        sViewsWithIds.put(2131428696, 4);
        sViewsWithIds.put(2131428672, 5);
    }

    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener mCloseClickListener;

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageView mCloseButton;

    public CameraPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View view) {
        // 6 is the bindings array length: two tagged views plus the four views found by id.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private CameraPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, Object[] bindings) {
        // The arguments go in as slot 3, slot 5, slot 4, then slot 2, so the slot order and the
        // parameter order differ. Keep both in step when the layout changes.
        super(bindingComponent, view, 1, (androidx.constraintlayout.widget.Guideline) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[5], (androidx.appcompat.widget.AppCompatImageView) bindings[4], (androidx.camera.view.PreviewView) bindings[2]);

        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);

        this.mCloseButton = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mCloseButton.setTag(null);

        setRootTag(view);

        // This is the only listener, and onClick does not check its id.
        mCloseClickListener = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // executeBindings reads only bit 0x2. A 0x1 bit set by setViewModel or
            // onChangeViewModel still makes hasPendingBindings true until the next pass clears it.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (BR.viewModel == variableId) {

            setViewModel((app.base.CameraViewModel) variable);
        }
        else {

            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0: {

                return onChangeViewModel((app.base.CameraViewModel) object, fieldId);
            }
        }

        return false;
    }

    private boolean onChangeViewModel(app.base.CameraViewModel ViewModel, int fieldId) {

        // Only the whole-object notification sets bit 0x1; individual property changes are
        // ignored.
        if (fieldId == BR._all) {

            synchronized (this) {

                mDirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The listener looks up the view model at click time, so it is attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0L) {

            mCloseButton.setOnClickListener(mCloseClickListener);
        }
    }

    public void setViewModel(app.base.CameraViewModel Viewmodel) {

        // The model is registered in observable slot 0 so that later whole-object notifications
        // reach onChangeViewModel.
        this.updateRegistration(0, Viewmodel);
        this.viewModel = Viewmodel;

        synchronized (this) {

            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        // Every sourceId finishes the activity; when the view model is null the click does
        // nothing.
        app.base.CameraViewModel ViewModel = this.viewModel;

        if (ViewModel != null) {

            ViewModel.finishActivity();
        }
    }
}
