/*
 * Registration only: whether one callback or several are kept is up to the implementer.
 */
package breadcrumbs;

/**
 * A source of breadcrumbs: hands each breadcrumb message to the registered callback.
 */
public interface BreadcrumbRegistrar {
    void register(BreadcrumbCallback breadcrumbCallback);
}
