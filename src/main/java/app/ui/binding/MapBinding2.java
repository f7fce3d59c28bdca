/*
 * Binds a map screen to a MapPresenter. The screen has an included toolbar, a map view, a floating
 * action button, a title view and a location button. The layout holds no bound values, so
 * executeBindings only installs three click listeners on a full pass and then runs the included
 * toolbar binding. Each listener reaches onClick with its own source id, which picks the presenter
 * action; the presenter is read at click time, so replacing it needs no view update. Pending state
 * and invalidation are passed on to the included header binding so both bind together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import callback.ClickHandler;
import locationpicker.MapPresenter;

public class MapBinding2 extends MapBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    static {
        // Size 6 matches the bindings array. The toolbar_normal layout is included under the root
        // at index 0, and its binding lands in slot 4, which the constructor casts to
        // ToolbarBinding3.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{4}, new int[]{R.layout.toolbar_normal});
    }
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.map_view, 5);
    }

    // views
    @NonNull
    private final FloatingActionButton fabButton;
    @NonNull
    private final AppCompatTextView titleView;
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener titleClickListener;
    private final View.OnClickListener fabClickListener;
    private final View.OnClickListener locationClickListener;
    /**
     * Bit 0x1 marks a toolbar change, 0x2 a presenter change and 0x4 a full invalidation; only 0x4
     * leads to any view work here.
     */
    private long dirtyFlags = -1;

    public MapBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private MapBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ToolbarBinding3) bindings[4]
                , (com.google.android.gms.maps.MapView) bindings[5]
                , (com.selvevan.grizzly.view.ImageButton) bindings[2]);
        // Registers the header as a contained binding so its rebind requests are routed through
        // this binding.
        this.setContainedBinding(this.header);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fabButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1];
        this.fabButton.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.titleView.setTag(null);
        this.locationButton.setTag(null);
        setRootTag(root);
        // Source ids are 1 for the floating action button, 2 for the location button and 3 for the
        // title; onClick switches on these.
        titleClickListener = new ClickHandler(this, 0x3);
        fabClickListener = new ClickHandler(this, 0x1);
        locationClickListener = new ClickHandler(this, 0x2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for the whole screen.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Invalidating the header too makes the next pass rebind it fully along with this binding.
        header.invalidateAll();
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onToolbarChange((ToolbarBinding3) object, fieldId);
            case 1:
                return onPresenterChange((MapPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onToolbarChange(ToolbarBinding3 object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPresenterChange(MapPresenter object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.fabButton.setOnClickListener(fabClickListener);
            this.titleView.setOnClickListener(titleClickListener);
            this.locationButton.setOnClickListener(locationClickListener);
        }
        // Runs the header's bindings on every pass, after this binding's own, even when no local
        // flag was set.
        ViewDataBinding.executeBindingsOn(this.header);
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setPresenter((MapPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable MapPresenter presenter) {
        // Slot 1 is re-registered so presenter changes still set 0x2, although executeBindings
        // does not act on that bit.
        updateRegistration(1, presenter);
        this.viewModel = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // An unknown source id matches no case and is ignored; each case reads the presenter once
        // and does nothing when it is null.
        switch (sourceId) {
            case 0x1: {
                MapPresenter presenterViewModel = viewModel;


                if (presenterViewModel != null) {

                    presenterViewModel.saveFiltersAndFinish();
                }
                break;
            }
            case 0x3: {
                MapPresenter presenterViewModel = viewModel;


                if (presenterViewModel != null) {

                    presenterViewModel.launchAutocomplete();
                }
                break;
            }
            case 0x2: {
                MapPresenter presenterViewModel = viewModel;


                if (presenterViewModel != null) {

                    presenterViewModel.requestPermissionAndFetch();
                }
                break;
            }
        }
    }
}
