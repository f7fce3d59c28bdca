/*
 * Screen for selecting and deleting private photos. On resume it builds photoItems from the cached
 * profile's private photos and registers a profile listener that rebuilds them when the profile
 * loads; onPause unregisters it. Tapping an item toggles its selection, keeping selectedCount,
 * selectedPhotoIds, the toolbar title and the request body in step, and deletePhotos sends that
 * body. A successful delete clears the whole selection.
 */
package app.viewmodel;

import app.api.AuthApi;

import app.item.GridItem;

import app.network.ApiError;
import app.network.ErrorHandler;

import app.util.Logger;
import app.util.DialogHelper;
import app.util.NetworkUtils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.photo.DeletePrivatePhotosEntity;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.view.StatefulLayout;

import app.ui.binding.ItemListBinding;

import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

import retrofit2.Call;
import retrofit2.Response;

import app.host.BaseActivity;

import app.item.ItemViewModel;

import app.realtime.ProfileManager;

import app.network.ApiCallback;
import app.network.ApiRequestQueue;

public class ProfileViewModel2 extends BaseFragment<ItemListBinding> implements ItemViewModel.ItemListener {

    private void refreshPhotos() {
        // With no profile cached yet, the screen stays in PROGRESS until the listener's onLoaded
        // calls this method again.
        if (ProfileManager.getInstance().getProfile() == null) {
            state.set(StatefulLayout.State.PROGRESS);
            return;
        }
        MyProfile profile = ProfileManager.getInstance().getProfile();
        // A profile with null or no photos leaves photoItems as it was, but still switches to
        // CONTENT.
        if (!(profile.getPhotos() == null || profile.getPhotos().isEmpty())) {
            // privatePhotos is replaced on each call; public photos are only counted, not listed.
            privatePhotos = new ObservableArrayList<>();
            for (PhotoEntity photo : profile.getPhotos()) {
                if (photo.isPrivate()) {
                    privatePhotos.add(photo);
                } else {
                    publicPhotoCount++;
                }
            }
            // photoItems is rebuilt with one entry per private photo, in the profile's order.
            photoItems.clear();
            for (int i = 0; i < privatePhotos.size(); i++) {
                photoItems.add(new ItemViewModel(privatePhotos.get(i), false, this, true));
            }
        }
        state.set(StatefulLayout.State.CONTENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the same listener instance that onResume added.
        ProfileManager.getInstance().removeListener(profileListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        setScreenTitle(getString(2132017483));
        refreshPhotos();
        // The listener is created once and reused on every later resume.
        if (profileListener == null) {
            profileListener = new ProfileManager.ProfileListener((BaseActivity) getActivity()) {
                @Override
                public void onLoaded(MyProfile myProfile) {
                    refreshPhotos();
                }

                @Override
                public void onError() {
                    Logger.error("Error occured while fetching for user profile data");
                }
            };
        }
        // Added on each resume and removed on each pause, so it is registered only while the
        // screen is resumed.
        ProfileManager.getInstance().addListener(profileListener);
    }

    @Override
    public void onItemClicked(@NonNull View view, @NonNull ItemViewModel item) {
        // The check icon, count and id list all follow the item's new selection.
        item.getSelected().set(!item.getSelected().get());
        if (item.getSelected().get()) {
            item.getCheckIcon().set(2131231097);
        } else {
            item.getCheckIcon().set(2131231245);
        }
        if (item.getSelected().get()) {
            selectedCount.set(selectedCount.get() + 1);
            // Long.valueOf makes the later remove match the id by value, instead of calling
            // remove(int), which would treat the id as an index.
            selectedPhotoIds.add(Long.valueOf(item.getPhoto().getId()));
        } else {
            selectedCount.set(selectedCount.get() - 1);
            selectedPhotoIds.remove(Long.valueOf(item.getPhoto().getId()));
        }
        // For example, two selected photos give "Delete(2)".
        toolbarTitle.set("Delete(" + selectedCount.get() + ")");
        // The request body holds the same list object, so it always carries the current ids.
        deleteRequest.setPhotoId(selectedPhotoIds);
    }


    private class DeletePhotosCallback extends ApiCallback<DeletePrivatePhotosEntity> {
        public DeletePhotosCallback(ApiRequestQueue queue) {
            super(queue);
        }

        @Override
        public void onSuccess(Call<DeletePrivatePhotosEntity> call, Response<DeletePrivatePhotosEntity> response) {
            // Success resets the count, clears selectedPhotoIds and deselects the items.
            selectedCount.set(0);
            selectedPhotoIds.clear();
            deleteRequest.setPhotoId(selectedPhotoIds);
            for (ItemViewModel item : photoItems) {
                item.getSelected().set(false);
                item.getCheckIcon().set(2131231245);
            }
            // The items are deselected in place; photoItems is not reloaded here.
            dismissProgress();
        }

        @Override
        public void onError(Call<DeletePrivatePhotosEntity> call, ApiError error) {
            // Both error paths close the progress on the UI thread; a network failure also
            // navigates to the main screen through ErrorHandler.
            runOnUiThread(() -> handleErrorResponse(error));
        }

        @Override
        public void onFailure(Call<DeletePrivatePhotosEntity> call, Throwable t) {
            runOnUiThread(() -> handleNetworkFailure());
        }

        private void handleErrorResponse(ApiError error) {
            dismissProgress();
            ErrorHandler.handleError(getActivity(), error);
        }

        private void handleNetworkFailure() {
            dismissProgress();
            ErrorHandler.navigateToMain(getActivity());
        }
    }

    public void deletePhotos() {
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogHelper.showInfoSheet(getActivity());
        } else if (!requestTracker.isRunning("delete_photos")) {
            showProgress(2132017475);
            Call<DeletePrivatePhotosEntity> call = AuthApi.getInstance().deletePhotos(deleteRequest);
            DeletePhotosCallback callback = new DeletePhotosCallback(requestTracker);
            requestTracker.enqueue(call, callback, "delete_photos");
        }
    }

    /**
     * Stays null until a profile with at least one photo has been read.
     */
    public ObservableArrayList<PhotoEntity> privatePhotos = null;
    public final ObservableArrayList<ItemViewModel> photoItems = new ObservableArrayList<>();
    public final ObservableField<StatefulLayout.State> state = new ObservableField<>(StatefulLayout.State.PROGRESS);
    public ObservableInt selectedCount = new ObservableInt(0);
    public final ObservableField<String> toolbarTitle = new ObservableField<>("");
    public final ArrayList<ItemViewModel> photoItemList = new ArrayList<>();
    int publicPhotoCount;
    private DeletePrivatePhotosEntity deleteRequest = new DeletePrivatePhotosEntity();
    private ArrayList<Long> selectedPhotoIds = new ArrayList<>();
    /**
     * Every grid item uses the same layout under BR.viewModel.
     */
    public ItemViewSelector<GridItem> itemBinding = new BaseItemViewSelector<GridItem>() {
        @Override
        public void select(ItemView itemBinding, int position, GridItem item) {
            itemBinding.set(BR.viewModel, 2131624250);
        }
    };
    private ProfileManager.ProfileListener profileListener;

}
