/*
 * A single operation that applies a two-argument transform under a Continuation and returns an
 * Object.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface DataUpdater {
    Object update(Function2 transform, Continuation continuation);
}
