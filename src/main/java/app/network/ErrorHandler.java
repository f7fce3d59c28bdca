/*
 * Turns API failures into dialogs. handleError reads the ErrorDetailEntity parsed from an
 * ApiError's body and branches on its ApiErrorEnum type. A missing detail or NONE shows the
 * premium dialog, an invalid token logs out, and suspended or deleted logins show a detailed
 * dialog built from the failed sign-in request. A null type shows the generic error, and any other
 * type shows its title and description resources. showLoginError makes the same choice for callers
 * that hold only a detail, and the deletion dialogs share getDeletionReasonText to turn a
 * ReasonDeletion into text.
 */
package app.network;

import app.util.SessionManager;
import app.util.AppUtils;
import app.util.DialogHelper;

import android.app.Activity;

import com.google.gson.Gson;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.ErrorDetailEntity;
import com.selvevan.grizzly.entity.request.SignInSEntity;
import com.selvevan.grizzly.enums.ApiErrorEnum;
import com.selvevan.grizzly.enums.ReasonDeletion;

public class ErrorHandler {

    public static void handleError(final Activity activity, ApiError error) {
        if (error != null && error.getError() != null && error.getError().getError() != null) {
            ErrorDetailEntity errorEntity = error.getError().getError();
            // Types are compared with ==, which is safe on a null type; only the branches after
            // the null check call methods on getType().
            if(errorEntity.getType() == ApiErrorEnum.NONE){
                navigateToMain(activity);
            }else if(errorEntity.getType() == ApiErrorEnum.INVALID_ACCESS_TOKEN){
                SessionManager.getInstance().logout(activity);
            }
            else if (errorEntity.getType() == ApiErrorEnum.SUSPENDED_EMAIL_OR_DEVICE_LOGIN) {
                // Suspended logins use the type's own title resource, while deleted logins below
                // use the fixed account_deleted_msg string.
                String msg = activity.getResources().getString(errorEntity.getType().getTitleResId());
                showSuspendedAccountDialog(activity, error, errorEntity, msg);
            } else if (errorEntity.getType() == ApiErrorEnum.DELETED_ACCOUNT_LOGIN) {
                String title = activity.getResources().getString(R.string.account_deleted_msg);
                showSuspendedAccountDialog(activity, error, errorEntity, title);
            } else if (errorEntity.getType() == null) {
                handleGenericError(activity);
            } else {
                String message;
                String title = "";
                switch (errorEntity.getType().getDescriptionResId()) {
                    case R.string.signup_subscription_limit_reached:
                    case R.string.signup_basic_remove_limit_reached:
                    case R.string.subscription_ended:
                    case R.string.purchase_window_opened_from_age_verify:
                        message = activity.getResources().getString(R.string.signup_subscription_limit_reached, activity.getResources().getString(R.string.upgrade));
                        break;
                    default:
                        message = activity.getResources().getString(errorEntity.getType().getDescriptionResId());
                        break;
                }

                // The message shown comes from here. Only the signup_subscription_limit_reached
                // description gets the upgrade string as its format argument; every other type
                // shows its description resource as is.
                if (errorEntity.getType().getDescriptionResId() == R.string.signup_subscription_limit_reached) {
                    message = activity.getResources().getString(R.string.signup_subscription_limit_reached, activity.getResources().getString(R.string.upgrade));
                } else {
                    message = activity.getResources().getString(errorEntity.getType().getDescriptionResId());
                }

                title = activity.getString(errorEntity.getType().getTitleResId());

                DialogHelper.showMessage(activity, title, message);
            }

        } else {
            // A null ApiError, or one with no parsed entity or detail, gets the same premium
            // dialog as type NONE.
            navigateToMain(activity);
        }
    }

    private static void showSuspendedAccountDialog(final Activity activity, ApiError error, ErrorDetailEntity errorDetailEntity, String title) {
        Gson gson = new Gson();
        // Reads back the JSON body of the request that failed as a SignInSEntity to get the email
        // and device id, so this fits only errors from sign-in requests with a JSON body.
        SignInSEntity request = gson.fromJson(AppUtils.requestBodyToString(error.getResponse().raw().request().body()), SignInSEntity.class);
        String message = getDeletionReasonText(activity, errorDetailEntity.getReasonDeletion());

        // The detail line is the email and the user id on two lines; the device id goes as the
        // last argument.
        DialogHelper.showDetailedMessage(activity, title, message, request.getEmail() + "\n" + errorDetailEntity.getUserId(), request.getmDeviceId());
    }

    private static String getDeletionReasonText(Activity activity, ReasonDeletion reason){
        // looks_spammy is the default: a null reason returns it at once, and any value the switch
        // doesn't name keeps it.
        String message = activity.getResources().getString(R.string.looks_spammy);
        if (reason == null) {
            return message;
        }
        switch (reason){

            case ESCORT:
            case ADMIN:
                message = activity.getResources().getString(R.string.admin_decision);
                break;
            case SPAMMER:
            case USER:
                message = activity.getResources().getString(R.string.looks_spammy);
                break;
            case UNDERAGE:
                message = activity.getResources().getString(R.string.below_age_limit);
                break;

        }
        return message;
    }

    public static void showDeletedAccountDialog(Activity activity,
                                                ErrorDetailEntity errorEntity,
                                                String ctaMessage,
                                                String emailOrPhoneNumber){
        String title = activity.getResources().getString(R.string.account_deleted_msg);
        String reason = "";
        // The detail line is ctaMessage and the user id on two lines, with emailOrPhoneNumber as
        // the last argument; a null reason shows the looks_spammy text.
        if(errorEntity.getReasonDeletion() == null){
            reason = activity.getResources().getString(R.string.looks_spammy);
            DialogHelper.showDetailedMessage(activity, title, reason, ctaMessage+"\n"+errorEntity.getUserId(), emailOrPhoneNumber);
        }else{
            reason = getDeletionReasonText(activity, errorEntity.getReasonDeletion());
            DialogHelper.showDetailedMessage(activity, title, reason, ctaMessage+"\n"+errorEntity.getUserId(), emailOrPhoneNumber);
        }

    }

    public static void showDeletionNotice(Activity activity,
                                                ErrorDetailEntity errorEntity,
                                                String ctaMessage,
                                                String emailOrPhoneNumber){
        String title = activity.getResources().getString(R.string.account_deleted_msg);
        String reason = "";

        // dont show deletion notice for user request deletion
        if(errorEntity.getReasonDeletion() == ReasonDeletion.USER){
            return;
        }

        // A NONE type is not treated as a deletion, so nothing is shown.
        if(errorEntity.getType() == ApiErrorEnum.NONE){
            return;
        }

        // Same dialog as showDeletedAccountDialog, reached only for reasons other than USER and
        // types other than NONE.
        if(errorEntity.getReasonDeletion() == null){
            reason = activity.getResources().getString(R.string.looks_spammy);
            DialogHelper.showDetailedMessage(activity, title, reason, ctaMessage+"\n"+errorEntity.getUserId(), emailOrPhoneNumber);
        }else{
            reason = getDeletionReasonText(activity, errorEntity.getReasonDeletion());
            DialogHelper.showDetailedMessage(activity, title, reason, ctaMessage+"\n"+errorEntity.getUserId(), emailOrPhoneNumber);
        }
    }


    /**
     * The sign-in account check's error. It has no sign-in request to read back, so the source and
     * the address the user signed in with take the place of the request's email and device id.
     */
    public static void showLoginError(Activity activity,
                                      ErrorDetailEntity errorEntity,
                                      String source,
                                      String emailAddress) {
        if (errorEntity == null || errorEntity.getType() == null) {
            // An unparsed error body comes back as no detail or as a detail with no type.
            handleGenericError(activity);
        } else if (errorEntity.getType() == ApiErrorEnum.DELETED_ACCOUNT_LOGIN) {
            // Goes through showDeletionNotice, so a deletion the user requested shows no dialog
            // here; source takes the place of the call-to-action line.
            showDeletionNotice(activity, errorEntity, source, emailAddress);
        } else if (errorEntity.getType() == ApiErrorEnum.SUSPENDED_EMAIL_OR_DEVICE_LOGIN) {
            String title = activity.getResources().getString(errorEntity.getType().getTitleResId());
            // Unlike handleError, this needs no request body: source and emailAddress fill the
            // detail line and the last argument.
            String reason = getDeletionReasonText(activity, errorEntity.getReasonDeletion());
            DialogHelper.showDetailedMessage(activity, title, reason, source + "\n" + errorEntity.getUserId(), emailAddress);
        } else {
            DialogHelper.showMessage(activity, activity.getString(errorEntity.getType().getTitleResId()),
                    activity.getString(errorEntity.getType().getDescriptionResId()));
        }
    }

    public static void navigateToMain(final Activity activity) {
       // Shows the premium dialog; the method starts no navigation itself.
       DialogHelper.showPremiumDialog(activity);
    }

    /**
     * For failures that carry no server error: the general error dialog.
     */
    public static void handleGenericError(Activity activity) {
        DialogHelper.showErrorDialog(activity);
    }

    /**
     * For requests that could not reach the server.
     */
    public static void showConnectionError(Activity activity) {
        // A null activity shows nothing, since there is no context to read the strings from.
        if (activity == null) {
            return;
        }
        DialogHelper.showMessage(activity, activity.getString(R.string.general_error_title), activity.getString(R.string.network_error_message));
    }
}
