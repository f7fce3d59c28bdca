/*
 * Completes the save-preset request started by FilterFragment.onSavePreset: every outcome
 * dismisses the fragment's progress indicator, and API errors and network failures are then
 * reported through ErrorHandler on the fragment's activity.
 */
package app.location;

import app.network.ApiError;
import app.network.ErrorHandler;

import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import retrofit2.Call;
import retrofit2.Response;

class SavePresetCallback extends ApiCallback<Void> {
    final FilterFragment fragment;

    SavePresetCallback(FilterFragment fragment, ApiRequestQueue requestTracker) {
        super(requestTracker);

        this.fragment = fragment;
    }

    @Override
    public void onError(Call<Void> call, ApiError error) {
        fragment.dismissProgress();

        ErrorHandler.handleError(fragment.getActivity(), error);
    }

    @Override
    public void onFailure(Call<Void> call, Throwable throwable) {
        fragment.dismissProgress();

        ErrorHandler.showConnectionError(fragment.getActivity());
    }

    @Override
    public void onSuccess(Call<Void> call, Response<Void> response) {
        // A successful save needs no further UI here; only the progress indicator is removed.
        fragment.dismissProgress();
    }
}
