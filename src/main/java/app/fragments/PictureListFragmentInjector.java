/*
 * Static setters that fill PictureListFragment's five package-private fields: the bird repository,
 * event bus, picture manager, shared preferences and focus helper. eventBus must be set before
 * injectDependencies registers the fragment. preferences must be set before a temporary file name
 * is saved or read.
 */
package app.fragments;

import android.content.SharedPreferences;

import org.greenrobot.eventbus.EventBus;

import helpers.AppHelper;

import app.inject.BirdService;
import app.inject.PictureManager;

public abstract class PictureListFragmentInjector {

    public static void setRepository(PictureListFragment instance, BirdService repository) {
        instance.repository = repository;
    }

    public static void setEventBus(PictureListFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void setPictureManager(PictureListFragment instance, PictureManager pictureManager) {
        instance.pictureManager = pictureManager;
    }

    public static void setPreferences(PictureListFragment instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void setFocusHelper(PictureListFragment instance, AppHelper focusHelper) {
        instance.focusHelper = focusHelper;
    }
}
