/*
 * Static setter that writes the focus helper into a ContestEditListFragment's package-private
 * field.
 */
package app.fragments;

import helpers.AppHelper;

public abstract class ContestEditListFragmentInjector {

    public static void setFocusHelper(ContestEditListFragment instance, AppHelper focusHelper) {
        instance.focusHelper = focusHelper;
    }
}
