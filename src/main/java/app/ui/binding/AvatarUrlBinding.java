/*
 * Binds a RatingPromptFragment to a frame layout that holds an icon, a container and a text view.
 * It shows the fragment's observable distance label as text and sends two kinds of tap back to the
 * fragment. setItemModel stores the model, raises dirty bit 0x1 and asks for a rebind, while
 * changes to the label field raise 0x2 and invalidateAll raises 0x4. executeBindings then takes
 * and clears those bits under the instance lock and updates only the views they reach, and onClick
 * dispatches by ClickHandler source id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.viewmodel.RatingPromptFragment;
import com.selvevan.grizzly.BR;

public class AvatarUrlBinding extends TrialBannerBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final FrameLayout rootLayout;
    // bindings
    private final View.OnClickListener imageClickListener;
    private final View.OnClickListener rootClickListener;
    /**
     * Bit set of pending work: 0x1 means the model was replaced or wholly changed, 0x2 means the
     * label field changed and 0x4 means a full rebind including listeners. The -1 start value
     * lasts only until the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public AvatarUrlBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped, with no included layouts and no id map; the constructor reads the
        // array as 0 root, 1 container, 2 text and 3 icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private AvatarUrlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 watches the item model and slot 1
        // watches its distance-label field.
        super(bindingComponent, root, 2
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
        );
        this.iconView.setTag(null);
        this.containerLayout.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        this.imageClickListener = new ClickHandler(this, 2);
        this.rootClickListener = new ClickHandler(this, 1);
        // Sets bit 0x4, so the first executeBindings attaches the listeners and sets the text even
        // before any model is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, because 0x4 lies inside every mask in executeBindings
            // and so already covers the other bits.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(RatingPromptFragment ItemModel, int fieldId) {
        // Only a whole-object notification counts here; any other field id returns false and
        // causes no rebind, since the label is watched on its own through slot 1.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatarUrl(ObservableField<String> AvatarUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object Model, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot numbers match the updateRegistration calls: 0 comes from setItemModel and 1
                // from executeBindings.
                return onChangeViewModel((RatingPromptFragment) Model, fieldId);
            case 1:
                return onChangeAvatarUrl((ObservableField<String>) Model, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is applied; any other id returns false so the caller
        // learns it was not taken.
        if (BR.viewModel == variableId) {
            setItemModel((RatingPromptFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemModel(RatingPromptFragment ItemModel) {
        // Registering slot 0 with the new model first means its later whole-object notifications
        // come back through onChangeViewModel.
        updateRegistration(0, ItemModel);
        this.itemModel = ItemModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Asks for an executeBindings pass, which picks up the 0x1 bit set just above.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a change raised while the views
            // are being updated sets fresh bits for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String AvatarUrlValue = null;
        ObservableField<java.lang.String> AvatarUrl = null;
        RatingPromptFragment ItemModel = this.itemModel;

        // Example: a label change sets 0x2. Since 0x2 & 0x7 is nonzero, the label is read again
        // and the text reset; since 0x2 & 0x4 is 0, the listeners are left alone.
        if ((dirtyFlags & 0x7L) != 0) {


            if (ItemModel != null) {
                // read viewModel.distanceLabel
                AvatarUrl = ItemModel.getDistanceLabel();
            }
            // Slot 1 is registered again on every pass with the field the current model returns,
            // so swapping the model also moves the label subscription. With no model the value
            // stays null and the text view is given null.
            updateRegistration(1, AvatarUrl);


            if (AvatarUrl != null) {
                // read viewModel.distanceLabel.get()
                AvatarUrlValue = AvatarUrl.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.iconView.setOnClickListener(this.imageClickListener);
            this.containerLayout.setOnClickListener(this.rootClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.textView, AvatarUrlValue);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        RatingPromptFragment ItemModel;
        switch (sourceId) {
            case 1: {

                // The model is read once into a local, and the call is skipped if none is set, so
                // a tap before setItemModel does nothing.
                ItemModel = this.itemModel;
                // localize variables for thread safety
                // ItemModel != null
                // ItemModel.openPremium5()
                if (ItemModel != null) {
                    // callback function
                    ItemModel.openPremium5();
                }
                break;
            }
            case 2: {

                // Source id 2 comes from the icon listener.
                ItemModel = this.itemModel;
                // localize variables for thread safety
                // ItemModel != null
                // ItemModel.hideAgeFilter()
                if (ItemModel != null) {
                    // callback function
                    ItemModel.hideAgeFilter();
                }
                break;
            }
        }
    }

    static {
        viewsWithIds = null;
    }
}
