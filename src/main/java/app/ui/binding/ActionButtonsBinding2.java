/*
 * Binds an action layout (a linear root, two text views and a material button) to an
 * ActionsViewModel. The constructor maps the four views, builds two ClickHandler listeners with
 * ids 1 and 2, and calls invalidateAll, which sets dirty bit 0x2 and requests a rebind.
 * executeBindings then attaches the listeners and sets the second text view's string. Clicks come
 * back through onClick, which sends id 1 to proceedWithLocation and id 2 to checkLocationSettings
 * on the current view model. Setting the view model raises only bit 0x1, which executeBindings
 * does not test, so no bound view value depends on it.
 */
package app.ui.binding;

import callback.ClickHandler;
import com.selvevan.grizzly.BR;

public class ActionButtonsBinding2 extends ViewModelBinding4 implements ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a view model change and bit 0x2 a full invalidation. The field starts at -1,
     * with every bit set, until invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener mFirstClickListener;
    private final android.view.View.OnClickListener mSecondClickListener;

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mRoot;
    @androidx.annotation.NonNull
    private final android.widget.TextView mFirstText;
    @androidx.annotation.NonNull
    private final android.widget.TextView mSecondText;
    @androidx.annotation.NonNull
    private final com.google.android.material.button.MaterialButton mButton;

    public ActionButtonsBinding2(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View view) {
        // 4 is the length of the bindings array; the private constructor casts slots 0 to 3 in
        // that order.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, Object[] bindings) {
        // 1 is the number of observable slots; slot 0 holds the view model registered in
        // setViewModel.
        super(bindingComponent, view, 1);

        mRoot = (android.widget.LinearLayout) bindings[0];
        mRoot.setTag(null);

        mFirstText = (android.widget.TextView) bindings[1];
        mFirstText.setTag(null);

        mSecondText = (android.widget.TextView) bindings[2];
        mSecondText.setTag(null);

        mButton = (com.google.android.material.button.MaterialButton) bindings[3];
        mButton.setTag(null);

        setRootTag(view);

        // The int passed to each ClickHandler is the sourceId that onClick later receives, so
        // changing one means changing the matching branch there.
        mFirstClickListener = new ClickHandler(this, 1);
        mSecondClickListener = new ClickHandler(this, 2);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment overwrites rather than ORs, so it clears any pending 0x1 bit; that
            // is harmless because executeBindings checks only 0x2.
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
            setViewModel((app.viewmodel.ActionsViewModel) variable);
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

                // Only slot 0 is ever registered, so any other localFieldId falls through to
                // false.
                return onChangeViewModel((app.viewmodel.ActionsViewModel) object, fieldId);
            }
        }

        return false;
    }

    private boolean onChangeViewModel(app.viewmodel.ActionsViewModel ViewModel, int fieldId) {

        // Only a whole-object notification marks the binding dirty; a change to a single property
        // returns false and triggers no rebind.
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

            // The flags are read and cleared under the same lock, so a change raised during the
            // binding pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // This runs only after invalidateAll. The listeners need attaching only once because they
        // read this.viewModel when clicked, not when bound.
        if ((dirtyFlags & 0x2L) != 0L) {

            mFirstText.setOnClickListener(mFirstClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mSecondText, app.util.ResourceStrings.resolveFormattedString(2132017519));
            mButton.setOnClickListener(mSecondClickListener);
        }
    }

    public void setViewModel(app.viewmodel.ActionsViewModel Viewmodel) {

        // The new model is registered in slot 0 before the field is assigned, so later
        // whole-object notifications reach onChangeViewModel.
        this.updateRegistration(0, Viewmodel);
        this.viewModel = Viewmodel;

        synchronized (this) {

            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        if (sourceId == 1) {

            // A null view model turns either click into a no-op.
            app.viewmodel.ActionsViewModel ViewModel = this.viewModel;

            if (ViewModel != null) {

                ViewModel.proceedWithLocation();
            }
        }
        else if (sourceId == 2) {

            app.viewmodel.ActionsViewModel ViewModel = this.viewModel;

            if (ViewModel != null) {

                ViewModel.checkLocationSettings();
            }
        }
    }
}
