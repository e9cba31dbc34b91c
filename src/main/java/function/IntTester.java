/*
 * Test that takes a primitive int and returns a boolean.
 */
package function;

@FunctionalInterface
public interface IntTester {
    boolean testAt(int i);
}
