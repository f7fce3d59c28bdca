/*
 * Connects a chat screen layout to a ChatViewModel through Android data binding: it observes the
 * view model's observable fields and lists, marks a bit in dirtyFlags when one of them changes,
 * and in executeBindings rereads only the groups those bits select and pushes the results onto the
 * views. Clicks and text edits flow the other way, through ClickHandler and CallbackListenerImpl
 * instances that each carry an integer id, which onClick and onTextChanged switch on to call the
 * view model. Two InverseBindingListeners copy the two text fields back into the view model's
 * giphyQuery and inputText fields. setViewModel, invalidateAll and the field-change callbacks only
 * set bits and request a rebind; the view work happens later in executeBindings, which also runs
 * the included toolbar binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.chat.item.MessageItem;
import app.realtime.ConnectionMonitor;
import app.ui.binding2.BindingAdapters;
import app.util.ItemObservableList;
import app.viewmodel.ChatViewModel;

import com.google.android.material.tabs.TabLayout;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.enums.ChatInputTypeEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import action.ActionCallback;
import listener.ClickListener;
import app.collection.ObservableItems;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.CallbackListenerImpl;
import callback.ClickHandler;
import chatinput.StickerItem;
import app.chat.EmoticonItem;
import app.item.GridItem;

public class ChatBinding extends MainPagerBinding implements ClickHandler.ClickCallback, CallbackListenerImpl.FocusHandler {
    /**
     * Layout slot 1 holds one included layout; 34 is the total size of the array that mapBindings
     * fills and the private constructor reads by index.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
    /**
     * Maps the resource ids of views that have no binding expression to their array index (31 to
     * 33); filled by the static block at the end of the class, which runs at class initialisation,
     * before any instance is built.
     */
    private static final SparseIntArray VIEW_IDS;
    @NonNull
    private final FrameLayout frameContainer;
    @NonNull
    private final TextView footerText;
    @NonNull
    private final LinearLayout giphyPanel;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final TextView emptyText;
    @NonNull
    private final LinearLayout stickersPanel;
    @NonNull
    private final RelativeLayout emojisPanel;
    @NonNull
    private final RecyclerView messagesList;
    @NonNull
    private final LinearLayout bottomPanel;
    @NonNull
    private final TextView hintText;
    @NonNull
    private final TextView counterText;
    @NonNull
    private final LinearLayout attachRow;
    @NonNull
    private final LinearLayout notificationPanel;
    @NonNull
    private final LinearLayout textPanel;
    /**
     * Click listeners: each is a ClickHandler built in the constructor with this binding and an id
     * that equals one case of onClick.
     */
    private final View.OnClickListener sendClickListener;
    private final View.OnClickListener micClickListener;
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener toolbarClickListener;
    private final View.OnClickListener attachClickListener;
    private final View.OnClickListener emojiClickListener;
    /**
     * CallbackListenerImpl built with id 4, which is one of the two cases of onTextChanged;
     * searchFieldWatcher below uses the other, 11.
     */
    private final ClickListener queryTextWatcher;
    private final View.OnClickListener footerClickListener;
    private final View.OnClickListener emptyClickListener;
    private final View.OnClickListener gifClickListener;
    private final View.OnClickListener retryClickListener;
    private final ClickListener searchFieldWatcher;
    /**
     * Created lazily in executeBindings and reused on later passes, so the endless scroll binding
     * keeps getting the same callback object, rebound to the current view model each time.
     */
    private ViewModelRefresher viewModelRefresher;
    /**
     * Two-way half for searchInput: whenever its text changes, the text is copied into the view
     * model's giphyQuery field. With no view model or no field the edit goes nowhere. Because slot
     * 5 observes giphyQuery, a notification from that set marks bit 5, and the next
     * executeBindings writes giphyQuery back into searchInput.
     */
    private androidx.databinding.InverseBindingListener messageWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String messageInputTextValue = TextViewBindingAdapter.getTextString(searchInput);
            ChatViewModel viewModel = ChatBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<String> giphyQuery = viewModel.getGiphyQuery();
                if (giphyQuery != null) {
                    giphyQuery.set(messageInputTextValue);
                }
            }
        }
    };
    /**
     * Same sync from secondSearchInput into inputText. executeBindings writes inputText back with
     * setTextValue, which closes the loop.
     */
    private androidx.databinding.InverseBindingListener searchWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String searchInputTextValue = TextViewBindingAdapter.getTextString(secondSearchInput);
            ChatViewModel viewModel = ChatBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<String> inputText = viewModel.getInputText();
                if (inputText != null) {
                    inputText.set(searchInputTextValue);
                }
            }
        }
    };
    /**
     * One bit per observed source (see the on...Changed methods), bit 18 for a view-model property
     * notice and bit 19 for a full rebind. It starts as all ones, but the constructor's
     * invalidateAll replaces it with bit 19 alone. It is read and written only while holding the
     * lock on this.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    static {
        // Registers the include inside layout slot 1: the layout tagged toolbar_normal goes to
        // array index 30, which the constructor casts to ToolbarBinding3.
        INCLUDES.setIncludes(1, new String[]{"toolbar_normal"}, new int[]{30}, new int[]{2131624402});
    }

    /**
     * mapBindings walks the view tree once, resolving tagged views, the include and the VIEW_IDS
     * entries into a 34-element array that the private constructor unpacks.
     */
    public ChatBinding( androidx.databinding.DataBindingComponent component, @NonNull View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 34, INCLUDES, VIEW_IDS));
    }

    /**
     * Slot 1, registered for giphyCount. Like every handler here, it reacts only to fieldId 0, the
     * whole-value change that an Observable field reports; it then sets bit 1 and returns true so
     * the base class schedules a rebind. Bit 1 re-runs only the endless scroll step. Any other
     * fieldId returns false and schedules nothing.
     */
    private boolean onCounterChanged( androidx.databinding.ObservableInt counter, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, registered for giphyLoading; bit 9 (512) re-runs the endless scroll step together
     * with giphyCount.
     */
    private boolean onAttachmentsChanged( androidx.databinding.ObservableBoolean attachments, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, registered for giphyQuery; bit 5 (32) rewrites searchInput's text.
     */
    private boolean onSearchQueryChanged( androidx.databinding.ObservableField<String> searchQuery, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, registered for the giphy state; bit 4 (16) recomputes which of progressBar,
     * emptyText and secondList is visible.
     */
    private boolean onPageStateChanged( androidx.databinding.ObservableField<StatefulLayout.State> pageState, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12, registered for inputText; bit 12 (4096) rewrites secondSearchInput, the menuButton
     * toggle icon and footerText's visibility.
     */
    private boolean onSubtitleChanged( androidx.databinding.ObservableField<String> subtitle, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13, registered for inputType; bit 13 (8192) re-runs the icon tint and input panel
     * visibility step.
     */
    private boolean onInputTypeChanged( androidx.databinding.ObservableField<ChatInputTypeEnum> inputType, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 8192;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15, registered for visibleItems; bit 15 (32768) resets firstList's adapter.
     */
    private boolean onMessagesChanged( ObservableItems<MessageItem> messages, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 32768;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14, registered for displayName; bit 14 (16384) rewrites hintText.
     */
    private boolean onHintChanged( androidx.databinding.ObservableField<String> hint, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 16384;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, registered for chatState; bit 2 (4) calls statefulLayout.setState.
     */
    private boolean onLoadStateChanged( androidx.databinding.ObservableField<StatefulLayout.State> loadState, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16, registered for stickerItems; bit 16 (65536) resets thirdList's adapter.
     */
    private boolean onChatHeaderChanged( ItemObservableList<StickerItem> chatHeader, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 65536;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, registered for canSend; bit 8 (256) re-enables or disables the six icon buttons.
     */
    private boolean onSendEnabledChanged( androidx.databinding.ObservableBoolean sendEnabled, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, the included toolbar. No read group in executeBindings tests bit 6 (its outer mask
     * 1048511 is bits 0 to 19 without 64), so this bit only makes hasPendingBindings true and
     * triggers a pass; the toolbar itself is refreshed by executeBindingsOn at the end of that
     * pass.
     */
    private boolean onToolbarChanged( ToolbarBinding3 toolbar, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17, the view model itself. fieldId 0 sets bit 17, which every read group includes, so
     * all values are reread. fieldId 2 sets bit 18, which only the isLocationEnabled group tests,
     * so such a notice refreshes just bottomPanel and notificationPanel.
     */
    private boolean onViewModelChanged( ChatViewModel viewModel, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 131072;
            }
            return true;
        }
        else if (id == 2) {
            synchronized (this) {
                dirtyFlags |= 262144;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, registered for the connection state; bit 3 (8) updates the status shown on
     * titleText.
     */
    private boolean onReplyChanged( androidx.databinding.ObservableField<ConnectionMonitor.ConnectionState> connectionState, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, registered for distance; bit 11 (2048) rewrites counterText and its visibility.
     */
    private boolean onCounterTextChanged( androidx.databinding.ObservableField<String> counterText, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, registered for emoticonItems; bit 10 (1024) resets messagesList's adapter.
     */
    private boolean onListItemsChanged( ItemObservableList<EmoticonItem> listItems, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, registered for premiumVisible; bit 0 (1) re-runs only the rightIcon visibility step.
     */
    private boolean onTypingChanged( androidx.databinding.ObservableBoolean typing, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, registered for giphyItems; bit 7 (128) resets secondList's adapter.
     */
    private boolean onTabItemsChanged( ObservableItems<GridItem> tabItems, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * The order of steps matters: updateRegistration first moves slot 17 from the old view model
     * to the new one (passing null stops observing), then the field is stored and bit 17 is set so
     * the next pass rereads every group. notifyPropertyChanged informs observers of this binding
     * about the new variable, and requestRebind only schedules executeBindings instead of running
     * it immediately.
     */
    public void setViewModel( ChatViewModel viewModel) {
        updateRegistration(17, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 131072;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so changes that arrive while this pass
        // runs set fresh bits and cause another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatViewModel viewModel = this.mViewModel;
        boolean premiumVisible = false;
        int giphyCount = 0;
        ViewModelRefresher refresher = null;
        boolean giphyLoading = false;
        StatefulLayout.State chatState = null;
        ConnectionMonitor.ConnectionState connectionState = null;
        boolean giphyEmpty = false;
        boolean giphyProgress = false;
        boolean giphyContent = false;
        String imageUrl = null;
        RecyclerView.LayoutManager giphyLayoutManager = null;
        RecyclerView.LayoutManager messageLayoutManager = null;
        RecyclerView.LayoutManager emoticonLayoutManager = null;
        RecyclerView.LayoutManager stickerLayoutManager = null;
        String giphyQuery = null;
        ObservableItems giphyItems = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<GridItem> giphyBinding = null;
        me.tatarka.bindingcollectionadapter.ItemView stickerBinding = null;
        ItemObservableList stickerItems = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<MessageItem> messageBinding = null;
        ObservableItems visibleItems = null;
        boolean canSend = false;
        ItemObservableList emoticonItems = null;
        me.tatarka.bindingcollectionadapter.ItemView emoticonBinding = null;
        String distance = null;
        int distanceVisibility = 0;
        boolean locationEnabled = false;
        boolean locationDisabled = false;
        String inputText = null;
        boolean inputTextPresent = false;
        boolean inputTextNotEmpty = false;
        boolean typeIsText = false;
        boolean typeIsStickers = false;
        boolean typeIsEmojis = false;
        boolean typeIsGiphy = false;
        boolean typeIsPhotos = false;
        String displayName = null;
        // Read phase. Each group mask is bit 17 (view model replaced) plus bit 19 (invalidateAll)
        // plus the bit of its own source; for example 655361 = 524288 + 131072 + 1 for the premium
        // flag. Each group re-registers its slot, so a new view model's fields replace the old
        // ones as observed sources. A null view model or null field yields false, 0 or null.
        if ((dirtyFlags & 1048511L) != 0) {
            if ((dirtyFlags & 655361L) != 0) {
                androidx.databinding.ObservableBoolean premiumVisibleField = null;
                if (viewModel != null) {
                    premiumVisibleField = viewModel.getPremiumVisible();
                }
                updateRegistration(0, premiumVisibleField);
                premiumVisible = premiumVisibleField != null && premiumVisibleField.get();
            }
            if ((dirtyFlags & 655874L) != 0) {
                androidx.databinding.ObservableInt giphyCountField = null;
                androidx.databinding.ObservableBoolean giphyLoadingField = null;
                if (viewModel != null) {
                    giphyCountField = viewModel.getGiphyCount();
                    giphyLoadingField = viewModel.getGiphyLoading();
                    // viewModel is non-null on this branch, so bindViewModel returns the cached
                    // refresher, now pointing at this view model; with no view model, refresher
                    // stays null.
                    ViewModelRefresher refresherInstance = viewModelRefresher;
                    if (refresherInstance == null) {
                        refresherInstance = new ViewModelRefresher();
                        viewModelRefresher = refresherInstance;
                    }
                    refresher = refresherInstance.bindViewModel(viewModel);
                }
                updateRegistration(1, giphyCountField);
                updateRegistration(9, giphyLoadingField);
                if (giphyCountField != null) {
                    giphyCount = giphyCountField.get();
                }
                giphyLoading = giphyLoadingField != null && giphyLoadingField.get();
            }
            if ((dirtyFlags & 655364L) != 0) {
                androidx.databinding.ObservableField<StatefulLayout.State> chatStateField = null;
                if (viewModel != null) {
                    chatStateField = viewModel.getChatState();
                }
                updateRegistration(2, chatStateField);
                chatState = chatStateField != null ? chatStateField.get() : null;
            }
            if ((dirtyFlags & 655368L) != 0) {
                androidx.databinding.ObservableField<ConnectionMonitor.ConnectionState> connectionStateField = null;
                if (viewModel != null) {
                    connectionStateField = viewModel.getConnectionState();
                }
                updateRegistration(3, connectionStateField);
                connectionState = connectionStateField != null ? connectionStateField.get() : null;
            }
            if ((dirtyFlags & 655376L) != 0) {
                androidx.databinding.ObservableField<StatefulLayout.State> giphyStateField = null;
                if (viewModel != null) {
                    giphyStateField = viewModel.getGiphyState();
                }
                updateRegistration(4, giphyStateField);
                // Only EMPTY, PROGRESS and CONTENT turn one of the flags on; any other state or
                // null leaves all three giphy views hidden.
                StatefulLayout.State giphyState = giphyStateField != null ? giphyStateField.get() : null;
                giphyEmpty = giphyState == StatefulLayout.State.EMPTY;
                giphyProgress = giphyState == StatefulLayout.State.PROGRESS;
                giphyContent = giphyState == StatefulLayout.State.CONTENT;
            }
            // No slot is registered here. The avatar URL and the four layout managers are read
            // only on bit 17 or 19, so the view model's create methods are called again on each
            // such pass and each list receives the manager from that call.
            if ((dirtyFlags & 655360L) != 0 && viewModel != null) {
                imageUrl = viewModel.getAvatarUrl();
                giphyLayoutManager = viewModel.createGiphyLayoutManager();
                messageLayoutManager = viewModel.createVerticalLayoutManager();
                emoticonLayoutManager = viewModel.createSnapLayoutManager();
                stickerLayoutManager = viewModel.createStickerLayoutManager();
            }
            if ((dirtyFlags & 655392L) != 0) {
                androidx.databinding.ObservableField<String> giphyQueryField = null;
                if (viewModel != null) {
                    giphyQueryField = viewModel.getGiphyQuery();
                }
                updateRegistration(5, giphyQueryField);
                giphyQuery = giphyQueryField != null ? giphyQueryField.get() : null;
            }
            if ((dirtyFlags & 655488L) != 0) {
                if (viewModel != null) {
                    giphyItems = viewModel.getGiphyItems();
                    giphyBinding = viewModel.getGiphyBinding();
                }
                updateRegistration(7, giphyItems);
            }
            // Both values come from the view model together, but only the list is observed (slot
            // 16); a different result from getMyMessageBinding is picked up only on bit 17 or 19.
            // The same holds for the item bindings in the groups around it.
            if ((dirtyFlags & 720896L) != 0) {
                if (viewModel != null) {
                    stickerBinding = viewModel.getMyMessageBinding();
                    stickerItems = viewModel.getStickerItems();
                }
                updateRegistration(16, stickerItems);
            }
            if ((dirtyFlags & 688128L) != 0) {
                if (viewModel != null) {
                    messageBinding = viewModel.getItemBinding();
                    visibleItems = viewModel.getVisibleItems();
                }
                updateRegistration(15, visibleItems);
            }
            if ((dirtyFlags & 655616L) != 0) {
                androidx.databinding.ObservableBoolean canSendField = null;
                if (viewModel != null) {
                    canSendField = viewModel.getCanSend();
                }
                updateRegistration(8, canSendField);
                canSend = canSendField != null && canSendField.get();
            }
            if ((dirtyFlags & 656384L) != 0) {
                if (viewModel != null) {
                    emoticonItems = viewModel.getEmoticonItems();
                    emoticonBinding = viewModel.getOtherMessageBinding();
                }
                updateRegistration(10, emoticonItems);
            }
            if ((dirtyFlags & 657408L) != 0) {
                androidx.databinding.ObservableField<String> distanceField = null;
                if (viewModel != null) {
                    distanceField = viewModel.distance;
                }
                updateRegistration(11, distanceField);
                if (distanceField != null) {
                    distance = distanceField.get();
                }
                // Null and empty distance both count as absent: "" has length 0, so
                // distanceVisibility becomes 8 (View.GONE), while any non-empty text gives 0
                // (View.VISIBLE).
                boolean distancePresent = (distance != null ? distance.length() : 0) != 0;
                if ((dirtyFlags & 657408L) != 0) {
                    dirtyFlags |= distancePresent ? 2097152L : 1048576L;
                }
                distanceVisibility = distancePresent ? 0 : 8;
            }
            // isLocationEnabled is a plain getter, not an observable, so it is reread only on bit
            // 17, 18 or 19. With no view model, locationEnabled stays false and locationDisabled
            // becomes true.
            if ((dirtyFlags & 917504L) != 0) {
                if (viewModel != null) {
                    locationEnabled = viewModel.isLocationEnabled();
                }
                locationDisabled = !locationEnabled;
            }
            if ((dirtyFlags & 659456L) != 0) {
                androidx.databinding.ObservableField<String> inputTextField = null;
                if (viewModel != null) {
                    inputTextField = viewModel.getInputText();
                }
                updateRegistration(12, inputTextField);
                if (inputTextField != null) {
                    inputText = inputTextField.get();
                }
                // A null inputText counts as not empty: inputTextEmpty is false, so
                // inputTextNotEmpty is true and footerText stays visible. menuButtonToggled below
                // also requires non-null text, so it is false in that case.
                boolean inputTextEmpty = inputText != null ? inputText.isEmpty() : false;
                inputTextPresent = inputText != null;
                if ((dirtyFlags & 659456L) != 0) {
                    dirtyFlags |= inputTextPresent ? 8388608L : 4194304L;
                }
                inputTextNotEmpty = !inputTextEmpty;
            }
            if ((dirtyFlags & 663552L) != 0) {
                androidx.databinding.ObservableField<ChatInputTypeEnum> inputTypeField = null;
                if (viewModel != null) {
                    inputTypeField = viewModel.getInputType();
                }
                updateRegistration(13, inputTypeField);
                // For a known type, exactly one of the five flags is true; a null field or value
                // leaves all of them false, which hides every input panel below.
                ChatInputTypeEnum inputType = inputTypeField != null ? inputTypeField.get() : null;
                typeIsText = inputType == ChatInputTypeEnum.TEXT;
                typeIsStickers = inputType == ChatInputTypeEnum.STICKERS;
                typeIsEmojis = inputType == ChatInputTypeEnum.EMOJIS;
                typeIsGiphy = inputType == ChatInputTypeEnum.GIPHY;
                typeIsPhotos = inputType == ChatInputTypeEnum.PHOTOS;
            }
            if ((dirtyFlags & 671744L) != 0) {
                androidx.databinding.ObservableField<String> displayNameField = null;
                if (viewModel != null) {
                    displayNameField = viewModel.displayName;
                }
                updateRegistration(14, displayNameField);
                if (displayNameField != null) {
                    displayName = displayNameField.get();
                }
            }
        }
        boolean menuButtonToggled = false;
        if ((dirtyFlags & 659456L) != 0) {
            // Toggled only for non-null, non-empty text: "hi" gives true, while "" and null give
            // false.
            menuButtonToggled = inputTextPresent ? inputTextNotEmpty : false;
        }
        // Runs only on bit 19 (invalidateAll, including the call in the constructor), so listeners
        // are attached once per invalidation rather than on every change. Each listener's id
        // matches an onClick case: backIcon 8 showUserSheet, leftIcon 6 showGallerySheet,
        // rightIcon 9 showReportSheet, clearIcon 1 onPreviewClick, menuButton 12 and footerText 5
        // sendTextMessage, attachRow 2 showTextInput, closeIcon 7 openCamera, extraIcon 10
        // showPhotoOptions, the offline handler 3 refreshState.
        if ((dirtyFlags & 524288L) != 0) {
            backIcon.setOnClickListener(sendClickListener);
            // searchInput carries the id 11 callback (searchGiphy) and the inverse messageWatcher;
            // secondSearchInput carries id 4 (the view model's onTextChanged) and searchWatcher.
            // Passing null for the before, on and after callbacks leaves only the inverse listener
            // on each watcher.
            BindingAdapters.setOnTextChangedListener(searchInput, searchFieldWatcher);
            TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, messageWatcher);
            BindingAdapters.setOnTextChangedListener(secondSearchInput, queryTextWatcher);
            TextViewBindingAdapter.setTextWatcher(secondSearchInput, null, null, null, searchWatcher);
            leftIcon.setOnClickListener(toolbarClickListener);
            rightIcon.setOnClickListener(micClickListener);
            clearIcon.setOnClickListener(emojiClickListener);
            menuButton.setOnClickListener(retryClickListener);
            footerText.setOnClickListener(emptyClickListener);
            attachRow.setOnClickListener(footerClickListener);
            closeIcon.setOnClickListener(attachClickListener);
            extraIcon.setOnClickListener(gifClickListener);
            statefulLayout.setOfflineClickHandler(closeClickListener);
        }
        // canSend gates all six icon buttons together; without a view model they are all disabled.
        if ((dirtyFlags & 655616L) != 0) {
            backIcon.setEnabled(canSend);
            leftIcon.setEnabled(canSend);
            rightIcon.setEnabled(canSend);
            menuButton.setEnabled(canSend);
            closeIcon.setEnabled(canSend);
            extraIcon.setEnabled(canSend);
        }
        // inputType sets both the tint of the selector icons and which panel shows; PHOTOS, for
        // example, tints leftIcon and closeIcon and shows tabsContainer, and GIPHY tints rightIcon
        // and shows giphyPanel.
        if ((dirtyFlags & 663552L) != 0) {
            BindingAdapters.setColorFilterEnabled(backIcon, typeIsStickers);
            BindingAdapters.setColorFilterEnabled(leftIcon, typeIsPhotos);
            BindingAdapters.setColorFilterEnabled(rightIcon, typeIsGiphy);
            BindingAdapters.setVisible(tabsContainer, typeIsPhotos);
            BindingAdapters.setVisible(giphyPanel, typeIsGiphy);
            BindingAdapters.setVisible(stickersPanel, typeIsStickers);
            BindingAdapters.setVisible(emojisPanel, typeIsEmojis);
            BindingAdapters.setVisible(textPanel, typeIsText);
            BindingAdapters.setColorFilterEnabled(closeIcon, typeIsPhotos);
        }
        // Writing giphyQuery back into searchInput completes the loop that messageWatcher starts.
        if ((dirtyFlags & 655392L) != 0) {
            TextViewBindingAdapter.setText(searchInput, giphyQuery);
        }
        // Writes inputText back into secondSearchInput, completing the loop that searchWatcher
        // starts; the toggle and footerText use the flags derived above.
        if ((dirtyFlags & 659456L) != 0) {
            TextViewBindingAdapter.setText(secondSearchInput, inputText);
            BindingAdapters.setToggleIcon(menuButton, menuButtonToggled);
            BindingAdapters.setVisible(footerText, inputTextNotEmpty);
        }
        if ((dirtyFlags & 655361L) != 0) {
            BindingAdapters.setVisible(rightIcon, premiumVisible);
        }
        // Runs only on bit 17 or 19, matching the read group that fetched these values; clearIcon
        // shows the avatar image. messagesList takes the snap manager and firstList the vertical
        // one, in line with the adapters set below (emoticon items in messagesList, visible items
        // in firstList).
        if ((dirtyFlags & 655360L) != 0) {
            BindingAdapters.setImageWithTransform(clearIcon, imageUrl);
            messagesList.setLayoutManager(emoticonLayoutManager);
            firstList.setLayoutManager(messageLayoutManager);
            secondList.setLayoutManager(giphyLayoutManager);
            thirdList.setLayoutManager(stickerLayoutManager);
        }
        // At most one of the three giphy views is visible: the one for EMPTY, PROGRESS or CONTENT.
        if ((dirtyFlags & 655376L) != 0) {
            BindingAdapters.setVisible(progressBar, giphyProgress);
            BindingAdapters.setVisible(emptyText, giphyEmpty);
            BindingAdapters.setVisible(secondList, giphyContent);
        }
        if ((dirtyFlags & 656384L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(messagesList, me.tatarka.bindingcollectionadapter.ItemViewArg.of(emoticonBinding), emoticonItems, null, null, null);
        }
        // bottomPanel and notificationPanel always take opposite visibility.
        if ((dirtyFlags & 917504L) != 0) {
            BindingAdapters.setVisible(bottomPanel, locationDisabled);
            BindingAdapters.setVisible(notificationPanel, locationEnabled);
        }
        if ((dirtyFlags & 671744L) != 0) {
            TextViewBindingAdapter.setText(hintText, displayName);
        }
        if ((dirtyFlags & 657408L) != 0) {
            TextViewBindingAdapter.setText(counterText, distance);
            counterText.setVisibility(distanceVisibility);
        }
        if ((dirtyFlags & 688128L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(firstList, me.tatarka.bindingcollectionadapter.ItemViewArg.of(messageBinding), visibleItems, null, null, null);
        }
        if ((dirtyFlags & 655874L) != 0) {
            // Passes the current giphyCount and loading flag every time either changes, together
            // with the refresher whose onAction asks the view model for more results; refresher is
            // null when there is no view model.
            BindingAdapters.bindEndlessScroll(secondList, refresher, 4, 25, giphyCount, giphyLoading, true);
        }
        if ((dirtyFlags & 655488L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(secondList, me.tatarka.bindingcollectionadapter.ItemViewArg.of(giphyBinding), giphyItems, null, null, null);
        }
        if ((dirtyFlags & 720896L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(thirdList, me.tatarka.bindingcollectionadapter.ItemViewArg.of(stickerBinding), stickerItems, null, null, null);
        }
        // chatState drives the outer statefulLayout; a null state is passed on unchanged.
        if ((dirtyFlags & 655364L) != 0) {
            statefulLayout.setState(chatState);
        }
        if ((dirtyFlags & 655368L) != 0) {
            BindingAdapters.setConnectionStatus(titleText, connectionState);
        }
        // Always runs, even when no bit of this binding was set, so a pass triggered only by bit 6
        // still updates the toolbar include.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includedToolbar);
    }

    @Override
    public final void onTextChanged(int id, String input) {
        // The ids come from the two CallbackListenerImpl instances built in the constructor: 4 (on
        // secondSearchInput) calls onTextChanged and 11 (on searchInput) calls searchGiphy. Other
        // ids, and any call while the view model is null, do nothing.
        switch(id) {
            case 4:
                ChatViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onTextChanged();
                }
                break;
            case 11:
                ChatViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    viewModel2.searchGiphy();
                }
                break;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns bit 19 rather than ORing it in, replacing any other pending bits. Bit 19 is part
        // of every group mask in executeBindings, so a single pass still refreshes every view and
        // reattaches the listeners. The included toolbar is invalidated as well.
        synchronized (this) {
            dirtyFlags = 0x80000;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId,  Object observable, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings or
        // setViewModel, and each cast matches the type registered in that slot. Returning true
        // tells the base class to schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0: {
                return onTypingChanged((androidx.databinding.ObservableBoolean) observable, fieldId);
            }
            case 1: {
                return onCounterChanged((androidx.databinding.ObservableInt) observable, fieldId);
            }
            case 2: {
                return onLoadStateChanged((androidx.databinding.ObservableField<StatefulLayout.State>) observable, fieldId);
            }
            case 3: {
                return onReplyChanged((androidx.databinding.ObservableField<ConnectionMonitor.ConnectionState>) observable, fieldId);
            }
            case 4: {
                return onPageStateChanged((androidx.databinding.ObservableField<StatefulLayout.State>) observable, fieldId);
            }
            case 5: {
                return onSearchQueryChanged((androidx.databinding.ObservableField<String>) observable, fieldId);
            }
            case 6: {
                return onToolbarChanged((ToolbarBinding3) observable, fieldId);
            }
            case 7: {
                return onTabItemsChanged((ObservableItems<GridItem>) observable, fieldId);
            }
            case 8: {
                return onSendEnabledChanged((androidx.databinding.ObservableBoolean) observable, fieldId);
            }
            case 9: {
                return onAttachmentsChanged((androidx.databinding.ObservableBoolean) observable, fieldId);
            }
            case 10: {
                return onListItemsChanged((ItemObservableList<EmoticonItem>) observable, fieldId);
            }
            case 11: {
                return onCounterTextChanged((androidx.databinding.ObservableField<String>) observable, fieldId);
            }
            case 12: {
                return onSubtitleChanged((androidx.databinding.ObservableField<String>) observable, fieldId);
            }
            case 13: {
                return onInputTypeChanged((androidx.databinding.ObservableField<ChatInputTypeEnum>) observable, fieldId);
            }
            case 14: {
                return onHintChanged((androidx.databinding.ObservableField<String>) observable, fieldId);
            }
            case 15: {
                return onMessagesChanged((ObservableItems<MessageItem>) observable, fieldId);
            }
            case 16: {
                return onChatHeaderChanged((ItemObservableList<StickerItem>) observable, fieldId);
            }
            case 17: {
                return onViewModelChanged((ChatViewModel) observable, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId,  Object variable) {
        boolean signingEnabledType = true;
        if (BR.viewModel == variableId) {
            setViewModel((ChatViewModel) variable);
        }
        else
            signingEnabledType = false;
        return signingEnabledType;
    }

    @Override
    public final void onClick(int sourceId, View primaryID) {
        // Ids 5 and 12 both send the text message. Ids 4 and 11 are absent because they belong to
        // the text callbacks in onTextChanged. A null view model makes every click do nothing.
        switch(sourceId) {
            case 1:
                ChatViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onPreviewClick();
                }
                break;
            case 2:
                ChatViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    viewModel2.showTextInput();
                }
                break;
            case 3:
                ChatViewModel viewModel3 = this.mViewModel;
                if (viewModel3 != null) {
                    viewModel3.refreshState();
                }
                break;
            case 5:
                ChatViewModel viewModel4 = this.mViewModel;
                if (viewModel4 != null) {
                    viewModel4.sendTextMessage();
                }
                break;
            case 6:
                ChatViewModel viewModel5 = this.mViewModel;
                if (viewModel5 != null) {
                    viewModel5.showGallerySheet();
                }
                break;
            case 7:
                ChatViewModel viewModel6 = this.mViewModel;
                if (viewModel6 != null) {
                    viewModel6.openCamera();
                }
                break;
            case 8:
                ChatViewModel viewModel7 = this.mViewModel;
                if (viewModel7 != null) {
                    viewModel7.showUserSheet();
                }
                break;
            case 9:
                ChatViewModel viewModel8 = this.mViewModel;
                if (viewModel8 != null) {
                    viewModel8.showReportSheet();
                }
                break;
            case 10:
                ChatViewModel viewModel9 = this.mViewModel;
                if (viewModel9 != null) {
                    viewModel9.showPhotoOptions();
                }
                break;
            case 12:
                ChatViewModel viewModel10 = this.mViewModel;
                if (viewModel10 != null) {
                    viewModel10.sendTextMessage();
                }
                break;
        }
    }
    private ChatBinding( androidx.databinding.DataBindingComponent bindingComponent,  View dataBindingMap,  Object[] binding) {
        // 18 is the number of observer slots, ids 0 to 17 as used with updateRegistration. The
        // casts below hand views to the fields declared in MainPagerBinding by array index; index
        // 30 is the included toolbar and 31 to 33 are the VIEW_IDS entries.
        super(bindingComponent, dataBindingMap, 18
                , (AppCompatImageView) binding[14]
                , (EditText) binding[22]
                , (EditText) binding[10]
                , (FrameLayout) binding[31]
                , (AppCompatImageView) binding[12]
                , (AppCompatImageView) binding[15]
                , (ToolbarBinding3) binding[30]
                , (AppCompatImageView) binding[2]
                , (ImageButton) binding[27]
                , (LinearLayout) binding[17]
                , (AppCompatImageView) binding[13]
                , (AppCompatImageView) binding[16]
                , (RecyclerView) binding[7]
                , (RecyclerView) binding[20]
                , (RecyclerView) binding[24]
                , (StatefulLayout) binding[6]
                , (TabLayout) binding[32]
                , (TextView) binding[29]
                , (ViewPager2) binding[33]
        );
                // Clears the tag that mapBindings used to find each view once the view has been
                // resolved.
                this.backIcon.setTag(null);
                this.searchInput.setTag(null);
                this.secondSearchInput.setTag(null);
                this.leftIcon.setTag(null);
                this.rightIcon.setTag(null);
        // Registers the toolbar include as a child binding of this one.
        setContainedBinding(this.includedToolbar);
                this.clearIcon.setTag(null);
                this.menuButton.setTag(null);
                this.tabsContainer.setTag(null);
                this.rootLayout = (LinearLayout) binding[0];
                this.rootLayout.setTag(null);
                this.frameContainer = (FrameLayout) binding[1];
                this.frameContainer.setTag(null);
                this.footerText = (TextView) binding[11];
                this.footerText.setTag(null);
                this.giphyPanel = (LinearLayout) binding[18];
                this.giphyPanel.setTag(null);
                this.progressBar = (ProgressBar) binding[19];
                this.progressBar.setTag(null);
                this.emptyText = (TextView) binding[21];
                this.emptyText.setTag(null);
                this.stickersPanel = (LinearLayout) binding[23];
                this.stickersPanel.setTag(null);
                this.emojisPanel = (RelativeLayout) binding[25];
                this.emojisPanel.setTag(null);
                this.messagesList = (RecyclerView) binding[26];
                this.messagesList.setTag(null);
                this.bottomPanel = (LinearLayout) binding[28];
                this.bottomPanel.setTag(null);
                this.hintText = (TextView) binding[3];
                this.hintText.setTag(null);
                this.counterText = (TextView) binding[4];
                this.counterText.setTag(null);
                this.attachRow = (LinearLayout) binding[5];
                this.attachRow.setTag(null);
                this.notificationPanel = (LinearLayout) binding[8];
                this.notificationPanel.setTag(null);
                this.textPanel = (LinearLayout) binding[9];
                this.textPanel.setTag(null);
                this.closeIcon.setTag(null);
                this.extraIcon.setTag(null);
                this.firstList.setTag(null);
                this.secondList.setTag(null);
                this.thirdList.setTag(null);
                this.statefulLayout.setTag(null);
                this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(dataBindingMap);
        // The listeners are created after every view field is assigned and before invalidateAll,
        // because the first executeBindings attaches them.
        this.sendClickListener = new ClickHandler(this, 8);
        this.micClickListener = new ClickHandler(this, 9);
        this.closeClickListener = new ClickHandler(this, 3);
        this.toolbarClickListener = new ClickHandler(this, 6);
        this.attachClickListener = new ClickHandler(this, 7);
        this.emojiClickListener = new ClickHandler(this, 1);
        this.queryTextWatcher = new CallbackListenerImpl(this, 4);
        this.footerClickListener = new ClickHandler(this, 2);
        this.emptyClickListener = new ClickHandler(this, 5);
        this.gifClickListener = new ClickHandler(this, 10);
        this.retryClickListener = new ClickHandler(this, 12);
        this.searchFieldWatcher = new CallbackListenerImpl(this, 11);
        // Sets bit 19 and requests the first rebind, which attaches the listeners and reads every
        // view-model group.
        invalidateAll();
    }
    /**
     * Callback handed to the endless scroll binding. onRetry forwards to onLoadMoreGiphy on the view
     * model from the last bindViewModel call.
     */
    public static class ViewModelRefresher implements ActionCallback {
        /**
         * Set by bindViewModel on each pass that reads the giphy count or loading flag.
         */
        private ChatViewModel viewModel;
        @Override
        public void onAction() {
            // Uses the stored view model directly; executeBindings hands this object out only
            // after binding a non-null view model.
            viewModel.onLoadMoreGiphy();
        }
        public ViewModelRefresher bindViewModel (ChatViewModel value) {
            this.viewModel = value;
            // Returns this so executeBindings can assign the result to its local refresher, or
            // null when the value is null.
            return value == null ? null : this;
        }
    }
    static {
        // Runs once at class initialisation, before any constructor, so mapBindings always sees
        // the filled table; the three resource ids map to array indices 31, 32 and 33.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131427828, 31);
        VIEW_IDS.put(2131428697, 32);
        VIEW_IDS.put(2131428860, 33);
    }
}
