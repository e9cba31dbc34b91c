/*
 * Byte-stream helpers sharing one 8 KB buffer size, with a sink that keeps nothing but still
 * checks its arguments like a real stream.
 */
package app.io;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ByteStreams {

  private static final int BUFFER_SIZE = 8192;

  static byte[] newBuffer() {
    return new byte[BUFFER_SIZE];
  }

  private static final OutputStream nullOutputStream = new OutputStream() {
    @Override
    public String toString() {
      return "ByteStreams.nullOutputStream()";
    }

    @Override
    public void write(int b) {
      // no op
    }

    @Override
    public void write(byte[] b) {
      Preconditions.checkNotNull(b);
    }

    @Override
    public void write(byte[] b, int off, int len) {
      Preconditions.checkNotNull(b);
      // Checks that off and off + len fall inside the array, throwing as a real stream would, even
      // though no bytes are kept.
      Preconditions.checkPositionIndexes(off, off + len, b.length);
    }
  };

  /**
   * Reads to end of stream and returns the byte count, e.g. 20000 bytes take reads of 8192, 8192
   * and 3616; an empty stream returns 0.
   */
  public static long exhaust(InputStream in) throws IOException {
    long total = 0;
    long read;
    byte buf[] = newBuffer();
    while ((read = in.read(buf)) != -1) {
      total += read;
    }
    return total;
  }
}
