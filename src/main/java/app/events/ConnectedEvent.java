package app.events;

/**
 * Posted on the EventBus when the realtime connection comes up.
 */
public class ConnectedEvent {
}
