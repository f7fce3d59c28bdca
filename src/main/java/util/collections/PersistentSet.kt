/*
 * Set contract whose add and remove return a PersistentSet result.
 */
package util.collections

public interface PersistentSet<out E> : ImmutableSet<E>, ImmutableCollection<E> {

    fun remove(element: @UnsafeVariance E): PersistentSet<E>
    fun add(element: @UnsafeVariance E): PersistentSet<E>
}
