/*
 * Binds the user profile screen to an EncounterDetailFragment through a dirty-bit scheme. Each
 * observable the view model exposes is registered under a local field id, and a change to it sets
 * one bit in mDirtyFlags. The framework then calls executeBindings, which recomputes only the view
 * states whose input bits are set. Those observables drive the visibility of the content area,
 * main layout, back and menu buttons, side icons, spacers, message grid and included header, and
 * the stateful layout follows the view model's view state. Every click listener routes through
 * onClick, which turns each source id into one view-model call.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.ui.binding2.BindingAdapters;
import app.viewmodel.BaseFragment;
import app.viewmodel.EncounterDetailFragment;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.view.CustomViewPager;
import com.selvevan.grizzly.view.StatefulLayout;

import callback.ClickHandler;
import app.handler.ObservableContent;

/**
 * Holds the views the base class does not own and the fourteen click handlers. Its eleven local
 * fields (ids 0 to 10) map to the dirty bits 1, 2, 4 and so on up to 1024, and bit 2048 means a
 * full rebind.
 */
public class ActivityUserProfileBinding extends HomeBinding implements ClickHandler.ClickCallback {

    /**
     * Describes where the 24 binding slots come from: the included layout registered here and the
     * two id-mapped views below. All other slots are found by their layout tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // Slot 20 is a container whose included "header" layout is bound into slot 21. The
        // constructor passes that slot to the base class as the IconTextBinding header.
        sIncludes.setIncludes(20, new String[]{"header"}, new int[]{21}, new int[]{2131624180});
        // These two ids fill slots 22 and 23, which the constructor passes on as the
        // CustomViewPager and the FragmentContainerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428830, 22);
        sViewsWithIds.put(2131427839, 23);
    }

    /**
     * Each listener is a ClickHandler that carries a fixed source id back to onClick. The
     * constructor builds them, and executeBindings attaches them only on a full rebind.
     */
    private final View.OnClickListener errorClickListener;
    private final View.OnClickListener helpNavListener;
    private final View.OnClickListener menuClickListener;
    private final View.OnClickListener emptyClickListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener logoutNavListener;
    private final View.OnClickListener searchNavListener;
    private final View.OnClickListener settingsNavListener;
    private final View.OnClickListener homeNavListener;
    private final View.OnClickListener retryClickListener;
    private final View.OnClickListener refreshClickListener;
    private final View.OnClickListener settingsClickListener;
    private final View.OnClickListener offlineClickListener;
    private final View.OnClickListener profileClickListener;
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final Space spacerBottom;
    @NonNull
    private final ImageView menuButton;
    @NonNull
    private final Space spacerEnd;
    @NonNull
    private final Space spacerStart;
    @NonNull
    private final Space spacerTop;
    @NonNull
    private final StatefulLayout statefulLayout;
    @NonNull
    private final ImageView settingsButton;
    @NonNull
    private final LinearLayout navLogout;
    @NonNull
    private final LinearLayout navSettings;
    @NonNull
    private final LinearLayout navHelp;
    @NonNull
    private final ImageView backButton;
    @NonNull
    private final LinearLayout navProfile;
    @NonNull
    private final LinearLayout navHome;
    @NonNull
    private final LinearLayout navSearch;
    /**
     * Bit set of pending work, read and cleared only under the lock on this. It starts with every
     * bit set, but the constructor's invalidateAll replaces it with 2048 before any binding pass
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserProfileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree into a 24-element array, and the private
        // constructor casts its entries by position. A view of another type at one of those
        // indexes would fail the cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityUserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven local fields matches the ids 0 to 10 that onFieldChange dispatches. Slots 9, 20,
        // 19, 23, 17, 15, 2, 21 and 22 become the base class's content, frame, main, container,
        // icon, grid, header and pager references.
        super(bindingComponent, root, 11, (LinearLayout)bindings[9], (FrameLayout)bindings[20], (ConstraintLayout)bindings[19], (FragmentContainerView)bindings[23], (ImageView)bindings[17], (ImageView)bindings[15], (GridLayout)bindings[2], (IconTextBinding)bindings[21], (CustomViewPager)bindings[22]);
        // mapBindings finds views by their tags; once each view is captured, its tag is reset to
        // null so the lookup marker does not stay on the live view.
        this.contentLayout.setTag((Object)null);
        this.frameContainer.setTag((Object)null);
        this.mainLayout.setTag((Object)null);
        this.iconLeft.setTag((Object)null);
        this.iconRight.setTag((Object)null);
        this.gridLayout.setTag((Object)null);
        this.coordinatorLayout = (CoordinatorLayout)bindings[0];
        this.coordinatorLayout.setTag((Object)null);
        this.statefulLayout = (StatefulLayout)bindings[1];
        this.statefulLayout.setTag((Object)null);
        this.backButton = (ImageView)bindings[10];
        this.backButton.setTag((Object)null);
        this.menuButton = (ImageView)bindings[11];
        this.menuButton.setTag((Object)null);
        this.spacerTop = (Space)bindings[12];
        this.spacerTop.setTag((Object)null);
        this.settingsButton = (ImageView)bindings[13];
        this.settingsButton.setTag((Object)null);
        this.spacerBottom = (Space)bindings[14];
        this.spacerBottom.setTag((Object)null);
        this.spacerStart = (Space)bindings[16];
        this.spacerStart.setTag((Object)null);
        this.spacerEnd = (Space)bindings[18];
        this.spacerEnd.setTag((Object)null);
        this.navHome = (LinearLayout)bindings[3];
        this.navHome.setTag((Object)null);
        this.navSearch = (LinearLayout)bindings[4];
        this.navSearch.setTag((Object)null);
        this.navProfile = (LinearLayout)bindings[5];
        this.navProfile.setTag((Object)null);
        this.navSettings = (LinearLayout)bindings[6];
        this.navSettings.setTag((Object)null);
        this.navHelp = (LinearLayout)bindings[7];
        this.navHelp.setTag((Object)null);
        this.navLogout = (LinearLayout)bindings[8];
        this.navLogout.setTag((Object)null);
        // Registers the included header as a child binding, so executeBindingsOn,
        // hasPendingBindings and invalidateAll below can drive it along with this binding.
        this.setContainedBinding(this.includedToolbar);
        this.setRootTag(root);
        // Source ids are chosen so that onClick can tell the buttons apart. 1 to 3 are the
        // stateful layout's empty, error and offline handlers, 4 to 9 the six nav items, 10 and 11
        // back and menu, 12 settings, 13 the right icon and 14 the left icon.
        this.menuClickListener = new ClickHandler(this, 11);
        this.profileClickListener = new ClickHandler(this, 6);
        this.errorClickListener = new ClickHandler(this, 2);
        this.settingsClickListener = new ClickHandler(this, 12);
        this.settingsNavListener = new ClickHandler(this, 7);
        this.offlineClickListener = new ClickHandler(this, 3);
        this.refreshClickListener = new ClickHandler(this, 13);
        this.helpNavListener = new ClickHandler(this, 8);
        this.homeNavListener = new ClickHandler(this, 4);
        this.retryClickListener = new ClickHandler(this, 14);
        this.logoutNavListener = new ClickHandler(this, 9);
        this.backClickListener = new ClickHandler(this, 10);
        this.searchNavListener = new ClickHandler(this, 5);
        this.emptyClickListener = new ClickHandler(this, 1);
        // Sets bit 2048 and invalidates the header, so the first pass attaches every listener and
        // evaluates every view state.
        this.invalidateAll();
    }

    /**
     * Local field 0, the view model's privateAccessGranted. Only field id 0 dirties the binding;
     * any other id returns false. Bit 1 makes the next pass re-read access and redo the back and
     * menu buttons.
     */
    private boolean onLoadingChanged(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    /**
     * Local field 1, the view-state ObservableField. Bit 2 makes the next pass push a fresh state
     * into the stateful layout.
     */
    private boolean onStateChanged(ObservableField<StatefulLayout.State> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    /**
     * Local field 6, the sheetHidden flag. Bit 64 makes the next pass redo the visibility of the
     * included header's root.
     */
    private boolean onErrorChanged(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
    }

    /**
     * Local field 8, the profile host's visible flag. Bit 256 makes the next pass redo the main
     * layout and the content area, which both depend on it.
     */
    private boolean onOfflineChanged(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 256L;
                return true;
            }
        }
    }

    /**
     * Local field 5, the view model registered a second time as a BaseFragment. Bit 32 makes the
     * next pass hand it to the included header again.
     */
    private boolean onStateModelChanged(BaseFragment field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
    }

    /**
     * Local field 10, the included header binding. Bit 1024 is outside every mask in
     * executeBindings, so it only marks this binding as dirty.
     */
    private boolean onHeaderChanged(IconTextBinding header, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1024L;
                return true;
            }
        }
    }

    /**
     * Local field 9, the view model itself. Bit 512 is in every input mask, so any change reported
     * by the view model recomputes all derived state.
     */
    private boolean onViewModelChanged(EncounterDetailFragment field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 512L;
                return true;
            }
        }
    }

    /**
     * Local field 3, the message-panel-open flag. Bit 8 makes the next pass redo the grid layout's
     * visibility.
     */
    private boolean onEmptyChanged(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    /**
     * Local field 2, actionsEnabled. Bit 4 is in the 2836 mask, so the content area is
     * reconsidered even when access is unchanged.
     */
    private boolean onTitleChanged(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    /**
     * Local field 7, the favorite icon resource. Bit 128 makes the next pass re-apply the settings
     * button background.
     */
    private boolean onVisibleChanged(ObservableInt field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        }
    }

    /**
     * Local field 4, noEncounter. Bit 16 feeds three paths: the access mask 2577, the content mask
     * 2836 and the mask 2576 used for the icon and spacer visibility.
     */
    private boolean onBusyChanged(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
    }

    /**
     * Registering under id 9 first means the new model's own notifications set bit 512, and the
     * previous model is no longer watched under that id. The flag is then set directly and a
     * rebind is requested, so the swap is applied even if nothing in the model changes.
     */
    public void setViewModel(EncounterDetailFragment viewModel) {
        this.updateRegistration(9, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 512L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        EncounterDetailFragment viewModel = this.viewModel;
        boolean accessGranted;
        boolean accessDenied;
        StatefulLayout.State loadingState;
        boolean profileVisible;
        boolean messagePanelOpen;
        ObservableBoolean viewModelNoEncounter;
        EncounterDetailFragment headerViewModel;
        boolean sheetHidden;
        ObservableInt viewModelFavoriteIconRes;
        boolean noEncounter;
        // 3071 is bit 2048 plus bits 1 through 512. A pass caused only by the header's bit 1024
        // skips every view-model read and keeps the defaults below.
        if ((dirtyFlags & 3071L) != 0L) {
            // 2577 is the full-rebind, view-model, noEncounter and access bits (2048+512+16+1).
            // These inputs decide the back and menu buttons.
            long accessFlags = dirtyFlags & 2577L;
            if (accessFlags != 0L) {
                ObservableBoolean viewModelPrivateAccessGranted;
                if (viewModel != null) {
                    viewModelPrivateAccessGranted = viewModel.privateAccessGranted;
                } else {
                    viewModelPrivateAccessGranted = null;
                }

                this.updateRegistration(0, viewModelPrivateAccessGranted);
                if (viewModelPrivateAccessGranted != null) {
                    accessGranted = viewModelPrivateAccessGranted.get();
                } else {
                    accessGranted = false;
                }

                if (accessFlags != 0L) {
                    // The derived bits 131072 and 524288 are in the 655360 mask checked later.
                    // Whichever branch is taken, hasEncounter is then computed for the button
                    // logic.
                    dirtyFlags |= accessGranted ? 131072L : 65536L;
                }

                accessDenied = !accessGranted;
                if ((dirtyFlags & 2577L) != 0L) {
                    dirtyFlags |= !accessGranted ? 524288L : 262144L;
                }
            } else {
                accessDenied = false;
                accessGranted = false;
            }

            if ((dirtyFlags & 2562L) != 0L) {
                ObservableField<StatefulLayout.State> viewModelViewState;
                if (viewModel != null) {
                    viewModelViewState = viewModel.getViewState();
                } else {
                    viewModelViewState = null;
                }

                this.updateRegistration(1, viewModelViewState);
                if (viewModelViewState != null) {
                    loadingState = viewModelViewState.get();
                } else {
                    loadingState = null;
                }
            } else {
                loadingState = null;
            }

            // 2836 is 2048+512+256+16+4. These inputs, profile visibility, noEncounter and
            // actionsEnabled, decide whether the content area shows.
            long profileFlags = dirtyFlags & 2836L;
            if (profileFlags != 0L) {
                ObservableContent viewModelProfileHost;
                if (viewModel != null) {
                    viewModelProfileHost = viewModel.getProfileHost();
                } else {
                    viewModelProfileHost = null;
                }

                ObservableBoolean profileHostVisibleFlag;
                if (viewModelProfileHost != null) {
                    profileHostVisibleFlag = viewModelProfileHost.getVisibleFlag();
                } else {
                    profileHostVisibleFlag = null;
                }

                this.updateRegistration(8, profileHostVisibleFlag);
                if (profileHostVisibleFlag != null) {
                    profileVisible = profileHostVisibleFlag.get();
                } else {
                    profileVisible = false;
                }

                if (profileFlags != 0L) {
                    // Bit 8192 asks the pass to read actionsEnabled, which matters only while the
                    // profile host is visible.
                    if (profileVisible) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
            } else {
                profileVisible = false;
            }

            if ((dirtyFlags & 2568L) != 0L) {
                ObservableBoolean viewModelMessagePanelOpen;
                if (viewModel != null) {
                    viewModelMessagePanelOpen = viewModel.getMessagePanelOpen();
                } else {
                    viewModelMessagePanelOpen = null;
                }

                this.updateRegistration(3, viewModelMessagePanelOpen);
                if (viewModelMessagePanelOpen != null) {
                    messagePanelOpen = viewModelMessagePanelOpen.get();
                } else {
                    messagePanelOpen = false;
                }
            } else {
                messagePanelOpen = false;
            }

            if ((dirtyFlags & 2576L) != 0L) {
                if (viewModel != null) {
                    viewModelNoEncounter = viewModel.noEncounter;
                } else {
                    viewModelNoEncounter = null;
                }

                this.updateRegistration(4, viewModelNoEncounter);
                if (viewModelNoEncounter != null) {
                    noEncounter = viewModelNoEncounter.get();
                } else {
                    noEncounter = false;
                }
            } else {
                viewModelNoEncounter = null;
                noEncounter = false;
            }

            // The view model is registered again under field 5 so that its change notifications
            // also set bit 32, which re-pushes it to the included header.
            if ((dirtyFlags & 2592L) != 0L) {
                if (viewModel != null) {
                    headerViewModel = viewModel;
                } else {
                    headerViewModel = null;
                }

                this.updateRegistration(5, headerViewModel);
            } else {
                headerViewModel = null;
            }

            if ((dirtyFlags & 2624L) != 0L) {
                ObservableBoolean viewModelSheetHidden;
                if (viewModel != null) {
                    viewModelSheetHidden = viewModel.sheetHidden;
                } else {
                    viewModelSheetHidden = null;
                }

                this.updateRegistration(6, viewModelSheetHidden);
                if (viewModelSheetHidden != null) {
                    sheetHidden = viewModelSheetHidden.get();
                } else {
                    sheetHidden = false;
                }
            } else {
                sheetHidden = false;
            }

            if ((dirtyFlags & 2688L) != 0L) {
                if (viewModel != null) {
                    viewModelFavoriteIconRes = viewModel.favoriteIconRes;
                } else {
                    viewModelFavoriteIconRes = null;
                }

                // The ObservableInt itself, not its current int, is later given to
                // setBackgroundFromResource. The value read here does not feed any view.
                this.updateRegistration(7, viewModelFavoriteIconRes);
                if (viewModelFavoriteIconRes != null) {
                    viewModelFavoriteIconRes.get();
                }
            } else {
                viewModelFavoriteIconRes = null;
            }
        } else {
            // Nothing but the header changed, so every derived value falls back to its default and
            // the guarded updates below are skipped.
            accessDenied = false;
            loadingState = null;
            accessGranted = false;
            messagePanelOpen = false;
            profileVisible = false;
            viewModelNoEncounter = null;
            sheetHidden = false;
            viewModelFavoriteIconRes = null;
            headerViewModel = null;
            noEncounter = false;
        }

        boolean actionsEnabled;
        // actionsEnabled is read only when bit 8192 was derived, that is when the profile host is
        // visible; otherwise it stays false.
        if ((dirtyFlags & 8192L) != 0L) {
            ObservableBoolean viewModelActionsEnabled;
            if (viewModel != null) {
                viewModelActionsEnabled = viewModel.actionsEnabled;
            } else {
                viewModelActionsEnabled = null;
            }

            this.updateRegistration(2, viewModelActionsEnabled);
            if (viewModelActionsEnabled != null) {
                actionsEnabled = viewModelActionsEnabled.get();
            } else {
                actionsEnabled = false;
            }
        } else {
            actionsEnabled = false;
        }

        boolean hasEncounter;
        // Runs when either access branch bit (131072 or 524288) was set. It re-reads noEncounter
        // because the earlier read happens only under mask 2576.
        if ((dirtyFlags & 655360L) != 0L) {
            if (viewModel != null) {
                viewModelNoEncounter = viewModel.noEncounter;
            }

            this.updateRegistration(4, viewModelNoEncounter);
            if (viewModelNoEncounter != null) {
                noEncounter = viewModelNoEncounter.get();
            }

            hasEncounter = !noEncounter;
        } else {
            hasEncounter = false;
        }

        // actionsEnabled becomes profileVisible AND actionsEnabled. For example, with the host
        // hidden and actions enabled, it becomes false and bit 16384 is set instead of 32768.
        long visibilityFlags = dirtyFlags & 2836L;
        if (visibilityFlags != 0L) {
            if (!profileVisible) {
                actionsEnabled = false;
            }

            if (visibilityFlags != 0L) {
                if (actionsEnabled) {
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 16384L;
                }
            }
        } else {
            actionsEnabled = false;
        }

        long buttonFlags = dirtyFlags & 2577L;
        boolean showMenuButton;
        boolean showBackButton;
        if (buttonFlags != 0L) {
            // Exactly one of the two buttons can show, and only when an encounter exists. For
            // example, granted=true and noEncounter=false shows menu and hides back; granted=false
            // gives the opposite; noEncounter=true hides both.
            showMenuButton = accessGranted ? hasEncounter : false;
            showBackButton = accessDenied ? hasEncounter : false;
        } else {
            showBackButton = false;
            showMenuButton = false;
        }

        // Covers a pass where only content inputs changed, so the access path did not compute
        // hasEncounter. Once actions are enabled, noEncounter is read here so the content decision
        // uses a current value.
        if ((dirtyFlags & 32768L) != 0L) {
            if (viewModel != null) {
                viewModelNoEncounter = viewModel.noEncounter;
            }

            this.updateRegistration(4, viewModelNoEncounter);
            if (viewModelNoEncounter != null) {
                noEncounter = viewModelNoEncounter.get();
            }

            hasEncounter = !noEncounter;
        }

        long contentFlags = dirtyFlags & 2836L;
        // The content area shows only when the host is visible, actions are enabled and an
        // encounter exists. For example, true, true and noEncounter=false makes it visible; any
        // false hides it.
        if (contentFlags == 0L || !actionsEnabled) {
            hasEncounter = false;
        }

        if (contentFlags != 0L) {
            BindingAdapters.setVisible(this.contentLayout, hasEncounter);
        }

        if ((dirtyFlags & 2816L) != 0L) {
            BindingAdapters.setVisible(this.mainLayout, profileVisible);
        }

        // Bit 2048 is set only by invalidateAll, so listeners are attached on a full rebind and
        // are not reassigned on ordinary updates.
        if ((dirtyFlags & 2048L) != 0L) {
            this.iconLeft.setOnClickListener(this.retryClickListener);
            this.iconRight.setOnClickListener(this.refreshClickListener);
            this.statefulLayout.setEmptyClickHandler(this.emptyClickListener);
            this.statefulLayout.setErrorClickHandler(this.errorClickListener);
            this.statefulLayout.setOfflineClickHandler(this.offlineClickListener);
            this.backButton.setOnClickListener(this.backClickListener);
            this.menuButton.setOnClickListener(this.menuClickListener);
            this.settingsButton.setOnClickListener(this.settingsClickListener);
            this.navHome.setOnClickListener(this.homeNavListener);
            this.navSearch.setOnClickListener(this.searchNavListener);
            this.navProfile.setOnClickListener(this.profileClickListener);
            this.navSettings.setOnClickListener(this.settingsNavListener);
            this.navHelp.setOnClickListener(this.helpNavListener);
            this.navLogout.setOnClickListener(this.logoutNavListener);
        }

        // When noEncounter is true, the side icons, settings button and four spacers are all
        // passed to setGone together.
        if ((dirtyFlags & 2576L) != 0L) {
            BindingAdapters.setGone(this.iconLeft, noEncounter);
            BindingAdapters.setGone(this.iconRight, noEncounter);
            BindingAdapters.setGone(this.spacerTop, noEncounter);
            BindingAdapters.setGone(this.settingsButton, noEncounter);
            BindingAdapters.setGone(this.spacerBottom, noEncounter);
            BindingAdapters.setGone(this.spacerStart, noEncounter);
            BindingAdapters.setGone(this.spacerEnd, noEncounter);
        }

        if ((dirtyFlags & 2568L) != 0L) {
            BindingAdapters.setVisible(this.gridLayout, messagePanelOpen);
        }

        if ((dirtyFlags & 2562L) != 0L) {
            this.statefulLayout.setState(loadingState);
        }

        if (buttonFlags != 0L) {
            BindingAdapters.setVisible(this.backButton, showBackButton);
            BindingAdapters.setVisible(this.menuButton, showMenuButton);
        }

        if ((dirtyFlags & 2688L) != 0L) {
            BindingAdapters.setBackgroundFromResource(this.settingsButton, viewModelFavoriteIconRes);
        }

        // The header's root follows sheetHidden as given: a true value is passed to setVisible.
        if ((dirtyFlags & 2624L) != 0L) {
            BindingAdapters.setVisible(this.includedToolbar.getRoot(), sheetHidden);
        }

        if ((dirtyFlags & 2592L) != 0L) {
            this.includedToolbar.setViewModel(headerViewModel);
        }

        // Runs the included header's pending bindings in this same pass, so it reflects the view
        // model set just above.
        executeBindingsOn(this.includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 2048 replaces any other bits. Because 2048 is in every input mask, the
            // next pass recomputes everything anyway.
            this.mDirtyFlags = 2048L;
        }

        this.includedToolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onLoadingChanged((ObservableBoolean)object, fieldId);
        case 1:
            return this.onStateChanged((ObservableField)object, fieldId);
        case 2:
            return this.onTitleChanged((ObservableBoolean)object, fieldId);
        case 3:
            return this.onEmptyChanged((ObservableBoolean)object, fieldId);
        case 4:
            return this.onBusyChanged((ObservableBoolean)object, fieldId);
        case 5:
            return this.onStateModelChanged((BaseFragment)object, fieldId);
        case 6:
            return this.onErrorChanged((ObservableBoolean)object, fieldId);
        case 7:
            return this.onVisibleChanged((ObservableInt)object, fieldId);
        case 8:
            return this.onOfflineChanged((ObservableBoolean)object, fieldId);
        case 9:
            return this.onViewModelChanged((EncounterDetailFragment)object, fieldId);
        case 10:
            return this.onHeaderChanged((IconTextBinding)object, fieldId);
        default:
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((EncounterDetailFragment)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Every case checks for a null view model first, so a click before setViewModel, or after it
     * is set to null, does nothing.
     */
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
        // Ids 1 to 3 come from the stateful layout's empty, error and offline handlers, and each
        // one reloads the encounters.
        case 1:
            if (this.viewModel != null) {
                this.viewModel.reloadEncounters();
            }

            return;
        case 2:
            if (this.viewModel != null) {
                this.viewModel.reloadEncounters();
            }

            return;
        case 3:
            if (this.viewModel != null) {
                this.viewModel.reloadEncounters();
            }

            return;
        // Ids 4 to 9 come from the home, search, profile, settings, help and logout nav items, and
        // send emoticons 1 to 6 in that order.
        case 4:
            if (this.viewModel != null) {
                this.viewModel.sendEmoticon(1);
            }

            return;
        case 5:
            if (this.viewModel != null) {
                this.viewModel.sendEmoticon(2);
            }

            return;
        case 6:
            if (this.viewModel != null) {
                this.viewModel.sendEmoticon(3);
            }

            return;
        case 7:
            if (this.viewModel != null) {
                this.viewModel.sendEmoticon(4);
            }

            return;
        case 8:
            if (this.viewModel != null) {
                this.viewModel.sendEmoticon(5);
            }

            return;
        case 9:
            if (this.viewModel != null) {
                this.viewModel.sendEmoticon(6);
            }

            return;
        // Ids 10 and 11 come from the back and menu buttons and both call onPrivateAccessClicked.
        case 10:
            if (this.viewModel != null) {
                this.viewModel.onPrivateAccessClicked();
            }

            return;
        case 11:
            if (this.viewModel != null) {
                this.viewModel.onPrivateAccessClicked();
            }

            return;
        // Id 12 comes from the settings button, which shows the favorite icon background.
        case 12:
            if (this.viewModel != null) {
                this.viewModel.onFavoriteClicked();
            }

            return;
        // Id 13 comes from the right icon.
        case 13:
            if (this.viewModel != null) {
                this.viewModel.onLikeClicked();
            }

            return;
        // Id 14 comes from the left icon.
        case 14:
            if (this.viewModel != null) {
                this.viewModel.openChat();
            }

            return;
        default:
        }
    }
}
