package app.events;

/**
 * Posted on the EventBus when the realtime connection drops.
 */
public class DisconnectedEvent {
}
