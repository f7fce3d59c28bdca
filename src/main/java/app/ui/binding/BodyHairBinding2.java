/*
 * Keeps six CheckedTextViews in step with the selected body-hair list of a BodyHairSelectionState
 * and sends taps back to it. Each view gets a ClickHandler with a fixed id from 1 to 6, and
 * onClick turns that id into one BodyHairEnum for onBodyHairClicked. The selected list is observed
 * in slot 0. A list change and a view model swap each set a dirty bit, and executeBindings reads
 * and clears those bits under the object lock and recomputes all six checked states together.
 * Listeners are attached only on a full rebind, which the constructor requests through
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableArrayList;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.enums.BodyHairEnum;

import app.dialog.BodyHairSelectionState;
import callback.ClickHandler;

/**
 * Binds six body-hair checkboxes to a BodyHairSelectionState. Bit 1 is the selection, 2 is the view
 * model and 4 is the full rebind.
 */
public class BodyHairBinding2 extends ContainerBinding implements ClickHandler.ClickCallback {

    /**
     * Both tables stay null, so there are no included layouts and no views are looked up by
     * resource id; all seven views are found through binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CheckedTextView shavedCheck;
    @NonNull
    private final CheckedTextView hairyCheck;
    @NonNull
    private final CheckedTextView someHairCheck;
    @NonNull
    private final CheckedTextView smoothCheck;
    @NonNull
    private final CheckedTextView trimmedCheck;
    @NonNull
    private final CheckedTextView veryHairyCheck;
    /**
     * Each listener is a ClickHandler built in the constructor with a fixed id, and that id, not
     * the field name, picks the enum in onClick.
     */
    private final View.OnClickListener shavedClickListener;
    private final View.OnClickListener smoothClickListener;
    private final View.OnClickListener hairyClickListener;
    private final View.OnClickListener veryHairyClickListener;
    private final View.OnClickListener trimmedClickListener;
    private final View.OnClickListener someHairClickListener;
    /**
     * Every read and write happens inside synchronized (this). A bit set while executeBindings
     * runs is either taken by that pass or left for the next one.
     */
    private long mDirtyFlags;

    @Override
    public final void onClick(int i, View view) {
        BodyHairSelectionState viewModel;
        switch (i) {
            case 1: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBodyHairClicked(BodyHairEnum.SMOOTH);
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBodyHairClicked(BodyHairEnum.SHAVED);
                }
                break;
            }
            case 3: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBodyHairClicked(BodyHairEnum.TRIMMED);
                }
                break;
            }
            case 4: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBodyHairClicked(BodyHairEnum.SOME_HAIR);
                }
                break;
            }
            case 5: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBodyHairClicked(BodyHairEnum.HAIRY);
                }
                break;
            }
            case 6: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBodyHairClicked(BodyHairEnum.VERY_HAIRY);
                }
                break;
            }
            default: {
            }
        }
    }

    public BodyHairBinding2(DataBindingComponent component, @NonNull View view) {
        // mapBindings collects seven views, the root and six checkboxes, into an array indexed by
        // binding tag.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private BodyHairBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // The 1 tells the base class that one observable slot is used, slot 0 for the selected
        // list; bindings[0] is the root layout.
        super(component, view, 1, (LinearLayout) bindings[0]);
        // All bits are set while the fields are still being assigned; invalidateAll at the end
        // narrows this to the full-rebind bit 4.
        mDirtyFlags = -1;
        layout.setTag(null);
        smoothCheck = (CheckedTextView) bindings[1];
        smoothCheck.setTag(null);
        shavedCheck = (CheckedTextView) bindings[2];
        shavedCheck.setTag(null);
        trimmedCheck = (CheckedTextView) bindings[3];
        trimmedCheck.setTag(null);
        someHairCheck = (CheckedTextView) bindings[4];
        someHairCheck.setTag(null);
        hairyCheck = (CheckedTextView) bindings[5];
        hairyCheck.setTag(null);
        veryHairyCheck = (CheckedTextView) bindings[6];
        veryHairyCheck.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from the view.
        setRootTag(view);
        // These ids must match the cases in onClick; changing one here without the switch sends
        // taps to a different enum.
        shavedClickListener = new ClickHandler(this, 2);
        smoothClickListener = new ClickHandler(this, 1);
        hairyClickListener = new ClickHandler(this, 5);
        veryHairyClickListener = new ClickHandler(this, 6);
        trimmedClickListener = new ClickHandler(this, 3);
        someHairClickListener = new ClickHandler(this, 4);
        // Schedules the first pass, which checks the boxes from the current selection and attaches
        // all six listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onBodyHairChanged((ObservableArrayList<BodyHairEnum>) obj, i2);
    }

    private boolean onBodyHairChanged(ObservableArrayList<BodyHairEnum> obj, int i) {
        // Only change id 0 counts. Returning true makes the base class schedule a rebind; false
        // drops the event.
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BodyHairSelectionState viewModel = this.viewModel;
        boolean checkedBodyHair0 = false;
        boolean checkedSmoothCheck = false;
        boolean checkedBodyHair2 = false;
        boolean checkedBodyHair3 = false;
        boolean checkedBodyHair4 = false;
        boolean checkedBodyHair5 = false;
        // Any of the three bits re-reads the selection. Re-registering slot 0 moves the observer
        // to the list that the current view model returns, or drops it when the view model or list
        // is null, in which case all six stay false and every box is unchecked.
        if ((0x7L & dirtyFlags) != 0) {
            ObservableArrayList<BodyHairEnum> selectedBodyHair = null;
            if (viewModel != null) {
                selectedBodyHair = viewModel.getSelectedBodyHair();
            }
            updateRegistration(0, selectedBodyHair);

            if (selectedBodyHair != null) {
                // Each enum is tested with contains, so duplicates and order in the list make no
                // difference.
                checkedBodyHair0 = selectedBodyHair.contains(BodyHairEnum.VERY_HAIRY);
                checkedSmoothCheck = selectedBodyHair.contains(BodyHairEnum.SMOOTH);
                checkedBodyHair2 = selectedBodyHair.contains(BodyHairEnum.TRIMMED);
                checkedBodyHair3 = selectedBodyHair.contains(BodyHairEnum.HAIRY);
                checkedBodyHair4 = selectedBodyHair.contains(BodyHairEnum.SHAVED);
                checkedBodyHair5 = selectedBodyHair.contains(BodyHairEnum.SOME_HAIR);
            }
        }
        // Example: after setViewModel the flags are 2. 0x7 & 2 is non-zero, so all six boxes are
        // set, while 0x4 & 2 is zero, so the listeners are not reattached.
        if ((0x7L & dirtyFlags) != 0) {
            this.smoothCheck.setChecked(checkedSmoothCheck);
            this.shavedCheck.setChecked(checkedBodyHair4);
            this.trimmedCheck.setChecked(checkedBodyHair2);
            this.someHairCheck.setChecked(checkedBodyHair5);
            this.hairyCheck.setChecked(checkedBodyHair3);
            this.veryHairyCheck.setChecked(checkedBodyHair0);
        }
        // Only a full rebind attaches listeners. They never need replacing because onClick reads
        // the view model at tap time.
        if ((0x4L & dirtyFlags) != 0) {
            this.smoothCheck.setOnClickListener(this.smoothClickListener);
            this.shavedCheck.setOnClickListener(this.shavedClickListener);
            this.trimmedCheck.setOnClickListener(this.trimmedClickListener);
            this.someHairCheck.setOnClickListener(this.someHairClickListener);
            this.hairyCheck.setOnClickListener(this.hairyClickListener);
            this.veryHairyCheck.setOnClickListener(this.veryHairyClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bit is assigned rather than ORed, because bit 4 alone triggers every block in
            // executeBindings.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of another type under BR.viewModel fails this cast with ClassCastException.
            setViewModel((BodyHairSelectionState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BodyHairSelectionState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
