/*
 * Converts values to and from streams, where readFrom may throw CorruptionException, plus
 * getDefaultValue returning a default.
 */
package app.datastore;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.coroutines.Continuation;

public interface Serializer {
    Object getDefaultValue();

    Object readFrom(InputStream inputStream, Continuation continuation) throws CorruptionException;

    Object writeTo(Object obj, OutputStream outputStream, Continuation continuation);
}
