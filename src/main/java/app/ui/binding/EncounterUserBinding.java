/*
 * Binds one user entry of an encounter grid to an EncounterViewModel and forwards root clicks to
 * it. A new view model arrives through setEncounterUser, or a whole-object change arrives from the
 * registered one; either sets a dirty bit and requests a rebind. executeBindings then takes and
 * clears the bits under the lock, reads the view model's status text, photo URL and user entity,
 * and pushes the derived texts and visibilities to the views. A separate one-time bit, set by
 * invalidateAll, installs the click listener and hides the actions row.
 */
package app.ui.binding;

import callback.ClickHandler;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.encounter.DiscoverStats;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import app.ui.binding2.BindingAdapters;
import com.selvevan.grizzly.itemviewmodel.grid.EncounterViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EncounterUserBinding extends FrameBindingBase implements ClickHandler.ClickCallback {

    /**
     * No included layouts and no id-only views are mapped, so every bound view comes from the
     * tagged slots that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final AppCompatImageView avatarView;
    @NonNull
    private final TextView statsLabel;
    @NonNull
    private final TextView rankLabel;
    @NonNull
    private final ImageView onlineIcon;
    @NonNull
    private final ImageView offlineIcon;
    @NonNull
    private final ImageView favoriteIcon;
    @NonNull
    private final TextView nameLabel;
    @NonNull
    private final LinearLayout statusContainer;
    @NonNull
    private final TextView statusLabel;
    @NonNull
    private final TextView newUserBadge;
    @NonNull
    private final LinearLayout actionsContainer;


    private final View.OnClickListener clickListener;
    /**
     * Bit 1 means the view model was replaced or changed as a whole; bit 2 means a full bind. Read
     * and written only while synchronized on this.
     */
    private long dirtyFlags;

    public EncounterUserBinding(DataBindingComponent bindingComponent, @NonNull View root) {

        // Twelve view slots are mapped; the private constructor casts each slot by index, with
        // slot 0 as the root FrameLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private EncounterUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the view model at local id 0.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[0]
        );

        // Replaced by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        // Tags used to find bound views during mapping are cleared once each view is stored.
        this.rootLayout.setTag(null);
        this.avatarView = (AppCompatImageView) bindings[1];
        this.avatarView.setTag(null);
        this.statsLabel = (TextView) bindings[10];
        this.statsLabel.setTag(null);
        this.rankLabel = (TextView) bindings[11];
        this.rankLabel.setTag(null);
        this.onlineIcon = (ImageView) bindings[2];
        this.onlineIcon.setTag(null);
        this.offlineIcon = (ImageView) bindings[3];
        this.offlineIcon.setTag(null);
        this.favoriteIcon = (ImageView) bindings[4];
        this.favoriteIcon.setTag(null);
        this.nameLabel = (TextView) bindings[5];
        this.nameLabel.setTag(null);
        this.statusContainer = (LinearLayout) bindings[6];
        this.statusContainer.setTag(null);
        this.statusLabel = (TextView) bindings[7];
        this.statusLabel.setTag(null);
        this.newUserBadge = (TextView) bindings[8];
        this.newUserBadge.setTag(null);
        this.actionsContainer = (LinearLayout) bindings[9];
        this.actionsContainer.setTag(null);
        this.setRootTag(root);

        // Source id 1 is the only click source here; onClick does not check it.
        this.clickListener = new ClickHandler(this, 1);
        // Schedules the first full bind, which installs the click listener.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, but executeBindings tests the view-model views against mask 3, so
            // a full invalidate refreshes them too.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onViewModelChanged((EncounterViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onViewModelChanged(EncounterViewModel viewModel, int fieldId) {
        // Only a whole-object notification marks the binding dirty; a single-property change
        // returns false and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Any other variable id returns false so the caller knows this binding ignored it.
        if (14 == variableId) {
            this.setEncounterUser((EncounterViewModel) object);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setEncounterUser(EncounterViewModel viewModel) {
            // Registering at local id 0 moves change observation from the previous view model to
            // this one.
            this.updateRegistration(0, viewModel);
            this.viewModel = viewModel;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            // Uses the same variable id that setVariable accepts.
            this.notifyPropertyChanged(14);
            super.requestRebind();

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change during binding sets
            // fresh bits and gets its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        EncounterViewModel viewModel = this.viewModel;
        // These defaults stand when the view model or its user is null; for example, with no view
        // model isOnline stays false, so isOffline becomes true and the offline icon shows, while
        // all texts are null and the status row is hidden.
        String statusText = null;
        boolean isStatusVisible = false;
        String userName = null;
        boolean isNewUser = false;
        boolean isFavorite = false;
        String photoUrl = null;
        String distanceText = null;
        String rankText = null;
        DiscoverStats stats = null;
        boolean isOnline = false;

        boolean isOffline = false;
        boolean bindHasViewModelChanged = (dirtyFlags & 3L) != 0L;
        if (bindHasViewModelChanged) {
            if (viewModel != null) {
                statusText = viewModel.getStatusText();
                EncounterUserEntity user = viewModel.getUser();
                photoUrl = viewModel.getPhotoUrl();
                if (user != null) {

                    userName = user.getDisplayName();
                    isNewUser = user.isNewUser();
                    isFavorite = user.isFavorite();
                    rankText = user.getRank();
                    stats = user.getStats();
                    isOnline = user.isOnline();


                }

            }

            // The status row is shown for any non-null text, including an empty string.
            isStatusVisible = statusText != null;
            if (stats != null) {
                // The stats label gets stats.show(); without stats it is set to null.
                distanceText = stats.show();
            }

            isOffline = !isOnline;
        }


        // Only a full bind sets bit 2, so the root listener and the hidden actions row are applied
        // once per invalidateAll, not on each view-model change.
        if ((dirtyFlags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
            BindingAdapters.setVisible(this.actionsContainer, false);
        }

        if (bindHasViewModelChanged) {

            BindingAdapters.loadOptionalRoundedImage(avatarView, photoUrl, true);

            TextViewBindingAdapter.setText(statsLabel, distanceText);
            TextViewBindingAdapter.setText(rankLabel, rankText);
            BindingAdapters.setVisible(this.onlineIcon, isOnline);
            BindingAdapters.setVisible(this.offlineIcon, isOffline);
            BindingAdapters.setVisible(this.favoriteIcon, isFavorite);
            TextViewBindingAdapter.setText(nameLabel, userName);
            BindingAdapters.setVisible(this.statusContainer, isStatusVisible);
            TextViewBindingAdapter.setText(statusLabel, statusText);
            BindingAdapters.setVisible(this.newUserBadge, isNewUser);
        }

    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Read once into a local; a click with no view model does nothing.
        EncounterViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onItemClick();
        }

    }
}
