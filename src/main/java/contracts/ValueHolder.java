/*
 * Storable, NoArgFunction contract whose single added method, get, returns a held value.
 */
package contracts;

import functions.NoArgFunction;

public interface ValueHolder extends Storable, NoArgFunction {

    Object get();
}
