/*
 * Function that maps one untyped object to another object.
 */
package function;

@FunctionalInterface
public interface ObjectFunction {

    Object apply(Object obj);
}
