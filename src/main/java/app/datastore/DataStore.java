/*
 * Exposes stored data as a Flow and changes it through a two-argument transform passed to
 * updateData.
 */
package app.datastore;

import coroutines.Continuation;
import flows.Flow;
import functions.TwoArgFunction;

public interface DataStore {
    Object updateData(TwoArgFunction transform, Continuation continuation);

    Flow getData();
}
