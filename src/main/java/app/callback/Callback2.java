/*
 * Both values arrive in one call, so a caller checks cancelled before using result.
 */
package app.callback;

/**
 * Result of a text input dialog: the value entered, or cancelled with a null value.
 */
public interface Callback2<T> {
    void onResult(T result, boolean cancelled);
}
