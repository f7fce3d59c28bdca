/*
 * Shows a two-button confirmation dialog whose texts come from fragment arguments set by
 * newInstance and read back in onCreate. onCreateDialog inflates a data-bound layout and wires its
 * buttons: confirm marks confirmed, notifies the optional ConfirmListener, then dismisses, while
 * cancel only dismisses. The fragment is retained across configuration changes, so its fields and
 * listener survive.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.selvevan.grizzly.R;

import app.ui.binding.DialogButtonsBinding;

public class ChoiceDialog extends BaseDialog {

	private String body;

	private String title;

	private ConfirmListener listener;

	private boolean confirmed = false;

	private void onCancelClicked(View view) {

		dismiss();
	}

	private void onConfirmClicked(View view) {

		confirmed = true;
		// The listener is optional; without one, confirm closes the dialog just like cancel.
		if (listener != null) {
			listener.onConfirmed();
		}
		dismiss();
	}

	public static ChoiceDialog newInstance(String title, String body) {

		ChoiceDialog fragment = new ChoiceDialog();
		Bundle args = new Bundle();
		// These keys must match the ones onCreate reads; a null title or body is stored and read
		// back as null.
		args.putString("dialog_body", body);
		args.putString("dialog_title", title);
		fragment.setArguments(args);
		return fragment;
	}

	public void setListener(ConfirmListener listener) {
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
		// Retaining the instance keeps the listener, which is not in the arguments, across
		// rotation.
		setRetainInstance(true);

		if (getArguments() != null) {
			body = getArguments().getString("dialog_body", null);
			title = getArguments().getString("dialog_title", null);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Returns null when getActivity() yields nothing, which is only legal before the activity is
		// attached.
		if (getActivity() == null) {
			return null;
		}

		DialogButtonsBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_buttons_layout, null, false);
		binding.titleText.setText(body);
		binding.messageText.setText(title);
		binding.negativeButton.setOnClickListener(this::onCancelClicked);
		binding.positiveButton.setOnClickListener(this::onConfirmClicked);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(binding.getRoot());

		return builder.create();
	}

	@Override
	public void onDestroyView() {
		// Clearing the dismiss message stops the retained dialog from being dismissed when its
		// view is destroyed on a configuration change.
		if (getDialog() != null && getRetainInstance()) {
			getDialog().setDismissMessage(null);
		}
		super.onDestroyView();
	}

	public interface ConfirmListener {

		void onConfirmed();
	}
}
