/*
 * Wraps a sink so that write, flush and close catch IOException, hand it to the callback and set a
 * shared flag. Only write checks that flag, so flush and close keep forwarding to the delegate
 * after a failure.
 */
package app.cache2

import java.io.EOFException
import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

// Reports I/O failures instead of throwing; once a write fails, later writes are discarded.
class FaultHidingSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit,
) : ForwardingSink(delegate) {
    /**
     * Once set, this flag is never cleared.
     */
    private var hasErrored = false

    @Throws(EOFException::class)
    override fun write(source: Buffer, byteCount: Long) {
        if (hasErrored) {
            // Skipping consumes the bytes, so the caller's buffer drains just as if the write had
            // succeeded.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasErrored = true
            onException(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasErrored = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasErrored = true
            onException(e)
        }
    }
}
