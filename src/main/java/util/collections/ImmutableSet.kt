/*
 * A set that is also an ImmutableCollection; it adds no members.
 */
package util.collections

public interface ImmutableSet<out E> : Set<E>, ImmutableCollection<E>
