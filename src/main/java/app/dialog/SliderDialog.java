/*
 * Shows a configurable single-field text prompt whose title, prefilled text, OK label, input type,
 * line count and length limits all come from arguments. newInstance packs them under the Args
 * keys, and onCreate unpacks them into fields that onCreateDialog uses to build an AlertDialog
 * around an edit field. OK is enabled only while the text reaches minLength, checked in onStart
 * and on each edit. Tapping OK reports the text with false through Callback2, and cancel reports
 * null with true. On show, applyStyle adds margins, moves the cursor and tints the buttons that
 * onStart looked up.
 */
package app.dialog;

import app.callback.Callback2;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.selvevan.grizzly.R;

public class SliderDialog extends BaseDialog {

	protected String title;

	protected String message;

	protected String positiveButtonText;

	protected int inputType;

	protected int lines;

	protected int maxLength;

	protected int minLength;

	protected Callback2<String> callback;

	private Button positiveButton;

	private Button negativeButton;

	/**
	 * Reads each value only if its key is present, so missing keys leave Java defaults: null
	 * strings and zero ints.
	 */
	private void restoreArguments(Bundle savedInstanceState) {

		if (savedInstanceState.containsKey(SliderDialog.Args.TITLE)) {
			title = (String) savedInstanceState.get(SliderDialog.Args.TITLE);
		}

		if (savedInstanceState.containsKey(SliderDialog.Args.MESSAGE)) {
			message = (String) savedInstanceState.get(SliderDialog.Args.MESSAGE);
		}

		if (savedInstanceState.containsKey(SliderDialog.Args.POSITIVE_BUTTON)) {
			positiveButtonText = (String) savedInstanceState.get(SliderDialog.Args.POSITIVE_BUTTON);
		}

		if (savedInstanceState.containsKey(SliderDialog.Args.INPUT_TYPE)) {
			inputType = (int) savedInstanceState.get(SliderDialog.Args.INPUT_TYPE);
		}

		if (savedInstanceState.containsKey(SliderDialog.Args.LINES)) {
			lines = (int) savedInstanceState.get(SliderDialog.Args.LINES);
		}

		if (savedInstanceState.containsKey(SliderDialog.Args.MAX_LENGTH)) {
			maxLength = (int) savedInstanceState.get(SliderDialog.Args.MAX_LENGTH);
		}

		if (savedInstanceState.containsKey(SliderDialog.Args.MIN_LENGTH)) {
			minLength = (int) savedInstanceState.get(SliderDialog.Args.MIN_LENGTH);
		}

	}

	/**
	 * A null text counts as empty, so it passes with minLength 0 and fails with minLength 3; with
	 * minLength 3, "ab" also fails while "abc" passes.
	 */
	private boolean meetsMinLength(String message) {
		if (message == null) {
			message = "";
		}

		return (message.length() >= minLength);
	}

	private void onPositiveClicked(AppCompatEditText editText, DialogInterface dialog, int which) {

		// Only the empty case is checked here, since the button's enabled state already tracks
		// minLength; either way the AlertDialog closes after the click.
		if (editText.getText().toString().isEmpty()) {

			Toast.makeText(getContext(), getString(R.string.slider_dialog_empty_field), Toast.LENGTH_SHORT).show();

		} else {

			if (callback != null) {
				callback.onResult(editText.getText().toString(), false);
			}
		}
	}

	private void onNegativeClicked(DialogInterface dialog, int which) {
		if (callback != null) {
			callback.onResult(null, true);
		}
		dialog.cancel();
	}

	private void applyStyle(AppCompatEditText editText, DialogInterface dialog) {
		if (message != null) {
			// Moves the cursor after the prefilled text, for example to index 4 for "1234".
			editText.setSelection(message.length());
		}

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT
		);

		layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.padding_16);
		layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.padding_16);

		editText.setLayoutParams(layoutParams);

		// Uses the buttons looked up in onStart, which must be set before this runs.
		positiveButton.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.field_primary_indicator_color));
		negativeButton.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.field_primary_indicator_color));
	}

	/**
	 * message may be null, which leaves the field empty; maxLength feeds the length filter, so 0
	 * would block all input.
	 */
	public static SliderDialog newInstance(@NonNull String title, String message, @NonNull String positiveButtonText, int inputType, int lines, int maxLength, int minLength) {
		SliderDialog instance = new SliderDialog();
		Bundle args = new Bundle();

		args.putString(SliderDialog.Args.TITLE, title);
		args.putString(SliderDialog.Args.MESSAGE, message);
		args.putString(SliderDialog.Args.POSITIVE_BUTTON, positiveButtonText);
		args.putInt(SliderDialog.Args.INPUT_TYPE, inputType);
		args.putInt(SliderDialog.Args.LINES, lines);
		args.putInt(SliderDialog.Args.MAX_LENGTH, maxLength);
		args.putInt(SliderDialog.Args.MIN_LENGTH, minLength);

		instance.setArguments(args);
		return instance;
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

		if (getArguments() != null) {
			restoreArguments(getArguments());
		}
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		if (title != null) {
			builder.setTitle(title);
		}

		AppCompatEditText editText = new AppCompatEditText(getContext());
		if (message != null) {
			editText.setText(message);
		}

		//input type and settings
		editText.setInputType(inputType);
		// setTextSelectHandle with a resource ID exists only from API 29, so older devices keep
		// the default handle.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			editText.setTextSelectHandle(R.drawable.custom_cursor);
		}
		editText.setTextColor(ContextCompat.getColor(getContext(), R.color.black_default));
		editText.setMaxLines(lines);
		// Hard cap on length; with maxLength 10, an 11th character is dropped.
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

		builder.setView(editText);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Recomputes on each edit, so deleting below minLength disables OK again;
				// positiveButton must already have been set by onStart.
				positiveButton.setEnabled(meetsMinLength(s.toString()));
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// The lambda captures editText so the click handler can read the current text.
		builder.setPositiveButton(positiveButtonText, (dialog, which) -> onPositiveClicked(editText, dialog, which));
		builder.setNegativeButton(getString(R.string.cancel), this::onNegativeClicked);

		Dialog dialog = builder.create();
		dialog.setOnShowListener(dialogInterface -> applyStyle(editText, dialogInterface));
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
	public void onStart() {
		super.onStart();
		AlertDialog dialog = (AlertDialog) getDialog();
		if (dialog != null) {
			negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

			positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			// The initial state comes from the prefilled message, not the field's current text.
			positiveButton.setEnabled(meetsMinLength(message));
		}
	}

	public void setCallback(Callback2<String> callback) {
		this.callback = callback;
	}

	/**
	 * Argument keys shared by newInstance and restoreArguments; changing one side alone would
	 * silently drop that value.
	 */
	private static final class Args {

		private Args() {
		}

		private static final String TITLE = "title";
		private static final String MESSAGE = "message";
		private static final String POSITIVE_BUTTON = "positive_button";
		private static final String INPUT_TYPE = "input_type";
		private static final String LINES = "lines";
		private static final String MAX_LENGTH = "max_length";
		private static final String MIN_LENGTH = "min_length";
	}
}
