/*
 * View model for the conversation list screen. ConversationManager reports changes through
 * conversationListener, and almost every event rebuilds the conversations list with
 * refreshConversationList, which applies the saved unread, online and favorite filters and skips
 * anything in deletedItems. A swipe delete parks the item in deletedItems and shows a snackbar:
 * undo puts the item back, and any other dismissal calls the delete API, restoring the item if
 * that fails. state switches the StatefulLayout between EMPTY, CONTENT, PROGRESS and OFFLINE.
 * onCreate registers the listener and onViewDestroyed clears it.
 */
package app.viewmodel;

import androidx.core.content.ContextCompat;
import app.network.ApiError;

import app.util.AnalyticsTracker;
import app.util.AppPreferences;
import app.util.DialogHelper;
import app.util.ItemObservableList;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.SessionManager;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.activity.ConversationFilterActivity;
import com.selvevan.grizzly.activity.UserProfileActivity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.firebase.FirebaseUser;
import com.selvevan.grizzly.entity.messaging.ConversationEntity;
import com.selvevan.grizzly.view.StatefulLayout;

import app.ui.binding.ListScreenBinding2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

import retrofit2.Call;
import retrofit2.Response;

import app.api.ConversationApi;
import app.network.ApiCallback;
import app.realtime.ConversationManager;
import app.conversation.ConversationItemViewModel;
import data.DataViewModel;
import app.listitem.ItemModel;
import common.ObservableViewModel;
import app.collection.ObservableItems;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import callback.SnackbarProvider;

public class ProfileViewModel extends ItemViewModel<ListScreenBinding2> implements ConversationItemViewModel.ConversationItemListener {

    /**
     * The bound list of rows; onCreate inserts conversations into it.
     */
    public final ObservableItems<ItemModel> conversationItems = new ObservableItems<>();
    /**
     * Picks the row layout by item type: DataViewModel, then ObservableViewModel, then any other
     * item, each under binding variable 14.
     */
    public final ItemViewSelector<ItemModel> itemBinding = new BaseItemViewSelector<ItemModel>() {
        @Override
        public void select(ItemView itemBinding, int position, ItemModel item) {
            if (item instanceof DataViewModel) {
                itemBinding.set(14, 2131624222);
            } else if (item instanceof ObservableViewModel) {
                itemBinding.set(14, 2131624221);
            } else {
                itemBinding.set(14, 2131624220);
            }
        }
    };

    private final ObservableField<StatefulLayout.State> state = new ObservableField<>(StatefulLayout.State.EMPTY);
    private final ItemObservableList<ItemModel> conversations = new ItemObservableList<>();
    /**
     * Items swiped away whose snackbar has not yet finished; they are matched to conversations by
     * the other user's id.
     */
    private final List<ItemModel> deletedItems = new ArrayList<>();

    private final ConversationManager.ConversationListener conversationListener = new ConversationManager.ConversationListener() {
        @Override
        public void onInitialLoad(boolean empty) {
            Logger.log("onLoadComplete");
            // An empty first load sets EMPTY, but the refresh that follows sets the final state
            // from the filtered result.
            conversations.clear();
            if (empty) {
                state.set(StatefulLayout.State.EMPTY);
            }
            refreshConversationList();
        }

        @Override
        public void onAdded(ConversationEntity entity, int position) {
            Logger.log("onConversationAdded");
            refreshConversationList();
        }

        @Override
        public void onChanged(ConversationEntity entity, int position) {
            Logger.log("onConversationChanged");
            // A visible conversation that matches a pending deletion by other user id drops that
            // entry, so the next rebuild shows it again; only the first match is removed.
            if (!entity.isHidden()) {
                for (int i = 0; i < deletedItems.size(); i++) {
                    if (entity.getOtherUser() != null && deletedItems.get(i).getEntity().get() != null && ((ConversationEntity) deletedItems.get(i).getEntity().get()).getOtherUser() != null && ((ConversationEntity) deletedItems.get(i).getEntity().get()).getOtherUser().getId() == entity.getOtherUser().getId()) {
                        deletedItems.remove(i);
                        break;
                    }
                }
            }
            refreshConversationList();
        }

        @Override
        public void onRemoved(ConversationEntity entity, int position) {
            Logger.log("onConversationRemoved");
            // A null entity skips both the cleanup and the refresh.
            if (entity != null) {
                for (int i = 0; i < deletedItems.size(); i++) {
                    if (entity.getOtherUser() != null && deletedItems.get(i).getEntity().get() != null && ((ConversationEntity) deletedItems.get(i).getEntity().get()).getOtherUser() != null && ((ConversationEntity) deletedItems.get(i).getEntity().get()).getOtherUser().getId() == entity.getOtherUser().getId()) {
                        deletedItems.remove(i);
                        break;
                    }
                }
                refreshConversationList();
            }
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            refreshConversationList();
            Logger.log("onConversationMoved");
        }

        @Override
        public void onError() {
            // A load error is only logged; the state stays as it was.
            Logger.log("onLoadFailed");
        }
    };
    /**
     * Zero drag directions and LEFT or RIGHT swipes; ConversationSwipeCallback does not override
     * these flags.
     */
    private final ItemTouchHelper.SimpleCallback swipeCallback = new ConversationSwipeCallback(this, 0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);

    private final AppPreferences preferences = SessionManager.getInstance().getPreferences();
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Static accessors for ConversationSwipeCallback, which cannot read these private fields
     * directly.
     */
    static ItemObservableList<ItemModel> conversationsOf(ProfileViewModel viewModel) {
        return viewModel.conversations;
    }

    static List<ItemModel> deletedItemsOf(ProfileViewModel viewModel) {
        return viewModel.deletedItems;
    }

    static void showDeleteSnackbarFor(ProfileViewModel viewModel, ItemModel item, int position) {
        viewModel.showDeleteSnackbar(item, position);
    }

    private void removeNonPlaceholders() {
        // Walks backwards so that each removal does not shift the indexes still to be checked;
        // only ConversationItemViewModel entries are kept.
        for (int i = conversations.size() - 1; i >= 0; i--) {
            if (!(conversations.get(i) instanceof ConversationItemViewModel)) {
                conversations.remove(i);
            }
        }
    }

    /**
     * A null item or a missing entity holder does nothing. Without a network (or with a null
     * entity) the info sheet is shown and the item goes back into the list.
     */
    private void requestDeleteConversation(final ItemModel item, final int position) {
        if (item != null && item.getEntity() != null) {
            final ConversationEntity entity = (ConversationEntity) item.getEntity().get();
            if (NetworkUtils.isConnected(getActivity()) && entity != null) {
                // Tagged "conversation_delete" in requestTracker. Success only records analytics
                // because the item is already out of the list; its deletedItems entry stays until
                // ConversationManager reports a change or removal for that user.
                requestTracker.enqueue(ConversationApi.getInstance().deleteConversation(entity.getOtherUser().getId()), new ApiCallback<Void>(requestTracker) {
                    @Override
                    public void onSuccess(Call<Void> call, Response<Void> result) {
                        AnalyticsTracker.trackConversationDeleted();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        runOnUiThread(() -> onFailureUi());
                        // Puts the item back at its old index and clears its pending entry, so the
                        // conversation is shown again.
                        restoreItem(item, position);
                    }

                    private void onFailureUi() {
                        DialogHelper.showErrorDialog(getActivity());
                    }

                    @Override
                    public void onError(Call<Void> call, ApiError apiError) {
                        runOnUiThread(() -> onErrorUi());
                        restoreItem(item, position);
                    }

                    private void onErrorUi() {
                        DialogHelper.showErrorDialog(getActivity());
                    }
                }, "conversation_delete");
            } else {
                DialogHelper.showInfoSheet(getActivity());
                restoreItem(item, position);
            }
        }
    }

    private SnackbarProvider getSnackbarProvider() {
        // The hosting fragment must implement SnackbarProvider; otherwise the cast failure is
        // rethrown with the fragment's class name in the message.
        try {
            return (SnackbarProvider) getFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getFragment().getClass().toString() + " must implement " + SnackbarProvider.class.toString());
        }
    }

    private void onUndoClicked(final ItemModel item, int position, Snackbar snackbar, final Snackbar.Callback callback, View v) {
        restoreItem(item, position);
        // Removing the callback means the dismissal that follows undo never reaches
        // requestDeleteConversation.
        snackbar.removeCallback(callback);
    }

    private void restoreItem(ItemModel item, int position) {
        deletedItems.remove(item);
        // Reinserts at the index the item had when it was swiped.
        conversations.add(position, item);
        // Only EMPTY is switched to CONTENT; PROGRESS and OFFLINE are left alone.
        if (state.get() == StatefulLayout.State.EMPTY) {
            state.set(StatefulLayout.State.CONTENT);
        }
    }

    private void refreshConversationList() {
        final long userId = SessionManager.getInstance().getPreferences().getMemberId();
        final boolean unreadFilter = SessionManager.getInstance().getPreferences().getUnreadFilter();
        final boolean onlineFilter = SessionManager.getInstance().getPreferences().getOnlineFilter();
        final boolean favoriteFilter = SessionManager.getInstance().getPreferences().getFavoriteFilter();

        // Offline gives OFFLINE. Online, the list is rebuilt only when the manager is connected
        // and isReady() is false; otherwise the state becomes PROGRESS.
        if (NetworkUtils.isConnected(getActivity())) {
            if (ConversationManager.getInstance().isConnected() && !ConversationManager.getInstance().isReady()) {
                final List<ConversationEntity> list = ConversationManager.getInstance().getConversationList();
                final List<ConversationItemViewModel> entities = new ArrayList<>();
                for (ConversationEntity entity : list) {
                    // Drops hidden conversations, conversations with no other user and the
                    // member's own id, then each active filter; for example, with the unread
                    // filter on, a conversation with 0 unread messages is skipped.
                    if (!entity.isHidden() && entity.getOtherUser() != null && (entity.getOtherUser() == null || entity.getOtherUser().getId() != userId) && (!unreadFilter || entity.getUnreadMessageCount() > 0) && (!onlineFilter || entity.getOtherUser().isOnline()) && (!favoriteFilter || entity.getOtherUser().isFavorite())) {
                        ConversationItemViewModel model = new ConversationItemViewModel(entity, this);
                        // Each model is added first and removed again if a pending deletion has
                        // the same other user id, for example a pending item with user 7 against
                        // this entity with user 7.
                        entities.add(model);
                        // skip conversations that are pending deletion
                        for (int i = 0; i < deletedItems.size(); i++) {
                            if (deletedItems.get(i).getEntity() != null && deletedItems.get(i).getEntity().get() != null) {
                                ConversationEntity e = (ConversationEntity) deletedItems.get(i).getEntity().get();
                                Objects.requireNonNull(e);
                                if (e.getOtherUser() != null && entity.getOtherUser() != null) {
                                    ConversationEntity f = (ConversationEntity) deletedItems.get(i).getEntity().get();
                                    Objects.requireNonNull(f);
                                    if (f.getOtherUser().getId() == entity.getOtherUser().getId()) {
                                        entities.remove(entities.size() - 1);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // Reversed, so the manager's last entry is shown at the top.
                Collections.reverse(entities);
                conversations.clear();
                conversations.addAllAndNotify(entities);

                // The state follows the filtered result, so filters that drop every conversation
                // show EMPTY.
                if (conversations.isEmpty()) {
                    state.set(StatefulLayout.State.EMPTY);
                } else {
                    state.set(StatefulLayout.State.CONTENT);
                }
            } else {
                state.set(StatefulLayout.State.PROGRESS);
            }
        } else {
            state.set(StatefulLayout.State.OFFLINE);
        }

    }

    public ItemTouchHelper getItemTouchHelper() {
        // Each call builds a new helper, but they all share the single swipeCallback.
        return new ItemTouchHelper(swipeCallback);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        return linearLayoutManager;
    }

    public ObservableField<StatefulLayout.State> getState() {
        return state;
    }

    public void refresh() {
        // Public so that ConversationSwipeCallback can rebuild the list after a refused swipe.
        refreshConversationList();
    }

    public void openFilter() {
        getActivity().startActivity(ConversationFilterActivity.createIntent(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the filter preferences again on every resume before passing onResume to each row.
        refreshConversationList();
        for (ItemModel model : conversationItems) {
            model.onResume();
        }
    }

    /** The list is wired once, when the view model is made (the rows follow the conversations). */
    @Override
    public void onCreate() {
        super.onCreate();
        // Only onChanged is overridden; ObservableListCallback makes all range events no-ops, so
        // only a full change runs the cleanup.
        conversationItems.addOnListChangedCallback(new ObservableListCallback<ObservableItems<ItemModel>>() {
            @Override
            public void onChanged(ObservableItems<ItemModel> sender) {
                clearNonPlaceholders();
            }
        });
        // Links the bound rows to conversations before the listener is set, so the first events
        // already reach the screen.
        conversationItems.insertList(conversations);
        ConversationManager.getInstance().setListener(conversationListener);
    }

    private void clearNonPlaceholders() {
        removeNonPlaceholders();
    }

    private void showDeleteSnackbar(final ItemModel item, final int position) {
        final Snackbar.Callback callback = new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                // Any dismissal that still has this callback attached sends the delete request,
                // whether the snackbar timed out or was swiped away.
                requestDeleteConversation(item, position);
            }
        };

        Snackbar snackbar = getSnackbarProvider().createSnackbar();
        // With a null snackbar nothing is shown and no delete request is sent, so the item stays
        // in deletedItems.
        if (snackbar != null) {
            snackbar.setAction(getString(2132017810), v -> onUndoClicked(item, position, snackbar, callback, v));
            snackbar.addCallback(callback);
            snackbar.setActionTextColor(ContextCompat.getColor(getContext(), 2131099835));
            snackbar.show();
        }
    }

    @Override
    public void onProfileClick(ConversationEntity conversation) {
        // A conversation without an other user opens nothing, and the same holds in onChatClick.
        FirebaseUser firebaseUser = conversation.getOtherUser();
        if (firebaseUser != null) {
            getActivity().startActivity(UserProfileActivity.createIdIntent(getActivity(), firebaseUser.getId()));
        }
    }

    @Override
    public void onChatClick(ConversationEntity conversation) {
        FirebaseUser firebaseUser = conversation.getOtherUser();
        if (firebaseUser != null) {
            getActivity().startActivity(ChatActivity.createIntent(getContext(), new EncounterUserEntity(firebaseUser)));
        }
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        // Clears the manager's listener so that events stop refreshing this view model after its
        // view is gone.
        ConversationManager.getInstance().setListener(null);
    }

    /**
     * Empty range callbacks, so subclasses override only onChanged.
     */
    private static abstract class ObservableListCallback<LT extends ObservableList> extends ObservableList.OnListChangedCallback<LT> {

        @Override
        public void onItemRangeChanged(LT sender, int positionStart, int itemCount) {

        }

        @Override
        public void onItemRangeInserted(LT sender, int positionStart, int itemCount) {

        }

        @Override
        public void onItemRangeMoved(LT sender, int fromPosition, int toPosition, int itemCount) {

        }

        @Override
        public void onItemRangeRemoved(LT sender, int positionStart, int itemCount) {

        }
    }
}
