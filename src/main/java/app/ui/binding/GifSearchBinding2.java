/*
 * Two-way binds a search field to the query ObservableField of a ChatGifDialog and starts the
 * dialog's search from the keyboard action. executeBindings reads viewModel.getQuery(), registers
 * it as observed field 0 so that its changes set dirty bit 0x1, and copies its text into the
 * field. The TextWatcher listener writes typed text back into the same field. The editor listener
 * calls onTextChanged, which runs viewModel.search(). Bit 0x2 marks a new dialog, and 0x4 marks a
 * full invalidate, which also attaches both listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.giphy.sdk.ui.views.GiphyGridView;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.support.ChatGifDialog;
import callback.CallbackListenerImpl;
import app.ui.binding2.BindingAdapters;
import listener.ClickListener;

public class GifSearchBinding2 extends GifSearchBinding implements CallbackListenerImpl.FocusHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
    }
    /**
     * mapBindings finds the views listed in this table by id; slots 0 and 1 come from view tags
     * instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_input, 2);
        sViewsWithIds.put(R.id.gif_grid, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    private final ClickListener clickCallback;
    // Inverse Binding Event Handlers
    private InverseBindingListener searchInputChanged = new InverseBindingListener() {
        // Runs when the text in searchInput changes: it reads the current text and stores it in
        // viewModel.query. If the dialog or its query field is null, the text is not stored.
        // Setting the field fires its callback, which sets bit 0x1 and schedules a rebind. That
        // rebind writes the same text back, and TextViewBindingAdapter.setText leaves the view
        // alone when the text is equal, which stops a loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.query.get()
            String queryGet = TextViewBindingAdapter.getTextString(searchInput);
            // viewModel != null
            ChatGifDialog viewModel = GifSearchBinding2.this.viewModel;
            // viewModel.query != null
            androidx.databinding.ObservableField<String> viewModelQuery = null;
            // viewModel.query.set(queryGet)
                    if (viewModel != null) {
                            // read viewModel.query
                            viewModelQuery = viewModel.getQuery();
                        if (viewModelQuery != null) {
                            viewModelQuery.set(queryGet);
                        }
                    }
        }
    };
    // bit set of bound values that still have to be pushed to the views
    private long mDirtyFlags = -1;

    public GifSearchBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GifSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot, used for viewModel.query.
        super(bindingComponent, root, 1
            , (AppCompatEditText) bindings[1]
            , (GiphyGridView) bindings[2]
            , (AppCompatImageView) bindings[3]
            );
        this.searchInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // After the root is tagged, the editor listener is created with source id 1, which
        // onTextChanged ignores.
        setRootTag(root);
        // listeners
        clickCallback = new CallbackListenerImpl(this, 1);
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
                // 0x4 is the full-invalidate bit and is contained in the 0x7 mask, so the first
                // executeBindings both fills the text and attaches the listeners.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuery((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all), which ObservableField.set sends, marks the query
     * dirty. Any other field id returns false, so no rebind follows.
     */
    private boolean onChangeViewModelQuery(androidx.databinding.ObservableField<String> ViewModelQuery, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The dialog itself is not registered as observable. Apart from replacing it, changes reach
     * this binding only through its query field.
     */
    @Override
    public void setViewModel(@Nullable ChatGifDialog ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((ChatGifDialog) variable);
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
        ChatGifDialog viewModel = this.viewModel;
        java.lang.String viewModelQueryGet = null;
        androidx.databinding.ObservableField<String> viewModelQuery = null;

        // Any of the three bits re-reads the query. updateRegistration with the new field, or with
        // null, moves the observer off the previous field, so a replaced or removed query stops
        // marking this binding dirty.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                        // read viewModel.query
                        viewModelQuery = viewModel.getQuery();
                }
            updateRegistration(0, viewModelQuery);

                if (viewModelQuery != null) {
                        // read viewModel.query.get()
                        viewModelQueryGet = viewModelQuery.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.searchInput, viewModelQueryGet);
        }
        // Listeners are attached only on a full invalidate. That happens in the constructor, so
        // they are set once per binding and keep working across view-model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            BindingAdapters.setEditorListener(this.searchInput, clickCallback);
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchInputChanged);
        }
    }
    /**
     * Called through the editor listener. The text argument is not passed on; search() is called
     * on the dialog as it is.
     */
    @Override
    public final void onTextChanged(int sourceId, java.lang.String text) {
        ChatGifDialog viewModel = this.viewModel;

        if (viewModel != null){
            // viewModel is not null
            viewModel.search();
        }
    }

}
