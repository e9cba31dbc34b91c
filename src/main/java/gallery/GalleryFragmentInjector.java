/*
 * Assigns the three injected fields of a GallerySelectionFragment from outside the class. This
 * works because those fields are package-private and this class is in the same package. Each
 * setter overwrites whatever the field held before.
 */
package gallery;

import helpers.AppHelper;

import app.inject.BirdService;
import app.inject.PictureManager;

public abstract class GalleryFragmentInjector {
  public static void setBirdService(GallerySelectionFragment fragment, BirdService birdService) {
    fragment.birdService = birdService;
  }

  public static void setPictureStore(GallerySelectionFragment fragment, PictureManager pictureStore) {
    fragment.pictureStore = pictureStore;
  }

  public static void setImageLoader(GallerySelectionFragment fragment, AppHelper imageLoader) {
    fragment.imageLoader = imageLoader;
  }
}
