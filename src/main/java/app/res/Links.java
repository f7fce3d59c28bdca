package app.res;

/**
 * Web pages and service settings the app opens or connects to. The addresses are this build's
 * placeholders under one web host; a release sets the real ones.
 */
public class Links {

    private static final String WEB = "https://www.example.com/";

    public static final String TERMS_URL = WEB + "terms";
    public static final String PRIVACY_URL = WEB + "privacy";
    public static final String HELP_URL = WEB + "help";
    public static final String COMMUNITY_GUIDELINES = WEB + "community-guidelines";
    public static final String PHOTO_GUIDELINES = WEB + "photo-guidelines";
    public static final String PLANS = WEB + "plans";
    public static final String VERIFICATION_URL = WEB + "verification";
    public static final String REDIRECT_URL = WEB + "auth/redirect";

    /**
     * Key of the places search service; empty here, where that service is a stand-in.
     */
    public static final String PLACES_API_KEY = "";

    /**
     * The push notification hub's name and connection string; empty here, where the hub is a
     * stand-in.
     */
    public static final String NOTIFICATION_HUB_PATH = "";
    public static final String NOTIFICATION_HUB_CONNECTION = "";

    private Links() {}

    /**
     * Help page on profile photos, opened from the photo permission dialog.
     */
    public static final String MY_PROFILE_HELP = WEB + "help/my-profile";

    /**
     * The two pages of the follow-us screen, in the order of its rows.
     */
    public static final String FIRST = WEB + "follow/first";
    public static final String SECOND = WEB + "follow/second";
}
