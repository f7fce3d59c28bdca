/*
 * Binds a location chat message row: a map image loaded from the message's map URL, a time label
 * formatted from the item's date, and two click targets. The time label is shown only when the
 * item's label equals the message key. Listeners set bits in mDirtyFlags: 0x1 for the date field,
 * 0x2 for the view model, 0x4 for the label field, 0x8 for view-model property id 17 and 0x10 for
 * a full rebind. executeBindings reads and clears those bits, then updates only the views whose
 * inputs are marked. Until setViewModel supplies an item, every computed value is null or false.
 * Clicks arrive from ClickHandler by id and go to the item.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import app.chat.item.LocationMessageItem;
import app.chat.item.MessageItem;
import callback.ClickHandler;
import com.selvevan.grizzly.entity.messaging.message.LocationMessageEntity;
import com.selvevan.grizzly.view.SelectorLinearLayout;
import com.selvevan.grizzly.view.SquareImageView;

import java.util.Date;

public class LocationMessageBinding extends ViewModelBaseBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null here, so no view is looked up by id; all four views come from their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final SelectorLinearLayout selectorLayout;
    @NonNull
    private final SquareImageView mapImage;
    @NonNull
    private final TextView timeText;
    /**
     * Sends click id 2, which onClick turns into onLocationClick; rootClickListener sends id 1,
     * which becomes onSelect.
     */
    private final View.OnClickListener selectorClickListener;
    private final View.OnClickListener rootClickListener;
    /**
     * Every read and write of these bits happens under the lock on this binding.
     */
    private long mDirtyFlags;

    public LocationMessageBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // mapBindings collects the layout's four views into an array in a fixed order (root,
        // selector, map image, time text), which the private constructor depends on.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Handles changes from the view model, which is local field id 1. Property id 0 (all
     * properties) marks 0x2, so date, map and label are all recomputed. Property id 17 marks 0x8,
     * which refreshes only the map image and the time label's visibility. Any other id returns
     * false and leaves the views alone.
     */
    private boolean onChangeViewModel(@Nullable final LocationMessageItem locationMessageItem, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        if (n == 17) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field id 0 is the date observable; any change marks 0x1, which refreshes only the time
     * text.
     */
    private boolean onChangeDate(@Nullable final ObservableField<Date> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Registered as local field id 2, which holds getLabelObservable() and not a map URL; bit 0x4
     * recomputes only the time label's visibility.
     */
    private boolean onChangeMapUrl(@Nullable final ObservableField<String> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so a change that lands during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final LocationMessageItem viewModel = this.mViewModel;
        String mapUrl = null;
        Date date;
        boolean labelMatches;
        // Example: a date change alone gives 0x1. That passes 0x13 but neither 0x1A nor 0x1E, so
        // only the time text is rewritten.
        if ((dirtyFlags & 0x1FL) != 0x0L) {
            if ((dirtyFlags & 0x13L) != 0x0L) {
                ObservableField<Date> dateField;
                if (viewModel != null) {
                    dateField = viewModel.getDateObservable();
                }
                else {
                    dateField = null;
                }
                // The registration is redone on every recompute, so a replaced date field is
                // observed and the old one stops triggering rebinds; a null field clears the
                // registration.
                this.updateRegistration(0, dateField);
                if (dateField != null) {
                    date = dateField.get();
                }
                else {
                    date = null;
                }
            }
            else {
                date = null;
            }
            if ((dirtyFlags & 0x1EL) != 0x0L) {
                LocationMessageEntity locationMessageEntity;
                ObservableField<String> labelField;
                if (viewModel != null) {
                    locationMessageEntity = viewModel.getMessage();
                    labelField = viewModel.getLabelObservable();
                }
                else {
                    labelField = null;
                    locationMessageEntity = null;
                }
                // The label field is watched under id 2, so an edit to the label alone marks 0x4
                // and runs this block again.
                this.updateRegistration(2, labelField);
                // The map URL is read only for the bits in 0x1A. When only the label changed
                // (0x4), mapUrl stays null, but setImageUrl is skipped below, so the image is not
                // cleared.
                if ((dirtyFlags & 0x1AL) != 0x0L && locationMessageEntity != null) {
                    mapUrl = locationMessageEntity.getMapUrl();
                }
                String key;
                if (locationMessageEntity != null) {
                    key = locationMessageEntity.getKey();
                }
                else {
                    key = null;
                }
                String label = null;
                if (labelField != null) {
                    label = labelField.get();
                }
                // Example: label "abc" and key "abc" give true; a null label gives false even when
                // the key is also null.
                if (label != null) {
                    labelMatches = label.equals(key);
                }
                else {
                    labelMatches = false;
                }
            }
            else {
                labelMatches = false;
            }
        }
        else {
            date = null;
            labelMatches = false;
        }
        // Listeners are attached only on a full rebind (0x10), which the constructor triggers
        // through invalidateAll.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.selectorLayout.setOnClickListener(this.selectorClickListener);
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            BindingAdapters.setImageUrl(this.mapImage, mapUrl);
        }
        if ((dirtyFlags & 0x13L) != 0x0L) {
            BindingAdapters.setDate(this.timeText, date);
        }
        if ((dirtyFlags & 0x1EL) != 0x0L) {
            BindingAdapters.setVisible(this.timeText, labelMatches);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced, not added to. Bit 0x10 alone is part of every mask in
            // executeBindings, so every view is rebound.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // The ids here must match the updateRegistration calls: 0 date field, 1 view model, 2
        // label field.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                return this.onChangeMapUrl((ObservableField<String>)o, n2);
            }
            case 1: {
                return this.onChangeViewModel((LocationMessageItem)o, n2);
            }
            case 0: {
                return this.onChangeDate((ObservableField<Date>)o, n2);
            }
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // Only variable id 14 is accepted; any other id returns false and changes nothing.
        if (14 == n) {
            this.setViewModel((LocationMessageItem)o);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public final void onClick(final int n, final View view) {
        switch (n) {
            case 2: {
                final LocationMessageItem mViewModel = this.mViewModel;
                if (mViewModel != null) {
                    mViewModel.onLocationClick();
                    break;
                }
                break;
            }
            case 1: {
                final MessageItem mViewModel2 = this.mViewModel;
                if (mViewModel2 != null) {
                    mViewModel2.onSelect();
                    break;
                }
                break;
            }
        }
    }

    public void setViewModel(@Nullable final LocationMessageItem viewModel) {
        // The new item is registered under field id 1 before it is stored, so its property changes
        // reach onChangeViewModel. Marking 0x2 then recomputes date, map and label on the next
        // pass.
        this.updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    private LocationMessageBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        super(bindingComponent, view, 3);
        // invalidateAll at the end of this constructor overwrites this with 0x10.
        this.mDirtyFlags = -1L;
        (this.rootLayout = (LinearLayout)array[0]).setTag((Object)null);
        (this.selectorLayout = (SelectorLinearLayout)array[1]).setTag((Object)null);
        (this.mapImage = (SquareImageView)array[2]).setTag((Object)null);
        (this.timeText = (TextView)array[3]).setTag((Object)null);
        this.setRootTag(view);
        // The ids given here pick the branch in onClick, so they must stay in step with its cases.
        this.selectorClickListener = new ClickHandler(this, 2);
        this.rootClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    static {
        sViewsWithIds = null;
    }
}
