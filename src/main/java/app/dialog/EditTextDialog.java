/*
 * Asks the user for a username in a text field and reports it through a Callback2: the text with
 * false on a valid OK, or null with true on cancel. The starting name arrives through arguments,
 * is read in onCreate and prefilled in onCreateDialog. Two text watchers run on each edit: one
 * sets an error hint on the layout, and the other enables OK only while the text is valid. onStart
 * fetches the OK button that the second watcher and the saved-state flag act on, so onCreateDialog
 * and then onStart must both have run.
 */
package app.dialog;

import app.callback.Callback2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;

import java.util.regex.Pattern;

public class EditTextDialog extends BaseDialog {

	protected String username;

	protected Callback2<String> callback;

	private Button positiveButton;

	/**
	 * Starts true, so a fresh dialog opens with OK enabled; only a restored state can turn it off
	 * before onStart applies it.
	 */
	private boolean positiveEnabled = true;

	private TextInputEditText inputField;

	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState.containsKey("username")) {
			username = (String) savedInstanceState.get("username");
		}
	}

	/**
	 * Valid means at least five characters, all from the pattern's class; for example "ab.cd"
	 * passes, "abcd" fails on length and "ab cd" fails on the space.
	 */
	private boolean isValidUsername(String username) {
		return (username.length() >= 5 && Pattern.matches("[a-zA-Z0-9-_\\.]+", username));
	}

	private void onConfirm(DialogInterface dialog, int which) {

		// On an invalid name, OK still closes the dialog but the callback gets nothing.
		if (callback != null && isValidUsername(inputField.getEditableText().toString())) {
			callback.onResult(inputField.getText().toString(), false);
		}
	}

	private void onCancel(DialogInterface dialog, int which) {
		if (callback != null) {
			callback.onResult(null, true);
		}
		// Calls cancel() rather than dismiss() so the dialog's cancel handling runs as well.
		dialog.cancel();
	}

	private void applyLayout(TextInputLayout layout, DialogInterface dialog) {
		if (username != null) {
			// Places the cursor after the prefilled name, for example at index 5 for "bears".
			inputField.setSelection(username.length());
		}

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT
		);

		// Dimension values are float pixels; the cast truncates them.
		layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.padding_16);
		layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.padding_16);

		layout.setLayoutParams(layoutParams);
	}

	public static EditTextDialog newInstance(@NonNull String username) {

		EditTextDialog fragment = new EditTextDialog();
		Bundle arguments = new Bundle();
		arguments.putString("username", username);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setRetainInstance(true);

		if (getArguments() != null) {
			restoreState(getArguments());
		}
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// After recreation, the saved text rather than the original username decides whether OK
		// starts enabled.
		if (savedInstanceState != null) {
			this.positiveEnabled = isValidUsername(savedInstanceState.getString("current_input"));
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(GrizzlyApplication.getInstance().getString(R.string.set_username));

		LayoutInflater inflater = LayoutInflater.from(getContext());
		TextInputLayout layout = (TextInputLayout) inflater.inflate(R.layout.username_layout, null);
		inputField = (TextInputEditText) layout.getEditText();

		if (inputField != null) {

			if (username != null) {
				inputField.setText(username);
			}

			//input type and settings
			inputField.setInputType(InputType.TYPE_CLASS_TEXT);
			inputField.setSingleLine(true);
			inputField.setMaxLines(1);
			// Caps input at 32 characters, so valid names are 5 to 32 characters long.
			inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

			inputField.addTextChangedListener(new UsernameWatcher(layout));
			inputField.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// positiveButton is set in onStart, so this relies on no edit happening before
					// then.
					positiveButton.setEnabled(isValidUsername(s.toString()));
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}

		builder.setView(layout)
				.setPositiveButton(getString(R.string.ok), this::onConfirm)
				.setNegativeButton(getString(R.string.cancel), this::onCancel);

		Dialog dialog = builder.create();
		// Margins and cursor position are applied on show, after the dialog has built its views.
		dialog.setOnShowListener(dialogInterface -> applyLayout(layout, dialogInterface));
		return dialog;
	}

	@Override
	public void onDestroyView() {
		Dialog dialog = getDialog();
		if (dialog != null && getRetainInstance()) {
			dialog.setDismissMessage(null);
		}
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved so that onCreateDialog can recheck the text after recreation.
		outState.putString("current_input", inputField.getEditableText().toString());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {

		super.onStart();
		AlertDialog dialog = (AlertDialog) getDialog();
		if (dialog != null) {
			positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			// Applies the state decided in onCreateDialog; later edits update it through the
			// watcher.
			positiveButton.setEnabled(positiveEnabled);
		}
	}

	public void setCallback(Callback2<String> callback) {
		this.callback = callback;
	}

	private static final class UsernameWatcher implements TextWatcher {

		private final TextInputLayout textInputLayout;
		private final Context context;

		UsernameWatcher(@NonNull TextInputLayout layout) {
			textInputLayout = layout;
			context = layout.getContext();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			// Length is checked first, so short text always shows the five-character hint even if
			// its characters are invalid, for example "a b".
			if (s.length() >= 5) {

				if (!Pattern.matches("[a-zA-Z0-9-_\\.]+", s)) {

					textInputLayout.setError(context.getString(R.string.username_invalid));

				} else {

					textInputLayout.setError(null);
				}

			} else {

				textInputLayout.setError(context.getString(R.string.username_enter_five_chars));
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
