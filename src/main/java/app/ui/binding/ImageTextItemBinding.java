package app.ui.binding;
import com.selvevan.grizzly.BR;

/**
 * Binds a row with an icon and a label, both computed from the view model with the root view's
 * context.
 */
public class ImageTextItemBinding extends TextBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mRoot;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageView mIcon;

    public ImageTextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ImageTextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, Object[] bindings) {
        // The 1 reserves slot 0 for the view model, and bindings[2] becomes the inherited
        // textView.
        super(bindingComponent, view, 1, (android.widget.TextView) bindings[2]);

        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);

        this.mIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mIcon.setTag(null);

        this.textView.setTag(null);

        setRootTag(view);

        invalidateAll();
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
            setViewModel((app.billing.ui.ImageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0: {

                return onChangeViewModel((app.billing.ui.ImageItemViewModel) object, fieldId);
            }
        }

        return false;
    }

    private boolean onChangeViewModel(app.billing.ui.ImageItemViewModel ViewModel, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {

                mDirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        app.billing.ui.ImageItemViewModel ViewModel = this.viewModel;
        android.graphics.drawable.Drawable presenterGetDrawablePresenterContextContextPresenterContext0 = null;
        java.lang.String presenterGetLabelPresenterContextContextPresenterContext0 = null;

        // With a null view model the drawable and label stay null and are still applied, which
        // clears the icon and the text.
        if ((dirtyFlags & 0x3L) != 0L && ViewModel != null) {

            // The drawable and label are computed during binding rather than stored, so they
            // follow the root's current context and resources.
            presenterGetDrawablePresenterContextContextPresenterContext0 = ViewModel.getIcon(getRoot().getContext());
            presenterGetLabelPresenterContextContextPresenterContext0 = ViewModel.getTitle(getRoot().getContext());
        }
        if ((dirtyFlags & 0x3L) != 0L) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mIcon, presenterGetDrawablePresenterContextContextPresenterContext0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, presenterGetLabelPresenterContextContextPresenterContext0);
        }
    }

    public void setViewModel(app.billing.ui.ImageItemViewModel ViewModel) {

        // The registration comes before the assignment, so a change notification from the model
        // sets 0x1 and triggers a recompute.
        this.updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;

        synchronized (this) {

            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
