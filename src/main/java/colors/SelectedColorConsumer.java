/*
 * Consumer that marks each ColorItem it receives as selected.
 */
package colors;


import java.util.function.Consumer;

public final class SelectedColorConsumer implements Consumer {
	@Override
	public final void accept(Object obj) {
		// A non-ColorItem argument throws ClassCastException here.
		ColorPickerFragment.applySelection((ColorItem)obj);
	}
	
	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
