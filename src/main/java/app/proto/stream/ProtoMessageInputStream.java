/*
 * Exposes a protobuf message as an InputStream that moves through three states: holding the
 * message, holding its serialized bytes, and exhausted. writeTo and read(byte[], int, int) can
 * write the message out directly without an intermediate array. Any partial read turns the message
 * into a ByteArrayInputStream, and later reads drain that stream. requireMessage works only before
 * any reading or writing. Every read and write path clears message, so the message is serialized
 * at most once.
 */
package app.proto.stream;

import app.transport.Drainable;
import app.transport.KnownLength;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Z_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An {@link InputStream} over a protobuf message. It serves the message itself until it is
 * read, after which it holds the serialized bytes as a plain stream.
 */
final class ProtoMessageInputStream extends InputStream implements Drainable, KnownLength {

  // The message until it is read or written out; null afterwards.
  private MessageLite message;
  /**
   * Held only to be returned by getParser; no method here uses it.
   */
  private final Z_2<?> parser;

  // Serialized bytes of the message once reading has started.
  private ByteArrayInputStream parsedStream;

  ProtoMessageInputStream(MessageLite message, Z_2<?> parser) {
    this.message = message;
    this.parser = parser;
  }

  @Override
  public int available() {
    // Before reading, the whole serialized size is available.
    if (message != null) {
      return message.getSerializedSize();
    } else if (parsedStream != null) {
      return parsedStream.available();
    } else {
      return 0;
    }
  }

  @Override
  public int writeTo(OutputStream out) throws IOException {
    int written;
    if (message != null) {
      // The count is taken from the serialized size before writing, because the message reference
      // is dropped right after.
      written = message.getSerializedSize();
      message.i(out);
      message = null;
    } else if (parsedStream != null) {
      // Writes out whatever part of the bytes is still unread.
      written = (int) StreamUtils.copy(parsedStream, out);
      parsedStream = null;
    } else {
      written = 0;
    }
    return written;
  }

  MessageLite requireMessage() {
    if (message == null) {
      throw new IllegalStateException("message not available");
    }
    return message;
  }

  Z_2<?> getParser() {
    return parser;
  }

  @Override
  public int read() {
    if (message != null) {
      // The first single-byte read serializes the whole message into memory.
      parsedStream = new ByteArrayInputStream(message.toByteArray());
      message = null;
    }
    if (parsedStream != null) {
      return parsedStream.read();
    } else {
      return -1;
    }
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    if (message != null) {
      int size = message.getSerializedSize();
      // An empty message ends the stream immediately with -1.
      if (size == 0) {
        message = null;
        parsedStream = null;
        return -1;
      } else if (len >= size) {
        CodedOutputStream codedOutput = CodedOutputStream.newInstance(b, off, size);
        message.writeTo(codedOutput);
        codedOutput.b0();
        codedOutput.c();
        message = null;
        parsedStream = null;
        return size;
      } else {
        // Otherwise the message is buffered. For example, size 10 with len 4 returns 4 bytes here
        // and leaves 6 for later calls.
        parsedStream = new ByteArrayInputStream(message.toByteArray());
        message = null;
      }
    }
    if (parsedStream != null) {
      return parsedStream.read(b, off, len);
    } else {
      return -1;
    }
  }
}
