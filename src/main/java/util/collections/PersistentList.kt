/*
 * Persistent list contract in which every modifying call is declared to return a PersistentList,
 * and builder() gives a MutableList whose build() yields one. @UnsafeVariance lets the covariant E
 * appear as a parameter type.
 */
package util.collections

public interface PersistentList<out E> : ImmutableList<E>, ImmutableCollection<E> {

    public fun builder(): Builder<@UnsafeVariance E>

    fun add(element: @UnsafeVariance E): PersistentList<E>
    fun removeAt(index: Int): PersistentList<E>
    fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>
    fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>
    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>
    fun remove(element: @UnsafeVariance E): PersistentList<E>
    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>
    fun removeIf(predicate: (element: E) -> Boolean): PersistentList<E>

    public interface Builder<T> : MutableList<T> {
        public fun build(): PersistentList<T>
    }
}
