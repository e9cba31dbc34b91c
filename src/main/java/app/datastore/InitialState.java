/*
 * A State subtype with no fields and one shared INSTANCE, since its constructor is private.
 */
package app.datastore;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class InitialState extends State {
    public static final InitialState INSTANCE = new InitialState();

    private InitialState() {
        super((DefaultConstructorMarker) null);
    }
}
