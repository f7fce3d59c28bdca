/*
 * Binds a screen made of an included toolbar and a ViewPager to a photos view model. setViewModel
 * registers the model as local field 1. executeBindings reads the model's itemBinding and
 * photoUrls list and registers the list as field 2. It then passes both to
 * BindingCollectionAdapters.setAdapter, so the pager's pages are built from the list. The
 * toolbar's binding is invalidated, checked for pending work and executed along with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.viewmodel.InstagramPhotosViewModel;
import com.selvevan.grizzly.BR;

public class ToolbarViewPagerBinding extends ViewPagerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The included toolbar lands in slot 2 of a three-slot array, with the root LinearLayout
        // in slot 0. No view is looked up by id, so the pager in slot 1 needs no id entry.
        sIncludes.setIncludes(0, new String[] {"toolbar_normal"}, new int[] {2}, new int[] {2131624402});
        sViewsWithIds = null;
    }

    /**
     * Dirty bits: 0x1 toolbar, 0x2 view model, 0x4 photo list, 0x8 full rebind. The initial -1
     * keeps everything pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public ToolbarViewPagerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields correspond to cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (ToolbarBinding3) bindings[2]
            , (ViewPager) bindings[1]
            );
        // Registering the toolbar as a contained binding routes its rebind requests here, and
        // executeBindings then runs it through executeBindingsOn.
        setContainedBinding(this.toolbarInclude);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The toolbar's flags are reset as well, so a full invalidate refreshes its views too.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because this binding drives its
        // pass.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((InstagramPhotosViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(InstagramPhotosViewModel ViewModel) {
        // Registered as field 1, so a whole-model change notification sets bit 0x2 and the adapter
        // is set again.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding3) object, fieldId);
            case 1 :
                return onChangeViewModel((InstagramPhotosViewModel) object, fieldId);
            case 2 :
                return onChangeItems((androidx.databinding.ObservableList<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding3 Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(InstagramPhotosViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(androidx.databinding.ObservableList<java.lang.String> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<java.lang.String> Items = null;
        me.tatarka.bindingcollectionadapter.ItemView itemBinding = null;
        InstagramPhotosViewModel viewModel = this.viewModel;

        // 0xe is 0x8, 0x4 and 0x2 together: a full rebind, a list change or a model change. A
        // change with only the toolbar bit 0x1 set skips the adapter step.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    itemBinding = viewModel.itemBinding;
                    // read viewModel.photoUrls
                    Items = viewModel.photoUrls;
                }
                // Registering the list makes its changes set bit 0x4. With no model, null is
                // registered, which drops the old list's observer.
                updateRegistration(2, Items);
        }
        // Runs with null arguments too: without a model, setAdapter receives a null item binding
        // and a null list.
        if ((dirtyFlags & 0xeL) != 0) {
            me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.pager, me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBinding), Items, null, null);
        }
        // The toolbar's bindings run after the pager's, on every pass.
        executeBindingsOn(toolbarInclude);
    }
}
