/*
 * Binds a camera layout to an IdRejectedViewModel: its errorMessage observable field supplies the
 * URL that loads into the top-right image, and a tap on the top-left image calls finish. setItem
 * and onFieldChange set bits in dirtyFlags. executeBindings snapshots and clears those bits,
 * re-registers the errorMessage field and reloads the image. It installs the single click listener
 * only on a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import idrejected.activity.IdRejectedViewModel;
import callback.ClickHandler;
import com.selvevan.grizzly.BR;

/**
 * Binding for the verification camera screen. It shows the gesture image and finishes on a tap of
 * the top-left image.
 */
public class ItemBinding extends CameraPreviewBinding2 implements ClickHandler.ClickCallback {

    /**
     * There are no includes; three views are found by id and placed in binding slots 3, 4 and 5.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131428842, 3);
        viewsWithIds.put(2131427569, 4);
        viewsWithIds.put(2131428696, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback11;
    /**
     * Dirty bits: 0x1 errorMessage field (the gesture image URL), 0x2 item, 0x4 full rebind.
     */
    private long dirtyFlags = -1;

    public ItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 and 2 are the tagged images, and 3 to 5 are the id-mapped
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ItemBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // 2 is the local observable slot count: slot 0 for the errorMessage field and slot 1 for
        // the view model.
        super(bindingComponent, root, 2
                , (Guideline) bindings[4]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[5]
                , (PreviewView) bindings[3]
        );
        this.topLeftImage.setTag(null);
        this.topRightImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback11 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both the 0x7 mask and the 0x4 listener check, so this one bit
            // redoes everything.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setItem((IdRejectedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(IdRejectedViewModel Item) {
        // Observing the view model in slot 1 lets a BR._all notification from it set 0x2 and
        // re-read errorMessage.
        updateRegistration(1, Item);
        this.viewModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the errorMessage field and slot 1 the view model. Each handler sets its bit
        // only for a BR._all notification; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeItem((IdRejectedViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(IdRejectedViewModel Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears under the lock, so changes made during this pass wait for the next
        // one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IdRejectedViewModel item = this.viewModel;
        String titleJavaLangObjectNullGetErrorMessageGet = null;
        ObservableField<String> titleJavaLangObjectNullGetErrorMessage = null;

        // 0x7 matches any bit, so the image is refreshed on an errorMessage change, a new view
        // model or a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {


                if (item != null) {
                    // read item.errorMessage
                    titleJavaLangObjectNullGetErrorMessage = item.getErrorMessage();
                }
                // Registers slot 0 on the current field; with a null item this passes null, which
                // drops the earlier field's listener.
                updateRegistration(0, titleJavaLangObjectNullGetErrorMessage);


            if (titleJavaLangObjectNullGetErrorMessage != null) {
                // read item.errorMessage.get()
                titleJavaLangObjectNullGetErrorMessageGet = titleJavaLangObjectNullGetErrorMessage.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is set only on a full rebind, because field changes never set 0x4.
            this.topLeftImage.setOnClickListener(this.mCallback11);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null item or field leaves the image empty.
            BindingAdapters.setImageUrl(this.topRightImage, titleJavaLangObjectNullGetErrorMessageGet);
        }
    }

    /**
     * The source id and the clicked view are ignored; with no view model set, the tap does
     * nothing.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        IdRejectedViewModel item = this.viewModel;

        // item != null
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            item.finish();
        }
    }
}
