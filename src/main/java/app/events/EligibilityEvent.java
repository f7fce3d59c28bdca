package app.events;

/**
 * Posted on the EventBus when the app is connected, in the foreground and signed in.
 */
public class EligibilityEvent {
}
