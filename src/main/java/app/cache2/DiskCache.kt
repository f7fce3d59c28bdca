/*
 * Adapts an LruStore to the Cache interface by hashing each caller key into a store key, with each
 * store entry holding two files: metadata at index 0 and data at index 1. get wraps a store
 * snapshot and edit wraps a store editor. The wrappers convert into each other, so a snapshot can
 * become an editor and a committed editor becomes a snapshot.
 */
package app.cache2

import dispatchers.MainDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    mainDispatcher: MainDispatcher,
) : Cache {

    /**
     * The value count of 2 matches the two file indices in the companion object.
     */
    private val cache = LruStore(
        fileSystem,
        directory,
        mainDispatcher,
        maxSize,
        MAAI_VERSION,
        2,
    )

    // Entries are stored under the hex SHA-256 of the key.
    private fun keyFor(raw: String): String =
        raw.encodeUtf8().sha256().hex()

    override fun get(key: String): Cache.Snapshot? {
        return cache.get(keyFor(key))?.let(::DiskSnapshot)
    }

    override fun edit(key: String): Cache.Editor? {
        return cache.edit(keyFor(key))?.let(::DiskEditor)
    }

    private class DiskSnapshot(private val delegate: LruStore.Snapshot) : Cache.Snapshot {
        override val metadata get() = delegate.file(METADATA_INDEX)
        override val data get() = delegate.file(DATA_INDEX)
        /**
         * A null from closeAndEdit passes through as a null editor.
         */
        override fun editor(): DiskEditor? = delegate.closeAndEdit()?.let(::DiskEditor)
        override fun close() = delegate.close()
    }

    private class DiskEditor(private val delegate: LruStore.Editor) : Cache.Editor {
        override val metadata get() = delegate.file(METADATA_INDEX)
        override val data get() = delegate.file(DATA_INDEX)
        /**
         * A null from commitAndGet likewise gives no snapshot.
         */
        override fun commit(): DiskSnapshot? = delegate.commitAndGet()?.let(::DiskSnapshot)
        override fun abort() = delegate.abort()
    }

    companion object {
        private const val MAAI_VERSION = 1
        private const val METADATA_INDEX = 0
        private const val DATA_INDEX = 1
    }
}
