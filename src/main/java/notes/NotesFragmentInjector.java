/*
 * Static setters that give a NotesFragment its repository, through the shared notes injector, and
 * its event bus, which goes straight into the package-private field.
 */
package notes;

import app.inject.BirdService;
import app.notes.NoteFragmentInjector;

import org.greenrobot.eventbus.EventBus;

public abstract class NotesFragmentInjector {

    public static void injectRepository(NotesFragment fragment, BirdService repository) {
        NoteFragmentInjector.injectRepository(fragment, repository);
    }

    public static void injectEventBus(NotesFragment fragment, EventBus eventBus) {
        fragment.eventBus = eventBus;
    }
}
