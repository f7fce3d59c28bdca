/*
 * Binds a toggle row to a PageViewModel. isFeatureEnabled decides which of two image and text
 * states is visible, and a tap on the root layout calls onActionClicked. No observables are
 * registered, so the views update only when setModel or invalidateAll requests a rebind. A flag
 * change inside the model on its own is not picked up.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.filter.PageViewModel;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import callback.ClickHandler;
import app.ui.binding2.BindingAdapters;

public class ItemToggleBinding extends TextItemBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The view with this id is found by id rather than by tag and placed in slot 4. The
     * constructor passes that slot to the parent class as its TextView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // view id bound to binding index 4
        sViewsWithIds.put(2131428806, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView firstImage;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final ImageView secondImage;
    private final View.OnClickListener mCallback1;
    /**
     * Bit 1 is set by setModel and bit 2 by invalidateAll. The starting -1 is replaced by 2 in the
     * constructor.
     */
    private long mDirtyFlags = -1;

    public ItemToggleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PageViewModel _model;
        boolean _modelIscollapsed = false;
        boolean _modelIsexpanded = false;

        _model = this.viewModel;

        // Mask 3 hits for either bit, so visibility is recomputed on a new model or a full
        // refresh. With a null model the flag stays false and the collapsed state shows.
        if ((dirtyFlags & 3L) != 0) {

            if (_model != null) {
                // read model.isExpanded()
                _modelIsexpanded = _model.isFeatureEnabled();
            }

            _modelIscollapsed = !_modelIsexpanded;

        }
        if ((dirtyFlags & 2) != 0) {

            // The listener never changes, so it is attached only on a full refresh.
            this.rootLayout.setOnClickListener(this.mCallback1);
        }

        if ((dirtyFlags & 3L) != 0) {

            // Example: isFeatureEnabled true hides firstImage and titleText and shows secondImage;
            // false gives the reverse.
            BindingAdapters.setVisible(this.firstImage, _modelIscollapsed);
            BindingAdapters.setVisible(this.titleText, _modelIscollapsed);
            BindingAdapters.setVisible(this.secondImage, _modelIsexpanded);
        }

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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 14 is accepted, the same id that setModel notifies.
        if (14 == variableId) {
            setModel((PageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model is not registered for changes; bit 1 alone is enough to hit mask 3 on the next
     * pass.
     */
    public void setModel(PageViewModel Model) {
        this.viewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;


        PageViewModel model = this.viewModel;
        // There is only one listener, so sourceId is ignored, and a tap does nothing while no
        // model is set.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onActionClicked();
        }
    }

    private ItemToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots; binding slot 4 becomes the parent's TextView.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstImage = (ImageView) bindings[1];
        this.firstImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.secondImage = (ImageView) bindings[3];
        this.secondImage.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }
}
