/*
 * Storable, NoArgFunction contract whose single added method, get, returns a held value.
 */
package contracts;

import kotlin.jvm.functions.Function0;

public interface ValueHolder extends Storable, Function0 {

    Object get();
}
