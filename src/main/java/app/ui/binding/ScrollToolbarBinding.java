/*
 * Binds a support-request form (a nested scroll view, a constraint layout, an edit text, a button,
 * a contacts text view and an included toolbar) to a SupportRequestDialog model. Text edits and
 * button clicks reach the model through two listener objects, which call onTextChanged and onClick
 * here. Those methods forward to setMessage and submit on whichever model is current. Both
 * listeners are attached only on the full-layout pass (bit 0x4). The toolbar is a nested binding
 * that is invalidated, checked and executed along with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import app.ui.binding2.BindingAdapters;
import callback.CallbackListenerImpl;
import callback.ClickHandler;
import support.feedback.SupportRequestDialog;
import listener.ClickListener;

public class ScrollToolbarBinding extends MessageFormBindingBase implements ClickHandler.ClickCallback, CallbackListenerImpl.FocusHandler {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Six slots: the scroll view root at 0, the content layout at 1, the edit text at 2, the
        // button at 3, the toolbar_normal include at 4 inside the view at slot 1, and contactsList
        // at 5 by id.
        includes = new IncludedLayouts(6);
        includes.setIncludes(1
            , new String[] {"toolbar_normal"}
            , new int[] {4}
            , new int[] {R.layout.toolbar_normal});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.contactsList, 5);
    }
    // views
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final ConstraintLayout contentLayout;
    // listeners
    private final View.OnClickListener mCallback8;
    private final ClickListener mCallback7;

    public ScrollToolbarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ScrollToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, matching onFieldChange: 0 for the toolbar and 1 for the model.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[3]
            , (AppCompatEditText) bindings[2]
            , (ToolbarBinding3) bindings[4]
            , (TextView) bindings[5]
            );
        // Clears the mapping tags of the button and the edit text, the two views this binding
        // attaches listeners to.
        this.button.setTag(null);
        this.editText.setTag(null);
        setContainedBinding(toolbar);

        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);

        setRootTag(root);
        // Created before invalidateAll, so they already exist when the first full pass attaches
        // them.
        mCallback8 = new ClickHandler(this, 2);
        mCallback7 = new CallbackListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 34 :
                setModel((SupportRequestDialog) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setModel(SupportRequestDialog model) {
        // Registers the model as observed slot 1, replacing any earlier model's registration, so a
        // change it reports with BR._all sets bit 0x2.
        updateRegistration(1, model);
        this.viewModel = model;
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
                return onToolbarChange((ToolbarBinding3) object, fieldId);
            case 1 :
                return onModelChange((SupportRequestDialog) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChange(ToolbarBinding3 toolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only a change reported for all fields marks the model dirty; other field ids are ignored.
     */
    private boolean onModelChange(SupportRequestDialog model, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
        // A model change (0x2) alone reaches no view here. Only the full pass (0x4) attaches the
        // listeners, and they read the model when they fire.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(mCallback8);
            BindingAdapters.setOnTextChangedListener(this.editText, mCallback7);
        }
        // Runs the included toolbar's pending bindings after this layout's own.
        executeBindingsOn(toolbar);
    }

    // passes the edited text on to the model
    @Override
    public final void onTextChanged(int sourceId , String callbackArg_0) {
        // The model is read when the text changes, so edits made while no model is set are
        // dropped.
        SupportRequestDialog viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.setMessage(callbackArg_0);
        }
    }
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // A click with no model set does nothing; the model is read when the click arrives, not
        // when the listener was attached.
        SupportRequestDialog viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submit();
        }
    }

    // 0x1: toolbar, 0x2: model, 0x4: the whole layout
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
