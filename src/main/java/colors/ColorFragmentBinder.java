package colors;

import org.greenrobot.eventbus.EventBus;

/**
 * Assigns the fragment's package-private eventBus from outside the fragment.
 */
public abstract class ColorFragmentBinder {
	public static void bindEventBus(ColorPickerFragment fragment, EventBus eventBus) {
		fragment.eventBus = eventBus;
	}
}
