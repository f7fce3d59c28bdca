/*
 * Final class with no members; it exists only as a type.
 */
package app.util;

public final class EmptyMarker {
}
