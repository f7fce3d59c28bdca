/*
 * Registrar that only logs a registration failure; the given callback is never stored or called.
 */
package breadcrumbs;

import app.logging.CrashLogger;

public class BreadcrumbRegistrationHandler implements BreadcrumbRegistrar {
    @Override
    public void register(BreadcrumbCallback breadcrumbCallback) {
        CrashLogger.getInstance().log("Could not register handler for breadcrumbs events.");
    }
}
