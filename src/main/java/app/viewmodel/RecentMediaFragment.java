/*
 * Shows recent media from RecentMediaRepository as a selectable grid and deletes the selected
 * entries. rebuildItems wraps each repository entry in an ImageModel and runs on resume and
 * whenever the profile listener reports a load. Clicks toggle an item and keep selectedKeys,
 * selectedCount, deleteLabel and deleteRequest in step. Selection survives rebuilds because it is
 * restored from selectedKeys. deleteSelected sends deleteRequest, and on success the keys are
 * removed from the repository and the grid is rebuilt.
 */
package app.viewmodel;

import app.item.GridItem;
import app.media.ImageModel;

import app.api.AuthApi;
import app.host.BaseActivity;
import app.realtime.ProfileManager;
import app.util.DialogHelper;
import app.util.Logger;
import app.util.NetworkUtils;

import org.parceler.Parcels;

import app.realtime.RecentMediaRepository;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.myprofile.RecentMediaEntity;
import com.selvevan.grizzly.entity.photo.DeleteRecentPhotosEntity;
import com.selvevan.grizzly.view.StatefulLayout;

import app.ui.binding.StatefulGridBaseBinding;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiError;
import app.network.ErrorHandler;

import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

import retrofit2.Call;
import retrofit2.Response;

public class RecentMediaFragment extends BaseFragment<StatefulGridBaseBinding> implements ImageModel.Listener {

    /**
     * The repository's list as rebuildItems last read it.
     */
    public List<RecentMediaEntity> recentMedia = RecentMediaRepository.INSTANCE.getRecentMedia();
    private ArrayList<RecentMediaEntity> mediaCache = new ArrayList<>();
    /**
     * Starts at PROGRESS and becomes CONTENT on the first rebuildItems.
     */
    public final ObservableField<StatefulLayout.State> state = new ObservableField<>(StatefulLayout.State.PROGRESS);
    public final ObservableArrayList<GridItem> items = new ObservableArrayList<>();
    public ObservableInt selectedCount = new ObservableInt(0);
    public final ObservableField<String> deleteLabel = new ObservableField<>("");
    private RecentMediaEntity mediaEntity;
    public final ArrayList<RecentMediaEntity> mediaList = new ArrayList<>();
    /**
     * Receives selectedKeys after every click, so deleteSelected sends the last selection set.
     */
    private DeleteRecentPhotosEntity deleteRequest = new DeleteRecentPhotosEntity();
    /**
     * Keys of selected items, "snap-" or "video-" followed by the media id; rebuildItems and the
     * delete callback read them.
     */
    private ArrayList<String> selectedKeys = new ArrayList<>();
    private ProfileManager.ProfileListener profileListener;

    /**
     * Every item uses the same grid layout bound to the viewModel variable.
     */
    public ItemViewSelector<GridItem> itemBinding = new BaseItemViewSelector<GridItem>() {

        @Override
        public void select(ItemView itemBinding, int position, GridItem item) {
            itemBinding.set(BR.viewModel, R.layout.item_image_grid);
        }
    };

    private void readArguments(final Bundle arguments) {
        if (arguments.containsKey("entity")) {
            mediaEntity = (RecentMediaEntity) Parcels.unwrap(arguments.getParcelable("entity"));
        }
    }

    private void rebuildItems() {

        // items is cleared first so repeated calls replace the grid instead of appending to it.
        items.clear();
        recentMedia = RecentMediaRepository.INSTANCE.getRecentMedia();
        List<GridItem> list = new ArrayList<>();
        // Every entry is rebuilt from recentMedia; selection is restored from selectedKeys.
        for (int i = 0; i < recentMedia.size(); i++) {
            ImageModel model = new ImageModel(recentMedia.get(i), this, true);
            // Example: a snap with id 42 gives "snap-42", the same form onItemClicked stores.
            String key = (model.isSnap().get() ? "snap-" : "video-") + model.getMedia().getId();
            if (selectedKeys.contains(key)) {
                model.getSelected().set(true);
                model.getIcon().set(R.drawable.ic_checked);
            }
            list.add(model);
        }
        // All models are added in one addAll after the loop, and the state switches to CONTENT
        // even when the list is empty.
        items.addAll(list);
        state.set(StatefulLayout.State.CONTENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        setScreenTitle(getString(R.string.settings_media));
        rebuildItems();
        // The listener is created once and added on every resume; onPause removes it, so additions
        // and removals stay paired.
        if (profileListener == null) {
            profileListener = new ProfileManager.ProfileListener((BaseActivity) getActivity()) {
                @Override
                public void onError() {
                    Logger.error("Error occured while fetching for user profile data");
                }

                @Override
                public void onLoaded(MyProfile profile) {
                    rebuildItems();
                }
            };
        }
        ProfileManager.getInstance().addListener(profileListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        ProfileManager.getInstance().removeListener(profileListener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (getArguments() != null) {
            readArguments(getArguments());
        }
    }

    public ObservableField<StatefulLayout.State> getState() {
        return state;
    }

    @Override
    public void onItemClicked(@NonNull ImageModel item) {
        // Each click flips the selection and picks the checked or unchecked icon to match.
        item.getSelected().set(!item.getSelected().get());
        if (item.getSelected().get()) {
            item.getIcon().set(R.drawable.ic_checked);
        } else {
            item.getIcon().set(R.drawable.ic_unchecked_black_24dp);
        }
        // The count moves by one per click; after selecting two items the label reads "Delete(2)".
        selectedCount.set(item.getSelected().get() ? selectedCount.get() + 1 : selectedCount.get() - 1);
        deleteLabel.set("Delete(" + selectedCount.get() + ")");

        if (item.getSelected().get()) {
            if (item.isSnap().get()) {
                selectedKeys.add("snap-" + item.getMedia().getId());
            } else {
                selectedKeys.add("video-" + item.getMedia().getId());
            }

        } else {
            if (item.isSnap().get()) {
                // List.remove with a String removes the first equal key, undoing the add made when
                // the item was selected.
                selectedKeys.remove("snap-" + item.getMedia().getId());
            } else {
                selectedKeys.remove("video-" + item.getMedia().getId());
            }

        }
        deleteRequest.setData(selectedKeys);
    }

    public void deleteSelected() {

        if (NetworkUtils.isConnected(getActivity())) {
            // A delete already running under "delete_photos" makes this call do nothing; offline,
            // only an info sheet appears.
            if (!requestTracker.isRunning("delete_photos")) {
                showProgress(R.string.delete_photos);
                final retrofit2.Call<DeleteRecentPhotosEntity> call = AuthApi.getInstance().deleteRecentPhotos(deleteRequest);
                requestTracker.enqueue(call, new DeletePhotosCallback(requestTracker), "delete_photos");
            }
        } else {
            DialogHelper.showInfoSheet(getActivity());
        }
    }

    private class DeletePhotosCallback extends ApiCallback<DeleteRecentPhotosEntity> {

        public DeletePhotosCallback(@NonNull ApiRequestQueue requestTracker) {
            super(requestTracker);
        }

        @Override
        public void onError(Call<DeleteRecentPhotosEntity> call, ApiError error) {
            runOnUiThread(() -> handleApiError(error));
        }

        @Override
        public void onFailure(Call<DeleteRecentPhotosEntity> call, Throwable t) {
            runOnUiThread(this::handleNetworkError);
        }

        @Override
        public void onSuccess(Call<DeleteRecentPhotosEntity> call, Response<DeleteRecentPhotosEntity> response) {
            // The grid is emptied and the deleted keys are removed from the repository before
            // selectedKeys is cleared, since the removal needs them.
            items.clear();
            RecentMediaRepository.INSTANCE.remove(selectedKeys);
            selectedKeys.clear();
            // rebuildItems runs 50 ms later through a Handler, reading the repository after the
            // removal.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rebuildItems();
                }
            }, 50);
            // Resets the click count now that no keys are selected.
            selectedCount.set(0);
            dismissProgress();
        }

        private void handleApiError(ApiError error) {
            dismissProgress();
            ErrorHandler.handleError(getActivity(), error);
        }

        private void handleNetworkError() {
            dismissProgress();
            ErrorHandler.handleGenericError(getActivity());
        }
    }

}
