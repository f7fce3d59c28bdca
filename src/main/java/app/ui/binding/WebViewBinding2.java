/*
 * Binds a page screen of an included toolbar, a progress bar and a web view to a WebPageFragment
 * view model. The only bound value is the view model's loading flag, observed through an
 * ObservableBoolean and passed to the progress bar's visibility adapter. The nested toolbar
 * binding is attached as contained, so invalidateAll, hasPendingBindings and executeBindings each
 * pass through to it. The dirty bits are 0x1 for the loading flag, 0x2 for the toolbar, 0x4 for
 * the view model and 0x8 for a full invalidation.
 */
package app.ui.binding;

import app.viewmodel.WebPageFragment;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import com.selvevan.grizzly.BR;

public class WebViewBinding2 extends WebViewBinding {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final LinearLayout container;
    private long dirtyFlags = -1L;

    static {
        // toolbar layout included at binding index 2, web view mapped to index 3
        includes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{2}, new int[]{2131624402});
        viewsWithIds = new SparseIntArray();
        // The mapped id puts the web view in slot 3; slot 0 is the root container and slot 1 the
        // progress bar.
        viewsWithIds.put(2131428865, 3);
    }

    public WebViewBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private WebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
                , (ToolbarBinding3) bindings[2]
                , (ProgressBar) bindings[1]
                , (WebView) bindings[3]
        );
        // Attaches the toolbar binding as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(appBar);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 and invalidates the toolbar, so the first pass binds both.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are snapshotted and reset inside the lock, so a loading change that
            // arrives mid-pass sets a fresh bit for the next pass.
            this.dirtyFlags = 0;
        }
        WebPageFragment viewModel = this.viewModel;
        ObservableBoolean viewModelGetLoadingState = null;
        boolean viewModelGetLoadingStateGet = false;

        // 0xd matches a loading flag change, a view model change or a full invalidation; a change
        // marked only with 0x2 does not re-read the flag.
        if ((dirtyFlags & 0xdL) != 0) {


            if (viewModel != null) {
                // read vm.getLoadingState()
                viewModelGetLoadingState = viewModel.getLoadingState();
            }
            // Observes slot 0 on whichever ObservableBoolean the view model returns now, so a
            // replaced flag object is followed.
            updateRegistration(0, viewModelGetLoadingState);


            // With no view model or no flag the value stays false, and false is passed to
            // setVisible.
            if (viewModelGetLoadingState != null) {
                // read vm.getLoadingState().get()
                viewModelGetLoadingStateGet = viewModelGetLoadingState.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setVisible(this.progressBar, viewModelGetLoadingStateGet);
        }
        // The toolbar's own pending bindings run after the progress bar is updated, in the same
        // pass.
        ViewDataBinding.executeBindingsOn(appBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending when only the toolbar has work, even if its own flags
        // are clear.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-invalidation bit before invalidating the toolbar,
            // so both are rebound in the next pass.
            dirtyFlags = 0x8L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow updateRegistration: 0 is the loading flag and 2 is the view model
        // registered in setViewModel.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeToolbarModel((ToolbarBinding3) object, fieldId);
            case 2:
                return onChangeWebViewModel((WebPageFragment) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        // As in the other handlers, only a whole-object change marks a bit; a single-property
        // notification returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarModel(ToolbarBinding3 ToolbarModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWebViewModel(WebPageFragment WebViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; others return false.
        if (BR.viewModel == variableId) {
            setViewModel((WebPageFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(WebPageFragment ViewModel) {
        // Registers the view model in slot 2 before storing it, so whole-object changes on it set
        // 0x4, which is inside the 0xd mask.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
