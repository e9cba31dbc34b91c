/*
 * Exposes stored data as a Flow and changes it through a two-argument transform passed to
 * updateData.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function2;

public interface DataStore {
    Object updateData(Function2 transform, Continuation continuation);

    Flow getData();
}
