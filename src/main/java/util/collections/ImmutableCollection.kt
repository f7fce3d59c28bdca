package util.collections

/**
 * A read-only collection whose contents never change; the base of ImmutableList and ImmutableSet.
 */
public interface ImmutableCollection<out E> : Collection<E>
