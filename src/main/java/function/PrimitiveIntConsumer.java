/*
 * Callback that takes one primitive int and returns nothing.
 */
package function;

@FunctionalInterface
public interface PrimitiveIntConsumer {
    void accept(int value);
}
