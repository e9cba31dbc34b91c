/*
 * Abstract converter between Java objects and JSON streams, with helpers built only on the two
 * abstract methods. nullSafe returns a wrapper that deals with null itself and delegates every
 * other value, and toJsonTree writes into an in-memory JsonTreeWriter to produce a JsonElement
 * instead of text.
 */
package json;

import java.io.IOException;

import jsonbind.JsonTreeWriter;
import jsonstream.JsonReader;
import jsonstream.JsonToken;
import jsonstream.JsonWriter;

/**
 * Converts Java objects to and from JSON.
 */
public abstract class TypeAdapter {
	/**
	 * Writes one JSON value for {@code value}.
	 *
	 * @param out the stream to write to
	 * @param value the Java object to write. May be null.
	 */
	public abstract void write(JsonWriter out, Object value);

	/**
	 * Reads one JSON value and converts it to a Java object. Returns the converted object.
	 *
	 * @param in the stream to read from
	 * @return the converted Java object. May be null.
	 */
	public abstract Object read(JsonReader in);

	/**
	 * Wraps this adapter so that null values are written and read as JSON null, delegating
	 * everything else to this adapter.
	 */
	public final TypeAdapter nullSafe() {
		return new TypeAdapter() {
			@Override
			public void write(JsonWriter out, Object value) {
				if (value == null) {
					out.z();
				} else {
					// TypeAdapter.this is the outer adapter, not this anonymous wrapper, so
					// non-null values reach the real write without recursing into the wrapper.
					TypeAdapter.this.write(out, value);
				}
			}

			@Override
			public Object read(JsonReader in) {
				// Only a NULL token is handled here; any other token is left unread for the
				// wrapped adapter.
				if (in.h0() == JsonToken.NULL) {
					in.U();
					return null;
				}
				return TypeAdapter.this.read(in);
			}
		};
	}

	/**
	 * Converts a value to a JSON tree using this type adapter.
	 */
	public final JsonElement toJsonTree(Object src) {
		try {
			// keeps the checked IOException handler valid
			if (false) {
				throw (IOException) null;
			}
			// A fresh writer per call, so each conversion builds its own tree.
			JsonTreeWriter jsonWriter = new JsonTreeWriter();
			write(jsonWriter, src);
			return jsonWriter.m0();
		} catch (IOException e) {
			// The IOException is rethrown unchecked as JsonIOException, so callers of toJsonTree
			// need no throws clause.
			throw new JsonIOException(e);
		}
	}
}
