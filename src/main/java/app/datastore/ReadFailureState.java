/*
 * A State that records a read failure; the Throwable goes through checkNotNullParameter, is kept
 * unchanged, and is returned by getReadException.
 */
package app.datastore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class ReadFailureState extends State {

    private final Throwable readException;

    public ReadFailureState(Throwable th) {
        super((DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(th, "readException");
        this.readException = th;
    }

    public final Throwable getReadException() {
        return this.readException;
    }
}
