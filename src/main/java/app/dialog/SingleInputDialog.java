/*
 * Asks for one line of text, pre-filled with an optional message, and reports the result through a
 * Callback2. newInstance stores the message, onCreate restores it, and onCreateDialog builds an
 * AlertDialog around an edit-text binding. On show, the cursor moves to the end of the pre-filled
 * text. Confirm passes the typed text with false, and cancel passes null with true.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.callback.Callback2;
import app.ui.binding.EditTextBinding;

public class SingleInputDialog extends BaseDialog {

    private String message;
    private Callback2<String> resultCallback;

    private void restoreArguments(Bundle args) {
        if (args.containsKey("message")) {
            message = (String) args.get("message");
        }
    }

    private void onConfirmClicked(EditTextBinding binding, DialogInterface dialog, int id) {
        if (resultCallback != null) {
            // The text is passed exactly as typed, so an empty field gives an empty string.
            resultCallback.onResult(binding.input.getText().toString(), false);
        }
    }

    private void onCancelClicked(DialogInterface dialog, int id) {
        if (resultCallback != null) {
            // Cancelling by an outside touch or the back key does not come through here, so the
            // callback is not called in those cases.
            resultCallback.onResult(null, true);
        }
        dialog.cancel();
    }

    /**
     * The field was filled with message, so its length is the end of the text. For "abc", the
     * selection goes to 3.
     */
    private void moveCursorToEnd(EditTextBinding binding, DialogInterface dialog) {
        if (message != null) {
            binding.input.setSelection(message.length());
        }
    }

    public static SingleInputDialog newInstance(String message) {
        SingleInputDialog dialog = new SingleInputDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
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
        // Retaining the instance keeps resultCallback, which is not stored in the arguments,
        // across configuration changes.
        setRetainInstance(true);

        Bundle args = getArguments();
        if (args != null) { restoreArguments(args); }
    }

    @NonNull
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(2132018545);

        EditTextBinding dialogBinding = (EditTextBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), 2131624103, null, false);

        if (message != null) {
            dialogBinding.input.setText(message);
        }

        builder.setView(dialogBinding.getRoot());

        builder.setPositiveButton(getString(2132017782), (dialog, id) -> SingleInputDialog.this.onConfirmClicked(dialogBinding, dialog, id));

        builder.setNegativeButton(getString(2132017688), (dialog, id) -> SingleInputDialog.this.onCancelClicked(dialog, id));

        Dialog dialog = builder.create();
        dialog.setOnShowListener(dialogInterface -> SingleInputDialog.this.moveCursorToEnd(dialogBinding, dialogInterface));

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message keeps a retained dialog from being dismissed when its view
        // is torn down during a configuration change.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    public void setResultCallback(Callback2<String> callback) {
        resultCallback = callback;
    }
}
