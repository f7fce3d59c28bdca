package app.callback;

/**
 * The onboarding screen, as its pages see it: a page that is done tells it to go on.
 */
public interface OnboardingView {

    /** Location is on and allowed: the next page follows. */
    void onLocationEnabled();

    /** The photo page is done (its photos are on the profile): the next page follows. */
    void reloadProfile();
}
