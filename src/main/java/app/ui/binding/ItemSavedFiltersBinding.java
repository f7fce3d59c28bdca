/*
 * Binds a swipeable saved-filter row: a text view shows the filter's name, an image button deletes
 * the filter, and tapping the name selects it. The filter view model is observed at slot 1, and
 * the observable field its getItem returns is observed at slot 0, so either replacing the model or
 * changing the field's value rebinds the name. onClick routes the two taps back to the model by
 * source id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.NamedFilterEntity;

import app.host.FilterItemViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;

public class ItemSavedFiltersBinding extends BaseFilterItemBinding implements ClickHandler.ClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final SwipeLayout mboundView0;
    @NonNull
    private final ImageButton mboundView1;
    @NonNull
    private final TextView mboundView2;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback16;
    // fields
    private long mDirtyFlags = -1L;

    public ItemSavedFiltersBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ItemSavedFiltersBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two local fields: slot 0 for the item observable field and slot 1 for the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, view, 2
        );
        this.mboundView0 = (SwipeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(view);
        // listeners
        mCallback15 = new ClickHandler(this, 1);
        // Source id 1 goes to the image button and 2 to the name text in executeBindings, and
        // onClick maps them to delete and select.
        mCallback16 = new ClickHandler(this, 2);
        // invalidate flags to trigger view update
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNamedFilter((ObservableField<NamedFilterEntity>) object, fieldId);
            case 1:
                return onChangeFilterViewModel((FilterItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNamedFilter(ObservableField<NamedFilterEntity> model, int fieldId) {
        // Both observers set their bit only on a whole-object notification: 0x1 for the item
        // field, 0x2 for the view model, while invalidateAll sets 0x4.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterViewModel(FilterItemViewModel model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
            setFilterViewModel((FilterItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFilterViewModel(FilterItemViewModel FilterViewModel) {
        // Slot 1 switches to the new model, but the old model's observable field stays registered
        // at slot 0 until the next executeBindings re-registers it.
        updateRegistration(1, FilterViewModel);
        this.viewModel = FilterViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String androidxDatabindingViewDataBindingSafeUnboxViewModelItemGet = null;
        ObservableField<NamedFilterEntity> viewModelItem = null;
        com.selvevan.grizzly.entity.NamedFilterEntity viewModelItemGet = null;
        FilterItemViewModel filterViewModel = this.viewModel;


        // Any dirty bit (mask 0x7) reruns the name lookup, since all three inputs feed the same
        // text.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (filterViewModel != null) {
                        // read filterViewModel.item
                        viewModelItem = filterViewModel.getItem();
                    }
                    // Re-registering on each pass keeps slot 0 on the field the current model
                    // returns; a null model or a null field unregisters it.
                    updateRegistration(0, viewModelItem);


                    if (viewModelItem != null) {
                        // read filterViewModel.item.get()
                        viewModelItemGet = viewModelItem.get();
                    }


                    // A null at any step (model, field or field value) leaves the name null, and
                    // setText then receives null.
                    if (viewModelItemGet != null) {
                        // read filterViewModel.item.get().name
                        androidxDatabindingViewDataBindingSafeUnboxViewModelItemGet = viewModelItemGet.getName();
                    }
        }
        // Listeners are attached once on a full refresh; they read this.viewModel at tap time, so
        // a later model swap needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback15);
            this.mboundView2.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelItemGet);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Taps with no model set do nothing, and other source ids match no case.
        switch (sourceId) {
            case 1: {
                FilterItemViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.deleteFilter();
                }
                break;
            }
            case 2: {
                FilterItemViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.selectFilter();
                }
                break;
            }
        }
    }

}
