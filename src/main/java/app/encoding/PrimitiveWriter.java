package app.encoding;

import java.io.IOException;

/** Interface for any writers that need to encode primitives. */
public interface PrimitiveWriter {

  /** Encodes a string. */
  PrimitiveWriter writeString(String string) throws IOException;

  /** Encodes a boolean value. */
  PrimitiveWriter writeBoolean(boolean bool) throws IOException;
}
