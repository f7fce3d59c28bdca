/*
 * Binds one grid cell to an EncounterViewModel. setUser or an observed property change sets dirty
 * bits in pendingFlags and requests a rebind; executeBindings later reads and clears those bits
 * and pushes the photo, badges and labels into the views. Bit 0x1 means the model or all its
 * properties changed, 0x2 only the photo property, and 0x4 a full refresh that also attaches the
 * click listener. pendingFlags is only read or written under the instance lock. Clicks on the
 * square frame reach onClick, which forwards them to the current model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.itemviewmodel.grid.EncounterViewModel;
import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.view.SquareFrameLayout;

/** Generated-style data binding for encounter user grid item layouts. */
public class EncounterUserItemBinding extends SquareFrameBinding implements ClickHandler.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIncludes = null;

    @NonNull
    private final ImageView photoImage;
    @NonNull
    private final ImageView onlineIndicator;
    @NonNull
    private final TextView topUserBadge;
    @NonNull
    private final TextView newUserBadge;
    @NonNull
    private final TextView ageLabel;
    @NonNull
    private final TextView nameLabel;
    @NonNull
    private final TextView distanceLabel;
    private final View.OnClickListener clickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private long pendingFlags = -1L;

    public EncounterUserItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 8 views in index order, and the private constructor relies on
        // indexes 0 to 7 matching the casts it applies.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIncludes));
    }

    private EncounterUserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (SquareFrameLayout) bindings[0]);
        this.square.setTag(null);
        this.photoImage = (ImageView) bindings[1];
        this.photoImage.setTag(null);
        this.onlineIndicator = (ImageView) bindings[2];
        this.onlineIndicator.setTag(null);
        this.topUserBadge = (TextView) bindings[3];
        this.topUserBadge.setTag(null);
        this.newUserBadge = (TextView) bindings[4];
        this.newUserBadge.setTag(null);
        this.ageLabel = (TextView) bindings[5];
        this.ageLabel.setTag(null);
        this.nameLabel = (TextView) bindings[6];
        this.nameLabel.setTag(null);
        this.distanceLabel = (TextView) bindings[7];
        this.distanceLabel.setTag(null);
        setRootTag(root);
        // One listener is created here and reused, reporting back through this callback with id 1;
        // executeBindings attaches it only on a 0x4 refresh.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: a full refresh supersedes narrower bits, and 0x4 alone passes
            // both the 0x7 photo check and the 0x5 label check in executeBindings.
            pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // 14 is the variable id of the bound view model
        if (14 == variableId) {
            setUser((EncounterViewModel) value);
            return true;
        }
        return false;
    }

    public void setUser(@Nullable EncounterViewModel value) {
        // Slot 0 is the only observed slot, matching the count of 1 given to the superclass.
        // Registering here routes the model's property notifications to onFieldChange with
        // localFieldId 0, and the earlier registration is replaced.
        updateRegistration(0, value);
        this.viewModel = value;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onUserChanged((EncounterViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onUserChanged(EncounterViewModel viewModel, int fieldId) {
        // 0 means every property of the view model changed
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        // 25 is the property id of the photo
        if (fieldId == 25) {
            synchronized (this) {
                // Flag 0x2 covers only the photo property; in executeBindings it refreshes
                // the photo but not the labels and badges, which need 0x1 or 0x4.
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a change that arrives while the rest
        // of this method runs sets fresh bits and leads to another pass rather than being lost.
        final long flags;
        synchronized (this) {
            flags = pendingFlags;
            pendingFlags = 0L;
        }

        String name = null;
        boolean isNewUser = false;
        String age = null;
        boolean isOnline = false;
        String distance = null;
        boolean isTopUser = false;
        String photoUrl = null;

        EncounterViewModel user = this.viewModel;
        // Any of the three bits requires reading the model. With a null user every local keeps its
        // default, so the labels get null text and the badge and online flags pass false.
        long dependencyFlags = flags & 0x7L;
        boolean photoVisible = false;

        if (dependencyFlags != 0) {
            // Labels and badges are read only for 0x1 or 0x4. Example: a photo-only change leaves
            // flags at 0x2, and 0x2 & 0x5 is 0, so only the photo branch below runs.
            if ((flags & 0x5L) != 0) {
                if (user != null) {
                    name = user.getName();
                    age = user.getAge();
                    EncounterUserEntity entity = user.getUser();
                    distance = user.getDistance();
                    // A null entity keeps the three badge flags false, while name, age and
                    // distance still come from the model.
                    if (entity != null) {
                        isNewUser = entity.isNewUser();
                        isOnline = entity.isOnline();
                        isTopUser = entity.isTopUser();
                    }
                }
            }
            // Photo data is read for any nonzero bit, so a label refresh also reloads the photo.
            if (user != null) {
                photoVisible = user.isPhotoVisible();
                photoUrl = user.getPhotoUrl();
            }
        }
        // Only the full refresh attaches the listener; setUser sets 0x1 and leaves the listener
        // already in place.
        if ((flags & 0x4L) != 0) {
            this.square.setOnClickListener(this.clickListener);
        }
        if (dependencyFlags != 0) {
            BindingAdapters.loadOptionalRoundedImage(this.photoImage, photoUrl, photoVisible);
        }
        if ((flags & 0x5L) != 0) {
            BindingAdapters.setVisible(this.onlineIndicator, isOnline);
            BindingAdapters.setVisible(this.topUserBadge, isTopUser);
            BindingAdapters.setVisible(this.newUserBadge, isNewUser);
            TextViewBindingAdapter.setText(this.ageLabel, age);
            TextViewBindingAdapter.setText(this.nameLabel, name);
            TextViewBindingAdapter.setText(this.distanceLabel, distance);
        }
    }

    // Listener for onClick.
    @Override
    public final void onClick(int position, View view) {
        // The model is read at click time, so a cell rebound to another user forwards the click to
        // that user. With no model the click is ignored, and the position argument is not used.
        EncounterViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onItemClick();
        }
    }
}
