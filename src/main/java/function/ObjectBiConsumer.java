/*
 * Callback that takes two untyped objects and returns nothing.
 */
package function;

@FunctionalInterface
public interface ObjectBiConsumer {
	
	void accept(Object obj, Object obj2);
}
