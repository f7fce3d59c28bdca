/*
 * Binds a form screen's text input to a form presenter: each edit is forwarded to the presenter,
 * and no view reads from it. The presenter arrives through setVariable and is observed at slot 0,
 * where its whole-object notifications set bit 0x1. A full invalidation sets 0x2, and that is the
 * only bit executeBindings acts on.
 */
package app.ui.binding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.binding2.BindingAdapters;
import form.FormPresenter;
import callback.CallbackListenerImpl;
import listener.ClickListener;

public class FragmentContactSupportDetailsBinding extends AbstractFormBinding implements CallbackListenerImpl.FocusHandler {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with these ids carry no binding tag, so mapBindings finds them by id and puts them
        // at indices 2 to 4; index 0 is the root and index 1 the tagged input.
        sViewsWithIds.put(R.id.form, 2);
        sViewsWithIds.put(R.id.description_image, 3);
        sViewsWithIds.put(R.id.description, 4);
    }

    @NonNull
    private final NestedScrollView mboundView0;
    private final ClickListener mCallback17;
    // fields
    private long mDirtyFlags = -1L;

    public FragmentContactSupportDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private FragmentContactSupportDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent receives indices 4, 1, 3 and 2 in that order; changing the order here changes
        // which view each parent field holds.
        super(bindingComponent, view, 1
                , (MaterialButton) bindings[4]
                , (AppCompatEditText) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.input.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // listeners
        mCallback17 = new CallbackListenerImpl(this, 1);
        // invalidate flags to trigger view update
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTextInputViewModel((FormPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTextInputViewModel(FormPresenter model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setTextInputViewModel((FormPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTextInputViewModel(FormPresenter TextInputViewModel) {
        // Slot 0 now observes the new presenter and stops observing the previous one.
        updateRegistration(0, TextInputViewModel);
        this.presenter = TextInputViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        // The text listener is attached only on a full refresh; a presenter swap (0x1) rebinds
        // nothing, and none is needed because the listener reads the current presenter each time
        // it fires.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnTextChangedListener(this.input, mCallback17);
        }
    }

    @Override
    public final void onTextChanged(int sourceId, String callbackArg_0) {
        // The field is read at call time, so text typed before any presenter is set is dropped,
        // and later text goes to whichever presenter is set at that moment.
        FormPresenter viewModel = this.presenter;
        if (viewModel != null) {
            viewModel.onTextChanged(callbackArg_0);
        }
    }

}
