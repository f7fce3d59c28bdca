/*
 * Read-only list contract whose subList returns a SubListView, a window over the source that
 * copies no elements. Nested windows are flattened: each re-slice offsets against the first
 * source, so reads take one hop.
 */
package util.collections

import kotlin.collections.AbstractList

public interface ImmutableList<out E> : List<E>, ImmutableCollection<E> {

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> =
        SubListView(this, fromIndex, toIndex)
}

private class SubListView<out E>(source: ImmutableList<E>,
                                 private val offset: Int,
                                 private val end: Int) : AbstractList<E>(), ImmutableList<E> {

    private val source: ImmutableList<E>
    private val length: Int

    init {
        ListImplementation.checkRangeIndexes(offset, end, source.size)
        this.source = source
        length = end - offset
    }

    override fun get(index: Int): E {
        // The index is checked against the window length, then shifted by offset; in a view from 2
        // to 5, index 0 reads source[2].
        ListImplementation.checkElementIndex(index, length)
        return source[index + offset]
    }

    override val size: Int
        get() = length

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
        ListImplementation.checkRangeIndexes(fromIndex, toIndex, length)
        return SubListView(source, fromIndex + offset, toIndex + offset)
    }
}
