/*
 * Keeps every dialog text in the fragment arguments and rebuilds a framework AlertDialog from them
 * in onCreateDialog, while button taps go to a listener kept only in a field. The factories write
 * the four keys; onCreateDialog reads them back, using the platform OK string when the positive
 * text is null and adding a negative button only when that text is non-null. Subclasses may
 * instead write the same keys themselves before onCreate.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * A plain message dialog with a title, a message and up to two buttons. The positive button
 * defaults to "OK"; the negative one shows only when it has a text.
 */
public class AlertDialogFragment extends BaseDialog {

    public interface DialogListener {
        void onPositive();

        void onNegative();
    }

    /**
     * Subclasses write these same literal strings, so the values here and theirs must stay equal.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_NEGATIVE = "negative";

    /**
     * May stay null; button taps then only close the dialog.
     */
    private DialogListener listener;

    public static AlertDialogFragment newInstance(String title, String message) {
        return newInstance(title, message, null, null);
    }

    public static AlertDialogFragment newInstance(String title, String message, String positive, String negative) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_POSITIVE, positive);
        args.putString(KEY_NEGATIVE, negative);
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The description and the detail lines (such as the account it is about) follow the text,
     * each on its own paragraph.
     */
    public static AlertDialogFragment newDetailedInstance(String title, String descriptionText, String description, String exceptionText) {
        StringBuilder message = new StringBuilder();
        // Empty and null parts are skipped and a blank line goes only between kept parts:
        // ("Failed", null, "Timeout") gives "Failed\n\nTimeout", and three empty parts give an
        // empty message.
        for (String part : new String[]{descriptionText, description, exceptionText}) {
            if (!TextUtils.isEmpty(part)) {
                if (message.length() > 0) message.append("\n\n");
                message.append(part);
            }
        }
        return newInstance(title, message.toString());
    }

    public static AlertDialogFragment newMessageInstance(String message) {
        return newInstance(null, message);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the listener, which is not in the arguments, survives a configuration change.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String positive = args.getString(KEY_POSITIVE);
        String negative = args.getString(KEY_NEGATIVE);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(KEY_TITLE))
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton(positive != null ? positive : getString(android.R.string.ok), (d, which) -> {
                    if (listener != null) listener.onPositive();
                });
        // Only null leaves the negative button out; an empty string still adds one.
        if (negative != null) {
            builder.setNegativeButton(negative, (d, which) -> {
                if (listener != null) listener.onNegative();
            });
        }
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        // A retained dialog would otherwise be dismissed when its view goes on rotation.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
