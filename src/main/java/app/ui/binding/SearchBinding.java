/*
 * Binds a SavedPhrasesFragment to a search field, a RecyclerView of SearchItem phrases and an
 * included toolbar. The edit text is two-way: executeBindings writes the view model's new phrase
 * into it, and queryWatcher writes typed text back into the same ObservableField. Its done-action
 * listener routes to onEditorAction, which adds the pending phrase. Four observable slots feed
 * dirty bits, and each view property is refreshed only under the bits it depends on. The included
 * toolbar binding is invalidated, checked for pending work and executed together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.BindingAdapters;
import listener.SearchListener;
import search.SearchItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ChangeListenerImpl;
import app.viewmodel.SavedPhrasesFragment;
import com.selvevan.grizzly.BR;

public class SearchBinding extends RecyclerBinding2 implements ChangeListenerImpl.ChangeHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText searchEditText;
    /**
     * This is a ChangeListenerImpl with id 1 that calls back into onEditorAction. It is created
     * once and attached on a full rebind.
     */
    private final SearchListener searchTextChangeListener;
    // Writes the edited text back into the view model's new phrase.
    private InverseBindingListener queryWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String queryText = TextViewBindingAdapter.getTextString(searchEditText);
            SavedPhrasesFragment viewModel = SearchBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelNewPhrase = viewModel.getNewPhrase();
                if (viewModelNewPhrase != null) {
                    viewModelNewPhrase.set(queryText);
                }
            }
        }
    };
    private long mDirtyFlags;

    @Override
    public final void onEditorAction(int i, EditText editText) {
        SavedPhrasesFragment viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.addPendingPhrase();
        }
    }

    public SearchBinding(DataBindingComponent component, @NonNull View view) {
        // Four views are mapped: the root, the RecyclerView, the edit text and, at slot 3, the
        // included toolbar's binding.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private SearchBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Four observable slots are used: 0 for the toolbar, 1 for the phrase list, 2 for the
        // new-phrase field and 3 for the view model.
        super(component, view, 4, (ToolbarBinding3) bindings[3], (RecyclerView) bindings[1]);
        mDirtyFlags = -1;
        // setContainedBinding ties the included toolbar binding to this one as its parent.
        setContainedBinding(toolbar);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        searchEditText = (EditText) bindings[2];
        searchEditText.setTag(null);
        recyclerView.setTag(null);
        setRootTag(view);
        searchTextChangeListener = new ChangeListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onToolbarChanged((ToolbarBinding3) obj, i2);
            case 1:
                return onItemsChanged((ObservableList<SearchItem>) obj, i2);
            case 2:
                return onQueryChanged((ObservableField<String>) obj, i2);
            case 3:
                return onViewModelChanged((SavedPhrasesFragment) obj, i2);
            default:
                return false;
        }
    }

    /**
     * A toolbar change sets bit 1, which no mask in executeBindings tests. The toolbar's own pass
     * runs through executeBindingsOn at the end.
     */
    private boolean onToolbarChanged(ToolbarBinding3 obj, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(SavedPhrasesFragment obj, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onQueryChanged(ObservableField<String> obj, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onItemsChanged(ObservableList<SearchItem> obj, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        me.tatarka.bindingcollectionadapter.ItemView itemBindingItemBinding = null;
        String queryNewPhrase = null;
        ObservableList<SearchItem> itemsPhrases = null;
        RecyclerView.LayoutManager layoutManagerCreateLayoutManager = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SavedPhrasesFragment viewModel = this.viewModel;
        // 0x1e covers every bit except the toolbar's bit 1.
        if ((0x1eL & dirtyFlags) != 0) {
            // 0x1a is 2+8+16. The item binding and phrase list are read together, and the list is
            // re-registered in slot 1 so that its changes trigger a rebind.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    itemBindingItemBinding = viewModel.getItemBinding();
                    itemsPhrases = viewModel.getPhrases();
                }
                updateRegistration(1, itemsPhrases);
            }
            // 0x18 is 8+16, so a layout manager is requested only when the view model changes or
            // on a full rebind, not on list or text changes.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    layoutManagerCreateLayoutManager = viewModel.createLayoutManager();
                }
            }
            // 0x1c is 4+8+16, so the query is re-read when its field, the view model or the whole
            // binding changes.
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> viewModelNewPhrase = null;
                if (viewModel != null) {
                    viewModelNewPhrase = viewModel.getNewPhrase();
                }
                updateRegistration(2, viewModelNewPhrase);
                if (viewModelNewPhrase != null) queryNewPhrase = viewModelNewPhrase.get();
            }
        }
        if ((0x1cL & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.searchEditText, queryNewPhrase);
        }
        // The done-action listener and text watcher are attached once per full rebind; neither
        // depends on the current view model.
        if ((0x10L & dirtyFlags) != 0) {
            BindingAdapters.setOnDoneActionListener(this.searchEditText, this.searchTextChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, null, null, null, this.queryWatcher);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.recyclerView.setLayoutManager(layoutManagerCreateLayoutManager);
        }
        // Example: a phrase-list change sets bit 2. 0x1a & 2 is non-zero, so the adapter call
        // repeats with the current list, while 0x18 & 2 is zero and leaves the layout manager
        // alone.
        if ((dirtyFlags & 0x1aL) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView,
                    me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBindingItemBinding), itemsPhrases, null, null, null);
        }
        // This runs on every pass regardless of this binding's bits, so pending toolbar work
        // finishes in the same pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }
        // The toolbar is invalidated too, so a full rebind also covers the included layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SavedPhrasesFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SavedPhrasesFragment viewModel) {
        // Registering in slot 3 replaces the previous view model's registration, so its change
        // events set bit 8.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    static {
        // The root at index 0 includes the layout "toolbar_normal", and its binding lands in slot
        // 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{3}, new int[]{2131624402});
        sViewsWithIds = null;
    }
}
