/*
 * Holds one final timestamp, fixed when the checkpoint is built.
 */
package app.tracing;

/**
 * A saved tracer state, marked by the time it was taken.
 */
final class Checkpoint {
    final long timestamp;

    Checkpoint(long timestamp) {
        this.timestamp = timestamp;
    }
}
