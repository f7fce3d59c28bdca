package app.events;

/**
 * Posted on the event bus after a snap or video message has been sent.
 */
public class MediaMessageSentEvent {
}
