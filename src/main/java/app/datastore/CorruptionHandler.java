/*
 * A single callback that receives a CorruptionException and a Continuation, and returns an Object.
 */
package app.datastore;

import kotlin.coroutines.Continuation;

public interface CorruptionHandler {
    Object handle(CorruptionException corruptionException, Continuation continuation);
}
