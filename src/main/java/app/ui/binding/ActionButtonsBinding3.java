/*
 * Binds a layout of an action button, an error icon and two error texts to a PlaceholderItem, and
 * calls its retry when the button is clicked. The constructor maps the view tree into a five-slot
 * array and hands the button, icon and texts to the parent binding. It also builds one
 * ClickHandler that routes clicks back to onClick. Dirty bit 0x1 records a replaced or changed
 * item and 0x2 a full rebind. executeBindings attaches the click listener only when 0x2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import callback.ClickHandler;
import app.chat.item.PlaceholderItem;

public class ActionButtonsBinding3 extends ActionItemBinding2 implements ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, and slot 1,
     * the button, has no entry here; its tag is cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_error_icon, 2);
        sViewsWithIds.put(R.id.text_error_medium, 3);
        sViewsWithIds.put(R.id.text_error_title, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x2 and the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActionButtonsBinding3(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (Button) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Id 1 comes back as localFieldId in onClick, which ignores it because this is the only
        // callback.
        this.mCallback = new ClickHandler(this, 1);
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
            // Assigns rather than ORs, since 0x2 is the only bit executeBindings acts on.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PlaceholderItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(PlaceholderItem viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 14 is the only one accepted; any other id returns false, so the caller can
        // tell the value was not applied.
        if (14 == variableId) {
            setViewModel((PlaceholderItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PlaceholderItem viewModel) {
        // Moves the change listener in field slot 0 onto the new item, so its later whole-object
        // changes reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so bits set while the views are being
            // updated are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onClick(int localFieldId, View localView) {
        // Reads the field once so the null check and the call see the same item; with no item set,
        // a click does nothing.
        PlaceholderItem viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.retry();
        }
    }
}
