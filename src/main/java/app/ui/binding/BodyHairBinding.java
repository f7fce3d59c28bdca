/*
 * Binds a card of seven checkable options to a BodyHairViewModel. Each CheckedTextView shows
 * whether the view model matches one BodyHairEnum value, and a click on it goes back to the view
 * model with that value. The constructor takes the views from the array that mapBindings builds
 * from the root, gives each a ClickHandler carrying an id, and calls invalidateAll. setViewModel
 * and invalidateAll set bits in dirtyFlags and ask for a rebind. executeBindings then reads and
 * clears those bits under the lock and refreshes only what they mark, and onClick turns a
 * ClickHandler id back into an option.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BodyHairViewModel;
import callback.ClickHandler;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.BodyHairEnum;

/**
 * Implements ClickCallback so that the seven ClickHandler listeners built in the constructor can
 * report to onClick with their numeric id.
 */
public class BodyHairBinding extends CardBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the title view's id to slot 8 of the bindings array; the map is filled in the static
     * block.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final CheckedTextView noHairCheck;
    @NonNull
    private final CheckedTextView smoothCheck;
    @NonNull
    private final CheckedTextView shavedCheck;
    @NonNull
    private final CheckedTextView trimmedCheck;
    @NonNull
    private final CheckedTextView someHairCheck;
    @NonNull
    private final CheckedTextView hairyCheck;
    @NonNull
    private final CheckedTextView veryHairyCheck;
    private final OnClickListener veryHairyListener;
    private final OnClickListener someHairListener;
    private final OnClickListener shavedListener;
    private final OnClickListener noHairListener;
    private final OnClickListener hairyListener;
    private final OnClickListener trimmedListener;
    private final OnClickListener smoothListener;
    // Bit 1: view model changed, bit 2: full rebind pending.
    private long dirtyFlags = -1L;

    public BodyHairBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array: slot 0 is the card layout, slots 1 to 7 are the
        // options, and slot 8 is the title found through viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private BodyHairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the base class as the card layout and slot 8 as the title view; only
        // slots 1 to 7 are kept here.
        super(bindingComponent, root, 0, (LinearLayout)bindings[0], (TextView)bindings[8]);
        this.cardLayout.setTag((Object)null);
        this.noHairCheck = (CheckedTextView)bindings[1];
        this.noHairCheck.setTag((Object)null);
        this.smoothCheck = (CheckedTextView)bindings[2];
        this.smoothCheck.setTag((Object)null);
        this.shavedCheck = (CheckedTextView)bindings[3];
        this.shavedCheck.setTag((Object)null);
        this.trimmedCheck = (CheckedTextView)bindings[4];
        this.trimmedCheck.setTag((Object)null);
        this.someHairCheck = (CheckedTextView)bindings[5];
        this.someHairCheck.setTag((Object)null);
        this.hairyCheck = (CheckedTextView)bindings[6];
        this.hairyCheck.setTag((Object)null);
        this.veryHairyCheck = (CheckedTextView)bindings[7];
        this.veryHairyCheck.setTag((Object)null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        this.setRootTag(root);
        // Each ClickHandler carries the id that onClick switches on: 1 is the no-hair option (sent
        // as BodyHairEnum.UNSPECIFIED) and 7 is very hairy. The order of creation does not matter,
        // but changing an id here without changing its case sends the click to another option.
        this.veryHairyListener = new ClickHandler(this, 7);
        this.someHairListener = new ClickHandler(this, 5);
        this.shavedListener = new ClickHandler(this, 3);
        this.noHairListener = new ClickHandler(this, 1);
        this.hairyListener = new ClickHandler(this, 6);
        this.trimmedListener = new ClickHandler(this, 4);
        this.smoothListener = new ClickHandler(this, 2);
        // Starts with only the full-rebind bit set, so the first pass attaches all listeners and
        // writes every checked state. That pass leaves all options unchecked while no view model
        // is set.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Reads the view model once into a local so all seven lookups use the same instance even
        // if setViewModel runs meanwhile.
        BodyHairViewModel viewModel = this.viewModel;
        boolean isSomeHairSelected = false;
        boolean isTrimmedSelected = false;
        boolean isVeryHairySelected = false;
        boolean isNoHairSelected = false;
        boolean isShavedSelected = false;
        boolean isHairySelected = false;
        boolean isSmoothSelected = false;
        // Mask 0x3 takes either bit. With a null view model every flag keeps false, so
        // setViewModel(null) (flags 1) unchecks all seven options.
        if ((dirtyFlags & 0x3L) != 0L && viewModel != null) {
            isNoHairSelected = viewModel.matches(BodyHairEnum.UNSPECIFIED);
            isSomeHairSelected = viewModel.matches(BodyHairEnum.SOME_HAIR);
            isTrimmedSelected = viewModel.matches(BodyHairEnum.TRIMMED);
            isShavedSelected = viewModel.matches(BodyHairEnum.SHAVED);
            isHairySelected = viewModel.matches(BodyHairEnum.HAIRY);
            isSmoothSelected = viewModel.matches(BodyHairEnum.SMOOTH);
            isVeryHairySelected = viewModel.matches(BodyHairEnum.VERY_HAIRY);
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            this.noHairCheck.setChecked(isNoHairSelected);
            this.smoothCheck.setChecked(isSmoothSelected);
            this.shavedCheck.setChecked(isShavedSelected);
            this.trimmedCheck.setChecked(isTrimmedSelected);
            this.someHairCheck.setChecked(isSomeHairSelected);
            this.hairyCheck.setChecked(isHairySelected);
            this.veryHairyCheck.setChecked(isVeryHairySelected);
        }

        // Listeners are attached only on a full rebind (bit 2). onClick reads the current view
        // model at click time, so setViewModel does not need to reattach them.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.noHairCheck.setOnClickListener(this.noHairListener);
            this.smoothCheck.setOnClickListener(this.smoothListener);
            this.shavedCheck.setOnClickListener(this.shavedListener);
            this.trimmedCheck.setOnClickListener(this.trimmedListener);
            this.someHairCheck.setOnClickListener(this.someHairListener);
            this.hairyCheck.setOnClickListener(this.hairyListener);
            this.veryHairyCheck.setOnClickListener(this.veryHairyListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * Always declines, and setViewModel registers nothing, so changes inside the view model do not
     * refresh the checks; only setViewModel or invalidateAll do.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Any id other than BR.viewModel returns false and stores nothing. A non-null value of another
     * type for BR.viewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((BodyHairViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the view model first and then sets bit 1, so the pass that the rebind request
     * schedules sees the new instance. BR.viewModel is notified to property listeners before the
     * rebind is requested.
     */
    public void setViewModel(@Nullable BodyHairViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        BodyHairViewModel vm;
        switch(sourceId) {
            case 1:
                vm = this.viewModel;
                if (vm != null) {
                    vm.onOptionClick(callbackArg_0, BodyHairEnum.UNSPECIFIED);
                }
                break;
            case 2:
                vm = this.viewModel;
                if (vm != null) {
                    vm.onOptionClick(callbackArg_0, BodyHairEnum.SMOOTH);
                }
                break;
            case 3:
                vm = this.viewModel;
                if (vm != null) {
                    vm.onOptionClick(callbackArg_0, BodyHairEnum.SHAVED);
                }
                break;
            case 4:
                vm = this.viewModel;
                if (vm != null) {
                    vm.onOptionClick(callbackArg_0, BodyHairEnum.TRIMMED);
                }
                break;
            case 5:
                vm = this.viewModel;
                if (vm != null) {
                    vm.onOptionClick(callbackArg_0, BodyHairEnum.SOME_HAIR);
                }
                break;
            case 6:
                vm = this.viewModel;
                if (vm != null) {
                    vm.onOptionClick(callbackArg_0, BodyHairEnum.HAIRY);
                }
                break;
            case 7:
                vm = this.viewModel;
                if (vm != null) {
                    vm.onOptionClick(callbackArg_0, BodyHairEnum.VERY_HAIRY);
                }
        }

    }

    static {
        // This layout includes no other layouts.
        includedLayouts = null;
        // The 8 must agree with the TextView cast of bindings[8] in the private constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.card_title, 8);
    }
}
