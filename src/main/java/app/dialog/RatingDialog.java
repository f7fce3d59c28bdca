/*
 * Presents the delete reasons as a single-choice list and, on confirm, passes the last selected
 * reason to a ReasonListener. Each tap updates the reason field through onReasonChanged, and the
 * positive button reports that field. The negative button has no handler and only closes the
 * dialog. Button text colors are set once the dialog is shown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.selvevan.grizzly.enums.DeleteReasonsEnum;

public class RatingDialog extends BaseDialog {

    private ReasonListener listener;
    /**
     * If the user confirms without tapping a row, the listener receives this initial value.
     */
    private DeleteReasonsEnum reason = DeleteReasonsEnum.BOYFRIEND;

    private void onPositiveClick(DialogInterface dialog, int id) {
        if (listener != null) {
            listener.onReasonSelected(reason);
        }
    }

    private void onReasonChanged(DialogInterface dialog, int i) {
        // Maps the tapped row index back to an enum value. Rows come from
        // DeleteReasonsEnum.toArray, so indices follow that array's order.
        reason = DeleteReasonsEnum.getReason(i);
    }

    /**
     * Runs from the show listener because AlertDialog buttons exist only after the dialog has been
     * shown.
     */
    private void applyButtonColors(AlertDialog alertDialog, DialogInterface dialogInterface) {
        int textColor = ContextCompat.getColor(getContext(), 2131099707);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(textColor);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(textColor);
    }

    public static RatingDialog newInstance() {
        RatingDialog dialog = new RatingDialog();
        Bundle args = new Bundle();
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
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        String[] reasonsArray = DeleteReasonsEnum.toArray();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(2132018373);

        builder.setNegativeButton(2132017688, null);

        builder.setPositiveButton(2132018374, (dialog, id) -> RatingDialog.this.onPositiveClick(dialog, id));

        // Row 0 starts checked, and only later taps reach onReasonChanged.
        builder.setSingleChoiceItems(reasonsArray, 0, (dialog, i) -> RatingDialog.this.onReasonChanged(dialog, i));

        AlertDialog alertDialog = builder.create();

        alertDialog.setOnShowListener(dialogInterface -> RatingDialog.this.applyButtonColors(alertDialog, dialogInterface));

        return alertDialog;
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    public void setReasonListener(ReasonListener reasonListener) {
        listener = reasonListener;
    }

    public interface ReasonListener {

        void onReasonSelected(DeleteReasonsEnum reason);
    }
}
