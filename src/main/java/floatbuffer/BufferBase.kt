/*
 * Subclasses own the backing array and the count; callers reserve room with ensureCapacity before
 * each append.
 */
package floatbuffer

/**
 * A growable primitive array: size counts the used slots, toArray copies them out.
 */
@PublishedApi
internal abstract class BufferBase<T> {
	abstract val size: Int

	// With no argument, makes room for one more element.
	abstract fun ensureCapacity(minCapacity: Int = size + 1)

	abstract fun toArray(): T
}
