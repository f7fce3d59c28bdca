/*
 * A single method, so a lambda or method reference can be bound.
 */
package action;

/** An action a bound view triggers with no argument: retry, refresh, load more. */
public interface ActionCallback {
    void onAction();
}
