/*
 * Binds six checkable options to a LookingForViewModel: each option's checked state follows one
 * ObservableBoolean from the view model, and tapping an option calls toggleLookingFor with the
 * matching LookingForEnum value. executeBindings fetches each boolean, registers it in its own
 * observable slot (0 to 5) and copies its value into the view. When a registered boolean changes,
 * onFieldChange routes the slot to a handler that sets one dirty bit, and the next pass refreshes
 * only that option. Setting the view model or a full rebind marks every option dirty, and a full
 * rebind also installs the six click listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.LookingForViewModel;
import callback.ClickHandler;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.LookingForEnum;

public class LookingForBinding extends ContainerLabelBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // Only the heading label needs an id lookup, landing in slot 7; the container and the six
        // options occupy slots 0 to 6 and have no entries here.
        viewIdsMap.put(R.id.label_main, 7);
    }

    @NonNull
    private final CheckedTextView datesOption;
    @NonNull
    private final CheckedTextView casualOption;
    @NonNull
    private final CheckedTextView friendshipOption;
    @NonNull
    private final CheckedTextView relationshipOption;
    @NonNull
    private final CheckedTextView chatOnlyOption;
    @NonNull
    private final CheckedTextView networkingOption;
    /**
     * Each listener is a ClickHandler carrying a source id from 1 to 6, which onClick uses to tell
     * which option was tapped.
     */
    private final View.OnClickListener networkingListener;
    private final View.OnClickListener relationshipListener;
    private final View.OnClickListener chatOnlyListener;
    private final View.OnClickListener casualListener;
    private final View.OnClickListener friendshipListener;
    private final View.OnClickListener datesListener;

    // 0x1..0x20: option flags changed, 0x40: viewModel changed, 0x80: full rebind
    private long dirtyFlags = -1;

    public LookingForBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 8 sizes the bindings array for slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                includes, viewIdsMap));
    }

    private LookingForBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 6 reserves one observable slot per option boolean; the slot numbers are those passed
        // to updateRegistration in executeBindings and switched on in onFieldChange.
        super(bindingComponent, root, 6
                , (LinearLayout) bindings[0]
                , (TextView) bindings[7]
                );
        this.container.setTag(null);
        this.datesOption = (CheckedTextView) bindings[1];
        this.datesOption.setTag(null);
        this.casualOption = (CheckedTextView) bindings[2];
        this.casualOption.setTag(null);
        this.friendshipOption = (CheckedTextView) bindings[3];
        this.friendshipOption.setTag(null);
        this.relationshipOption = (CheckedTextView) bindings[4];
        this.relationshipOption.setTag(null);
        this.chatOnlyOption = (CheckedTextView) bindings[5];
        this.chatOnlyOption.setTag(null);
        this.networkingOption = (CheckedTextView) bindings[6];
        this.networkingOption.setTag(null);
        setRootTag(root);
        // listeners
        networkingListener = new ClickHandler(this, 6);
        // Source ids follow the options' layout slots: dates 1, casual 2, friendship 3,
        // relationship 4, chat only 5, networking 6.
        relationshipListener = new ClickHandler(this, 4);
        chatOnlyListener = new ClickHandler(this, 5);
        casualListener = new ClickHandler(this, 2);
        friendshipListener = new ClickHandler(this, 3);
        datesListener = new ClickHandler(this, 1);
        // Sets the full-rebind bit 0x80 so the first pass both installs the listeners and reads
        // every option.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LookingForViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LookingForViewModel ViewModel) {
        // The view model itself is not registered as an observable, unlike the option booleans, so
        // only a call here (bit 0x40) makes the binding re-fetch the six booleans from it.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from executeBindings: 0 casual, 1 chat only, 2 dates, 3 relationship,
        // 4 networking, 5 friendship; any other slot is ignored and reported as unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeCasualFlags((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeChatOnlyFlags((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeDatesFlags((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeRelationshipFlags((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeNetworkingFlags((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeFriendshipFlags((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * These six handlers share one shape: they mark their option dirty only for a whole-object
     * change (BR._all), which is what ObservableBoolean.set sends, using bits casual 0x1, chat
     * only 0x2, dates 0x4, relationship 0x8, networking 0x10, friendship 0x20.
     */
    private boolean onChangeCasualFlags(ObservableBoolean CasualFlags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChatOnlyFlags(ObservableBoolean ChatOnlyFlags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDatesFlags(ObservableBoolean DatesFlags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRelationshipFlags(ObservableBoolean RelationshipFlags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNetworkingFlags(ObservableBoolean NetworkingFlags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFriendshipFlags(ObservableBoolean FriendshipFlags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every checked value defaults to false, so an option whose view model or boolean is null
        // is shown unchecked.
        LookingForViewModel viewModel = this.viewModel;
        boolean viewModelCasualChecked = false;
        boolean viewModelChatOnlyChecked = false;
        boolean viewModelDatesChecked = false;
        boolean viewModelRelationshipChecked = false;
        boolean viewModelNetworkingChecked = false;
        boolean viewModelFriendshipChecked = false;

        // 0xff covers all eight bits; if none is set, nothing is read and every block below is
        // skipped.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is the casual bit 0x1 plus the view model bit 0x40 and the full-rebind bit
            // 0x80; the other options follow the same pattern, e.g. 0xe0 (0x20|0x40|0x80) for
            // friendship. So after a casual change (0x1) only this block runs, while a new view
            // model (0x40) runs all six.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableBoolean viewModelCasualFlags = null;
                if (viewModel != null) {
                    viewModelCasualFlags = viewModel.getCasualSelected();
                }
                // Re-registering on every pass moves slot 0 to whichever boolean the current view
                // model returns, or to null when there is none.
                updateRegistration(0, viewModelCasualFlags);
                if (viewModelCasualFlags != null) {
                    viewModelCasualChecked = viewModelCasualFlags.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableBoolean viewModelChatOnlyFlags = null;
                if (viewModel != null) {
                    viewModelChatOnlyFlags = viewModel.getChatOnlySelected();
                }
                updateRegistration(1, viewModelChatOnlyFlags);
                if (viewModelChatOnlyFlags != null) {
                    viewModelChatOnlyChecked = viewModelChatOnlyFlags.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableBoolean viewModelDatesFlags = null;
                if (viewModel != null) {
                    viewModelDatesFlags = viewModel.getDatesSelected();
                }
                updateRegistration(2, viewModelDatesFlags);
                if (viewModelDatesFlags != null) {
                    viewModelDatesChecked = viewModelDatesFlags.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean viewModelRelationshipFlags = null;
                if (viewModel != null) {
                    viewModelRelationshipFlags = viewModel.getRelationshipSelected();
                }
                updateRegistration(3, viewModelRelationshipFlags);
                if (viewModelRelationshipFlags != null) {
                    viewModelRelationshipChecked = viewModelRelationshipFlags.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableBoolean viewModelNetworkingFlags = null;
                if (viewModel != null) {
                    viewModelNetworkingFlags = viewModel.getNetworkingSelected();
                }
                updateRegistration(4, viewModelNetworkingFlags);
                if (viewModelNetworkingFlags != null) {
                    viewModelNetworkingChecked = viewModelNetworkingFlags.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableBoolean viewModelFriendshipFlags = null;
                if (viewModel != null) {
                    viewModelFriendshipFlags = viewModel.getFriendshipSelected();
                }
                updateRegistration(5, viewModelFriendshipFlags);
                if (viewModelFriendshipFlags != null) {
                    viewModelFriendshipChecked = viewModelFriendshipFlags.get();
                }
            }
        }
        // Each setChecked uses the same mask as the block that computed its value, so a view is
        // written only when that value was refreshed in this pass and never with an unrefreshed
        // false default.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.datesOption.setChecked(viewModelDatesChecked);
        }
        // Listeners are installed only on a full rebind; they read this.viewModel at click time,
        // so a new view model needs no new listeners.
        if ((dirtyFlags & 0x80L) != 0) {
            this.casualOption.setOnClickListener(this.casualListener);
            this.chatOnlyOption.setOnClickListener(this.chatOnlyListener);
            this.datesOption.setOnClickListener(this.datesListener);
            this.friendshipOption.setOnClickListener(this.friendshipListener);
            this.networkingOption.setOnClickListener(this.networkingListener);
            this.relationshipOption.setOnClickListener(this.relationshipListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.casualOption.setChecked(viewModelCasualChecked);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.friendshipOption.setChecked(viewModelFriendshipChecked);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.relationshipOption.setChecked(viewModelRelationshipChecked);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.chatOnlyOption.setChecked(viewModelChatOnlyChecked);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.networkingOption.setChecked(viewModelNetworkingChecked);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads the field once and does nothing when no view model is set; a source id
        // outside 1 to 6 is ignored.
        switch(sourceId) {
            case 1: {
                LookingForViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleLookingFor(LookingForEnum.DATES);
                }
                break;
            }
            case 2: {
                LookingForViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleLookingFor(LookingForEnum.CASUAL);
                }
                break;
            }
            case 3: {
                LookingForViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleLookingFor(LookingForEnum.FRIENDSHIP);
                }
                break;
            }
            case 4: {
                LookingForViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleLookingFor(LookingForEnum.RELATIONSHIP);
                }
                break;
            }
            case 5: {
                LookingForViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleLookingFor(LookingForEnum.CHAT_ONLY);
                }
                break;
            }
            case 6: {
                LookingForViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleLookingFor(LookingForEnum.NETWORKING);
                }
                break;
            }
        }
    }
}
