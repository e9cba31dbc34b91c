/*
 * Callback that takes one untyped object and returns nothing.
 */
package function;

@FunctionalInterface
public interface ObjectConsumer {

    void accept(Object obj);
}
