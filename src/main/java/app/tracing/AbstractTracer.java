/*
 * A tracer base whose hooks all do nothing, and contexts and state always come back as the two
 * shared constants.
 */
package app.tracing;

public class AbstractTracer {

    static final Span emptyContext = new Span("", Long.MIN_VALUE);
    static final Checkpoint rootState = new Checkpoint(Long.MIN_VALUE);

    // Only the shared empty context is accepted.
    protected AbstractTracer(Span context) {
        // The check compares references, so only the emptyContext instance itself passes, even if
        // another Span holds the same values.
        if (context != emptyContext) {
            throw new AssertionError("nope");
        }
    }

    protected Span createContext(String dummyParam1, long dummyParam2) {
        return emptyContext;
    }

    protected void recordContext(String dummyParam1, Span dummyParam2) {}
    protected void recordState(Checkpoint dummyParam1) {}
    protected Checkpoint currentState() { return rootState; }
    protected void removeContext(String dummyParam1) {}
    protected void updateContext(String dummyParam1, Span dummyParam2) {}
    protected void clearContext(String dummyParam1) {}
    protected void attachContext(String dummyParam1, Span dummyParam2) {}
}
