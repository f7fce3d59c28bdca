/*
 * Shows the app's dialogs: each public helper builds a dialog fragment from string resources or
 * caller text, attaches the caller's listener or callback, and hands it to showDialogFragment, or
 * to showFragment when the host is a Fragment. Both show paths cast the host to AppCompatActivity
 * and use the dialog class's simple name as the fragment tag. Both catch IllegalStateException
 * from show(), print it and record it to Crashlytics, so the call returns without a dialog. Most
 * helpers return silently on a null activity, and the two error-dialog helpers also log a
 * general_error event through AnalyticsTracker.
 */
package app.util;

import android.app.Activity;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.ProfileVerificationActivity;
import com.selvevan.grizzly.entity.ChatMessageOption;

import app.callback.Callback2;
import app.dialog.AlertDialogFragment;
import app.dialog.ChatOptionsDialog;
import app.dialog.CheckboxSelectionDialog;
import app.dialog.ChoiceDialog;
import app.dialog.ConfirmationDialogFragment;
import app.dialog.DateFilterType;
import app.dialog.DatePickerDialog;
import app.dialog.EditTextDialog;
import app.dialog.ExistingEmailDialogFragment;
import app.dialog.ListDialogFragment;
import app.dialog.OptionsDialog;
import app.dialog.PermissionDialog;
import app.dialog.PremiumDialog;
import app.dialog.ProgressDialog2;
import app.dialog.RadioSelectionDialog;
import app.dialog.RatingDialog;
import app.dialog.SingleChoiceDialog;
import app.dialog.SingleInputDialog;
import app.dialog.SliderDialog;

import java.util.ArrayList;
import java.util.Date;

public class DialogHelper {
    /**
     * Shows the generic error title and description with a dismiss button and a cancel button;
     * both buttons only close the dialog, so the caller gets no result. Text is resolved through
     * the application context, not the activity.
     */
    public static void showConfirmDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        ConfirmationDialogFragment dialog = ConfirmationDialogFragment.Companion.newInstanceWithText(GrizzlyApplication.getAppContext().getString(R.string.error_dialog_title),
                GrizzlyApplication.getAppContext().getString(R.string.error_dialog_description), GrizzlyApplication.getAppContext().getString(R.string.cancel_dialog_dismiss),
                GrizzlyApplication.getAppContext().getString(R.string.alert_cancel));
        // The listener refers to the dialog local, which Java allows because it is effectively
        // final; each button calls dismiss() on it.
        dialog.setListener(new ConfirmationDialogFragment.ConfirmationListener() {
            @Override
            public void onPositiveClicked() {
                dialog.dismiss();
            }

            @Override
            public void onNegativeClicked() {
                dialog.dismiss();
            }
        });
        showDialogFragment(activity, dialog);
    }

    /**
     * Builds a SingleInputDialog titled with the given string and registers callback as its result
     * callback; showSingleInputDialog does the same steps.
     */
    public static void showTextInputDialog(Activity activity, String title, final Callback2<String> callback) {
        SingleInputDialog dialog = SingleInputDialog.newInstance(title);
        dialog.setResultCallback(callback);
        showDialogFragment(activity, dialog);
    }

    /**
     * message is a string resource id handed to ProgressDialog2. The fragment tag is
     * "ProgressDialog2", the dialog's simple class name, under which the fragment manager holds
     * it.
     */
    public static void showProgressMessage(Activity activity, @StringRes int message) {
        if (activity == null) {
            return;
        }
        ProgressDialog2 progressDialog2 = ProgressDialog2.newInstance(message);
        showDialogFragment(activity, progressDialog2);
    }

    /**
     * OptionsDialog is created without arguments, and only the listener is attached.
     */
    public static void showOptionsDialog(Activity activity, OptionsDialog.Listener listener) {
        if (activity == null) {
            return;
        }
        OptionsDialog dialog = OptionsDialog.newInstance();
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /**
     * hint goes to EditTextDialog.newInstance and callback is set with setCallback, a different
     * setter name from the input dialog's setResultCallback.
     */
    public static void showEditTextDialog(Activity activity, String hint, Callback2<String> callback) {
        EditTextDialog dialog = EditTextDialog.newInstance(hint);
        dialog.setCallback(callback);
        showDialogFragment(activity, dialog);
    }

    /**
     * Both title and text are caller strings, and the dialog reports through a
     * ChoiceDialog.ConfirmListener.
     */
    public static void showChoiceDialog(Activity activity, ChoiceDialog.ConfirmListener listener, String title, String text) {
        if (activity == null) {
            return;
        }
        ChoiceDialog dialog = ChoiceDialog.newInstance(title, text);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    public static void showSingleInputDialog(Activity activity, String title, final Callback2<String> callback) {
        SingleInputDialog request = SingleInputDialog.newInstance(title);
        request.setResultCallback(callback);
        showDialogFragment(activity, request);
    }

    /**
     * SingleChoiceDialog, RadioSelectionDialog and CheckboxSelectionDialog all take the same
     * AlertDialogFragment.DialogListener type.
     */
    public static void showSingleChoiceDialog(Activity activity, AlertDialogFragment.DialogListener listener) {
        if (activity == null) {
            return;
        }
        SingleChoiceDialog dialog = SingleChoiceDialog.newInstance();
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /**
     * Logs general_error before showing, so each call is counted even if show() then fails in
     * showDialogFragment. The dialog is a plain titled message shown through showMessage.
     */
    public static void showErrorDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        AnalyticsTracker.trackGeneralError();
        DialogHelper.showMessage(activity, activity.getString(R.string.general_error_title), activity.getString(R.string.general_error_content));
    }

    /**
     * The general error dialog with the caller's code as its last line, so a report can say where
     * it came from.
     */
    public static void showErrorCodeDialog(Activity activity, int code) {
        if (activity == null) {
            return;
        }
        AnalyticsTracker.trackGeneralError();
        // Passes null as description and the code through String.valueOf as the last text; for
        // example, 503 becomes "503".
        DialogHelper.showDetailedMessage(activity, activity.getString(R.string.general_error_title),
                activity.getString(R.string.general_error_content), null, String.valueOf(code));
    }

    /**
     * The three resource ids are resolved through the activity and passed to
     * showDialogWithListener, which adds the cancel string as the negative button.
     */
    public static void showDialogWithResources(Activity activity, int titleRes, int messageRes, int positiveRes, ConfirmationDialogFragment.ConfirmationListener listener) {
        DialogHelper.showDialogWithListener(activity, activity.getString(titleRes), activity.getString(messageRes), activity.getString(positiveRes), listener);
    }

    public static void showDialogWithListener(Activity activity, String title, String message, String positive, ConfirmationDialogFragment.ConfirmationListener listener) {
        if (activity == null) {
            return;
        }
        // The negative button is always R.string.alert_cancel; only the positive label is chosen
        // by the caller.
        ConfirmationDialogFragment dialog = ConfirmationDialogFragment.Companion.newInstanceWithText(title, message, positive, activity.getString(R.string.alert_cancel));
        dialog.setListener(listener);
        // Not cancelable, so back presses and outside taps do not close it, and the dialog ends
        // through one of its buttons.
        dialog.setCancelable(false);
        showDialogFragment(activity, dialog);
    }

    /**
     * Shows the location permission text with R.string.cancel_dialog_dismiss as the button, via
     * newInstanceWithButton; the rationale and confirm prompts below use newInstance without a
     * button id.
     */
    public static void showPermissionDialog(Activity activity, PermissionDialog.DismissListener listener) {
        if (activity == null) {
            return;
        }
        PermissionDialog dialog = PermissionDialog.newInstanceWithButton(R.string.location_permission_title, R.string.location_permission, R.string.cancel_dialog_dismiss);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /**
     * Same listener type as showPermissionDialog; only the title and message ids differ, and no
     * button id is passed.
     */
    public static void showRationaleDialog(Activity activity, PermissionDialog.DismissListener listener) {
        if (activity == null) {
            return;
        }
        PermissionDialog dialog = PermissionDialog.newInstance(R.string.location_rationale_title, R.string.location_rationale);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    public static void showDatePickerDialog(Activity activity, Date date, DateFilterType dateFilterType, boolean minimumDate, DatePickerDialog.DateSelectedListener listener) {
        // Also skips when date is null, the only helper that checks an argument other than the
        // host; dateFilterType and minimumDate go to DatePickerDialog unchanged.
        if (activity != null && date != null) {
            DatePickerDialog dialog = DatePickerDialog.newInstance(date, dateFilterType, minimumDate);
            dialog.setDateListener(listener);
            showDialogFragment(activity, dialog);
        }
    }

    /**
     * RatingDialog reports through a ReasonListener set with setReasonListener.
     */
    public static void showRatingDialog(Activity activity, RatingDialog.ReasonListener listener) {
        if (activity == null) {
            return;
        }
        RatingDialog dialog = RatingDialog.newInstance();
        dialog.setReasonListener(listener);
        showDialogFragment(activity, dialog);
    }

    /**
     * Same as showDialogFragment but takes the host from a fragment. The host activity must be
     * an AppCompatActivity.
     */
    private static void showFragment(Fragment fragment, DialogFragment dialog) {
        try {
            // showItemChooser, the only caller, checks the fragment, its activity and its context
            // for null before reaching this cast.
            dialog.show(((AppCompatActivity) fragment.getActivity()).getSupportFragmentManager(), dialog.getClass().getSimpleName());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shared show path for every activity-based helper; the tag is the dialog's simple class name,
     * such as "AlertDialogFragment". show() commits a fragment transaction, which throws
     * IllegalStateException once the host has saved its state. That case is printed and reported
     * to Crashlytics as a non-fatal, and the dialog is not shown. Only that exception type is
     * caught.
     */
    private static void showDialogFragment(Activity activity, DialogFragment dialog) {
        try {
            dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), dialog.getClass().getSimpleName());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void showMessageResources(Activity activity, @StringRes int title, @StringRes int content) {
        if (activity == null) {
            return;
        }
        // Resolves both resource ids through the activity and delegates to showMessage, which
        // repeats the null check.
        showMessage(activity, activity.getString(title), activity.getString(content));
    }

    public static void showMessage(Activity activity, String title, String content) {
        if (activity == null) {
            return;
        }
        // No listener is attached; the AlertDialogFragment built from title and content is shown
        // as is.
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(title, content);
        showDialogFragment(activity, dialog);
    }

    public static void showDetailedMessage(Activity activity, String title, String descriptionText, String description, String exceptionText) {
        if (activity == null) {
            return;
        }
        // Arguments go to newDetailedInstance in the order received; showErrorCodeDialog fills
        // exceptionText with the error code.
        AlertDialogFragment dialog = AlertDialogFragment.newDetailedInstance(title, descriptionText, description, exceptionText);
        showDialogFragment(activity, dialog);
    }

    public static void showInfoMessage(Activity activity, String message) {
        if (activity == null) {
            return;
        }
        // Whatever message is passed is shown in an ExistingEmailDialogFragment, the dialog class
        // this helper uses.
        ExistingEmailDialogFragment dialog = ExistingEmailDialogFragment.Companion.newInstance(message);
        showDialogFragment(activity, dialog);
    }

    public static void showConfirmPrompt(Activity activity, PermissionDialog.DismissListener listener) {
        if (activity == null) {
            return;
        }
        // Shows the location confirm title and text with the shared
        // PermissionDialog.DismissListener.
        PermissionDialog dialog = PermissionDialog.newInstance(R.string.location_confirm_title, R.string.location_confirm);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    public static void showSliderDialog(Activity activity, String title, String description, String action, int inputType, int min, int max, int defaultValue, Callback2<String> callback) {
        // min, max and defaultValue pass to SliderDialog unchanged; this helper does not compare
        // them, so the caller supplies a consistent range such as min 18, max 99, default 25.
        SliderDialog sliderDialog = SliderDialog.newInstance(title, description, action, inputType, min, max, defaultValue);
        sliderDialog.setCallback(callback);
        showDialogFragment(activity, sliderDialog);
    }

    public static void showInfoSheet(Activity activity) {
        if (activity == null) {
            return;
        }
        // Built from R.string.report_info alone, with no listener attached.
        AlertDialogFragment dialog = AlertDialogFragment.newMessageInstance(activity.getString(R.string.report_info));
        showDialogFragment(activity, dialog);
    }

    public static void showSimpleDialog(Activity activity, ConfirmationDialogFragment.ConfirmationListener listener) {
        if (activity == null) {
            return;
        }
        // Passes four resource ids in this order: R.string.ok, R.string.error_block_title,
        // R.string.ok and R.string.alert_cancel. The caller's ConfirmationListener receives the
        // button clicks.
        ConfirmationDialogFragment dialog = ConfirmationDialogFragment.Companion.newInstance(R.string.ok, R.string.error_block_title, R.string.ok, R.string.alert_cancel);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    public static void showPremiumDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        // PremiumDialog is created without arguments or a listener.
        PremiumDialog dialog = PremiumDialog.newInstance();
        showDialogFragment(activity, dialog);
    }

    public static void showChatOptionsDialog(Activity activity, ArrayList<ChatMessageOption> options, ChatOptionsDialog.OptionClickListener listener, ChatOptionsDialog.CancelListener cancelListener) {
        // The title is R.string.alert_choose_option and each option row uses
        // R.layout.dialog_item_option; both listeners are attached in one setListeners call.
        ChatOptionsDialog dialog = ChatOptionsDialog.newInstance(true, activity.getString(R.string.alert_choose_option), options, R.layout.dialog_item_option);
        dialog.setListeners(listener, cancelListener);
        showDialogFragment(activity, dialog);
    }

    public static void showItemChooser(String[] items, Fragment fragment, ListDialogFragment.OnItemSelectedListener listener) {
        // All three are checked because showFragment casts getActivity() and the title is read
        // through it; any null returns without showing.
        if (fragment == null || fragment.getActivity() == null || fragment.getContext() == null) {
            return;
        }
        // The chooser is titled with R.string.report_choose and lists items as given.
        ListDialogFragment dialog = ListDialogFragment.newInstance(fragment.getActivity().getString(R.string.report_choose), items);
        dialog.setListener(listener);
        showFragment(fragment, dialog);
    }

    public static void showRadioSelectionDialog(Activity activity, AlertDialogFragment.DialogListener listener) {
        if (activity == null) {
            return;
        }
        RadioSelectionDialog dialog = RadioSelectionDialog.newInstance();
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    public static void showCheckboxSelectionDialog(Activity activity, AlertDialogFragment.DialogListener listener) {
        if (activity == null) {
            return;
        }
        CheckboxSelectionDialog dialog = CheckboxSelectionDialog.newInstance();
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /**
     * The positive button starts ProfileVerificationActivity from the given activity and then
     * dismisses; the negative button only dismisses. Texts come from the application context.
     */
    public static void showVerificationPrompt(final Activity activity) {
        if (activity == null) {
            return;
        }
        final ConfirmationDialogFragment dialog = ConfirmationDialogFragment.Companion.newInstanceWithText(GrizzlyApplication.getAppContext().getString(R.string.verification_dialog_title),
                GrizzlyApplication.getAppContext().getString(R.string.verification_dialog_description), GrizzlyApplication.getAppContext().getString(R.string.get_verified),
                GrizzlyApplication.getAppContext().getString(R.string.cancel_dialog_dismiss));
        dialog.setListener(new ConfirmationDialogFragment.ConfirmationListener() {
            @Override
            public void onPositiveClicked() {
                activity.startActivity(ProfileVerificationActivity.createIntent(activity));
                dialog.dismiss();
            }

            @Override
            public void onNegativeClicked() {
                dialog.dismiss();
            }
        });
        showDialogFragment(activity, dialog);
    }

    /**
     * Identical to showVerificationPrompt except for the description string,
     * verification_dialog_description_required.
     */
    public static void showVerificationRequired(final Activity activity) {
        if (activity == null) {
            return;
        }
        final ConfirmationDialogFragment dialog = ConfirmationDialogFragment.Companion.newInstanceWithText(GrizzlyApplication.getAppContext().getString(R.string.verification_dialog_title),
                GrizzlyApplication.getAppContext().getString(R.string.verification_dialog_description_required), GrizzlyApplication.getAppContext().getString(R.string.get_verified),
                GrizzlyApplication.getAppContext().getString(R.string.cancel_dialog_dismiss));
        dialog.setListener(new ConfirmationDialogFragment.ConfirmationListener() {
            @Override
            public void onPositiveClicked() {
                activity.startActivity(ProfileVerificationActivity.createIntent(activity));
                dialog.dismiss();
            }

            @Override
            public void onNegativeClicked() {
                dialog.dismiss();
            }
        });
        showDialogFragment(activity, dialog);
    }

    /**
     * Shown once before the first photo upload: positive opens the guidelines page, negative goes
     * on to the photo picker.
     */
    public static void showImageGuidelinesDialog(Activity activity, AlertDialogFragment.DialogListener listener) {
        if (activity == null) {
            return;
        }
        // Passes the title, message, image_guidelines_open and ok strings, all resolved through
        // the activity, then attaches listener.
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(activity.getString(R.string.image_guidelines_title),
                activity.getString(R.string.image_guidelines_message), activity.getString(R.string.image_guidelines_open),
                activity.getString(R.string.ok));
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }
}
