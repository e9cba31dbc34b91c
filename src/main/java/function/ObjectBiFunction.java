/*
 * Function that maps two untyped objects to one object.
 */
package function;

@FunctionalInterface
public interface ObjectBiFunction {

    Object apply(Object arg1, Object arg2);
}
