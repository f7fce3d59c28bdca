/*
 * Subclasses must supply seven colour roles. The last two are nullable, so a scheme may leave them
 * without a value.
 */
package theme

/**
 * The colour roles every app colour scheme fills, as packed ARGB ints.
 */
abstract class ColorScheme {
    abstract val strokeColor: Int
    abstract val highlightColor: Int
    abstract val rippleColor: Int
    abstract val foregroundColor: Int
    abstract val tintColor: Int
    abstract val surfaceColor: Int
    abstract val iconColor: Int
    abstract val surfaceTintOverride: Int?
    abstract val accentOverride: Int?
}
