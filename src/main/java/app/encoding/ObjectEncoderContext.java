package app.encoding;

import java.io.IOException;

/** Context for encoding each field of an object. */
public interface ObjectEncoderContext {

  /** Encodes the given value under the given field. */
  ObjectEncoderContext encodeObject(FieldDescriptor field, Object value) throws IOException;

  /** Encodes a boolean value under the given field. */
  ObjectEncoderContext encodeBoolean(FieldDescriptor field, boolean value) throws IOException;

  /** Encodes a double value under the given field. */
  ObjectEncoderContext encodeDouble(FieldDescriptor field, double value) throws IOException;

  /** Encodes an int value under the given field. */
  ObjectEncoderContext encodeInt(FieldDescriptor field, int value) throws IOException;

  /** Encodes a long value under the given field. */
  ObjectEncoderContext encodeLong(FieldDescriptor field, long value) throws IOException;
}
