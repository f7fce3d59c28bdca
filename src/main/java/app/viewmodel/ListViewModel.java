/*
 * Shows the user's Facebook albums in a paged list and returns a photo picked from one of them to
 * the calling activity. When the screen becomes visible, loadData either fetches the first page of
 * /me/albums or starts a Facebook login. A login that grants photo access links the account
 * through ProfileApi and then fetches albums. Scrolling near the end requests the next page with
 * the saved cursor, while a footer item marks the load in progress. Graph, login, connect and
 * activity results are all moved to the UI thread before they touch state, items or albums, and
 * picking an album opens a photo chooser whose URL is passed back.
 */
package app.viewmodel;

import static com.selvevan.grizzly.view.StatefulLayout.State.CONTENT;
import static com.selvevan.grizzly.view.StatefulLayout.State.ERROR;
import static com.selvevan.grizzly.view.StatefulLayout.State.OFFLINE;
import static com.selvevan.grizzly.view.StatefulLayout.State.PROGRESS;

import app.api.ProfileApi;
import detail.DetailViewModel;
import app.album.ViewModel;
import app.item.GridItem;
import app.network.ApiCallback;
import app.network.ApiError;
import app.network.ApiRequestQueue;
import app.network.ErrorHandler;
import app.collection.ObservableItems;
import app.realtime.ProfileManager;
import app.ui.binding.RecyclerStatefulBinding;
import app.util.ItemObservableList;
import app.util.Logger;
import app.util.NetworkUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.FacebookPhotoChooserActivity;
import com.selvevan.grizzly.entity.myprofile.FacebookConnectEntity;
import com.selvevan.grizzly.entity.photo.FacebookAlbumEntity;
import com.selvevan.grizzly.entity.request.FacebookConnectSEntity;
import com.selvevan.grizzly.view.StatefulLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ListViewModel extends BaseFragment<RecyclerStatefulBinding> implements ViewModel.AlbumSelectListener {
    public final ObservableField<StatefulLayout.State> state = new ObservableField<>(CONTENT);
    public final ObservableItems<GridItem> items = new ObservableItems<>();
    /**
     * Picks the row layout for each item: album view models get the album layout, and any other
     * item, here only loadMoreItem, gets the load-more footer.
     */
    public final ItemViewSelector<GridItem> itemBinding = new BaseItemViewSelector<GridItem>() {

        @Override
        public void select(ItemView itemBinding, int position, GridItem item) {
            if (item instanceof ViewModel) {
                itemBinding.set(14, R.layout.item_album_facebook);
            } else {
                itemBinding.set(14, R.layout.view_load_more);
            }
        }
    };
    private final DetailViewModel loadMoreItem = new DetailViewModel();
    /**
     * Linked into items in onCreate, so this list supplies the album rows the RecyclerView shows,
     * next to the footer.
     */
    private ItemObservableList<ViewModel> albums = new ItemObservableList<>();
    /**
     * True from the moment a next-page request is sent until its response is handled; it blocks
     * further paging from the scroll listener and makes a response append instead of replace.
     */
    private boolean loadingMore = false;
    private String accessToken;
    private boolean hasFacebookAccount = false;
    private CallbackManager callbackManager;
    /**
     * Graph paging cursor for the page after the last one received; next-page requests are skipped
     * while it is null.
     */
    private String nextCursor;
    /**
     * Size of the last received page; paging continues only while it is at least 20, the requested
     * page size, and a parse failure sets it to 0 so paging stops.
     */
    private int lastPageCount;
    private GraphRequest.Callback albumsCallback = new GraphRequest.Callback() {
        @Override
        public void onCompleted(final GraphResponse response) {
            runOnUiThread(() -> handleResponse(response));
        }

        private void handleResponse(final GraphResponse response) {
            // A failed next-page load only removes the footer and keeps the albums already shown;
            // a failed first load switches to the error state.
            if (response.getError() != null) {
                Logger.error(response.getError().getErrorMessage());

                if (loadingMore) {
                    applyLoadingMore(false);
                } else {
                    state.set(ERROR);
                }
            } else {
                ArrayList<ViewModel> albumModels = new ArrayList<>();

                try {
                    JSONObject jsonResponse = response.getJSONObject();
                    JSONArray jsonArray = jsonResponse.getJSONArray("data");
                    // paging is read before lastPageCount is set, so a response without it throws
                    // here, sets lastPageCount to 0 and adds no albums.
                    JSONObject paging = jsonResponse.getJSONObject("paging");

                    lastPageCount = jsonArray.length();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        FacebookAlbumEntity album = new FacebookAlbumEntity(jsonArray.getJSONObject(i), accessToken);
                        albumModels.add(new ViewModel(album, ListViewModel.this));
                    }

                    // If this throws after the loop, the parsed albums are still shown, but
                    // nextCursor keeps its old value and lastPageCount becomes 0.
                    nextCursor = paging.getJSONObject("cursors").getString("after");
                } catch (JSONException e) {
                    lastPageCount = 0;
                    e.printStackTrace();
                }

                // Pages are appended only while paging from the content state; a first load or
                // reload clears the list and replaces it.
                if (loadingMore && state.get() == CONTENT) {
                    albums.addAll(albumModels);
                } else {
                    albums.clear();
                    albums.addAllAndNotify(albumModels);
                }

                // Runs after first and next pages alike, so the footer is removed and the flag
                // cleared before content is shown.
                applyLoadingMore(false);
                state.set(CONTENT);
            }
        }
    };

    public LinearLayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        runOnUiThread(() -> handleActivityResult(requestCode, resultCode, data));
    }

    public void loadData() {
        // Login starts whenever the linked flag or the token is missing, even if the profile
        // already has a Facebook id; albums that are already loaded are shown without a new
        // request.
        if (hasFacebookAccount && accessToken != null) {
            if (albums == null || albums.isEmpty()) {
                requestAlbums();
            } else {
                state.set(CONTENT);
            }
        } else {
            startFacebookLogin();
        }
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        super.onUserVisibilityChanged(isVisibleToUser);
        if (isVisibleToUser) {
            loadData();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The rest of onCreate still runs after finish; the profile check further down guards
        // against a null profile.
        if (ProfileManager.getInstance().getProfile() == null) {
            getActivity().finish();
        }
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());

        // Links the album list into the adapter items so later changes to albums appear in the
        // RecyclerView.
        items.insertList(albums);
        getBinding().list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Holds the last completely visible position, not the first visible one.
                int firstVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int threshold = 4;

                // Example: with 25 items, last fully visible position 16 and 6 children, 25 - (16
                // + 6) = 3 is within the threshold of 4, so the next page is requested if the last
                // page held 20 and no load is running.
                if (totalItemCount - (firstVisibleItem + visibleItemCount) <= threshold && lastPageCount >= 20 && !loadingMore) {
                    requestNextAlbums();
                }
            }
        });


        // An account counts as linked when the profile carries a Facebook id (or, later, once the
        // connect succeeds). The token is taken only if the SDK holds a current one, otherwise
        // loadData starts the login.
        if (ProfileManager.getInstance().getProfile() != null && ProfileManager.getInstance().getProfile().getSocial() != null && ProfileManager.getInstance().getProfile().getSocial().getFacebookId() != null) {
            hasFacebookAccount = true;

            if (AccessToken.getCurrentAccessToken() != null && AccessToken.getCurrentAccessToken().getToken() != null)
                accessToken = AccessToken.getCurrentAccessToken().getToken();
        }

        // Registered in onCreate so login results forwarded by handleActivityResult reach the
        // handlers below.
        registerLoginCallback();
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();

        // Cancels calls queued on requestTracker, such as the connect request; Graph album
        // requests run through executeAsync and are not queued there.
        if (requestTracker != null) {
            requestTracker.cancelAll();
        }
    }

    private void startFacebookLogin() {
        state.set(PROGRESS);

        try {
            // A logout failure is only logged, so the login attempt below still happens.
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            Logger.logWarning("facebook logout" + e.toString());
        }

        LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("email", "user_birthday", "user_photos"));
    }

    private void registerLoginCallback() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                runOnUiThread(() -> handleSuccess(loginResult));
            }

            @Override
            public void onCancel() {
                runOnUiThread(() -> handleCancel());
            }

            @Override
            public void onError(final FacebookException error) {
                runOnUiThread(() -> handleFailure(error));
            }

            private void handleCancel() {
                Logger.log("facebook cancel");
                state.set(ERROR);
            }

            private void handleFailure(FacebookException error) {
                Logger.log("facebook error: " + error.toString());
                state.set(ERROR);
            }

            private void handleSuccess(LoginResult loginResult) {
                Logger.log("facebook success");
                // Only a declined user_photos permission counts as missing; declining email or
                // user_birthday still goes on to connect.
                Set<String> declinedPermissions = loginResult.getAccessToken().getDeclinedPermissions();
                ArrayList<String> permissions = new ArrayList<>();
                boolean hasAllPermissions = true;

                if (declinedPermissions != null) {
                    for (String permission : declinedPermissions) {
                        if (permission.equalsIgnoreCase("user_photos")) {
                            permissions.add("user_photos");
                            hasAllPermissions = false;
                        }
                    }
                }

                if (hasAllPermissions) {
                    accessToken = loginResult.getAccessToken().getToken();
                    // The token is kept for the album entities and sent to the server to link the
                    // account before any albums are requested.
                    connectFacebook(loginResult.getAccessToken().getToken());
                } else {
                    // Photo access was declined, so ask for it again
                    try {
                        LoginManager.getInstance().logOut();
                    } catch (Exception e) {
                        Logger.logWarning("facebook logout" + e.toString());
                    }

                    // Retries the login asking only for user_photos; its result returns to this
                    // same callback, so each further decline asks again.
                    LoginManager.getInstance().logInWithReadPermissions(getActivity(), permissions);
                }
            }
        });
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            // Must run before the request-code check so Facebook login results reach the callback
            // registered in registerLoginCallback.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        // Result of the photo chooser started in onAlbumSelected
        if (requestCode == 123 && resultCode == Activity.RESULT_OK && data != null) {
            // The chosen photo URL is passed on under the same photo_url key to whatever started
            // this activity, and then this screen closes.
            String resultUrl = data.getStringExtra("photo_url");
            Intent intent = new Intent();
            intent.putExtra("photo_url", resultUrl);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onAlbumSelected(FacebookAlbumEntity album) {
        Intent startIntent = FacebookPhotoChooserActivity.newIntent(getActivity(), album.getName(), album.getId());

        getActivity().startActivityForResult(startIntent, 123);
    }

    private void requestNextAlbums() {
        if (nextCursor != null) {
            if (NetworkUtils.isConnected(getActivity())) {
                // Set before sending so the scroll listener does not start a second request for
                // the same page; when offline, nothing changes and no footer is shown.
                applyLoadingMore(true);

                Bundle parameters = new Bundle();
                parameters.putString("limit", Integer.toString(20));
                parameters.putString("after", nextCursor);

                // Uses the SDK's current token rather than the accessToken field, with the same
                // 20-item limit as the first page.
                new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/albums", parameters, HttpMethod.GET, albumsCallback).executeAsync();


            }
        }
    }

    private void requestAlbums() {
        if (NetworkUtils.isConnected(getActivity())) {
            // A first-page request shows the progress state, while next pages use the footer
            // instead; offline sets OFFLINE and sends nothing.
            state.set(PROGRESS);

            Bundle parameters = new Bundle();
            parameters.putString("limit", Integer.toString(20));

            new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/albums", parameters, HttpMethod.GET, albumsCallback).executeAsync();

        } else {
            state.set(OFFLINE);
        }
    }

    private void connectFacebook(String token) {
        if (NetworkUtils.isConnected(getActivity())) {
            // The request tag stops a second connect from starting while one is running; such a
            // duplicate call leaves the state unchanged.
            if (!requestTracker.isRunning("facebook_connect")) {
                state.set(PROGRESS);

                FacebookConnectSEntity entity = new FacebookConnectSEntity(token);
                Call<FacebookConnectEntity> call = ProfileApi.getInstance().connectFacebook(entity);
                FacebookConnectCallback callback = new FacebookConnectCallback(requestTracker);
                requestTracker.enqueue(call, callback, "facebook_connect");
            }
        } else {
            state.set(OFFLINE);
        }
    }

    private void applyLoadingMore(boolean loading) {
        if (loading) {
            loadingMore = true;

            // The contains checks keep the footer from being added twice or removed when it is
            // absent.
            if (!items.contains(loadMoreItem)) {
                items.insertItem(loadMoreItem);
            }
        } else {
            if (items.contains(loadMoreItem)) {
                items.removeItem(loadMoreItem);
            }

            loadingMore = false;
        }
    }

    /**
     * Handles the server's answer to linking the Facebook account, moving to the UI thread before
     * changing any state.
     */
    private class FacebookConnectCallback extends ApiCallback<FacebookConnectEntity> {
        public FacebookConnectCallback(ApiRequestQueue requestQueue) {
            super(requestQueue);
        }

        @Override
        public void onFailure(Call<FacebookConnectEntity> call, Throwable error) {
            runOnUiThread(() -> showError());
        }

        @Override
        public void onError(Call<FacebookConnectEntity> call, ApiError error) {
            runOnUiThread(() -> showConnectError(error));
        }

        @Override
        public void onSuccess(Call<FacebookConnectEntity> call, Response<FacebookConnectEntity> response) {
            runOnUiThread(() -> {
                // Marks the account as linked so later loadData calls skip the login while the
                // token field is set, then loads the first page.
                hasFacebookAccount = true;
                requestAlbums();
            });
        }

        private void showError() {
            state.set(ERROR);
        }

        private void showConnectError(ApiError error) {
            // The API error goes to ErrorHandler with the activity before the error state is
            // shown.
            ErrorHandler.handleError(getActivity(), error);
            state.set(ERROR);
        }
    }
}
