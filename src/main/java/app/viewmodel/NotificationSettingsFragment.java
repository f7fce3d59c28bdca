/*
 * Lets the user edit notification switches and saves each change at once. onCreate takes the
 * profile's notification settings through cloneInstance. It then registers a callback so that each
 * property change, outside a redraw, calls submit on the UI thread. submit sends the ten flags to
 * AccountApi only when settings no longer equal the profile's entity. On an API or network error
 * the bound views are refreshed from settings, while the redrawing flag keeps that refresh from
 * submitting again.
 */
package app.viewmodel;

import app.network.ApiError;
import app.network.ErrorHandler;

import app.network.ApiCallback;

import app.api.AccountApi;
import app.realtime.ProfileManager;
import app.ui.binding.ContainerBinding3;
import app.util.Logger;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.myprofile.NotificationSettingsEntity;
import com.selvevan.grizzly.entity.request.NotificationSettingsSEntity;

import retrofit2.Call;
import retrofit2.Response;

public class NotificationSettingsFragment extends BaseFragment<ContainerBinding3> {

    public NotificationSettingsEntity settings = new NotificationSettingsEntity();

    /**
     * Set only while the error handlers call notifyChange; the property callback returns early
     * while it is true.
     */
    private boolean redrawing;

    @Override
    public void onCreate() {
        super.onCreate();
        if (ProfileManager.getInstance().getProfile() != null) {
            NotificationSettingsEntity model = ProfileManager.getInstance().getProfile().getNotificationSettings();
            // The change callback is registered only on this branch, so submit is reached only
            // when a profile existed at creation.
            settings = model.cloneInstance();
            settings.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                private void onSettingsChanged() {
                    submit();
                }

                @Override
                public void onPropertyChanged(final Observable p0, final int p1) {
                    if (redrawing) {
                        return;
                    }
                    runOnUiThread(this::onSettingsChanged);
                }
            });
        } else {
            settings = new NotificationSettingsEntity();
        }
    }

    @NonNull
    private NotificationSettingsSEntity toRequest() {
        // Built from settings at the moment of the call, one setter per flag; the entity's
        // isLocation feeds setLocations.
        NotificationSettingsSEntity request = new NotificationSettingsSEntity();
        NotificationSettingsEntity entity = settings;
        request.setText(entity.isText());
        request.setBirthday(entity.isBirthday());
        request.setRelationship(entity.isRelationship());
        request.setPhoto(entity.isPhoto());
        request.setInstagram(entity.isInstagram());
        request.setFeeling(entity.isFeeling());
        request.setLocations(entity.isLocation());
        request.setMarket(entity.isMarket());
        request.setRemote(entity.isRemote());
        request.setShoutout(entity.isShoutout());
        return request;
    }

    private boolean isSame(NotificationSettingsEntity p0, NotificationSettingsEntity p1) {
        return p0.equals(p1);
    }

    private void submit() {
        // Equal settings send nothing, so a change that returns a flag to the profile's value
        // makes no request and shows no progress.
        if (!isSame(settings, ProfileManager.getInstance().getProfile().getNotificationSettings())) {
            showProgress(R.string.account_settings_updating);

            Call<Void> call = AccountApi.getInstance().updateNotificationSettings(toRequest());
            // The request is tracked under "update_notification_settings", and each outcome is
            // handled on the UI thread.
            requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
                @Override
                public void onError(Call<Void> call, ApiError error) {
                    runOnUiThread(() -> handleApiError(error));
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    runOnUiThread(() -> handleNetworkError());
                }

                @Override
                public void onSuccess(Call<Void> call, Response<Void> response) {
                    runOnUiThread(() -> handleSuccess());
                }

                private void handleApiError(ApiError error) {
                    // notifyChange reaches the registered callback, which must see redrawing true
                    // to skip submit; clearing it straight after lets later user changes through.
                    redrawing = true;
                    settings.notifyChange();
                    redrawing = false;
                    dismissProgress();
                    ErrorHandler.handleError(getActivity(), error);
                }

                private void handleNetworkError() {
                    redrawing = true;
                    settings.notifyChange();
                    redrawing = false;
                    dismissProgress();
                    ErrorHandler.handleGenericError(getActivity());
                }

                private void handleSuccess() {
                    Logger.info("Notification settings updated");
                    dismissProgress();
                }
            }, "update_notification_settings");
        }
    }

}
