/*
 * Shows a card built from string resource IDs passed in the arguments: a title, a description and,
 * optionally, button text. Tapping the button view dismisses the dialog, and any dismissal
 * notifies the DismissListener and finishes the host activity. onStart sizes the window to the
 * screen width minus a 48dp margin on each side.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.selvevan.grizzly.R;

import app.ui.binding.ThreeTextBinding2;

public class PermissionDialog extends BaseDialog {

	private ThreeTextBinding2 binding;

	private DismissListener listener;

	private void onButtonClicked(View view) {

		dismiss();

		listener.dismiss();

	}

	/**
	 * The ints are string resource IDs, later passed to setText(int).
	 */
	public static PermissionDialog newInstance(int title, int description) {

		Bundle args = new Bundle();
		args.putInt("key_title_bundle", title);
		args.putInt("key_description_bundle", description);
		PermissionDialog fragment = new PermissionDialog();
		fragment.setArguments(args);
		return fragment;
	}

	public static PermissionDialog newInstanceWithButton(int title, int description, int button) {

		Bundle args = new Bundle();
		args.putInt("key_title_bundle", title);
		args.putInt("key_description_bundle", description);
		args.putInt("key_button_bundle", button);
		PermissionDialog fragment = new PermissionDialog();
		fragment.setArguments(args);
		return fragment;
	}

	public void setListener(DismissListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setRetainInstance(true);
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		binding = DataBindingUtil.inflate(requireActivity().getLayoutInflater(), R.layout.permission_layout_two, null, false);
		binding.textThree.setText(getArguments().getInt("key_title_bundle"));
		binding.textOne.setText(getArguments().getInt("key_description_bundle"));
		// Without a button ID, the button view keeps the text from the layout.
		if (getArguments().containsKey("key_button_bundle")) {
			binding.textTwo.setText(getArguments().getInt("key_button_bundle"));
		}
		binding.textTwo.setOnClickListener(this::onButtonClicked);
		Dialog dialog = new Dialog(requireContext());
		dialog.setContentView(binding.getRoot());
		// A transparent window background lets the layout's own background show instead of the
		// default window frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		return dialog;
	}

	@Override
	public void onDestroyView() {
		if (getDialog() != null && getRetainInstance()) {
			getDialog().setDismissMessage(null);
		}
		super.onDestroyView();
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		// Runs on every dismissal, so the listener must be set; finishing the activity here means
		// closing this dialog always ends the screen behind it.
		listener.dismiss();
		super.onDismiss(dialog);
		requireActivity().finish();
	}

	@Override
	public void onStart() {
		super.onStart();

		if (getDialog() != null && getDialog().getWindow() != null) {

			DisplayMetrics metrics = new DisplayMetrics();
			requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Converts 48dp to pixels, rounding to nearest; at density 2.0 that is 96, so a
			// 1080-pixel-wide screen gives 1080 - 192 = 888 pixels.
			int width = metrics.widthPixels - 2 * (int) (getResources().getDisplayMetrics().density * 48 + 0.5f);
			getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	public interface DismissListener {

		void dismiss();
	}
}
