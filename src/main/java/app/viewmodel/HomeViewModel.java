/*
 * Hosts the main screen. It keeps the unread-conversation and new-visitor badge counts capped at
 * 99, reports online status and location to the profile API, and checks account age verification
 * and app updates. Counts come from two singletons: onCreate seeds them and registers listeners,
 * and onViewDestroyed removes the listeners and cancels timers. Retries use RxJava timers: a
 * failed online update calls updateOnline again after 5 seconds through sendOnlineUpdate.
 * requestLocation reschedules itself 7.5 seconds after each lookup completes, so location polling
 * keeps going until the view is destroyed.
 */
package app.viewmodel;

import app.api.AppUpdateService;
import app.api.ProfileApi;

import app.network.ApiError;

import app.view.MainNavigationView;

import app.network.ApiCallback;

import app.realtime.NewVisitorsCounter;
import app.realtime.UnreadConversationsTracker;

import app.util.AnalyticsTracker;
import app.util.AppPreferences;
import app.util.LocationFetcher;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.SessionManager;

import auth.domain.enums.IdVerificationIssue;
import auth.domain.enums.VerificationStatus;

import android.location.Location;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.auth.component.activity.AuthNavigator;
import com.selvevan.grizzly.entity.AccountAgeVerificationResponse;
import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.entity.appupdate.AppUpdateResponse;
import com.selvevan.grizzly.entity.request.MeLocationSEntity;
import com.selvevan.grizzly.enums.MainNavigationEnum;
import com.selvevan.grizzly.fcm.RegistrationJobIntentService;

import app.ui.binding.MainBinding;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeViewModel extends PremiumFragment<MainBinding> {

    private final ObservableInt notificationCount = new ObservableInt();
    private final ObservableInt visitorCount = new ObservableInt();
    /**
     * Written with postValue from network callbacks, so observers receive it on the main thread.
     */
    public MutableLiveData<AppUpdateResponse.UpdateState> updateState = new MutableLiveData<>();
    private final AppPreferences userPrefs;
    /**
     * Listener callbacks may arrive off the main thread, so both listeners post through
     * runOnUiThread before setting the observable counts.
     */
    private final UnreadConversationsTracker.UnreadCountListener notificationListener = totalCount -> {
        postNotificationCount(totalCount);
    };
    private final NewVisitorsCounter.CountListener visitorListener = totalCount -> {
        postVisitorCount(totalCount);
    };
    private final CompositeDisposable hubDisposables = new CompositeDisposable();
    /**
     * The last location handed to sendLocation; requestLocation compares against it to skip
     * unchanged uploads.
     */
    private Location lastLocation = null;
    private final CompositeDisposable locationDisposables = new CompositeDisposable();


    public HomeViewModel() {
        userPrefs = SessionManager.getInstance().getPreferences();
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisible) {
        super.onUserVisibilityChanged(isVisible);
        registerNotificationHub();
    }

    private boolean isPlayServicesAvailable() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(getActivity());
        // Any non-success result returns false; a dialog with request code 9000 is shown only when
        // the user can resolve the problem.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(getActivity(), result, 9000).show();
            }
            return false;
        }
        return true;
    }

    /**
     * The host activity has to implement MainNavigationView. Otherwise the cast fails here with a
     * message that names the host class.
     */
    private MainNavigationView getNavigationListener() {
        try {
            return (MainNavigationView) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass() + " must implement " + MainNavigationView.class.toString());
        }
    }

    private Boolean isMockLocation(Location location) {
        // Returns null for a null location. API 31 and later use isMock and older versions use
        // isFromMockProvider. Autoboxing goes through Boolean.valueOf, so requestLocation's !=
        // compares the cached TRUE and FALSE instances.
        if (location == null) return null;
        if (android.os.Build.VERSION.SDK_INT >= 31) return location.isMock();
        return location.isFromMockProvider();
    }

    private void updateNotificationCount(int totalCount) {
        // Caps the badge; for example, 150 unread shows as 99.
        int count = Math.min(totalCount, 99);
        notificationCount.set(count);
    }

    private void postNotificationCount(final int totalCount) {
        runOnUiThread(() -> updateNotificationCount(totalCount));
    }

    private void updateVisitorCount(int totalCount) {
        // A zero count always clears the badge. A non-zero count updates the badge only away from
        // the visitors tab; on that tab the counter is reset instead and the badge keeps its old
        // value.
        if (totalCount == 0) {
            visitorCount.set(Math.min(totalCount, 99));
        } else {
            // While the visitors tab is open, new visitors count as seen
            if (getNavigationListener().getCurrentSection() != MainNavigationEnum.VISITORS) {
                visitorCount.set(Math.min(totalCount, 99));
            } else if (getNavigationListener().getCurrentSection() == MainNavigationEnum.VISITORS) {
                NewVisitorsCounter.getInstance().resetCount();
            }
        }
    }

    private void postVisitorCount(final int totalCount) {
        runOnUiThread(() -> updateVisitorCount(totalCount));
    }

    private void registerNotificationHub() {
        Logger.log("Registering with Notification Hubs");
        // Registration is skipped when Play Services is missing, and may leave the error dialog on
        // screen.
        if (isPlayServicesAvailable()) {
            RegistrationJobIntentService.enqueue(getActivity());
        }
    }

    /**
     * Timer emissions and errors are ignored; only completion matters, and it triggers
     * updateOnline.
     */
    private static void onHubSuccess(Long itemId) throws Exception {
    }

    private static void onHubError(Throwable err) throws Exception {
    }

    private void sendOnlineUpdate() {
        // Retries the online update 5000 ms later on the main thread; updateOnline clears
        // hubDisposables first, so only one retry is pending at a time.
        Disposable subscription = Observable
                .timer(5000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeViewModel::onHubSuccess, HomeViewModel::onHubError, this::updateOnline);
        hubDisposables.add(subscription);
    }

    private static void onLocationSuccess(Long itemId) throws Exception {
    }

    private static void onLocationError(Throwable err) throws Exception {
    }

    private void scheduleLocationUpdate() {
        // Runs requestLocation 7500 ms later; requestLocation clears locationDisposables, so
        // timers do not pile up.
        Disposable subscription = Observable
                .timer(7500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeViewModel::onLocationSuccess, HomeViewModel::onLocationError, this::requestLocation);
        locationDisposables.add(subscription);
    }

    public void checkAccountAge() {
        if (NetworkUtils.isConnected(GrizzlyApplication.getAppContext())) {
            final Call<AccountAgeVerificationResponse> call = ProfileApi.getInstance().getAccountAgeVerification();
            // Starts the verification flow only when requiresVerification is exactly TRUE, so null
            // or false does nothing. Errors and failures are ignored and not retried.
            requestTracker.enqueue(call, new ApiCallback<AccountAgeVerificationResponse>(requestTracker) {
                @Override
                public void onSuccess(Call<AccountAgeVerificationResponse> call, Response<AccountAgeVerificationResponse> response) {
                    AppPreferences prefs = SessionManager.getInstance().getPreferences();
                    AccountAgeVerificationResponse responseBody = response.body();
                    if (responseBody != null && Boolean.TRUE.equals(responseBody.getRequiresVerification())) {
                        AuthNavigator.INSTANCE.startAuth(
                                getActivity(),
                                prefs.getAuthKey(),
                                SessionManager.getInstance().getSession().getUserId(),
                                VerificationStatus.Parser.fromValue(responseBody.getStatus()),
                                IdVerificationIssue.Parser.fromValue(responseBody.getReason())
                        );
                    }
                }

                @Override
                public void onError(Call<AccountAgeVerificationResponse> call, ApiError apiError) {
                }

                @Override
                public void onFailure(Call<AccountAgeVerificationResponse> call, Throwable throwable) {
                }
            }, "account_age_verification");
        }
    }

    public void clearVisitors() {
        // Resetting the counter notifies visitorListener, which then clears the badge through
        // updateVisitorCount's zero branch.
        NewVisitorsCounter.getInstance().resetCount();
    }

    public void requestLocation() {
        // Cancels any pending retry so a manual call and a timed one do not overlap.
        locationDisposables.clear();
        LocationFetcher locationHelper = new LocationFetcher();
        locationHelper.locate(new LocationFetcher.LocationListener() {
            @Override
            public void onLocation(Location location) {
                // The first location is always sent. Later ones are sent only when latitude,
                // longitude or the mock flag differs; for example, a repeat of 10.0, 20.0 with the
                // same flag is skipped. A null location schedules another attempt.
                if (location != null) {
                    if (lastLocation == null) {
                        sendLocation(location);
                        return;
                    }
                    // Only upload when the position or the mock flag changed
                    double latitude = lastLocation.getLatitude();
                    double longitude = lastLocation.getLongitude();
                    if (latitude != location.getLatitude()
                            || longitude != location.getLongitude()
                            || isMockLocation(lastLocation) != isMockLocation(location)) {
                        sendLocation(location);
                    }
                } else {
                    scheduleLocationUpdate();
                }
            }

            @Override
            public void onComplete(boolean success) {
                // Every completed lookup schedules the next one, which makes the 7.5 second
                // polling loop.
                scheduleLocationUpdate();
            }
        });
    }

    public ObservableInt getNotificationCount() {
        return notificationCount;
    }

    public ObservableInt getVisitorCount() {
        return visitorCount;
    }

    public void checkAppUpdate() {
        if (NetworkUtils.isConnected(GrizzlyApplication.getAppContext())) {
            // The version string is sent as given for the server to compare.
            final Call<AppUpdateResponse> call = AppUpdateService.getService().checkUpdate("4.27.1");
            requestTracker.enqueue(call, new ApiCallback<AppUpdateResponse>(requestTracker) {
                @Override
                public void onSuccess(Call<AppUpdateResponse> call, Response<AppUpdateResponse> response) {
                    // Reads the body without a null check and posts its data to updateState.
                    updateState.postValue(response.body().getData());
                }

                @Override
                public void onError(Call<AppUpdateResponse> call, ApiError apiError) {
                    // Update-check errors are only reported to analytics and not retried.
                    AnalyticsTracker.trackAppUpdateError(apiError.getMessage());
                }

                @Override
                public void onFailure(Call<AppUpdateResponse> call, Throwable throwable) {
                    AnalyticsTracker.trackAppUpdateError(throwable.getMessage());
                }
            }, "GET_UPDATE");
        }
    }

    public void setLocationSharingEnabled(Boolean locationSharingEnabled) {
        userPrefs.setLocationSharing(locationSharingEnabled);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Shows the fragment container and hides the toolbar container for this screen.
        getBinding().fragmentContainer.setVisibility(View.VISIBLE);
        getBinding().toolbarContainer.setVisibility(View.GONE);
        // Seeds both badges from the singletons before the listeners are attached, so current
        // counts appear before any change event.
        notificationCount.set(Math.min(UnreadConversationsTracker.getInstance().getUnreadCount(), 99));
        visitorCount.set(Math.min(NewVisitorsCounter.getInstance().getCount(), 99));
        UnreadConversationsTracker.getInstance().setListener(notificationListener);
        NewVisitorsCounter.getInstance().setListener(visitorListener);
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        // Clearing the listeners stops counter callbacks into a destroyed view, and clearing the
        // disposables cancels pending retry timers.
        UnreadConversationsTracker.getInstance().setListener(null);
        NewVisitorsCounter.getInstance().setListener(null);
        hubDisposables.clear();
        locationDisposables.clear();
    }

    public void updateOnline() {
        // Drops any pending retry first, so a direct call replaces the timed one.
        hubDisposables.clear();
        // A logged-out session returns without scheduling a retry, which ends the loop.
        if (!SessionManager.getInstance().isLoggedIn()) return;
        if (NetworkUtils.isConnected(GrizzlyApplication.getAppContext())) {
            Call<Void> call = ProfileApi.getInstance().updateOnline();
            requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
                @Override
                public void onSuccess(Call<Void> call, Response<Void> response) {
                    // Success stores the current time in epoch milliseconds. API errors, transport
                    // failures and being offline all schedule another attempt 5 seconds later.
                    SessionManager.getInstance().getPreferences().setLastOnlineUpdateTime(
                            new Date().getTime()
                    );
                }

                @Override
                public void onError(Call<Void> call, ApiError apiError) {
                    sendOnlineUpdate();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable throwable) {
                    sendOnlineUpdate();
                }
            }, "update_online");
        } else {
            sendOnlineUpdate();
        }
    }

    public void sendLocation(Location location) {
        // Recorded before sending, so a failed upload still counts as the last location and an
        // unchanged next reading is skipped.
        lastLocation = location;
        FilterSettingsEntity filterSettings = SessionManager.getInstance().getPreferences().loadDefaultFilters();
        // True only when the default filters hold both a latitude and a longitude.
        boolean isLocationSet = filterSettings.getLatitude() != null && filterSettings.getLongitude() != null;
        Call<Void> call = ProfileApi.getInstance().updateLocation(
                new MeLocationSEntity(location.getLatitude(), location.getLongitude(), isLocationSet, isMockLocation(location))
        );
        try {
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                    // A failed upload schedules a new lookup in 7.5 seconds; a response of any
                    // status is ignored.
                    scheduleLocationUpdate();
                }
            });
        } catch (Throwable t) {
            // Anything thrown while enqueueing is only printed, and no retry is scheduled.
            t.printStackTrace();
        }
    }
}
