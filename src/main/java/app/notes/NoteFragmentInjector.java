/*
 * Assigns a BirdService to the fragment's package-visible repository field, which loadData uses.
 */
package app.notes;

import app.inject.BirdService;

public abstract class NoteFragmentInjector {

    public static void injectRepository(EditableListFragment fragment, BirdService service) {
        fragment.repository = service;
    }
}
