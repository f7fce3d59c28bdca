/*
 * Shows a platform date picker for an optional starting date and reports the chosen day to a
 * registered DateSelectedListener. newInstance stores the date, the age limit and the nullable
 * flag as arguments, and onCreate reads them back before onCreateDialog builds the picker. Picked
 * days are reported as midnight UTC, and the starting date is read in UTC, so a stored value
 * reopens on the same day. The clear button, which reports null, is added only when the dialog was
 * created as nullable. The instance is retained, so the listener set through setDateListener
 * survives recreation.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import android.content.DialogInterface;

import org.jetbrains.annotations.Nullable;

public class DatePickerDialog extends BaseDialog {

    /**
     * When true, a negative button is added that reports a null date.
     */
    private boolean   nullable = false;
    private Date      date;
    private DateFilterType limitAge = DateFilterType.NONE;

    private DateSelectedListener dateListener;


    public interface DateSelectedListener {

        void onDateSelected(@Nullable Date date);
    }

    private void restoreArguments(Bundle args) {
        // newInstance always writes the "date" key, so its presence means all three values were
        // stored together.
        if (args.containsKey("date")) {
            date            = (Date) args.get("date");
            nullable        = (boolean) args.get("nullable");
            limitAge        = (DateFilterType) args.getSerializable("limit_age");
        }
    }

    private static void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // nothing to do while the date is changing
    }

    /**
     * Builds midnight UTC of the picked day. For example, picker values (y, 4, 15) give midnight
     * UTC on the 15th of the fifth month, because picker months count from 0.
     */
    private void onPositiveClick(android.app.DatePickerDialog dialog, DialogInterface dialogInterface, int buttonKey) {
        if (buttonKey == DialogInterface.BUTTON_POSITIVE) {
            DatePicker datePicker = dialog.getDatePicker();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Calendar.set with year through second leaves the milliseconds from the current time,
            // so they are zeroed here to make equal days give equal Date values.
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 0, 0, 0);
            Date tmpDate = new Date(calendar.getTimeInMillis());
            if (this.dateListener != null) {
                this.dateListener.onDateSelected(tmpDate);
            }
        }
    }

    /**
     * The negative button exists only for nullable dialogs, and it reports null. Cancelling by
     * back press or an outside touch calls neither click handler.
     */
    private void onNegativeClick(DialogInterface dialog, int buttonKey) {
        if (buttonKey == DialogInterface.BUTTON_NEGATIVE && this.dateListener != null) {
            this.dateListener.onDateSelected(null);
        }
    }

    public static DatePickerDialog newInstance(Date date, DateFilterType limitAge, boolean nullable) {
        DatePickerDialog fragment = new DatePickerDialog();
        Bundle args = new Bundle();
        args.putSerializable("date", date);
        args.putSerializable("limit_age", limitAge);
        args.putBoolean("nullable", nullable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
        // Retaining the instance keeps dateListener, which is not stored in the arguments, across
        // configuration changes.
        setRetainInstance(true);

        Bundle args = getArguments();
        if (args != null) { restoreArguments(args); }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Calendar calendar = Calendar.getInstance();
        // UTC matches the zone used in onPositiveClick, so a stored midnight-UTC date opens on its
        // own day and not on a neighbouring local day.
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (date != null) {
            // With no date, the picker starts on the current UTC day.
            calendar.setTime(date);
        }
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getContext(),
                (datePicker, year, monthOfYear, dayOfMonth) -> DatePickerDialog.onDateChanged(datePicker, year, monthOfYear, dayOfMonth),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(2132017765), (dialogInterface, button) -> {
            onPositiveClick(dialog, dialogInterface, button);
        });

        if (nullable) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(2132017812), (dialogInterface, button) -> {
                onNegativeClick(dialogInterface, button);
            });
        }

        // Uses the default zone and the current time; it starts as now and is shifted only for
        // LEGAL_AGE.
        Calendar legalAge = Calendar.getInstance();

        switch(limitAge) {
            case LEGAL_AGE:
                // If today is day D of year Y, the latest pickable day becomes day D of year Y−18.
                legalAge.add(Calendar.YEAR, -18);
                dialog.getDatePicker().setMaxDate(legalAge.getTimeInMillis());
                break;
            case NONE:
                // With no age filter, future days are still blocked because the max date is now.
                dialog.getDatePicker().setMaxDate(legalAge.getTimeInMillis());
                break;
        }

        dialog.getDatePicker().setCalendarViewShown(true);
        dialog.getDatePicker().setSpinnersShown(false);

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

    public void setDateListener(DateSelectedListener callback) {
        dateListener = callback;
    }
}
