/*
 * Streams a file as a request body through a 2048-byte buffer. Once writeTo has been called more
 * than once on the same instance, it reports percent progress before each chunk. contentLength and
 * the progress total both come from File.length.
 */
package app.network;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okio.BufferedSink;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProgressFileBody extends RequestBody {

    private MediaType mediaType;
    private File file;
    private int writeCount;
    private ProgressListener listener;

    public ProgressFileBody(MediaType mediaType, File file, ProgressListener listener) {
        this.mediaType = mediaType;
        this.file = file;
        this.listener = listener;
        writeCount = 0;
    }

    @Override
    public long contentLength() {
        return this.file.length();
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        int maxWriteSize = 2048;
        byte[] writeOutputStream = new byte[maxWriteSize];
        writeCount += 1;

        long total = this.file.length(), writeBytes = 0;
        // Opened for each writeTo call and closed in the finally block, so a repeated write reads
        // the file again from the start.
        FileInputStream fileInputStream = new FileInputStream(this.file);
        int read;

        try {
            while ((read = fileInputStream.read(writeOutputStream)) != -1) { // read bytes from file.


                // progress is only reported from the second writeTo() call on
                if (writeCount > 1) {
                    // writeBytes is a long, so the multiplication cannot overflow. The value is
                    // progress before this chunk: 3000 bytes report 0, then 68.
                    listener.onProgress((int)(writeBytes*100/total));
                }

                writeBytes += read;
                sink.write(writeOutputStream, 0, read);
            }
        } finally {
            fileInputStream.close();
        }

    }

    public interface ProgressListener{
        void onProgress(int percentage);
    }

}
