/*
 * A terminal State that carries the Throwable which ended the store; the constructor passes it to
 * checkNotNullParameter before storing it.
 */
package app.datastore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class FinalState extends State {

    private final Throwable finalException;

    public FinalState(Throwable th) {
        super((DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(th, "finalException");
        this.finalException = th;
    }

    public final Throwable getFinalException() {
        return this.finalException;
    }
}
