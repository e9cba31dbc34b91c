/*
 * Static setter that writes the focus helper into a NoteEditListFragment's package-private field.
 */
package app.fragments;

import helpers.AppHelper;

public abstract class NoteEditListFragmentInjector {

    public static void setFocusHelper(NoteEditListFragment instance, AppHelper focusHelper) {
        instance.focusHelper = focusHelper;
    }
}
