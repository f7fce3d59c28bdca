/*
 * Binds a scrolling layout with an included toolbar binding, a title TextView and two clickable
 * rows, and routes row clicks to a ScreenViewModel. The private constructor takes six resolved
 * entries from mapBindings, registers the toolbar as a contained binding and creates one
 * ClickHandler per row, each tagged with a source id that onClick switches on. Dirty bit 1 marks
 * toolbar changes, bit 2 view model changes and bit 4 a full invalidation. executeBindings
 * attaches the listeners only under bit 4 and always runs the toolbar's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import callback.ClickHandler;
import app.res.Links;
import app.viewmodel.ScreenViewModel;

public class ScrollableToolbarBinding extends HeaderBinding2 implements ClickHandler.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayout leftPanel;
    @NonNull
    private final LinearLayout firstRow;
    @NonNull
    private final LinearLayout secondRow;
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    private long dirtyFlags = -1L;

    static {
        // The include sits inside the view at slot 1, and its binding goes to slot 4, which the
        // constructor casts to ToolbarBinding3. The numeric id is the one paired with the include
        // name, so the two must change together.
        sIncludes.setIncludes(1, new String[]{"toolbar_normal"}, new int[]{4}, new int[]{2131624402});
        sViewsWithIds = new SparseIntArray();
        // title_text is found by id into slot 5, which the constructor casts to TextView.
        sViewsWithIds.put(R.id.title_text, 5);
    }

    public ScrollableToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ScrollableToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the observed-field count. onFieldChange maps index 0 to the toolbar and
        // index 1 to the view model registered in setViewModel.
        super(bindingComponent, root, 2, (ToolbarBinding3) bindings[4], (TextView) bindings[5]);

        setContainedBinding(this.toolbarInclude);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.leftPanel = (LinearLayout) bindings[1];
        this.leftPanel.setTag(null);
        this.firstRow = (LinearLayout) bindings[2];
        this.firstRow.setTag(null);
        this.secondRow = (LinearLayout) bindings[3];
        this.secondRow.setTag(null);
        setRootTag(root);
        // The second argument is the source id handed back to onClick: 1 for firstRow and 2 for
        // secondRow.
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone makes the next pass attach the row listeners. The toolbar is invalidated
            // too, so its own views are rebound in the same pass.
            this.dirtyFlags = 4L;
        }
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbarInclude.hasPendingBindings();
    }

    private boolean onToolbarChanged(ToolbarBinding3 toolbarIncludeBinding2, int fieldId) {
        // Only fieldId 0, the data-binding id for a change of the whole object, marks the binding
        // dirty; a single-property change returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onViewModelChanged(ScreenViewModel screenViewModelVar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((ToolbarBinding3) object, fieldId);
            case 1:
                return onViewModelChanged((ScreenViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((4 & j) != 0) {
            this.firstRow.setOnClickListener(this.firstClickListener);
            this.secondRow.setOnClickListener(this.secondClickListener);
        }
        // Runs whatever bits were set, so the toolbar's own pending bindings execute within this
        // binding's pass.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    public void setViewModel(@Nullable ScreenViewModel ViewModel) {
        // Index 1 is the observed slot for the view model; re-registering replaces the listener on
        // any previous model.
        updateRegistration(1, ViewModel);
        this.screenViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 34 is accepted; any other id returns false without changing the model.
        if (34 != variableId) {
            return false;
        }
        setViewModel((ScreenViewModel) variable);
        return true;
    }

    @Override // ClickHandler.ClickCallback
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
                // The model is read at click time, so a later setViewModel takes effect without
                // reattaching listeners. With no model set, the click does nothing.
                ScreenViewModel viewModel = this.screenViewModel;
                if (viewModel != null) {
                    viewModel.onLinkClick(Links.FIRST);
                    return;
                }
                return;
            case 2:
                ScreenViewModel viewModel2 = this.screenViewModel;
                if (viewModel2 != null) {
                    viewModel2.onLinkClick(Links.SECOND);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
