/*
 * T lets each sheet report its own value type through the same callback.
 */
package listener;

/**
 * Hears the value a profile-stat sheet closed with; empty is true when nothing was chosen.
 */
public interface DialogDoneListener<T> {
    void onDone(T value, boolean empty);
}
