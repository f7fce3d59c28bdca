/*
 * Concrete data binding for a pager screen: a ViewPager2 and a ConstraintLayout found by ID, a
 * FrameLayout container, and an included header layout bound through IconTextBinding. A
 * FlagFragment view model set through setViewModel is observed and passed down to the header, and
 * each executeBindings pass ends by running the header's own pending bindings. The dirty bits are
 * 1 for the view model watched as local field 0, 2 for it watched as local field 1, 4 for the
 * header and 8 for a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.viewmodel.BaseFragment;
import app.viewmodel.FlagFragment;
import com.selvevan.grizzly.BR;

public class PagerScreenBinding extends PagerBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout contentLayout;

    private long dirtyFlags = -1;

    static {
        // There are five view slots; the include declared on slot 1 puts the header layout in slot
        // 2, and the two IDs below fill slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"header"}, new int[]{2}, new int[]{2131624180});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427636, 3);
        sViewsWithIds.put(2131427825, 4);
    }

    public @Override
    boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {
                return true;
            }

        }

        // Pending work in the included header also counts as pending work here.
        if (header.hasPendingBindings()) {
            return true;
        }

        return false;

    }

    public @Override
    void invalidateAll() {

        synchronized (this) {
            // The full-rebind bit is assigned, not OR-ed, and the header is invalidated too, so
            // both layouts rebind together.
            dirtyFlags = 8L;
        }

        header.invalidateAll();

        requestRebind();

    }

    public PagerScreenBinding(DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));

    }

    /**
     * Reached through local field 0, which executeBindings registers with the same view model
     * object.
     */
    private boolean onChangeState(BaseFragment state, int fieldId) {

        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }

        return false;

    }

    private boolean onChangeHeader(IconTextBinding content, int fieldId) {

        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }

        return false;

    }

    private boolean onChangeViewModel(FlagFragment viewModel, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {
                dirtyFlags |= 2L;
            }

            return true;

        }

        return false;

    }

    protected @Override
    boolean onFieldChange(int localFieldId, Object observable, int fieldId) {

        switch (localFieldId) {

            case 0: {
                return onChangeState((BaseFragment) observable, fieldId);

            }

            case 2: {
                return onChangeHeader((IconTextBinding) observable, fieldId);

            }

            case 1: {
                return onChangeViewModel((FlagFragment) observable, fieldId);

            }

        }

        return false;

    }

    protected @Override
    void executeBindings() {

        long localDirtyFlags;

        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        FlagFragment viewModelVar = viewModel;
        FlagFragment headerViewModel = null;

        // Mask 0xb covers bits 1, 2 and 8, so a header-only change leaves the header's view model
        // alone: flags 4 give 4 & 0xb = 0.
        if ((localDirtyFlags & 0xbL) != 0) {

            // Registers the same view model again as local field 0, which routes its all-property
            // notifications to onChangeState and bit 1.
            updateRegistration(0, viewModelVar);

            headerViewModel = viewModelVar;

        }

        if ((localDirtyFlags & 0xbL) != 0) {
            header.setViewModel(headerViewModel);
        }

        // Runs whatever the flags are, so the header always settles its own pending bindings in
        // the same pass.
        ViewDataBinding.executeBindingsOn(header);

    }

    public @Override
    boolean setVariable(int variableId, Object variable) {

        boolean hasSet = true;

        if (BR.viewModel == variableId) {
            setViewModel((FlagFragment) variable);
        } else {
            hasSet = false;
        }

        return hasSet;

    }

    public void setViewModel(FlagFragment viewModel) {

        // Registers the new model as local field 1 before storing it, so later all-property
        // notifications set bit 2 through onChangeViewModel.
        updateRegistration(1, viewModel);

        this.viewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 2L;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();

    }

    private PagerScreenBinding(DataBindingComponent bindings, View root, Object[] objects) {
        // Three observed local fields are declared. Slot 0 is the root ConstraintLayout, slot 1
        // the container, slot 2 the header binding, and slots 3 and 4 the pager and the inner
        // layout.
        super(bindings, root, 3, (ViewPager2) objects[3], (FrameLayout) objects[1], (ConstraintLayout) objects[4], (IconTextBinding) objects[2]);
        this.container.setTag(null);

        this.contentLayout = (ConstraintLayout) objects[0];
        this.contentLayout.setTag(null);

        // Makes this binding the header's containing binding, so rebind requests from the header
        // are routed through this one.
        setContainedBinding(header);

        setRootTag(root);

        invalidateAll();

    }

}
