/*
 * Binds a scroll view holding one button, both kept by ScrollButtonBinding, and lets a caller
 * supply the button's click listener as variable 12. Nothing is observed, so the listener passed
 * to setClickListener is the only input. Setting it raises bit 0x1 and requests a rebind, and
 * executeBindings assigns it to the button. invalidateAll sets bit 0x2, which also reapplies the
 * current listener.
 */
package app.ui.binding;

public class ScrollButtonBinding2 extends ScrollButtonBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ScrollButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ScrollButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, Object[] bindings) {
        // 0 observable slots, so onFieldChange never receives a slot to handle.
        super(bindingComponent, view, 0, (android.widget.ScrollView) bindings[0], (androidx.appcompat.widget.AppCompatButton) bindings[1]);

        this.scrollView.setTag(null);
        this.button.setTag(null);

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

        // 12 is the only variable id accepted, and its value is cast to a click listener; any
        // other id returns false.
        if (12 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // The switch has no cases because nothing is registered, so this always returns false.
        switch (localFieldId) {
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

        android.view.View.OnClickListener presenterClickListener = this.clickListener;

        // Mask 0x3 covers both a new listener and an invalidation. A null listener is passed
        // through to the button as it is.
        if ((dirtyFlags & 0x3L) != 0L) {

            this.button.setOnClickListener(presenterClickListener);
        }
    }

    public void setClickListener(android.view.View.OnClickListener presenterClickListener) {

        this.clickListener = presenterClickListener;

        synchronized (this) {

            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
