/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package app.ui.binding;

public final class BindingConstants {
}
