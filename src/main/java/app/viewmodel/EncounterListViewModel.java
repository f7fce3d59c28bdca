/*
 * Drives a recent-media picker grid inside a chat screen. It builds grid items from the
 * recent-media repository, tracks up to five selected entities and sends them to the other user as
 * snap, expiring or video messages. refreshItems rebuilds the observable list, onItemClicked
 * toggles selection, and publishGalleryParams pushes the current selection state to the activity's
 * fragment manager under a result key. Fragment results on RECENT_SEND and RECENT_SEND_EXPIRED
 * trigger sending or toggling expiring mode, while an upload-state stream decides whether an
 * upload placeholder appears. The host is cast to ChatActivity, and otherUserId is only read in
 * onViewCreated, so sending relies on that having run.
 */
package app.viewmodel;

import app.media.ImageModel;
import app.picker.ListItemModel;
import app.events.LoadingEventBus;

import app.cache.EntryCache;
import app.item.GridItem;
import app.host.BaseActivity;
import app.realtime.ProfileManager;
import app.realtime.RecentMediaRepository;
import app.support.GalleryType;
import app.ui.binding.ListScreenBinding3;
import app.util.AnalyticsTracker;
import app.util.Logger;
import app.util.SessionManager;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.activity.EditRecentMediaActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.VideoMessageEntity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.myprofile.RecentMediaEntity;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

public class EncounterListViewModel extends BaseFragment<ListScreenBinding3> implements ImageModel.Listener {

    /**
     * Starts in PROGRESS; refreshItems switches to CONTENT once a profile exists and puts it back
     * to PROGRESS while the profile is null.
     */
    public final ObservableField<StatefulLayout.State> loadingState = new ObservableField<StatefulLayout.State>(StatefulLayout.State.PROGRESS);
    public final ObservableBoolean isPremium = new ObservableBoolean(false);
    /**
     * Rebuilt on each selection toggle as a string resource followed by the count in parentheses,
     * and published as numRecentSelectedValue.
     */
    public String selectionLabel = "";
    public final ObservableArrayList<GridItem> items = new ObservableArrayList<>();
    /**
     * Entities the user has picked, in pick order; kept in step with selectedCount and emptied
     * after sendSelected.
     */
    public final ArrayList<RecentMediaEntity> selectedMedia = new ArrayList<>();
    /**
     * Held at or below 5 by onItemClicked; reaching exactly 5 sets isShownLimit in the published
     * params.
     */
    public int selectedCount = 0;

    public ObservableBoolean showHeader = new ObservableBoolean(true);
    /**
     * Chooses the item layout per grid element: ImageModel and ListItemModel each map to their own
     * layout resource, both bound to the viewModel variable; any other type gets nothing set.
     */
    public me.tatarka.bindingcollectionadapter.ItemViewSelector<GridItem> itemBinding = new me.tatarka.bindingcollectionadapter.BaseItemViewSelector<GridItem>() {
        @Override
        public void select(me.tatarka.bindingcollectionadapter.ItemView itemBinding, int position, GridItem item) {
            if (item instanceof ImageModel) {
                itemBinding.set(BR.viewModel, 2131624253);
            } else if (item instanceof ListItemModel) {
                itemBinding.set(BR.viewModel, 2131624252);
            }

        }
    };
    /**
     * Created lazily on the first onViewCreated and reused after that.
     */
    private ProfileManager.ProfileListener profileListener;
    /**
     * When true, image sends become EXPIRING messages; flipped only by toggleExpiringMode, and
     * only for premium users.
     */
    private boolean expiringMode = false;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Recipient of sent media, read from the other_user_id argument; stays null when the fragment
     * has no arguments.
     */
    private Long otherUserId;
    /**
     * True between a LOAD event and the following FAILED or SUCCESS; while true, refreshItems adds
     * a ListItemModel placeholder and tapping the add tile shows a toast instead of opening the
     * gallery.
     */
    private boolean isUploading = false;

    /**
     * Linear scan of selectedMedia by id, used by refreshItems to restore each tile's selected
     * state after a rebuild.
     */
    private boolean hasMedia(Long id) {
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (selectedMedia.get(i).getId() == id) return true;
        }
        return false;
    }

    /**
     * Builds a SnapMessageEntity from one entity and sends it through the cached message thread
     * for otherUserId. The type is VIDEO for video-typed entities, otherwise EXPIRING in expiring
     * mode (also tracking an expiring-photo event), otherwise SNAP.
     */
    private void sendSnap(RecentMediaEntity item) {
        SnapMessageEntity ms = new SnapMessageEntity();
        if (item != null) {
            ms.setSnapId(item.getId());
        }
        ms.setSnapUrl(item.getUrl());
        if(item.getType().equals("video")) {
            ms.setType(MessageEntity.MessageType.VIDEO);
        } else if (expiringMode) {
            ms.setType(MessageEntity.MessageType.EXPIRING);
            ms.setExpiring(false);
            AnalyticsTracker.trackExpiringPhotoSent();
        } else {
            ms.setType(MessageEntity.MessageType.SNAP);
        }
        // Sender is the current session user, and messages go out marked non-private.
        ms.setSenderId(SessionManager.getInstance().getSession().getUserId());
        ms.setPrivate(Boolean.FALSE);
        EntryCache.getInstance().getEntry(otherUserId).sendMessage(ms, otherUserId, false);
        // Analytics records EXPIRING or SNAP by mode alone, independent of the type chosen above.
        AnalyticsTracker.trackMessageSent(expiringMode ? MessageEntity.MessageType.EXPIRING : MessageEntity.MessageType.SNAP);
    }

    /**
     * Same flow as sendSnap but with a VideoMessageEntity carrying the video id and URL; analytics
     * always records VIDEO here and no expiring-photo event is tracked.
     */
    private void sendVideo(RecentMediaEntity item) {
        VideoMessageEntity ms = new VideoMessageEntity();
        if (item != null) {
            ms.setVideoId(item.getId());
        }
        ms.setVideoUrl(item.getUrl());
        if(item.getType().equals("video")) {
            ms.setType(MessageEntity.MessageType.VIDEO);
        } else if (expiringMode) {
            ms.setType(MessageEntity.MessageType.EXPIRING);
            ms.setExpiring(false);
        } else {
            ms.setType(MessageEntity.MessageType.SNAP);
        }
        ms.setSenderId(SessionManager.getInstance().getSession().getUserId());
        ms.setPrivate(Boolean.FALSE);
        EntryCache.getInstance().getEntry(otherUserId).sendMessage(ms, otherUserId, false);
        AnalyticsTracker.trackMessageSent(MessageEntity.MessageType.VIDEO);
    }

    private static void onUploadError(final Throwable error) throws Exception {

    }

    /**
     * Shown when expiring mode is on and a selection is a video; its single positive button only
     * cancels the dialog, so nothing is sent.
     */
    private void showExpiringWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(2132017610));
        builder.setMessage(getString(2132017609));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(2132017765), EncounterListViewModel::onCancelDialog);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Handler for the RECENT_SEND fragment result; the key and bundle are ignored and the current
     * selection is sent.
     */
    private void onSendResult(String requestKey, Bundle bundle) {
        sendSelected();

    }

    /**
     * Handler for RECENT_SEND_EXPIRED; flips expiring mode, or opens the premium screen for
     * non-premium users.
     */
    private void onSendExpiredResult(String requestKey, Bundle bundle) {
        toggleExpiringMode();
    }

    private static void onCancelDialog(DialogInterface dialog, int i) {
        dialog.cancel();
    }

    /**
     * Only updates the flag; the grid is not rebuilt here, so the placeholder shows or hides on
     * the next refreshItems.
     */
    private void onUploadState(final LoadingEventBus.Event state) throws Exception {
        switch (state) {
            case LOAD:
                isUploading = true;
                break;
            case FAILED:
                isUploading = false;
                break;
            case SUCCESS:
                isUploading = false;
                break;
        }
    }

    /**
     * Publishes picker state under result_gallery_params_key: whether anything is selected, the
     * label, whether the five-item limit is reached, the negated premium and expiring-mode flags,
     * and hasTimer as passed in, which is true only from toggleExpiringMode.
     */
    private void publishGalleryParams(boolean isSentSuccess) {
        Bundle result = new Bundle();
        result.putSerializable("type", GalleryType.RECENT);
        result.putBoolean("isShown", selectedCount > 0);
        result.putString("numRecentSelectedValue", selectionLabel);
        result.putBoolean("isShownLimit", selectedCount == 5);
        result.putBoolean("isPremium", !isPremium.get());
        result.putBoolean("flag", !expiringMode);
        result.putBoolean("hasTimer", isSentSuccess);
        getActivity().getSupportFragmentManager().setFragmentResult("result_gallery_params_key", result);
    }

    /**
     * Non-premium users are sent to the premium screen and the mode stays as it was; premium users
     * flip the mode and republish params with hasTimer true.
     */
    public void toggleExpiringMode() {
        if (!isPremium.get()) {
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(), PremiumOpenedEnum.RECENT_PHOTOS));
            AnalyticsTracker.trackExpiringPhotoPremiumOpened();
        }else {
            expiringMode = !expiringMode;
            publishGalleryParams(true);
        }
    }

    /**
     * Clears the chat input first, then aborts with a warning if expiring mode is on and any
     * selection is a video, so such a batch is not partly sent. Otherwise each entry is sent in
     * pick order, the selection is reset, a dismiss result is published and the grid is rebuilt so
     * every tile shows unselected.
     */
    public void sendSelected() {
        clearChatInput();
        for (int i = 0; i <= selectedMedia.size() - 1; i++) {
            if (expiringMode && selectedMedia.get(i).getType().equalsIgnoreCase("video")) {
                showExpiringWarning();
                return;
            }
        }
        for (int i = 0; i <= selectedMedia.size() - 1; i++) {
            if (selectedMedia.get(i).getType().equalsIgnoreCase("video")) {
                sendVideo(selectedMedia.get(i));
            } else {
                sendSnap(selectedMedia.get(i));
            }
        }
        selectedCount = 0;
        selectedMedia.clear();
        getActivity().getSupportFragmentManager().setFragmentResult("result_gallery_dismiss_key", new Bundle());
        refreshItems();
    }

    public void clearChatInput() {
        ((ChatActivity) getActivity()).getChatViewModel().clearInput();
    }

    public void openEditRecent() {
        getActivity().startActivity(EditRecentMediaActivity.createIntent(getActivity()));
    }

    public void openPremium() {
        if (!isPremium.get()) {
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(),null));
        }
    }

    /**
     * Rebuilds the grid from scratch; items are cleared before the profile check, so a null
     * profile leaves an empty list in PROGRESS. Otherwise the list is the add tile (an ImageModel
     * with null media), an optional upload placeholder, then one tile per recent entity.
     */
    public void refreshItems() {
        items.clear();
        List<RecentMediaEntity> recentMedia = RecentMediaRepository.INSTANCE.getRecentMedia();
        if (ProfileManager.getInstance().getProfile() == null) {
            loadingState.set(StatefulLayout.State.PROGRESS);
            return;
        }
        ArrayList<GridItem> recentItems = new ArrayList<>();
        recentItems.add(new ImageModel(null, this, true));
        if (isUploading) {
            recentItems.add(new ListItemModel());
        }
        for (int i = 0; i < recentMedia.size(); i++) {
            // The third argument is true for premium sessions or indexes 0 to 4, so for a
            // non-premium user the sixth entity (index 5) gets false.
            ImageModel model = new ImageModel(recentMedia.get(i), this, SessionManager.getInstance().getSession().isPremium() || i <= 4);
            // Selection survives a rebuild by matching against selectedMedia, and the icon follows
            // the restored flag.
            model.getSelected().set(hasMedia(recentMedia.get(i).getId()));
            if (model.getSelected().get()) {
                model.getIcon().set(2131231097);

            } else {
                model.getIcon().set(2131231245);

            }
            recentItems.add(model);

        }
        // Added in one batch so the observable list reports the new contents as a single change.
        items.addAll(recentItems);
        loadingState.set(StatefulLayout.State.CONTENT);
    }

    @Override
    public void onResume() {
        // Rebuilds on every resume, such as after returning from the edit or premium screens, and
        // republishes params with hasTimer false.
        super.onResume();
        refreshItems();
        publishGalleryParams(false);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Premium state is captured once here for binding, while refreshItems reads the session
        // directly for tile selectability.
        isPremium.set(SessionManager.getInstance().getSession().isPremium());
        if (getArguments() != null) {
            this.otherUserId = getArguments().getLong("other_user_id", 0);
        }
        refreshItems();

        if (profileListener == null) {
            profileListener = new ProfileManager.ProfileListener((BaseActivity) getActivity()) {

                @Override
                public void onError() {
                    Logger.error("Error occured while fetching for user profile data");
                }

                @Override
                public void onLoaded(MyProfile profile) {
                    refreshItems();
                }
            };
        }
        // Each profile load triggers a rebuild, which moves the grid out of PROGRESS once a
        // profile exists.
        ProfileManager.getInstance().addListener(profileListener);
        // The upload-state subscription is held in disposables and cleared in onViewDestroyed.
        disposables.add(LoadingEventBus.Companion.getInstance().getUploadState().subscribe(state -> onUploadState(state), error -> onUploadError(error)));
        // Both result listeners are tied to the activity's lifecycle rather than this fragment's
        // view.
        getActivity().getSupportFragmentManager().setFragmentResultListener("RECENT_SEND", getActivity(), (requestKey, bundle) -> {
            onSendResult(requestKey, bundle);
        });
        getActivity().getSupportFragmentManager().setFragmentResultListener("RECENT_SEND_EXPIRED", getActivity(), (requestKey, bundle) -> {
            onSendExpiredResult(requestKey, bundle);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onViewDestroyed() {
        // Subscriptions are cleared before the base teardown so no upload event is handled after
        // the view is gone.
        disposables.clear();
        super.onViewDestroyed();
    }

    @Override
    public void onItemClicked(@NonNull ImageModel model) {
        // The add tile has null media and opens the chat gallery, or shows a toast while an upload
        // runs; media tiles toggle only if selectable and either fewer than five are chosen or the
        // tile is already selected.
        if (model.getMedia() == null) {
            if (isUploading) {
                Toast.makeText(getContext(), getString(2132017740), Toast.LENGTH_SHORT).show();
            } else {
                ((ChatActivity) getActivity()).getChatViewModel().openGallery();
            }
        } else if ((model.isSelectable() && selectedCount < 5) || (model.isSelectable() && model.getSelected().get())) {
            if (model.getMedia() != null) {
                //check if selected to prevent selecting more than 5
                model.getSelected().set(!model.getSelected().get());
                // The toggled flag drives the icon, the count and selectedMedia; with four
                // selected, picking a fifth makes selectedCount 5, after which only
                // already-selected tiles can be tapped to deselect.
                if (model.getSelected().get()) {
                    model.getIcon().set(2131231097);
                } else {
                    model.getIcon().set(2131231245);
                }
                if (model.getSelected().get()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                this.selectionLabel = getString(2132018538) + "(" + selectedCount + ")";
                if (model.getSelected().get()) {
                    selectedMedia.add(model.getMedia());
                } else {
                    selectedMedia.remove(model.getMedia());
                }
            }
        } else {
            // A non-selectable tile, or an unselected tile once five are chosen, ends here;
            // openPremium acts only for non-premium users, so premium users see no change.
            openPremium();
        }
        // Params are republished after every tap, including the add-tile and premium branches.
        publishGalleryParams(false);
    }
}
