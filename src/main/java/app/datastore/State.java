/*
 * Base of the store states; the public constructor ignores its DefaultConstructorMarker marker, and
 * subclasses pass null.
 */
package app.datastore;

import kotlin.jvm.internal.DefaultConstructorMarker;

abstract class State {
    private State() {
    }

    public State(DefaultConstructorMarker marker) {
        this();
    }
}
