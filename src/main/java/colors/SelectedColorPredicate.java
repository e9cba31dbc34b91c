/*
 * Predicate that matches ColorItems whose selected flag is set. The default combinators delegate
 * to the desugared Predicate$_CC helpers.
 */
package colors;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class SelectedColorPredicate implements Predicate {
	public Predicate and(Predicate predicate) {
		return Predicate$_CC.$default$and(this, predicate);
	}
	
	public Predicate negate() {
		return Predicate$_CC.$default$negate(this);
	}
	
	public Predicate or(Predicate predicate) {
		return Predicate$_CC.$default$or(this, predicate);
	}
	
	@Override
	public final boolean test(Object obj) {
		// The argument is cast to ColorItem, so other types fail with ClassCastException.
		return ColorPickerFragment.testSelected(obj);
	}
}
