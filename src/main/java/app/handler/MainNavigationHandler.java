package app.handler;

/**
 * The main screen's host, which tab view models need as their activity (ItemViewModel checks it).
 */
public interface MainNavigationHandler {
}
