/*
 * Turns named user actions into analytics events. They go to Firebase Analytics, to the
 * application's own tracker through EventHitBuilder and, for a handful of actions, to AppsFlyer.
 * Each public track method either passes a fixed name to sendSimpleEvent or fills a string map of
 * parameters and calls sendEvent; both routes log to Firebase first and then to the tracker. Every
 * backend call sits in its own try/catch that writes the exception to Logger, so a failure in one
 * backend does not stop the next one. Firebase and AppsFlyer get the name with spaces replaced by
 * underscores, while the tracker gets it unchanged.
 */
package app.util;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;
import com.selvevan.grizzly.enums.PhotoSourceEnum;
import com.selvevan.grizzly.enums.PremiumFeatureEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.enums.ProfileEditTypeEnum;
import com.selvevan.grizzly.fcm.FcmHandler;

import app.tracking.EventHitBuilder;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {

    /**
     * The enum's toString() becomes the "type" value; as the only parameter it is also the tracker
     * label.
     */
    public static void trackNotificationTapped(FcmHandler.NotificationType type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type.toString());
        sendEvent("Notification Tapped", params);
    }

    /**
     * Firebase is logged before the tracker; since logFirebaseEvent catches its own exceptions,
     * sendTrackerEvent still runs when Firebase fails.
     */
    private static void sendEvent(@NonNull String action, @NonNull Map<String, String> params) {
        logFirebaseEvent(action, params);
        sendTrackerEvent(action, params);
    }

    public static void trackPhotoDeleted() {
        sendSimpleEvent("Photo Deleted");
    }

    public static void trackPhotoGuidelines() {
        sendSimpleEvent("Photo guidelines");
    }

    public static void trackPhotoMadePrivate() {
        sendSimpleEvent("Photo Made Private");
    }

    public static void trackPhotoMadePublic() {
        sendSimpleEvent("Photo Made Public");
    }

    public static void trackPermissionGranted(boolean granted) {
        Map<String, String> params = new HashMap<>();
        params.put("granted", Boolean.toString(granted));
        sendEvent("Permission Granted", params);
    }

    /**
     * With two parameters, the tracker label is source or private depending on HashMap iteration
     * order, not on which put runs first.
     */
    public static void trackPhotoUploaded(PhotoSourceEnum source, boolean isPrivate) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source.toString());
        params.put("private", Boolean.toString(isPrivate));
        sendEvent("Photo Uploaded", params);
    }

    /**
     * Both values come from the same enum: its own name as the screen and its getFeature() as the
     * feature.
     */
    public static void trackPremiumOpened(PremiumOpenedEnum premiumOpenedEnum) {
        Map<String, String> params = new HashMap<>();
        params.put("source_screen", premiumOpenedEnum.toString());
        params.put("feature", premiumOpenedEnum.getFeature().toString());
        sendEvent("Buy Premium opened", params);
    }

    /**
     * feature still comes from the screen enum, while featureEnum fills purchased_at. After the
     * two main backends, AppsFlyer gets "in_app_purchase" once spaces are replaced.
     */
    public static void trackPremiumPurchased(PremiumOpenedEnum premiumOpenedEnum, PremiumFeatureEnum featureEnum) {
        Map<String, String> params = new HashMap<>();
        params.put("source_screen", premiumOpenedEnum.toString());
        params.put("feature", premiumOpenedEnum.getFeature().toString());
        params.put("purchased_at", featureEnum.toString());
        sendEvent("Premium Purchased", params);

        logAppsFlyerEvent("in app purchase");
    }

    public static void trackPrivacyPolicy() {
        sendSimpleEvent("Privacy Policy");
    }

    public static void trackProfileDetailOpened(boolean longPress) {
        Map<String, String> params = new HashMap<>();
        params.put("longPress", Boolean.toString(longPress));
        sendEvent("Profile Detail Opened", params);
    }

    public static void trackProfileUpdated(ProfileEditTypeEnum action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action.toString());
        sendEvent("Profile Updated", params);
    }

    public static void trackRateAppDislike() {
        sendSimpleEvent("rate app dislike");
    }

    public static void trackRateAppLike() {
        sendSimpleEvent("rate app like");
    }

    /**
     * The name already uses underscores, so Firebase and the tracker record the same string.
     */
    public static void trackRateAppShown() {
        sendSimpleEvent("rate_app_shown_request");
    }

    public static void trackResetPassword() {
        sendSimpleEvent("Reset Password");
    }

    public static void trackSavedPhraseSent() {
        sendSimpleEvent("Saved Phrase Sent");
    }

    public static void trackSavedPhrasesUpdated() {
        sendSimpleEvent("Saved Phrases Updated");
    }

    /**
     * Also goes to AppsFlyer as "Sign_Out", in addition to the two main backends.
     */
    public static void trackSignOut() {
        sendSimpleEvent("Sign Out");

        logAppsFlyerEvent("Sign Out");
    }

    /**
     * Makes the same two calls as sendSimpleEvent, then AppsFlyer, and only afterwards sets "&uid"
     * on the tracker; for example, userId 1234 becomes "1234".
     */
    public static void trackSignUp(long userId) {
        logFirebaseSimpleEvent("Sign Up");
        sendTrackerSimpleEvent("Sign Up");

        logAppsFlyerEvent("Sign Up");

        GrizzlyApplication.getInstance().getTracker().set("&uid", String.valueOf(userId));
    }

    private static void sendSimpleEvent(@NonNull String action) {
        logFirebaseSimpleEvent(action);
        sendTrackerSimpleEvent(action);
    }

    public static void trackSnapMessageViewed() {
        sendSimpleEvent("Snap Message Viewed");
    }

    public static void trackSpamMessageShown() {
        sendSimpleEvent("Spam Message Showed");
    }

    public static void trackTermsOfService() {
        sendSimpleEvent("Terms Of Service");
    }

    public static void trackTravel() {
        sendSimpleEvent("Travel");
    }

    public static void trackAccountDeleted() {
        sendSimpleEvent("Account Deleted");
    }

    public static void trackUnitsChanged() {
        sendSimpleEvent("Units Changed");
    }

    public static void trackAppUpdateError(String message) {
        Map<String, String> params = new HashMap<>();
        params.put("errorText", message);
        // accountId is read from the current session at call time and turned into text with
        // String.valueOf.
        params.put("accountId", String.valueOf(SessionManager.getInstance().getSession().getUserId()));
        sendEvent("app_update_error", params);
    }

    public static void trackUserBlocked() {
        sendSimpleEvent("User Blocked");
    }

    /**
     * Public, so callers can send an AppsFlyer-only event. Spaces become underscores, so
     * "Conversation Start" becomes "Conversation_Start", and no event values are attached because
     * the map is null.
     */
    public static void logAppsFlyerEvent(@NonNull String action) {
        try {
            String action1 = action.replace(" ", "_");
            AppsFlyerLib.getInstance().logEvent(GrizzlyApplication.getAppContext(), action1, null);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    public static void trackUserReported() {
        sendSimpleEvent("User Reported");
    }

    public static void trackConversationDeleted() {
        sendSimpleEvent("Conversation Deleted");
    }

    public static void trackVideoMessageViewed() {
        sendSimpleEvent("Video Message Viewed");
    }

    /**
     * Besides the two main backends, this event goes to AppsFlyer as "Conversation_Start".
     */
    public static void trackConversationStart() {
        sendSimpleEvent("Conversation Start");

        logAppsFlyerEvent("Conversation Start");

    }

    public static void trackVisitorsProfileOpened(boolean longPress) {
        Map<String, String> params = new HashMap<>();
        params.put("longPress", Boolean.toString(longPress));
        sendEvent("Visitors Profile Opened", params);
    }

    public static void trackDetailedInfoShown() {
        sendSimpleEvent("Detailed Info Shown");
    }

    public static void trackExpiringPhotoSent() {
        sendSimpleEvent("expiring photo sent");
    }

    public static void trackExpiringPhotoPremiumOpened() {
        sendSimpleEvent("expiring photo premium opened");
    }

    public static void trackFacebookConnected() {
        sendSimpleEvent("Facebook Connected");
    }

    public static void trackFaqOpened() {
        sendSimpleEvent("FAQ Open");
    }

    /**
     * The boolean maps to the words "add" or "remove" rather than "true" or "false".
     */
    public static void trackFavoriteProfile(boolean add) {
        Map<String, String> params = new HashMap<>();
        params.put("action", add ? "add" : "remove");
        sendEvent("Favorite Profile", params);
    }

    public static void trackFavoriteProfileOpened(boolean longPress) {
        Map<String, String> params = new HashMap<>();
        params.put("longPress", Boolean.toString(longPress));
        sendEvent("Favorite Profile Opened", params);
    }

    public static void trackFilterOnline() {
        sendSimpleEvent("Filter Online");
    }

    public static void trackFilterSet(int minAge, int maxAge, int distance) {
        Map<String, String> params = new HashMap<>();
        // Each value is divided by 5 as a float, rounded and multiplied back. minAge 23 gives 4.6,
        // rounds to 5 and sends "25"; distance 12 gives 2.4, rounds to 2 and sends "10". An int
        // divided by 5 never ends in .5, so no ties occur.
        params.put("minAge", Integer.toString(Math.round((float) minAge / 5) * 5)); //round to nearest 5 years
        params.put("maxAge", Integer.toString(Math.round((float) maxAge / 5) * 5));
        params.put("distance", Integer.toString(Math.round((float) distance / 5) * 5));
        sendEvent("Filter Set", params);
    }

    public static void trackFingerprintBackup() {
        sendSimpleEvent("Fingerprint backup");
    }

    public static void trackFingerprintOpened() {
        sendSimpleEvent("Fingerprint opened");
    }

    /**
     * Every parameter is copied into the Bundle as a string under its own key; for example, "Photo
     * Uploaded" is logged as "Photo_Uploaded" with the keys source and private.
     */
    private static void logFirebaseEvent(@NonNull String action, @NonNull Map<String, String> params) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(GrizzlyApplication.getAppContext());
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            String action1 = action.replace(" ", "_");
            firebaseAnalytics.logEvent(action1, bundle);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * Public variant with an empty Bundle, used by sendSimpleEvent and called directly by the
     * sign-in and sign-up methods.
     */
    public static void logFirebaseSimpleEvent(@NonNull String action) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(GrizzlyApplication.getAppContext());
            Bundle bundle = new Bundle();
            String action1 = action.replace(" ", "_");
            firebaseAnalytics.logEvent(action1, bundle);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    public static void trackGeneralError() {
        // DialogHelper calls this whenever its generic error dialogs are shown.
        sendSimpleEvent("general_error");
    }

    /**
     * Category and action are both the event name; only the label carries a parameter value.
     */
    private static void sendTrackerEvent(@NonNull String action, @NonNull Map<String, String> params) {
        try {
            // the first parameter value serves as the label, falling back to the action itself
            String firstParamValue = params.entrySet().iterator().hasNext() ? params.entrySet().iterator().next().getValue() : action;
            GrizzlyApplication.getInstance().getTracker().send(new EventHitBuilder()
                    .setCategory(action)
                    .setAction(action)
                    .setLabel(firstParamValue)
                    .build());
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * Category, action and label all carry the unchanged event name; for example, "Photo Deleted"
     * appears three times.
     */
    private static void sendTrackerSimpleEvent(@NonNull String action) {
        try {
            GrizzlyApplication.getInstance().getTracker().send(new EventHitBuilder()
                    .setCategory(action)
                    .setAction(action)
                    .setLabel(action)
                    .build());
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * sourceScreen is "chat" when notificationAnswer is true, otherwise "profile".
     */
    public static void trackGrrrrSent(boolean conversationStarter, boolean notificationAnswer) {
        Map<String, String> params = new HashMap<>();
        params.put("conversationStarter", Boolean.toString(conversationStarter));
        params.put("sourceScreen", notificationAnswer ? "chat" : "profile");
        sendEvent("Grrrr Sent", params);
    }

    /**
     * Same as trackSignUp except that nothing is sent to AppsFlyer; the "&uid" value is set after
     * both events.
     */
    public static void trackSignIn(long userId) {
        logFirebaseSimpleEvent("Sign In");
        sendTrackerSimpleEvent("Sign In");
        GrizzlyApplication.getInstance().getTracker().set("&uid", String.valueOf(userId));
    }

    /**
     * Each listed message type maps to a lowercase name. A type outside the switch adds no "type"
     * key, so Firebase gets an empty bundle and the tracker label falls back to "Message Sent".
     */
    public static void trackMessageSent(MessageEntity.MessageType type) {
        Map<String, String> params = new HashMap<>();
        switch (type) {
            case TEXT:
                params.put("type", "text");
                break;
            case VIDEO:
                params.put("type", "video");
                break;
            case SNAP:
                params.put("type", "snap");
                break;
            case GIPHY:
                params.put("type", "giphy");
                break;
            case LOCATION:
                params.put("type", "location");
                break;
        }
        sendEvent("Message Sent", params);
    }

    public static void trackEncounterDismissed() {
        sendSimpleEvent("Encounter Dismissed");
    }

    public static void trackLikePanelOpened() {
        sendSimpleEvent("Like Panel Opened");
    }

    /**
     * The caller's popup string is sent unchanged as the only parameter, so it is also the tracker
     * label.
     */
    public static void trackPopupShown(String popup) {
        Map<String, String> params = new HashMap<>();
        params.put("popup", popup);
        sendEvent("Popup Shown", params);
    }

    public static void trackRedirect() {
        sendSimpleEvent("Redirect");
    }

    public static void trackNoteAdded() {
        sendSimpleEvent("Note Added");
    }

    public static void trackNoteDeleted() {
        sendSimpleEvent("Note Deleted");
    }
}
