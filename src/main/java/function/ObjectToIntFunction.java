/*
 * Function that maps an untyped object to a primitive int.
 */
package function;

@FunctionalInterface
public interface ObjectToIntFunction {

    int applyAsInt(Object value);
}
