/*
 * Predicate that matches a ColorItem whose name equals the fragment's selected colour. The name is
 * read at test time, so it follows later changes to the fragment's selection.
 */
package colors;


import java.util.function.Predicate;

public final class ColorMatchPredicate implements Predicate {
	/**
	 * The fragment is kept because selectedColor is instance state.
	 */
	public final ColorPickerFragment fragment;
	
	public ColorMatchPredicate(ColorPickerFragment colorPickerFragment) {
		this.fragment = colorPickerFragment;
	}
	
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
		return ColorPickerFragment.matchesSelection(fragment, (ColorItem)obj);
	}
}
