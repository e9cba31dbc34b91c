/*
 * A terminal State that carries the Throwable which ended the store; the constructor passes it to
 * checkNotNullParameter before storing it.
 */
package app.datastore;

import typecast.KotlinDefaults;
import typecast.StackTraces;

final class FinalState extends State {

    private final Throwable finalException;

    public FinalState(Throwable th) {
        super((KotlinDefaults) null);
        StackTraces.checkNotNullParameter(th, "finalException");
        this.finalException = th;
    }

    public final Throwable getFinalException() {
        return this.finalException;
    }
}
