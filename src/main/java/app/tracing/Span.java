/*
 * Pairs a name with a numeric id, both final and set once in the constructor.
 */
package app.tracing;

/**
 * A named trace context and its id.
 */
final class Span {
    final String name;
    final long id;

    Span(String name, long id) {
        this.name = name;
        this.id = id;
    }
}
