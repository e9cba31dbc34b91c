/*
 * Base of the store states; the public constructor ignores its KotlinDefaults marker, and
 * subclasses pass null.
 */
package app.datastore;

import typecast.KotlinDefaults;

abstract class State {
    private State() {
    }

    public State(KotlinDefaults marker) {
        this();
    }
}
