/*
 * Test that takes one untyped object and returns a boolean.
 */
package function;

@FunctionalInterface
public interface ObjectPredicate {

    boolean test(Object value);
}
