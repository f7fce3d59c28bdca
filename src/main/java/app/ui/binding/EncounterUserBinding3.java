/*
 * Binds a UserSearchViewModel to a screen with a stateful content area, a square avatar tile and
 * an online indicator. It watches the model and two of its observable fields: slot 0 holds the
 * user field, slot 1 the state field and slot 2 the model itself. Their changes set dirty bits
 * 0x1, 0x2 and 0x4, and invalidateAll sets 0x8. executeBindings runs only the branches those bits
 * reach and registers each field again as it reads it; it then shows or hides the tile, loads the
 * photo and sets the layout state. Taps on the tile and the offline handler go back to the model
 * through onClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import app.viewmodel.UserSearchViewModel;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.view.SquareFrameLayout;
import com.selvevan.grizzly.view.StatefulLayout;

public class EncounterUserBinding3 extends SquareToolbarBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The toolbar is found by id and stored at index 5; the other views are mapped at indexes
        // 0 to 4.
        viewsWithIds.put(R.id.toolbar, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final StatefulLayout statefulLayout;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final ImageView onlineIndicator;
    private final View.OnClickListener clickListener;
    private final View.OnClickListener offlineClickListener;
    /**
     * Bits: 0x1 means the user field changed, 0x2 the state field changed, 0x4 the model was
     * replaced or wholly changed, and 0x8 a full rebind. The -1 value lasts only until
     * invalidateAll runs in the constructor.
     */
    private long dirtyFlags = -1L;

    public EncounterUserBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private EncounterUserBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots; their numbers must match the cases in onFieldChange and the
        // updateRegistration calls.
        super(bindingComponent, root, 3
                , (SquareFrameLayout) bindings[2]
                , (Toolbar) bindings[5]
        );
        this.squareLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statefulLayout = (StatefulLayout) bindings[1];
        this.statefulLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.onlineIndicator = (ImageView) bindings[4];
        this.onlineIndicator.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 2);
        this.offlineClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside every mask in executeBindings (0xf, 0xd, 0xe and 0x8), so this bit
            // alone redoes every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(UserSearchViewModel Model, int fieldId) {
        // Only a whole-object notification from the model counts; any other field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeState(ObservableField<StatefulLayout.State> State, int fieldId) {
        // A whole-object change of the state field raises 0x2, which reaches only the state branch
        // of executeBindings.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUser(ObservableField<EncounterUserEntity> User, int fieldId) {
        // A whole-object change of the user field raises 0x1, which reaches only the user branch.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object Model, int fieldId) {
        // Slot order is 0 user, 1 state, 2 model, matching bits 0x1, 0x2 and 0x4.
        switch (localFieldId) {
            case 0:
                return onChangeUser((ObservableField<EncounterUserEntity>) Model, fieldId);
            case 1:
                return onChangeState((ObservableField<StatefulLayout.State>) Model, fieldId);
            case 2:
                return onChangeViewModel((UserSearchViewModel) Model, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((UserSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(UserSearchViewModel Model) {
        // Slot 2 is registered with the new model before the model is stored, so its whole-object
        // notifications reach onChangeViewModel.
        updateRegistration(2, Model);
        this.viewModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean UserModelIsOnline = false;
        java.lang.String UserModelProfilePhotoUrl = null;
        // Despite its name, this holds whether a user is present; it drives the tile's visibility.
        boolean Model = false;
        ObservableField<com.selvevan.grizzly.view.StatefulLayout.State> State = null;
        com.selvevan.grizzly.view.StatefulLayout.State StateValue = null;
        UserSearchViewModel Model2 = this.viewModel;
        ObservableField<com.selvevan.grizzly.entity.encounter.EncounterUserEntity> User = null;
        com.selvevan.grizzly.entity.encounter.EncounterUserEntity UserModel = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers 0x8, 0x4 and 0x1, so the user branch runs on a full rebind, a model
            // change or a user-field change, but not when only the state changed.
            if ((dirtyFlags & 0xdL) != 0) {

                if (Model2 != null) {
                    // read viewModel.user
                    User = Model2.getEncounterUserLiveData();
                }
                // Slot 0 is registered with the current model's user field, so a later set on that
                // field comes back as bit 0x1.
                updateRegistration(0, User);


                if (User != null) {
                    // read viewModel.user.get()
                    UserModel = User.get();
                }

                // With no user, the tile is hidden and the photo URL and online flag keep their
                // defaults of null and false.
                Model = UserModel != null;
                if (UserModel != null) {
                    // read viewModel.user.get().isOnline()
                    UserModelIsOnline = UserModel.isOnline();
                    // read viewModel.user.get().profilePhotoUrl
                    UserModelProfilePhotoUrl = UserModel.getProfilePhotoUrl();
                }
            }
            // 0xe covers 0x8, 0x4 and 0x2. Example: a state change alone gives 0x2; 0x2 & 0xd is
            // 0, so the user views are untouched, while 0x2 & 0xe is 2, so only the state is read
            // and applied.
            if ((dirtyFlags & 0xeL) != 0) {

                if (Model2 != null) {
                    // read viewModel.state
                    State = Model2.getStateLiveData();
                }
                updateRegistration(1, State);


                if (State != null) {
                    // read viewModel.state.get()
                    StateValue = State.get();
                }
            }
        }
        // Listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.squareLayout.setOnClickListener(this.clickListener);
            // The offline handler is the ClickHandler with id 1, so onClick case 1 runs
            // searchWithCurrentQuery.
            this.statefulLayout.setOfflineClickHandler(this.offlineClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setVisible(this.squareLayout, Model);
            BindingAdapters.setImageUrl(this.avatarImage, UserModelProfilePhotoUrl);
            BindingAdapters.setVisible(this.onlineIndicator, UserModelIsOnline);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The state is null when there is no model or no state field, and the value is passed
            // on as it is.
            this.statefulLayout.setState(StateValue);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        UserSearchViewModel Model;
        switch (sourceId) {
            case 1: {

                // Each case reads the model into a local and skips the call when none is set.
                Model = this.viewModel;
                // localize variables for thread safety
                // Model != null
                // Model.searchWithCurrentQuery()
                if (Model != null) {
                    // callback function
                    Model.searchWithCurrentQuery();
                }
                break;
            }
            case 2: {

                Model = this.viewModel;
                // localize variables for thread safety
                // Model != null
                // Model.openUserProfile()
                if (Model != null) {
                    // callback function
                    Model.openUserProfile();
                }
                break;
            }
        }
    }
}
