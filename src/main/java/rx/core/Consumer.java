/*
 * Callback that accepts one value of type T and returns nothing.
 */
package rx.core;

public interface Consumer<T> {
    public void accept(T s);
}
