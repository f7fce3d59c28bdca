/*
 * Shows the photos of one Facebook album in a three-column grid and hands the tapped photo's URL
 * back to the calling activity. When the view becomes visible, loadContent either starts a
 * Facebook login, if the profile has no Facebook id yet, or requests the first page of 21 photos
 * from the Graph API. A login that grants photo access sends its token to the profile API's
 * connect call, and a successful connect marks the id as present and fetches the first page.
 * Paging shares afterCursor, lastPageSize and loading between the scroll listener, fetchNextPage
 * and photosCallback. The state field selects which layout is shown: content, progress, error or
 * offline.
 */
package app.viewmodel;

import app.api.ProfileApi;

import app.collection.ObservableItems;
import detail.DetailViewModel;
import app.network.ApiError;
import app.network.ErrorHandler;
import app.item.FacebookPhotoItem;
import app.item.GridItem;
import app.network.ApiCallback;
import app.network.ApiRequestQueue;
import app.realtime.ProfileManager;
import app.ui.binding.StatefulListBinding;
import app.util.ItemObservableList;
import app.util.Logger;
import app.util.NetworkUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.selvevan.grizzly.entity.myprofile.FacebookConnectEntity;
import com.selvevan.grizzly.entity.photo.FacebookPhotoEntity;
import com.selvevan.grizzly.entity.request.FacebookConnectSEntity;
import com.selvevan.grizzly.view.StatefulLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the photo click listener, so every FacebookPhotoItem built in photosCallback reports
 * its taps to onPhotoSelected.
 */
public class ItemsViewModel extends BaseFragment<StatefulListBinding> implements FacebookPhotoItem.OnPhotoSelectedListener {

    /**
     * Starts in CONTENT, and loadContent, the fetch methods and the callbacks move it between
     * PROGRESS, ERROR, OFFLINE and CONTENT.
     */
    public final ObservableField<StatefulLayout.State> state = new ObservableField<>(StatefulLayout.State.CONTENT);
    /**
     * Backed by photos from onCreate on, and also holds loadingItem while a next page is pending.
     */
    public final ObservableItems<GridItem> items = new ObservableItems<>();
    // photo items and the loading row use different layouts
    public final ItemViewSelector<GridItem> itemBinding = new BaseItemViewSelector<GridItem>() {
        @Override
        public void select(ItemView itemView, int position, GridItem item) {
            // Any item that is not a FacebookPhotoItem, such as loadingItem, gets the loading
            // layout.
            if (item instanceof FacebookPhotoItem) {
                itemView.set(14, R.layout.item_facebook_photo);
            } else {
                itemView.set(14, R.layout.item_loading_photo);
            }
        }
    };

    /**
     * A single shared instance, and setLoading checks contains before inserting it, so items holds
     * at most one loading row.
     */
    private final DetailViewModel loadingItem = new DetailViewModel();
    /**
     * Fills the Graph path "/<albumId>/photos" used by both the first-page and next-page requests.
     */
    private String albumId;
    private ItemObservableList<FacebookPhotoItem> photos = new ItemObservableList<>();
    /**
     * The Graph "after" cursor of the last page parsed. While it is null, fetchNextPage returns at
     * once.
     */
    private String afterCursor;
    /**
     * Shared by the first-page and next-page requests, so handleResponse tells them apart through
     * the loading flag and the current state.
     */
    private GraphRequest.Callback photosCallback = new GraphRequest.Callback() {
        private void handleResponse(GraphResponse response) {
            // If a next page was pending, a Graph error only removes the loading row and keeps the
            // loaded photos; otherwise, as on a first page, the state becomes ERROR.
            if (response.getError() != null) {
                Logger.error(response.getError().getErrorMessage());
                if (loading) {
                    setLoading(false);
                } else {
                    state.set(StatefulLayout.State.ERROR);
                }
            } else {
                // Items are collected here before photos is touched, so if parsing fails partway
                // the items read so far are still shown below.
                List<FacebookPhotoItem> pageList = new ArrayList<>();
                try {
                    JSONObject jsonObject = response.getJSONObject();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    JSONObject jsonPaging = jsonObject.getJSONObject("paging");

                    // Raw size of this page, which the scroll listener compares with 21. For an
                    // album of 50 photos the pages hold 21, 21 and 8, and after the third, 8 < 21
                    // stops further requests.
                    lastPageSize = jsonArray.length();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject photoJson = jsonArray.getJSONObject(i);
                        pageList.add(new FacebookPhotoItem(new FacebookPhotoEntity(photoJson), ItemsViewModel.this));
                    }

                    // A missing "paging" or "cursors" block throws here, which keeps the previous
                    // cursor and sets lastPageSize to 0, and that also stops paging.
                    afterCursor = jsonPaging.getJSONObject("cursors").getString("after");
                } catch (JSONException e) {
                    lastPageSize = 0;
                    e.printStackTrace();
                }
                // Appends only when a next page was pending and the list is already showing
                // content. A first page, or a reload made from PROGRESS, replaces the whole list.
                if(loading && state.get()== StatefulLayout.State.CONTENT) {
                    photos.addAll(pageList);
                } else {
                    photos.clear();
                    photos.addAllAndNotify(pageList);
                }
                // The loading row is removed and CONTENT is shown even when the page is empty or
                // failed to parse.
                setLoading(false);
                state.set(StatefulLayout.State.CONTENT);
            }
        }

        @Override
        public void onCompleted(final GraphResponse response) {
            // handleResponse changes bound observables and the list, so it is posted through
            // runOnUiThread.
            runOnUiThread(() -> handleResponse(response));
        }
    };
    /**
     * True from setLoading(true) in fetchNextPage until the response arrives. It blocks extra
     * scroll-triggered requests and makes handleResponse append instead of replace.
     */
    private boolean loading = false;
    private int lastPageSize;
    /**
     * Decides in loadContent whether a login is needed. It is set in onCreate from the stored
     * profile, or after a successful connect.
     */
    private boolean hasFacebookId = false;


    /**
     * Created in registerLoginCallback during onCreate, and handleActivityResult forwards nothing
     * while it is still null.
     */
    private CallbackManager callbackManager;

    /**
     * Any current Facebook session is logged out first, and a failure there is only logged. The
     * login result comes back through onActivityResult to the callback registered in
     * registerLoginCallback.
     */
    private void startFacebookLogin() {
        state.set(StatefulLayout.State.PROGRESS);
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            Logger.logWarning("facebook logout" + e.toString());
        }
        LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("email", "user_birthday", "user_photos"));
    }

    /**
     * The "album_id" value must be a String, or the cast throws. Without the key, albumId keeps
     * its previous value.
     */
    private void readAlbumId(Bundle arguments) {
        if (arguments.containsKey("album_id")) {
            albumId = (String) arguments.get("album_id");
        }
    }

    private void registerLoginCallback() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    private void handleSuccess(LoginResult loginResult) {
                        Logger.log("facebook success");
                        boolean readImages = true;
                        // Only a declined "user_photos" matters here, compared case-insensitively,
                        // and then it is the only permission asked for again.
                        Set<String> deniedPermissions = loginResult.getAccessToken().getDeclinedPermissions();
                        ArrayList<String> readArrayList = new ArrayList<>();
                        if (deniedPermissions != null) {
                            for (String str : deniedPermissions) {
                                if (str.equalsIgnoreCase("user_photos")) {
                                    readImages = false;
                                    readArrayList.add("user_photos");
                                }
                            }
                        }

                        // If photo access was granted, the token goes to the server connect call.
                        // The re-login sends its result back through this same callback, so the
                        // check repeats on each attempt.
                        if (readImages) {
                            connectFacebook(loginResult.getAccessToken().getToken());
                        } else {
                            // photo access was declined, ask for it again
                            try {
                                LoginManager.getInstance().logOut();
                            } catch (Exception e) {
                                Logger.logWarning("facebook logout" + e.toString());
                            }

                            LoginManager.getInstance().logInWithReadPermissions(getActivity(), readArrayList);
                        }
                    }

                    private void handleCancel() {
                        Logger.log("facebook cancel");
                        // Cancel and error both end in the ERROR state, and no retry is started.
                        state.set(StatefulLayout.State.ERROR);
                    }

                    private void handleError(FacebookException error) {
                        Logger.log("facebook error: " + error.toString());
                        state.set(StatefulLayout.State.ERROR);
                    }

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        runOnUiThread(() -> handleSuccess(loginResult));
                    }

                    @Override
                    public void onCancel() {
                        runOnUiThread(() -> handleCancel());
                    }

                    @Override
                    public void onError(FacebookException error) {
                        runOnUiThread(() -> handleError(error));

                    }
                });

    }

    /**
     * Passes the activity result to the SDK, which calls the FacebookCallback registered in
     * registerLoginCallback.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Does nothing without a cursor. When offline it also does nothing and, unlike fetchFirstPage,
     * leaves the state as it is.
     */
    private void fetchNextPage() {
        if (afterCursor == null) {
            return;
        }

        if (NetworkUtils.isConnected(getActivity())) {
            setLoading(true);
            Bundle params = new Bundle();
            // The same 21 the scroll listener uses as its last-page threshold. Twenty-one photos
            // fill seven rows of the three-column grid.
            params.putString("limit", Integer.toString(21));
            params.putString("fields", "source");
            params.putString("after", afterCursor);
            GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), String.format("/%1$s/photos", albumId), params, HttpMethod.GET, photosCallback);
            graphRequest.executeAsync();
        }
    }

    /**
     * Sends no cursor, so Graph returns the first page. Because loading is false, handleResponse
     * replaces the list instead of appending.
     */
    private void fetchFirstPage() {
        if (NetworkUtils.isConnected(getActivity())) {
            state.set(StatefulLayout.State.PROGRESS);
            Bundle params = new Bundle();
            params.putString("limit", Integer.toString(21));
            params.putString("fields", "source");
            GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), String.format("/%1$s/photos", albumId), params, HttpMethod.GET, photosCallback);
            graphRequest.executeAsync();
        } else {
            state.set(StatefulLayout.State.OFFLINE);
        }
    }

    /**
     * While a call tagged "facebook_connect" is running, a repeated login success adds no second
     * call. The result arrives in FacebookConnectCallback.
     */
    private void connectFacebook(final String token) {
        if (NetworkUtils.isConnected(getActivity())) {
            if (!requestTracker.isRunning("facebook_connect")) {
                state.set(StatefulLayout.State.PROGRESS);
                FacebookConnectSEntity facebookConnectSEntity = new FacebookConnectSEntity(token);
                Call<FacebookConnectEntity> call = ProfileApi.getInstance().connectFacebook(facebookConnectSEntity);
                FacebookConnectCallback callback = new FacebookConnectCallback(requestTracker);
                requestTracker.enqueue(call, callback, "facebook_connect");
            }
        } else {
            state.set(StatefulLayout.State.OFFLINE);
        }
    }

    /**
     * Keeps the loading flag and the loading row in step, and the contains checks make repeated
     * calls with the same value harmless.
     */
    private void setLoading(boolean value) {
        if (value) {
            loading = true;
            if (!items.contains(loadingItem)) {
                items.insertItem(loadingItem);
            }
        } else {
            if (items.contains(loadingItem)) {
                items.removeItem(loadingItem);
            }
            loading = false;
        }
    }

    /**
     * The loading row (a DetailViewModel) spans all three columns and each photo takes one. With
     * 21 photos, seven rows are full and the loading row takes the eighth.
     */
    public RecyclerView.LayoutManager createPhotoLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if ((items.get(position) instanceof DetailViewModel)) {
                    return 3;
                }
                return 1;
            }
        });
        // 1 is the vertical orientation constant.
        layoutManager.setOrientation(1);
        return layoutManager;
    }

    /**
     * The host must call this for Facebook login results to reach callbackManager.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        runOnUiThread(() -> handleActivityResult(requestCode, resultCode, data));
    }

    /**
     * If photos are already loaded, only CONTENT is restored, so repeated visibility changes keep
     * the loaded pages and do not refetch.
     */
    public void loadContent() {
        if (!hasFacebookId) {
            startFacebookLogin();
        } else {
            if (photos == null || photos.isEmpty()) {
                fetchFirstPage();
            } else {
                state.set(StatefulLayout.State.CONTENT);
            }
        }
    }

    @Override
    public void onPhotoSelected(FacebookPhotoEntity photo) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("photo_url", photo.getImageUrl());
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
        getActivity().finish();
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisible) {
        super.onUserVisibilityChanged(isVisible);
        if (isVisible) {
            loadContent();
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // finish() only schedules the activity to close, so the setup below still runs in this
        // call.
        if (ProfileManager.getInstance().getProfile() == null) {
            getActivity().finish();
        }
        // From here on, photos added to the photos list show up in the grid.
        items.setItems(photos);

        getBinding().itemsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Relies on the list using a LinearLayoutManager, and the GridLayoutManager from
                // createPhotoLayoutManager is one.
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());

                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int visibleItemCount = layoutManager.getChildCount();

                // For example, 42 items with the last fully visible position at 29 and 15 children
                // gives 42 − (29 + 15) = −2, which is ≤ 2, so the end counts as reached.
                boolean endHasBeenReached = ((layoutManager.getItemCount() - (lastCompletelyVisibleItemPosition + visibleItemCount)) <= 2);

                // a short last page means there is nothing more to load
                if (lastPageSize < 21) {
                    return;
                }
                // lastPageSize starts at 0, so scrolling requests no next page before a full first
                // page has loaded. The loading flag keeps a second request from being queued while
                // one is pending.
                if (endHasBeenReached && !loading) {
                    fetchNextPage();
                }
            }
        });

        // The SDK is initialised before registerLoginCallback creates the CallbackManager below.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());

        if (getArguments() != null) {
            readAlbumId(getArguments());
        }

        // A profile whose social block holds a Facebook id skips the login step in loadContent,
        // as does a connect made here.
        if (ProfileManager.getInstance().getProfile() != null && (ProfileManager.getInstance().getProfile().getSocial() != null
                && ProfileManager.getInstance().getProfile().getSocial().getFacebookId() != null)) {
            hasFacebookId = true;
        }

        // Registered last, once albumId and hasFacebookId are set.
        registerLoginCallback();
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();

        // Cancels queued profile API calls such as the Facebook connect when the view is
        // destroyed.
        if (requestTracker != null) {
            requestTracker.cancelAll();
        }
    }

    /**
     * Handles the server's answer to connectFacebook, and posts every outcome to the UI thread.
     */
    private class FacebookConnectCallback extends ApiCallback<FacebookConnectEntity> {

        public FacebookConnectCallback(ApiRequestQueue requestQueue) {
            super(requestQueue);
        }

        /**
         * The shared error handler shows the API error first, then the ERROR state is set.
         */
        private void showConnectApiError(ApiError apiError) {
            ErrorHandler.handleError(getActivity(), apiError);
            state.set(StatefulLayout.State.ERROR);
        }

        private void showErrorState() {
            state.set(StatefulLayout.State.ERROR);
        }

        @Override
        public void onError(Call<FacebookConnectEntity> call, ApiError apiError) {
            runOnUiThread(() -> showConnectApiError(apiError));
        }

        @Override
        public void onFailure(Call<FacebookConnectEntity> call, Throwable t) {
            // A transport failure only sets the ERROR state and shows no message.
            runOnUiThread(() -> showErrorState());
        }

        @Override
        public void onSuccess(Call<FacebookConnectEntity> call, Response<FacebookConnectEntity> response) {
            // Setting hasFacebookId makes later loadContent calls skip the login. The response
            // body is not read.
            runOnUiThread(() -> {
                hasFacebookId = true;
                fetchFirstPage();
            });
        }
    }

}
