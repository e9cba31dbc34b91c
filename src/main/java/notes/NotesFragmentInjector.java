package notes;

import org.greenrobot.eventbus.EventBus;

public abstract class NotesFragmentInjector {

    public static void injectEventBus(NotesFragment fragment, EventBus eventBus) {
        fragment.eventBus = eventBus;
    }
}
