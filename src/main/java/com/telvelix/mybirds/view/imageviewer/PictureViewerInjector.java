/*
 * Provides static setters that write the fragment's three injected fields directly. This works
 * because those fields are package-visible rather than private.
 */
package com.telvelix.mybirds.view.imageviewer;

import helpers.AppHelper;

import app.inject.PictureManager;
import org.greenrobot.eventbus.EventBus;

public abstract class PictureViewerInjector {

    public static void injectEventBus(PictureViewerFragment pictureViewerFragment, EventBus eventBus) {
        pictureViewerFragment.eventBus = eventBus;
    }

    public static void injectPictureService(PictureViewerFragment pictureViewerFragment, PictureManager pictureService) {
        pictureViewerFragment.pictureService = pictureService;
    }

    public static void injectDateFormatter(PictureViewerFragment pictureViewerFragment, AppHelper dateFormatter) {
        pictureViewerFragment.dateFormatter = dateFormatter;
    }
}
