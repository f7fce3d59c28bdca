/*
 * A request body for a byte array that writes it to the sink in chunks of up to 2048 bytes. From
 * the second writeTo call on the same instance onward, it reports percent progress to a listener
 * before each chunk.
 */
package app.network;

import java.io.IOException;
import java.util.Arrays;

import okio.BufferedSink;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProgressByteArrayBody extends RequestBody {


    private MediaType mediaType;
    private byte[] content;
    private int writeCount;
    private ProgressListener listener;

    public ProgressByteArrayBody(MediaType mediaType, byte[] content, ProgressListener listener) {
        this.mediaType = mediaType;
        this.content = content;
        this.listener = listener;
        writeCount = 0;
    }

    @Override
    public long contentLength() {
        return this.content.length;
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        int maxWriteSize = 2048;
        byte[] writeOutputStream;
        writeCount += 1;

        long total = this.content.length;
        int writeBytes = 0;

        while (writeBytes < total) {
            int writeNumber = this.content.length - writeBytes > maxWriteSize ? maxWriteSize : this.content.length - writeBytes;
            int currentWriteBytes = writeBytes + writeNumber;
            writeOutputStream = Arrays.copyOfRange(content, writeBytes, currentWriteBytes);

            // progress is only reported from the second writeTo() call on
            if (writeCount > 1) {
                // The percentage counts the bytes written before this chunk, so it stays below
                // 100: 5000 bytes report 0, 40 and 81. The long cast keeps writeBytes*100 from
                // overflowing int on large arrays, and an empty array reports nothing.
                listener.onProgress((int)((long) writeBytes*100/total));
            }
            sink.write(writeOutputStream, 0, writeNumber);
            writeBytes = currentWriteBytes;
        }
    }

    public interface ProgressListener{
        void onProgress(int percentage);
    }

}
