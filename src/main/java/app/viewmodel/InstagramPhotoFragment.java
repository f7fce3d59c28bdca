/*
 * Shows the user's Instagram photos in a three-column grid and returns the large URL of the tapped
 * photo to the calling activity. When the cached profile has no Instagram name, a login dialog
 * gets an auth code, the code is sent to the profile API to connect the account, and a successful
 * connect then fetches the photos. The state field drives the StatefulLayout: PROGRESS while a
 * request runs, OFFLINE without a network, ERROR on failure, cancel or an empty result, and
 * CONTENT once photos are listed. Both requests go through the shared requestTracker under their
 * own keys, and every callback moves to the UI thread before touching state or the list.
 */
package app.viewmodel;

import app.api.InstagramApi;
import app.api.ProfileApi;

import app.util.NetworkUtils;
import app.util.ItemObservableList;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.instagram.InstagramConnectEntity;
import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity;
import com.selvevan.grizzly.entity.instagram.InstagramPhotosEntity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.request.InstagramConnectSEntity;
import com.selvevan.grizzly.view.StatefulLayout;

import app.dialog.LoginDialog;
import app.ui.binding.ListStatefulBinding;
import app.realtime.ProfileManager;

import instagram.InstagramPhotoItem;
import instagram.InstagramPhotoPicker;

import app.network.ApiError;
import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each InstagramPhotoItem is built with this fragment as its listener, so a tap on a grid cell
 * reaches onPhotoSelected.
 */
public class InstagramPhotoFragment extends BaseFragment<ListStatefulBinding> implements InstagramPhotoPicker.PhotoSelectListener {

    /**
     * Starts at CONTENT, so an empty grid shows until loadContent switches to PROGRESS, OFFLINE or
     * ERROR.
     */
    public final ObservableField<StatefulLayout.State> state = new ObservableField<>(StatefulLayout.State.CONTENT);

    /**
     * Filled only by a successful photos response and kept while the fragment lives, which lets
     * later showings skip the network.
     */
    public final ItemObservableList<InstagramPhotoItem> photos = new ItemObservableList<>();

    public final ItemView itemBinding = ItemView.of(14, R.layout.item_instagram_photo);

    public RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // A value of 1 is the vertical orientation constant, so rows of three scroll downward.
        gridLayoutManager.setOrientation(1);
        return gridLayoutManager;
    }

    @Override
    public void openSocialInstagram() {
    }

    /**
     * Runs each time the screen is shown. It finishes the activity when no profile is cached, asks
     * for a login when the Instagram name is missing, and otherwise reuses photos already in the
     * list instead of fetching again.
     */
    public void loadContent() {
        MyProfile profile = ProfileManager.getInstance().getProfile();
        // Without a cached profile there is nothing to connect, so the host activity is closed and
        // the return stops any later use of the null profile.
        if (profile == null) {
            getActivity().finish();
            return;
        }
        // A missing Instagram name forces the Instagram login.
        if (profile.getSocial() == null || profile.getSocial().getInstagramName() == null) {
            showInstagramLogin();
        } else {
            // Photos from an earlier showing are reused: the state goes straight to CONTENT with
            // no request and no network check.
            if (!photos.isEmpty()) {
                state.set(StatefulLayout.State.CONTENT);
            } else {
                loadPhotos();
            }
        }
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        super.onUserVisibilityChanged(isVisibleToUser);
        // Reloads each time the screen is shown. The request-tracker guards keep repeated calls
        // from stacking duplicate requests.
        if (isVisibleToUser) {
            loadContent();
        }
    }

    private void showInstagramLogin() {
        // Each dialog callback is posted with runOnUiThread before it changes state or starts the
        // connect request; both an error and a cancel end in ERROR.
        new LoginDialog(getActivity(), new LoginDialog.LoginListener() {
            @Override
            public void onSuccess(final String authCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        connectInstagram(authCode);
                    }
                });
            }

            @Override
            public void onError(final String errorMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        state.set(StatefulLayout.State.ERROR);
                    }
                });
            }

            @Override
            public void onCancel() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        state.set(StatefulLayout.State.ERROR);
                    }
                });
            }
        }).show();
    }

    private void connectInstagram(String responseCode) {
        // The network check comes before the tracker check, so being offline shows OFFLINE even
        // while an earlier connect request is still tracked.
        if (!NetworkUtils.isConnected(getActivity())) {
            state.set(StatefulLayout.State.OFFLINE);
            return;
        }
        // When a connect is already running, the method returns without touching state, so the
        // earlier PROGRESS stays on screen.
        if (requestTracker.isRunning("instagram_connect")) return;
        state.set(StatefulLayout.State.PROGRESS);
        InstagramConnectSEntity body = new InstagramConnectSEntity(responseCode, null);
        Call<InstagramConnectEntity> call = ProfileApi.getInstance().connectInstagram(body);
        ConnectCallback callback = new ConnectCallback(requestTracker);
        requestTracker.enqueue(call, callback, "instagram_connect");
    }

    private void loadPhotos() {
        if (!NetworkUtils.isConnected(getActivity())) {
            state.set(StatefulLayout.State.OFFLINE);
            return;
        }
        // Same guard as the connect path, keyed separately, so a connect and a photos request can
        // be tracked at once.
        if (requestTracker.isRunning("instagram_photos")) return;
        state.set(StatefulLayout.State.PROGRESS);
        Call<InstagramPhotosEntity> call = InstagramApi.getInstance().getPhotos();
        PhotosCallback callback = new PhotosCallback(requestTracker);
        requestTracker.enqueue(call, callback, "instagram_photos");
    }

    @Override
    public void onPhotoSelected(InstagramPhotoEntity photo) {
        Intent intent = new Intent();
        // The caller reads the chosen image from the "photo_url" extra together with RESULT_OK;
        // finishing right after returns control to it.
        intent.putExtra("photo_url", photo.getLarge());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Both a server error and a transport failure end in ERROR; only success goes on to load
     * photos.
     */
    private class ConnectCallback extends ApiCallback<InstagramConnectEntity> {

        public ConnectCallback(ApiRequestQueue requests) {
            super(requests);
        }

        @Override
        public void onError(Call<InstagramConnectEntity> call, final ApiError error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showConnectError();
                }
            });
        }

        @Override
        public void onFailure(Call<InstagramConnectEntity> call, final Throwable t) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showConnectFailure();
                }
            });
        }

        @Override
        public void onSuccess(Call<InstagramConnectEntity> call, final Response<InstagramConnectEntity> response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleConnectSuccess();
                }
            });
        }

        private void handleConnectSuccess() {
            Toast.makeText(getActivity(), R.string.success_connected_instagram, Toast.LENGTH_LONG).show();
            // Calls back into loadPhotos, so the network and tracker checks run again before the
            // fetch.
            loadPhotos();
        }

        private void showConnectFailure() {
            state.set(StatefulLayout.State.ERROR);
        }

        private void showConnectError() {
            state.set(StatefulLayout.State.ERROR);
        }
    }

    private class PhotosCallback extends ApiCallback<InstagramPhotosEntity> {

        public PhotosCallback(ApiRequestQueue requests) {
            super(requests);
        }

        @Override
        public void onError(Call<InstagramPhotosEntity> call, final ApiError error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPhotosError();
                }
            });
        }

        @Override
        public void onFailure(Call<InstagramPhotosEntity> call, final Throwable t) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPhotosFailure();
                }
            });
        }

        @Override
        public void onSuccess(Call<InstagramPhotosEntity> call, final Response<InstagramPhotosEntity> response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handlePhotosResponse(response);
                }
            });
        }

        private void handlePhotosResponse(Response<InstagramPhotosEntity> response) {
            InstagramPhotosEntity entity = response.body();

            // A null body and an empty list are treated alike: zero photos give ERROR, not an
            // empty grid.
            if (entity != null && !entity.getPhotoList().isEmpty()) {
                // Items are built first and the list is cleared only afterwards, so the old photos
                // are replaced in one step, not mixed with new ones.
                List<InstagramPhotoItem> items = new ArrayList<>();
                for (InstagramPhotoEntity photo : entity.getPhotoList()) {
                    items.add(new InstagramPhotoItem(photo, InstagramPhotoFragment.this));
                }
                photos.clear();
                photos.addAll(items);
                state.set(StatefulLayout.State.CONTENT);
            } else {
                state.set(StatefulLayout.State.ERROR);
            }
        }

        private void showPhotosFailure() {
            state.set(StatefulLayout.State.ERROR);
        }

        private void showPhotosError() {
            state.set(StatefulLayout.State.ERROR);
        }
    }
}
