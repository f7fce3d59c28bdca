/*
 * Shared base for screen view models: it holds bindable loading, premium and content-visibility
 * flags, one progress dialog, and a tagged request queue whose calls are cancelled when the view
 * is destroyed. showProgress replaces any open dialog and remembers its message resource, so
 * onUserVisibilityChanged can reopen it when the screen becomes visible again, and dismissProgress
 * closes it. showUnlockDialog starts the unlock flow: a non-premium session gets the premium
 * prompt, and a premium one gets a confirmation that leads to revokeAccess. RevokeAccessCallback
 * then dismisses progress on the UI thread and either reports the error or reloads albums when the
 * host is an UnlockedAlbumsActivity.
 */
package app.viewmodel;

import app.api.PhotoAccessService;

import app.network.ApiError;
import app.network.ErrorHandler;

import app.util.NetworkUtils;
import app.util.DialogHelper;
import app.util.AnalyticsTracker;
import app.util.SessionManager;

import android.app.ProgressDialog;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.UnlockedAlbumsActivity;
import com.selvevan.grizzly.activity.UserProfileActivity;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;

import app.dialog.ConfirmationDialogFragment;

import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import app.base.BaseViewModel;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseFragment<T extends ViewDataBinding> extends BaseViewModel<T> {

    public final ObservableBoolean loading = new ObservableBoolean(false);

    // Keep track of if the user is premium or not in the fragment basic and common logic.
    public final ObservableBoolean premiumUnlocked = new ObservableBoolean(false);

    /**
     * Kept private and reached through getContentVisible and setContentVisible.
     */
    private final ObservableBoolean contentVisible = new ObservableBoolean(false);

    /**
     * At most one dialog is tracked, because showProgress dismisses the previous one before
     * creating another; dismissProgress sets this to null only when it closes a dialog that is
     * still showing.
     */
    private ProgressDialog progressDialog;
    /**
     * Subclasses share this queue; each call is enqueued under a string tag that isRunning checks,
     * and onViewDestroyed asks cancelAll to cancel every tracked call once the view is gone.
     */
    protected ApiRequestQueue requestTracker = new ApiRequestQueue();
    private String screenTitle;
    // Message of the progress dialog, used to show it again
    private int pendingMessageRes;

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        if (requestTracker != null) {
            requestTracker.cancelAll();
        }
        // Runs after cancelling requests, so the dialog does not outlive the view.
        dismissProgress();
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        super.onUserVisibilityChanged(isVisibleToUser);
        // A non-null dialog means progress was requested and not cleared by dismissProgress, so it
        // is rebuilt with the stored message when the user sees the screen again.
        if (isVisibleToUser && progressDialog != null) {
            showProgress(pendingMessageRes);
        }
        // Refreshed on every visibility change in either direction, so bindings pick up session
        // changes made while the screen was hidden.
        premiumUnlocked.set(SessionManager.getInstance().getSession().isPremium());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenStateChanged(boolean hidden) {
        super.onHiddenStateChanged(hidden);
    }

    public void handleBack() {
        // Back is ignored only on a user profile screen while logged out; when logged in, or on
        // any other screen, it is forwarded to the activity.
        if (SessionManager.getInstance().isLoggedIn() || !isUserProfileScreen()) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Overridable callback
     */
    public void showOptionsMenu(View v) {
        // Acts only for a logged-in user hosted by UserProfileActivity; a null activity or any
        // other host is ignored.
        if (SessionManager.getInstance().isLoggedIn() && getActivity() != null) {
            if (getActivity() instanceof UserProfileActivity) {
                UserProfileActivity activity = (UserProfileActivity) getActivity();
                activity.showOptions(v);
            }
        }
    }

    public void setScreenTitle(String screenTitle) {
        this.screenTitle = screenTitle;
    }

    public String getScreenTitle() {
        return screenTitle;
    }

    public void showPremiumPrompt(String message, String title) {
        if (getActivity() == null) {
            return;
        }
        String eventName;
        // The title picks the analytics event: the show-all-albums title, matched ignoring case,
        // logs the lock-all event, and any other title logs the received-unlock one; title must
        // not be null.
        if (title.equalsIgnoreCase(getString(R.string.show_all_albums))) {
            eventName = "Lock all Premium popup";
        } else {
            eventName = "Received unlock albums Premium popup";
        }
        AnalyticsTracker.logFirebaseSimpleEvent(eventName);
        // Choosing the positive option opens PremiumActivity, marked as opened from unlocked
        // albums.
        DialogHelper.showChoiceDialog(getActivity(), () -> openPremium(), message, title);
    }

    private void openPremium() {
        getActivity().startActivity(PremiumActivity.createIntent(getContext(), PremiumOpenedEnum.UNLOCKED_ALBUMS));
    }

    protected void showProgress(int message) {
        // Store the message first so onUserVisibilityChanged can rebuild the dialog with the
        // latest one.
        pendingMessageRes = message;
        if (progressDialog != null) {
            // Dismiss errors are printed and ignored, so a stale dialog cannot stop the new one
            // from showing.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (getResources() != null) { // prevent "No resources found for ID #ffffffff" in case the fragment gets completely removed
            // Indeterminate and non-cancelable, so the dialog stays until dismissProgress is
            // called.
            progressDialog = ProgressDialog.show(getActivity(), null, getResources().getString(message), true, false);
        }
    }

    private void revokeAccess() {
        // When offline, show the info sheet and send nothing.
        if (NetworkUtils.isConnected(getActivity())) {
            // The "revoke_access" tag keeps a second confirmation from starting another request
            // while one is running.
            if (!requestTracker.isRunning("revoke_access")) {
                showProgress(R.string.removing_access);
                Call<Void> call = PhotoAccessService.getService().revokeAccess();
                RevokeAccessCallback revokeAccessCallback = new RevokeAccessCallback(requestTracker);
                requestTracker.enqueue(call, revokeAccessCallback, "revoke_access");
            }
        } else {
            DialogHelper.showInfoSheet(getActivity());
        }
    }

    public void showUnlockDialog() {
        if (!SessionManager.getInstance().getSession().isPremium()) {
            showPremiumPrompt(getString(R.string.show_all_albums_hint), getString(R.string.show_all_albums));
        } else {
            DialogHelper.showDialogWithResources(getActivity(), R.string.hide_all_unlocked_albums, R.string.revoke_all_unlocked_albums_info, R.string.revoke_access, new ConfirmationDialogFragment.ConfirmationListener() {
                @Override
                public void onPositiveClicked() {
                    revokeAccess();
                }

                // Cancelling the confirmation does nothing.
                @Override
                public void onNegativeClicked() {
                }
            });
        }
    }

    /**
     * Albums reload only when the host is UnlockedAlbumsActivity; other hosts get no refresh after
     * a successful revoke.
     */
    private void openUnlockedAlbums() {
        if (getActivity() instanceof UnlockedAlbumsActivity) {
            ((UnlockedAlbumsActivity) getActivity()).reloadAlbums();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public ObservableBoolean getContentVisible() {
        return contentVisible;
    }

    public boolean isUserProfileScreen(){
        return getActivity() instanceof UserProfileActivity;
    }

    public void setContentVisible(boolean visible) {
        contentVisible.set(visible);
    }

    /**
     * An inner class, so the handlers can reach the fragment's progress dialog and activity; each
     * one moves to the UI thread and dismisses progress before acting.
     */
    class RevokeAccessCallback extends ApiCallback<Void> {
        public RevokeAccessCallback(ApiRequestQueue tracker) {
            super(tracker);
        }

        @Override
        public void onError(Call<Void> call, ApiError error) {
            runOnUiThread(() -> {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            });
        }

        @Override
        public void onFailure(Call<Void> call, Throwable throwable) {
            runOnUiThread(() -> {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            });
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            runOnUiThread(() -> {
                dismissProgress();
                openUnlockedAlbums();
            });
        }
    }
}
