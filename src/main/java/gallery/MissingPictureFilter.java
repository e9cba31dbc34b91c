/*
 * Matches a Picture whose file is absent on disk, so loadData can drop it with removeIf.
 */
package gallery;

import com.telvelix.mybirds.model.entities.Picture;

import java.util.function.Predicate;

public final class MissingPictureFilter implements Predicate<Picture> {

  @Override
  public boolean test(Picture picture) {
    return GallerySelectionFragment.isPictureMissing(picture);
  }
}
