/*
 * Looks up a single user by a query and exposes the result and a screen state for a
 * StatefulLayout. searchUser checks connectivity, sets PROGRESS, derives a search type from the
 * query text and sends the request through requestTracker. Its callbacks store the found user and
 * switch to CONTENT, or switch to ERROR on both server and network failures.
 * searchWithCurrentQuery gets its query from the owning fragment, which must implement
 * SearchQueryProvider. openUserProfile opens either the signed-in user's own profile or the found
 * user's profile.
 */
package app.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import app.api.UserApi;
import app.ui.binding.SquareToolbarBinding;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.SessionManager;

import com.selvevan.grizzly.activity.UserProfileActivity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.enums.UserProfileSearchType;
import com.selvevan.grizzly.view.StatefulLayout;

import app.network.ApiError;
import app.network.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

import listener.SearchQueryProvider;

public class UserSearchViewModel extends BaseFragment<SquareToolbarBinding> {

    /**
     * Filled only from the "search_string" argument in onCreate and exposed by getSearchString;
     * searchUser does not read it and uses its own parameter.
     */
    private String searchString;

    /**
     * Starts as EMPTY, so the layout shows its empty state before any search; each later change
     * goes through one of the four show methods.
     */
    private final ObservableField<StatefulLayout.State> stateLiveData = new ObservableField<StatefulLayout.State>(StatefulLayout.State.EMPTY);
    /**
     * Holds the last successful result: it stays null until a search succeeds, and a later failed
     * search leaves the previous user in place.
     */
    private final ObservableField<EncounterUserEntity> encounterUserLiveData = new ObservableField<>();

    /*******************************************************************************************************************************************************************************
     * Live Data Getters / Setters
     *******************************************************************************************************************************************************************************/
    public ObservableField<EncounterUserEntity> getEncounterUserLiveData() { return encounterUserLiveData; }

    /*******************************************************************************************************************************************************************************
     * Private Methods
     *******************************************************************************************************************************************************************************/

    private void readSearchString(Bundle bundle) {
        if (bundle.containsKey("search_string")) {
            searchString = bundle.getString("search_string");
        }
    }

    private void showContent() {
        stateLiveData.set(StatefulLayout.State.CONTENT);
    }

    private void showError() {
        stateLiveData.set(StatefulLayout.State.ERROR);
    }

    private void showOffline() {
        stateLiveData.set(StatefulLayout.State.OFFLINE);
    }

    private void showProgress() {
        stateLiveData.set(StatefulLayout.State.PROGRESS);
    }

    private SearchQueryProvider getSearchService() {
        try {
            // The owning fragment is cast rather than passed in, so it has to implement
            // SearchQueryProvider; the rethrow replaces the generic cast message with one that
            // names the fragment's class.
            return (SearchQueryProvider) getFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getFragment().getClass().toString()
                    + " must implement " + SearchQueryProvider.class.toString());
        }
    }

    /*******************************************************************************************************************************************************************************
     * Public Methods
     *******************************************************************************************************************************************************************************/
    public void openUserProfile() {
        // There is nothing to open until a search has succeeded.
        if (encounterUserLiveData.get() == null) {
            return;
        }
        // The signed-in user's own profile opens a different screen
        if (encounterUserLiveData.get().getId() == SessionManager.getInstance().getSession().getUserId()) {
            // The own profile opens through createIntent without an id; other users open through
            // createIdIntent with the found user's id.
            getActivity().startActivity(UserProfileActivity.createIntent(getContext()));
        } else {
            getActivity().startActivity(UserProfileActivity.createIdIntent(getContext(), encounterUserLiveData.get().getId()));
        }
    }

    public void searchWithCurrentQuery() {
        searchUser(getSearchService().getSearchQuery());
    }

    public void searchUser(@NonNull String query) {
        // Being offline returns early, before any request, so no PROGRESS state is shown and no
        // call is tracked.
        if (!NetworkUtils.isConnected(getContext())) {
            showOffline();
            return;
        }

        showProgress();

        // The search type is derived from the query text, and its value is sent along with the
        // query.
        UserProfileSearchType userProfileSearchType = UserProfileSearchType.getSearchTypeByQuery(query);

        Call<EncounterUserEntity> userCall = UserApi.getInstance().searchUsers(query, UserProfileSearchType.getValueForType(userProfileSearchType));
        // Tracked under the "search_profile" tag; the callbacks switch to the UI thread because
        // they update observable fields bound to views.
        requestTracker.enqueue(userCall, new ApiCallback<EncounterUserEntity>(requestTracker) {
            @Override
            public void onError(Call<EncounterUserEntity> call, ApiError error) {
                runOnUiThread(() -> showErrorForServer());
            }

            @Override
            public void onFailure(Call<EncounterUserEntity> call, Throwable throwable) {
                runOnUiThread(() -> showErrorForNetwork());
            }

            @Override
            public void onSuccess(Call<EncounterUserEntity> call, Response<EncounterUserEntity> response) {
                runOnUiThread(() -> handleSearchSuccess(response));
            }

            // Server errors and transport failures have separate handlers but both end in the same
            // ERROR state.
            private void showErrorForServer() {
                showError();
            }

            private void showErrorForNetwork() {
                showError();
            }

            private void handleSearchSuccess(Response<EncounterUserEntity> response) {
                Logger.info("User search successful");
                // The body is stored before the state switches to CONTENT, so the content view
                // binds to the new user.
                encounterUserLiveData.set(response.body());
                showContent();
            }
        }, "search_profile");
    }

    /*******************************************************************************************************************************************************************************
     * Lifecycle Callbacks
     *******************************************************************************************************************************************************************************/
    @Override
    public void onCreate() {
        super.onCreate();

        // Without arguments, searchString stays null.
        if (getArguments() != null) {
            readSearchString(getArguments());
        }
    }

    public String getSearchString() {
        return searchString;
    }

    public ObservableField<StatefulLayout.State> getStateLiveData() {
        return stateLiveData;
    }
}
