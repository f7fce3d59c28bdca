/*
 * Binds a search form to a SearchViewModel. The view model and three of its observables fill the
 * input text, the submit button's enabled state and the hint text. Keyboard actions and button
 * clicks call back into the view model. Each observed object has a local field slot and a matching
 * dirty bit: 0 text flag 0x1, 1 full text 0x2, 2 hint 0x4, 3 view model 0x8, plus 0x10 for a full
 * invalidate. executeBindings takes and clears the bits under the lock, re-reads only the
 * observables that are affected, and updates only the views that depend on them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.CallbackListenerImpl;
import callback.ClickHandler;
import app.ui.binding2.BindingAdapters;
import listener.ClickListener;
import app.search.SearchViewModel;

public class SearchInputBinding extends SearchFormBinding implements CallbackListenerImpl.FocusHandler, ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings finds the views in this table by id; the other slots come from tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.input_field, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private final ClickListener toggleCallback;
    /**
     * Submit-button listener. Together with the editor listener above, it only relays events to
     * onClick and onTextChanged, and neither method reads the source id.
     */
    private final View.OnClickListener clickCallback;
    // bit set of bound values that still have to be pushed to the views
    private long mDirtyFlags = -1;

    public SearchInputBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, one for each object passed to updateRegistration: the three
        // observables and the view model itself.
        super(bindingComponent, root, 4
            , (AppCompatEditText) bindings[2]
            , (AppCompatTextView) bindings[5]
            , (MaterialButton) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (Toolbar) bindings[4]
            );
        this.inputField.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        this.hintText.setTag(null);
        // After the root is tagged, the editor listener is built with id 1 and the click handler
        // with id 2, and then the first pass is requested.
        setRootTag(root);
        // listeners
        toggleCallback = new CallbackListenerImpl(this, 1);
        clickCallback = new ClickHandler(this, 2);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                // 16L is 0x10, a bit no observer callback sets. Every read and update mask
                // includes it, so the first executeBindings refreshes everything and attaches the
                // listeners.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelFullTextObservable((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelHintObservable((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModel((SearchViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each change handler reacts only to BR._all, which ObservableBoolean and ObservableField send
     * on set, and ORs in its own bit. Returning true tells the base class to schedule a rebind.
     */
    private boolean onChangeViewModelTextObservable(androidx.databinding.ObservableBoolean ViewModelTextObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFullTextObservable(androidx.databinding.ObservableField<String> ViewModelFullTextObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHintObservable(androidx.databinding.ObservableField<String> ViewModelHintObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The view model is observed as a whole. A whole-object change sets 0x8, which is part of
     * every read mask, so all three observables are re-read.
     */
    private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        // Registering before storing moves the observer from the previous view model to this one,
        // or drops it when the argument is null.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFullTextObservableGet = null;
        androidx.databinding.ObservableField<String> viewModelHintObservable = null;
        java.lang.String viewModelHintObservableGet = null;
        androidx.databinding.ObservableBoolean viewModelTextObservable = null;
        // When the view model or an observable is null, these defaults are applied: both texts
        // become null and the submit button is disabled.
        boolean viewModelTextObservableGet = false;
        androidx.databinding.ObservableField<String> viewModelFullTextObservable = null;
        SearchViewModel viewModel = this.mViewModel;

        // Masks: 0x19 = 0x10|0x8|0x1, 0x1a = 0x10|0x8|0x2, 0x1c = 0x10|0x8|0x4. For example, a
        // hint change sets only 0x4, so only the hint observable is re-read and only hintText is
        // updated. The input text and the button state are left as they are.
        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                                // read viewModel.textObservable
                                viewModelTextObservable = viewModel.getTextObservable();
                        }
                    // Registering null when there is no view model drops the previous observable,
                    // so it no longer marks this binding dirty.
                    updateRegistration(0, viewModelTextObservable);

                        if (viewModelTextObservable != null) {
                                // read viewModel.textObservable.get()
                                viewModelTextObservableGet = viewModelTextObservable.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                                // read viewModel.fullTextObservable
                                viewModelFullTextObservable = viewModel.getFullTextObservable();
                        }
                    updateRegistration(1, viewModelFullTextObservable);

                        if (viewModelFullTextObservable != null) {
                                // read viewModel.fullTextObservable.get()
                                viewModelFullTextObservableGet = viewModelFullTextObservable.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                                // read viewModel.hintObservable
                                viewModelHintObservable = viewModel.getHintObservable();
                        }
                    updateRegistration(2, viewModelHintObservable);

                        if (viewModelHintObservable != null) {
                                // read viewModel.hintObservable.get()
                                viewModelHintObservableGet = viewModelHintObservable.get();
                        }
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.inputField, viewModelFullTextObservableGet);
        }
        // Listeners are attached only on a full invalidate, so once per binding. They read
        // mViewModel when they fire, so they follow later view-model changes.
        if ((dirtyFlags & 0x10L) != 0) {

            BindingAdapters.setEditorListener(this.inputField, toggleCallback);
            this.submitButton.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.submitButton.setEnabled(viewModelTextObservableGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.hintText, viewModelHintObservableGet);
        }
    }
    /**
     * Reached through the editor listener. The entered text is passed to the view model; events
     * that arrive before a view model is set are dropped.
     */
    @Override
    public final void onTextChanged(int sourceId, java.lang.String text) {
        SearchViewModel viewModel = this.mViewModel;

        if (viewModel != null){
            // viewModel is not null
            viewModel.onTextEntered(text);
        }
    }
    /**
     * Submit click; it is ignored while no view model is set.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        SearchViewModel viewModel = this.mViewModel;

        if (viewModel != null){
            // viewModel is not null
            viewModel.onSubmit();
        }
    }

}
