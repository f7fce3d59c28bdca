/*
 * One static method with an empty body; calling it does nothing.
 */
package app.contentcapture;

public final class NoOp {
    public static void doNothing() { }
}
