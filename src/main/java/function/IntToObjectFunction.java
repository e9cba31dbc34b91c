/*
 * Function that maps an int to an object.
 */
package function;

@FunctionalInterface
public interface IntToObjectFunction {
    Object applyAt(int x);
}
