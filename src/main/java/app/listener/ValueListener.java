/*
 * The picked value arrives as a string, whatever kind of choice it was.
 */
package app.listener;

/** Hears which value (a tag, a choice) was picked in a bound view. */
public interface ValueListener {
    void onValue(String value);
}
