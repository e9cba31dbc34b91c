/*
 * Checked I/O exception for corrupt stored data; both constructors hand message and cause to
 * IOException.
 */
package app.datastore;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CorruptionException extends IOException {

    // Default-argument variant: bit 2 of the mask means no cause was passed
    public CorruptionException(String message, Throwable cause, int mask, DefaultConstructorMarker defaults) {
        this(message, (mask & 2) != 0 ? null : cause);
    }

    public CorruptionException(String message, Throwable cause) {
        super(message, cause);
        // The message goes to checkNotNullParameter only after super, because a constructor must
        // call super first.
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
