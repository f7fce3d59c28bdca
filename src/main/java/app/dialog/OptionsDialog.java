/*
 * Lets the user pick metric or imperial units from a two-item single-choice list. The choice
 * starts from the stored preference and changes in memory as the user taps items. On OK it is
 * written to local preferences, sent to the account API, reported to the Listener and tracked.
 * Cancel or an outside tap closes the dialog without saving.
 */
package app.dialog;

import app.network.ApiError;

import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import app.api.AccountApi;

import app.util.AnalyticsTracker;
import app.util.SessionManager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.request.BooleanValueSEntity;

import retrofit2.Call;
import retrofit2.Response;

public class OptionsDialog extends BaseDialog {

	/**
	 * Read once when the fragment is constructed; retaining the instance keeps a pending choice
	 * across rotation.
	 */
	private boolean metricsEnabled = SessionManager.getInstance().getPreferences().isMetric();

	private Listener listener;

	private void onSaveClicked(DialogInterface dialog, int which) {

		SessionManager.getInstance().getPreferences().setMetricUnits(metricsEnabled);
		saveMetricPreference(metricsEnabled);
		// The listener must be set before OK is tapped, because it is called without a null check.
		listener.onSaved();
		AnalyticsTracker.trackUnitsChanged();
	}

	private void onChoiceChanged(DialogInterface dialog, int which) {

		// Index 0 is the metric item in onCreateDialog's array, so any other index means imperial.
		metricsEnabled = (which == 0);
	}

	public static OptionsDialog newInstance() {
		OptionsDialog dialog = new OptionsDialog();

		Bundle arguments = new Bundle();
		dialog.setArguments(arguments);
		return dialog;
	}

	private void saveMetricPreference(boolean metricsEnabled) {

		ApiRequestQueue queue = new ApiRequestQueue();
		// The request's result is ignored; the local preference is already saved whether or not
		// the server call succeeds.
		queue.enqueue(AccountApi.getInstance().updateMetricPreference(new BooleanValueSEntity(metricsEnabled)), new ApiCallback<Void>(queue) {

			@Override
			public void onSuccess(Call<Void> call, Response<Void> response) {

			}

			@Override
			public void onError(Call call, ApiError error) {

			}

			@Override
			public void onFailure(Call<Void> call, Throwable t) {

			}
		}, "update_metric_preference");

	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getDialog() != null) {
			getDialog().setCanceledOnTouchOutside(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setCancelable(true);
		setRetainInstance(true);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		String[] radioButtons = {getString(R.string.metric_system), getString(R.string.imperial_system)};

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(R.string.edit_unit_system)
				.setNegativeButton(R.string.cancel, null)
				.setPositiveButton(R.string.ok, this::onSaveClicked)
				.setSingleChoiceItems(radioButtons, metricsEnabled ? 0 : 1, this::onChoiceChanged);

		return builder.create();
	}

	@Override
	public void onDestroyView() {
		if (getDialog() != null && getRetainInstance()) {
			getDialog().setDismissMessage(null);
		}
		super.onDestroyView();
	}

	public interface Listener {

		void onSaved();

	}
}
