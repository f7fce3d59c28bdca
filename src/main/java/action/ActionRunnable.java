/*
 * A single method, so a lambda capturing the item can serve as the binding.
 */
package action;

/** A bound click or long click that runs an action of the item it was bound with. */
public interface ActionRunnable {
    void run();
}
