/*
 * Shows a DateHeaderItem's date text in a title TextView inside a LinearLayout. A new item sets
 * 0x1, a change notification for property id 5 sets 0x2, and invalidateAll sets 0x4. Any of these
 * bits makes executeBindings read getDateText again and set the text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.item.DateHeaderItem;
import com.selvevan.grizzly.BR;

public class TitleBinding extends BaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; both views come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView titleText;
    private long mDirtyFlags = -1L;

    public TitleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, which holds the item itself.
        super(bindingComponent, root, 1
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 makes the first pass set the text even before an item is set.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 14 is accepted; any other id returns false.
        if (14 == variableId) {
            setViewModel((DateHeaderItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DateHeaderItem ViewModel) {
        // Slot 0 observes the new item, so its notifications reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DateHeaderItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(DateHeaderItem ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change during the pass sets fresh bits
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelText = null;
        DateHeaderItem viewModel = this.viewModel;
        // 0x7 covers all three bits, so any change rereads the text; with a null item the text
        // view is given null.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.dateText
                viewModelText = viewModel.getDateText();
            }
        }
        if (((dirtyFlags & 0x7L) != 0)) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelText);
        }
    }
}
