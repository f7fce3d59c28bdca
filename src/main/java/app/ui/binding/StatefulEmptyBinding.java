/*
 * Binds a verification screen to a ProfileVerificationViewModel: an avatar image, title and
 * subtitle texts, a timer message, and a StatefulLayout whose state follows the view model. Each
 * observed field has a slot whose change handler ORs in one dirty bit. executeBindings swaps the
 * bits out under the lock, re-reads only the fields whose masks match and pushes the values to the
 * views. The loading flag decides two things at once: which pair of string resources fills the
 * title and subtitle, and what setVisible receives for the avatar and name views. Error and
 * offline taps on the StatefulLayout both reach the view model through onClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.SquareImageView;
import com.selvevan.grizzly.view.StatefulLayout;
import com.selvevan.grizzly.view.StatefulLayout.State;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.ProfileVerificationViewModel;

public class StatefulEmptyBinding extends BaseProfileHeaderBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // The toolbar include under view 0 lands at index 7; the view with id stateLayout is found
        // by id and stored at index 8.
        includedLayouts = new IncludedLayouts(9);
        includedLayouts.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{7}, new int[]{R.layout.toolbar_normal});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.stateLayout, 8);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView messageLabel;
    private final View.OnClickListener errorClickListener;
    private final View.OnClickListener offlineClickListener;
    /**
     * Bits: 0x1 toolbar (slot 0), 0x2 imageUrl (slot 1), 0x4 isLoading (slot 2), 0x8
     * getLayoutState() (slot 3), 0x10 timerText (slot 4), 0x20 the view model (slot 5), 0x40 a
     * full invalidate; the initial -1 becomes 0x40 in the constructor.
     */
    private long dirtyFlags = -1;

    public StatefulEmptyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private StatefulEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed slots, 0 to 5, matching the cases in onFieldChange.
        super(bindingComponent, root, 6
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (SquareImageView) bindings[2]
                , (ToolbarBinding3) bindings[7]
                , (StatefulLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
        );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.avatarView.setTag(null);
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageLabel = (TextView) bindings[5];
        this.messageLabel.setTag(null);
        this.stateLayout.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        errorClickListener = new ClickHandler(this, 1);
        offlineClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    /**
     * Toolbar changes set 0x1; the toolbar's own views are bound by executeBindingsOn at the end
     * of each pass.
     */
    private boolean onDirtyLabelChanged(ToolbarBinding3 sender, int fieldId) {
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

    /**
     * View-model property changes set 0x20, which is in every read mask, so all four fields are
     * fetched again.
     */
    private boolean onDirtyStateViewModelChanged(ProfileVerificationViewModel sender, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 4, which executeBindings fills with timerText, and sets 0x10.
     */
    private boolean onDirtyErrorTextChanged(ObservableField<String> sender, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 1, which executeBindings fills with imageUrl, and sets 0x2.
     */
    private boolean onDirtyTitleChanged(ObservableField<String> sender, int fieldId) {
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

    private boolean onDirtyStateChanged(ObservableField<State> sender, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDirtyLoadingChanged(ObservableBoolean sender, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyState;
        // Flags are copied and cleared under the lock, then applied outside it, so a change during
        // the pass schedules another pass.
        synchronized (this) {
            dirtyState = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String avatarURLValue = null;
        String errorTextValue = null;
        boolean loadingValue = false;
        ObservableField<String> avatarURLField = null;
        State errorStateValue = null;
        String errorTitleValue = null;
        ObservableBoolean loadingField = null;
        ObservableField<State> errorStateField = null;
        String avatarLabelValue = null;

        ProfileVerificationViewModel viewModel = this.viewModel;
        ObservableField<String> labelField = null;

        // 0x7e is every bit except the toolbar's 0x1. Example: a change to isLoading sets 0x4; 0x4
        // & 0x64 is non-zero, so loading and both texts are recomputed, while 0x62, 0x68 and 0x70
        // miss it, and the image, layout state and timer text stay as they are.
        if ((dirtyState & 0x7eL) != 0) {


            if ((dirtyState & 0x62L) != 0) {
                if (viewModel != null) {
                    avatarURLField = viewModel.imageUrl;
                }
                updateRegistration(1, avatarURLField);
                if (avatarURLField != null) {
                    avatarURLValue = avatarURLField.get();
                }
            }
            if ((dirtyState & 0x64L) != 0) {
                if (viewModel != null) {
                    loadingField = viewModel.isLoading;
                }
                updateRegistration(2, loadingField);
                if (loadingField != null) {
                    loadingValue = loadingField.get();
                }

                // The flag is inverted, so a missing field and an isLoading of false both give
                // true. For example, isLoading true gives false, which selects the second string
                // of each pair below and passes false to setVisible for the avatar and name views.
                loadingValue = !loadingValue;
                if ((dirtyState & 0x64L) != 0) {
                    if (loadingValue) {
                        dirtyState |= 0x500L;
                    } else {
                        dirtyState |= 0x280L;
                    }
                }
                if (loadingValue) {
                    // Title and subtitle come from string resources chosen by the inverted flag,
                    // one pair for each value.
                    errorTitleValue = this.titleView.getResources().getString(2132018414);
                } else {
                    errorTitleValue = this.titleView.getResources().getString(2132018410);
                }

                if (loadingValue) {
                    errorTextValue = this.subtitleView.getResources().getString(2132018401);
                } else {
                    errorTextValue = this.subtitleView.getResources().getString(2132018402);
                }
            }
            if ((dirtyState & 0x68L) != 0) {
                if (viewModel != null) {
                    errorStateField = viewModel.getLayoutState();
                }
                updateRegistration(3, errorStateField);
                if (errorStateField != null) {
                    errorStateValue = (State) errorStateField.get();
                }
            }
            if ((dirtyState & 0x70L) != 0) {
                if (viewModel != null) {
                    labelField = viewModel.timerText;
                }
                updateRegistration(4, labelField);
                if (labelField != null) {
                    avatarLabelValue = labelField.get();
                }
            }
        }
        // All four writes share the 0x64 mask because each depends on the loading value computed
        // above.
        if ((dirtyState & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, errorTitleValue);
            TextViewBindingAdapter.setText(this.subtitleView, errorTextValue);
            BindingAdapters.setVisible(this.avatarView, loadingValue);
            BindingAdapters.setVisible(this.nameView, loadingValue);
        }
        if ((dirtyState & 0x62L) != 0) {
            // A null URL, from a missing view model or field, is passed on to setImageUrl
            // unchanged.
            BindingAdapters.setImageUrl(this.avatarView, avatarURLValue);
        }
        if ((dirtyState & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.messageLabel, avatarLabelValue);
        }
        // Click handlers are installed only on a full invalidate.
        if ((dirtyState & 0x40L) != 0) {
            this.stateLayout.setErrorClickHandler(this.errorClickListener);
            this.stateLayout.setOfflineClickHandler(this.offlineClickListener);
        }
        if ((dirtyState & 0x68L) != 0) {
            // Receives null when the view model or its layout-state field is absent.
            this.stateLayout.setState(errorStateValue);
        }
        executeBindingsOn(this.toolbarBinding);
    }

    /**
     * Sets the variable value
     *
     * @param variableId variable id
     * @param variable   variable value
     * @return true if the value was set, false if there was no variable for the given id
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProfileVerificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDirtyLabelChanged((ToolbarBinding3) object, fieldId);
            case 1:
                return onDirtyTitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onDirtyLoadingChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onDirtyStateChanged((ObservableField<State>) object, fieldId);
            case 4:
                return onDirtyErrorTextChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onDirtyStateViewModelChanged((ProfileVerificationViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true if any bindings have pending changes
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when the included toolbar has unbound changes.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Invalidates all bindings and requests a rebind
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone triggers every read mask and reattaches the click handlers; the toolbar
            // is invalidated separately.
            this.dirtyFlags = 0x40L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId here is the handler id set in the constructor, not an observed slot.
     */
    @Override
    public final void onClick(int localFieldId, View viewLocal) {
        switch (localFieldId) {
            // Both the error and the offline clicks reload the verification.
            case 1: {
                // localize variables for thread safety
                ProfileVerificationViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.refreshCurrentImage();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ProfileVerificationViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.refreshCurrentImage();
                }
                break;
            }
        }
    }

    public void setViewModel(ProfileVerificationViewModel viewModel) {
        // Slot 5 now observes the new model in place of the old one, and 0x20 makes the next pass
        // re-read all of its fields.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
