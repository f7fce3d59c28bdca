package event;

/**
 * Posted on the EventBus when a stored setting changes, so open screens re-read it.
 */
public class SettingsChangedEvent {
}
