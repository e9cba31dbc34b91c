/*
 * Single-method factory that returns a TypeAdapter for a TypeToken, given the Gson instance.
 */
package json;

import jsonreflect.TypeToken;

public interface TypeAdapterFactory {
	TypeAdapter create(Gson gson, TypeToken type);
}
