/*
 * A singleton factory that checks its arguments, supplies a default error handler, flattens and
 * copies the migration list, and then builds a DataStoreImpl from them.
 */
package app.datastore;

import collections.CollectionOps;
import functions.ZeroArgFunction;
import scopes.CoroutineScope;
import typecast.StackTraces;

import handlers.DefaultErrorHandler;
import handlers.ErrorHandler;

import java.util.List;

public final class DataStoreFactory {
    public static final DataStoreFactory INSTANCE = new DataStoreFactory();

    private DataStoreFactory() {
    }

    public final DataStore create(Serializer serializer, ErrorHandler errorHandler, List migrations, CoroutineScope scope, ZeroArgFunction produceFile) {
        StackTraces.checkNotNullParameter(serializer, "serializer");
        StackTraces.checkNotNullParameter(migrations, "migrations");
        StackTraces.checkNotNullParameter(scope, "scope");
        StackTraces.checkNotNullParameter(produceFile, "produceFile");
        // errorHandler is the only argument that may be null, and null is replaced by a new
        // DefaultErrorHandler. Since the ErrorHandler is assigned to a CorruptionHandler variable,
        // it must be one.
        CorruptionHandler errorHandler2 = errorHandler == null ? new DefaultErrorHandler() : errorHandler;
        List list = CollectionOps.copyOf(MigrationHelper.INSTANCE.flatten(migrations));
        return new DataStoreImpl(produceFile, serializer, list, errorHandler2, scope);
    }
}
