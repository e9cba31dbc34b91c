/*
 * A single operation that applies a two-argument transform under a Continuation and returns an
 * Object.
 */
package app.datastore;

import coroutines.Continuation;
import functions.TwoArgFunction;

public interface DataUpdater {
    Object update(TwoArgFunction transform, Continuation continuation);
}
