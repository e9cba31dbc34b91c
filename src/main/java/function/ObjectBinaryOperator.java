/*
 * Two-argument operator on objects, with a comparator-based minimum factory.
 */
package function;

import java.util.Comparator;

import java.util.Objects;

@FunctionalInterface
public interface ObjectBinaryOperator extends ObjectBiFunction {
	
	public static abstract class ObjectBinaryOperators {
		public static ObjectBinaryOperator minBy(final Comparator comparator) {
			Objects.requireNonNull(comparator);
			return new ObjectBinaryOperator() {
				@Override
				public Object apply(Object x, Object y) {
					// A tie returns x. For example, compare giving 0 keeps the first argument.
					return comparator.compare(x, y) > 0 ? y : x;
				}
			};
		}
	}
}
