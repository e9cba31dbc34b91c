/*
 * Static setter that writes the bird service into a ContestListFragment's package-private
 * repository field.
 */
package app.fragments;

import app.inject.BirdService;

public abstract class ContestListFragmentInjector {

    public static void setRepository(ContestListFragment instance, BirdService repository) {
        instance.repository = repository;
    }
}
