/*
 * Lets the user pick up to five private photos from their own profile and send each one as a
 * private snap message to another user in the chat. refreshPhotos reads the profile from
 * ProfileManager and rebuilds photoItems from its private photos, one ItemViewModel each.
 * onItemClicked toggles a selection and keeps selectedCount, selectedPhotos and the check icon in
 * step; publishGalleryParams then reports the state to the host through the
 * "result_gallery_params_key" fragment result. The host answers on "PRIVATE_SEND" or
 * "PRIVATE_SEND_EXPIRED", which onCreate routes to sendSelected or toggleExpiring. sendSnap
 * addresses messages to otherUserId, which is assigned only in onUserVisibilityChanged.
 */
package app.viewmodel;

import app.item.GridItem;

import app.util.SessionManager;
import app.util.AnalyticsTracker;

import app.item.ItemViewModel;

import app.cache.EntryCache;

import app.realtime.ProfileManager;

import app.ui.binding.StatefulLayoutBinding2;

import app.support.GalleryType;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.PrivatePhotosActivity;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

public class PrivatePhotoSendFragment extends BaseFragment<StatefulLayoutBinding2> implements ItemViewModel.ItemListener {

    /**
     * Starts as PROGRESS. refreshPhotos switches it to CONTENT once a profile exists, even when
     * that profile has no photos.
     */
    public final ObservableField<StatefulLayout.State> loadingState = new ObservableField<>(StatefulLayout.State.PROGRESS);
    public final ObservableArrayList<ItemViewModel> photoItems = new ObservableArrayList<>();
    /**
     * Matched against rebuilt items by photo id, not by instance, because refreshPhotos replaces
     * every ItemViewModel in photoItems.
     */
    public final ArrayList<ItemViewModel> selectedPhotos = new ArrayList<>();
    public ObservableArrayList<PhotoEntity> privatePhotos;
    /**
     * Kept equal to selectedPhotos.size(): onItemClicked adds or subtracts one and sendSelected
     * resets it to 0. The five-photo limit is checked against this value.
     */
    public int selectedCount = 0;
    public ObservableBoolean selectionHint = new ObservableBoolean(false);
    /**
     * Rebuilt in onItemClicked as a string resource followed by the count in parentheses, for
     * example the label plus "(3)". It is sent to the host as numRecentSelectedValue.
     */
    public String selectedSummary = "";

    /**
     * Every grid position gets the same layout, bound through the BR.viewModel variable.
     */
    public ItemViewSelector<GridItem> itemBinding = new BaseItemViewSelector<GridItem>() {
        @Override
        public void select(ItemView itemBinding, int position, GridItem item) {
            itemBinding.set(BR.viewModel, 2131624250);
        }
    };

    /**
     * Grows by one for each non-private photo every time refreshPhotos walks a profile that has
     * photos.
     */
    int publicCount;
    /**
     * Picks EXPIRING or SNAP as the message type in sendSnap. Only toggleExpiring changes it.
     */
    private boolean expiring = false;
    /**
     * Read from the "other_user_id" argument, which gives 0 when the key is absent.
     */
    private Long otherUserId;

    /**
     * Runs when the host posts "PRIVATE_SEND". The request key and the bundle are ignored.
     */
    private void onSendResult(String requestKey, Bundle result) {
        sendSelected();
    }

    /**
     * Runs when the host posts "PRIVATE_SEND_EXPIRED". The bundle is ignored.
     */
    private void onExpiredSendResult(String requestKey, Bundle result) {
        toggleExpiring();
    }

    /**
     * With premium the flag flips and the params are republished with hasTimer true. Without
     * premium the flag is left as it is and the premium screen opens instead.
     */
    public void toggleExpiring() {
        if (premiumUnlocked.get()) {
            expiring = !expiring;
            publishGalleryParams(true);
        } else {
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(), PremiumOpenedEnum.PRIVATE_PHOTOS));
            AnalyticsTracker.trackExpiringPhotoPremiumOpened();
        }
    }

    /**
     * Sends one snap per selected photo, in selection order. It then clears the selection,
     * rebuilds the grid and posts an empty bundle under the dismiss key so the host can close the
     * gallery.
     */
    public void sendSelected() {
        refreshChatList();
        for (int i = 0; i < selectedPhotos.size(); i++) {
            sendSnap(selectedPhotos.get(i));
        }
        selectedCount = 0;
        selectedPhotos.clear();
        // selectedPhotos is empty at this point, so isSelected is false for every photo and each
        // rebuilt item gets the unchecked icon.
        refreshPhotos();
        getActivity().getSupportFragmentManager().setFragmentResult("result_gallery_dismiss_key", new Bundle());
    }

    /**
     * The cast means this only works while the fragment sits in a ChatActivity; any other host
     * throws ClassCastException.
     */
    public void refreshChatList() {
        ((ChatActivity) getActivity()).getChatViewModel().refreshState();
    }

    /**
     * Builds a private message from the photo's id and square image URL.
     */
    private void sendSnap(ItemViewModel photo) {
        final SnapMessageEntity snapMessage = new SnapMessageEntity();
        snapMessage.setSnapId(photo.getPhoto().getId());
        snapMessage.setSnapUrl(photo.getPhoto().getSquare());
        if (expiring) {
            snapMessage.setType(MessageEntity.MessageType.EXPIRING);
            // In the expiring branch the message also gets setExpiring(false).
            snapMessage.setExpiring(false);
            AnalyticsTracker.trackExpiringPhotoSent();
        } else {
            snapMessage.setType(MessageEntity.MessageType.SNAP);
        }
        snapMessage.setSenderId(SessionManager.getInstance().getSession().getUserId());
        snapMessage.setPrivate(true);
        // The message goes through the cache entry for otherUserId, with false as the last
        // argument.
        EntryCache.getInstance().getEntry(otherUserId).sendMessage(snapMessage, otherUserId, false);
        // The reported type repeats the branch chosen above.
        AnalyticsTracker.trackMessageSent(expiring ? MessageEntity.MessageType.EXPIRING : MessageEntity.MessageType.SNAP);
    }

    /**
     * Rebuilds photoItems from the private photos only. If the profile has no photos, photoItems
     * is left as it was and the state still becomes CONTENT.
     */
    private void refreshPhotos() {
        if (ProfileManager.getInstance().getProfile() == null) {
            loadingState.set(StatefulLayout.State.PROGRESS);
            return;
        }
        MyProfile profile = ProfileManager.getInstance().getProfile();

        if (profile.getPhotos() != null && !profile.getPhotos().isEmpty()) {
            // A new list on each call, so privatePhotos reflects only the current profile.
            privatePhotos = new ObservableArrayList<>();
            for (PhotoEntity photo : profile.getPhotos()) {
                if (photo.isPrivate()) {
                    privatePhotos.add(photo);
                } else {
                    publicCount++;
                }
            }

            photoItems.clear();
            for (int i = 0; i < privatePhotos.size(); i++) {
                // Without premium only the first four private photos can be sent
                ItemViewModel itemViewModel = new ItemViewModel(privatePhotos.get(i), false, this, SessionManager.getInstance().getPreferences().isPremiumActive() || i < 4);
                // Restores selection by photo id, so photos chosen before a rebuild (such as an
                // onResume) stay checked.
                itemViewModel.getSelected().set(isSelected(privatePhotos.get(i).getId()));
                if (itemViewModel.getSelected().get()) {
                    itemViewModel.getCheckIcon().set(2131231097);
                } else {
                    itemViewModel.getCheckIcon().set(2131231245);
                }
                photoItems.add(itemViewModel);
            }
        }
        loadingState.set(StatefulLayout.State.CONTENT);
    }

    /**
     * Removes only the first entry with that id. An id that is not present leaves the list
     * unchanged.
     */
    private void deselectPhoto(long id) {
        for (int i = 0; i < selectedPhotos.size(); i++) {
            if (selectedPhotos.get(i).getPhoto().getId() == id) {
                selectedPhotos.remove(i);
                return;
            }
        }
    }

    @Override
    public void onItemClicked(@NonNull View view, @NonNull ItemViewModel item) {
        // At most five photos can be selected; a selected one can always be deselected
        if ((item.isUnlocked() && selectedCount < 5) || (item.isUnlocked() && item.getSelected().get() == true)) {
            item.getSelected().set(!item.getSelected().get());
            if (item.getSelected().get()) {
                item.getCheckIcon().set(2131231097);
            } else {
                item.getCheckIcon().set(2131231245);
            }

            if (item.getSelected().get()) {
                selectedCount++;
            } else {
                selectedCount--;
            }
            // Recomputed after the count changes, so the summary always shows the new total.
            selectedSummary = getString(2132018538) + "(" + selectedCount + ")";

            if (item.getSelected().get()) {
                selectedPhotos.add(item);
            } else {
                deselectPhoto(item.getPhoto().getId());
            }
        } else {
            openPremium2();
        }

        // Runs whether or not the selection changed, so the host always receives the current
        // state.
        publishGalleryParams(false);
    }

    // Passes the current selection state to the gallery host
    private void publishGalleryParams(boolean flagState) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", GalleryType.PRIVATE);
        bundle.putBoolean("isShown", selectedCount > 0);
        bundle.putString("numRecentSelectedValue", selectedSummary);
        bundle.putBoolean("isShownLimit", selectedCount == 0 && photoItems.size() <= 9);
        bundle.putBoolean("isPremium", !premiumUnlocked.get());
        bundle.putBoolean("flag", !expiring);
        bundle.putBoolean("hasTimer", flagState);
        getActivity().getSupportFragmentManager().setFragmentResult("result_gallery_params_key", bundle);
    }

    public void onPremiumClicked() {

    }

    public void openPrivatePhotos() {
        // Opens the screen where the user manages their private photos.
        getActivity().startActivity(PrivatePhotosActivity.Companion.newIntent(getActivity()));
    }

    /**
     * Returns without doing anything when premium is already unlocked; otherwise it opens the
     * premium screen with no source.
     */
    public void openPremium2() {
        if (premiumUnlocked.get()) {
            return;
        }
        getActivity().startActivity(PremiumActivity.createIntent(getActivity(), null));
    }

    /**
     * Linear scan of the current selection. id is unboxed, so it must not be null.
     */
    private boolean isSelected(Long id) {
        for (int i = 0; i < selectedPhotos.size(); i++) {
            if (selectedPhotos.get(i).getPhoto().getId() == id.longValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the grid and republishes with hasTimer false on every resume.
        refreshPhotos();
        publishGalleryParams(false);
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisible) {
        super.onUserVisibilityChanged(isVisible);
        // otherUserId is updated only when arguments exist; the grid is rebuilt either way.
        if (getArguments() != null) {
            otherUserId = getArguments().getLong("other_user_id", 0L);
        }
        refreshPhotos();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both listeners use the activity as the lifecycle owner, so they stay tied to the
        // activity's lifecycle rather than the fragment's.
        getActivity().getSupportFragmentManager().setFragmentResultListener("PRIVATE_SEND", getActivity(), (requestKey, result) -> {
            onSendResult(requestKey, result);
        });
        getActivity().getSupportFragmentManager().setFragmentResultListener("PRIVATE_SEND_EXPIRED", getActivity(), (requestKey, result) -> {
            onExpiredSendResult(requestKey, result);
        });
    }
}
