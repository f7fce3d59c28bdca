/*
 * Binds a video screen to a SnapUrlFragment: a VideoView whose source follows the view model's
 * snapUrl field, and an included toolbar layout whose binding is kept as a child. The view model
 * sits in slot 2 and its snapUrl ObservableField in slot 1. Changes set dirty bits and request a
 * rebind; executeBindings then rereads snapUrl and hands it to BindingAdapters.setVideoUrl. The
 * child toolbar binding is invalidated, checked for pending work and executed together with this
 * one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import app.viewmodel.SnapUrlFragment;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.selvevan.grizzly.BR;

public class VideoPlayerBinding extends VideoBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // The included layout "toolbar_normal" sits inside binding index 0 and goes into bindings
        // slot 2, so that slot holds the toolbar's binding object rather than a plain view.
        sIncludes.setIncludes(0, new String[] {"toolbar_normal"}, new int[] {2}, new int[] {2131624402});
        sViewsWithIds = null;
    }

    public VideoPlayerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 is the toolbar binding, 1 is viewModel.snapUrl and 2 is the
        // view model. Array slot 1 holds the VideoView.
        super(bindingComponent, root, 3, (VideoView) bindings[1], (ToolbarBinding3) bindings[2]
        );

        this.videoView.setTag(null);
        // Registers the toolbar binding as contained in this one.
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The toolbar is invalidated too, so a full refresh covers both bindings.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 34 :
                // 34 is the view-model variable id; any other id returns false.
                setViewModel((SnapUrlFragment) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(SnapUrlFragment viewModel) {
        // Slot 2 now follows the new view model; a whole-object notification from it sets 0x4.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own bits
        // are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding3) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModel((SnapUrlFragment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SnapUrlFragment ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding3 Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Toolbar changes set 0x1, which the 0xe mask below leaves out, so a toolbar-only
                // change does not touch the video view. The toolbar's own views are updated by
                // executeBindingsOn.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        SnapUrlFragment viewModel = this.viewModel;
        ObservableField<String> viewModelTitle = null;

        // 0xe covers snapUrl (0x2), the view model (0x4) and the full-refresh bit (0x8). Example:
        // when the snapUrl field changes, the flags are 0x2; 0x2 & 0xe is 0x2, so the field is
        // reread and the new URL goes to the video view.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.snapUrl
                viewModelTitle = viewModel.getSnapUrl();
            }
            // Re-registration follows the snapUrl field of the current view model and stops
            // watching a previous one; null is registered when there is no view model.
            updateRegistration(1, viewModelTitle);


            if (viewModelTitle != null) {
                // read viewModel.snapUrl.get()
                viewModelTitleGet = viewModelTitle.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Null is passed when there is no view model, no snapUrl field or no value.
            BindingAdapters.setVideoUrl(this.videoView, viewModelTitleGet);
        }
        // Runs the toolbar's pending bindings after this binding's own view has been set.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel.snapUrl
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
