package app.callback;

/**
 * The onboarding screen, as its pages see it: a page that is done tells it to go on.
 */
public interface OnboardingView {

    /** Location is on and allowed: the next page follows. */
    void onLocationEnabled();

    /** The photo page changed the profile's photos: the profile is read again. */
    void reloadProfile();
}
