package app.encoding;

import java.io.IOException;
import java.io.Writer;

/** Encodes values to a string or to a given writer. */
public interface ValueEncoder {

  /** Encodes the given value and returns the encoded string. */
  String encode(Object value);

  /** Encodes the given value to the provided writer. */
  void encodeTo(Object value, Writer writer) throws IOException;
}
