/*
 * Predicate that matches ColorItems whose selected flag is set. The default combinators delegate
 * to the interface defaults.
 */
package colors;


import java.util.function.Predicate;

public final class SelectedColorPredicate implements Predicate {
	public Predicate and(Predicate predicate) {
		return Predicate.super.and(predicate);
	}
	
	public Predicate negate() {
		return Predicate.super.negate();
	}
	
	public Predicate or(Predicate predicate) {
		return Predicate.super.or(predicate);
	}
	
	@Override
	public final boolean test(Object obj) {
		// The argument is cast to ColorItem, so other types fail with ClassCastException.
		return ColorPickerFragment.testSelected(obj);
	}
}
