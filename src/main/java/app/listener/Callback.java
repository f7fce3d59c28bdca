/*
 * Generic over the picked value's type, so each picker declares what it returns.
 */
package app.listener;

/** Hears the value a picker closed with; unchanged is true when the user left it as it was. */
public interface Callback<T> {
    void onDone(T value, boolean unchanged);
}
