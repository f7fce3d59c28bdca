/*
 * Declares an empty final holder class with no members.
 */
package app.dialog;

public final class Constants {
}
