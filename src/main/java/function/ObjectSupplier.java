/*
 * Supplies an untyped object on each call, with no arguments.
 */
package function;

@FunctionalInterface
public interface ObjectSupplier {
    Object get();
}
