/*
 * Manages a bird's pictures, both their repository records and their JPEG files in the app
 * pictures folder. New pictures come from a temporary file or a gallery Uri and are copied under a
 * generated name, and large or gallery images are re-encoded. addPicturesToBird syncs a bird's
 * pictures: it removes records missing from the new list and returns their file paths. A later
 * deletePictures call then deletes those files, skipping any path still referenced by a record or
 * listed in upload.list. The autorotation setting is stored in the shared preferences.
 */
package app.inject;

import app.birds.query.BirdQueries;
import app.birds.query.CacheCoordinator;
import app.birds.query.NoteRepository;
import app.birds.Rotation;
import logging.AppLog;
import app.media.FileUtils;
import app.media.MediaUtils;
import paging.PageRequest;
import streams.Streams;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Picture;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PictureManager {
  private final NoteRepository pictureRepository;

  private final ContentResolver contentResolver;

  private final BirdQueries birdDao;

  private final CacheCoordinator cacheCoordinator;

  private final Context context;

  private final SharedPreferences preferences;

  public PictureManager(NoteRepository pictureRepository,
                        ContentResolver contentResolver,
                        BirdQueries birdDao,
                        CacheCoordinator cacheCoordinator,
                        Context context,
                        SharedPreferences preferences) {
    this.pictureRepository = pictureRepository;
    this.contentResolver = contentResolver;
    this.birdDao = birdDao;
    this.cacheCoordinator = cacheCoordinator;
    this.context = context;
    this.preferences = preferences;
  }

  /**
   * Appends fileName and ".jpg" straight onto the folder string without adding a separator. For
   * example, a folder "/p/pics/" with name "42_1000" gives "/p/pics/42_1000.jpg". If the folder
   * cannot be created, the path is still returned after logging.
   */
  private String buildPicturePath(final String fileName) {
    final String path = MyBirdsApplication.getPicturesFolder();
    File directory = new File(path);
    if (!(directory.exists() || directory.mkdirs())) {
      AppLog.log("cannot create path %s", path);
    }
    return path + fileName + ".jpg";
  }

  /**
   * Returns true when any line of the app-private upload.list occurs inside fullPath. A missing
   * list or a read error counts as not listed.
   */
  private boolean isInUploadList(final String fullPath) {
    FileInputStream inputStream;
    try {
      inputStream = this.context.openFileInput("upload.list");
    } catch (FileNotFoundException ex) {
      return false;
    }
    try {
      List<String> lines = FileUtils.readLines(inputStream);
      return Streams.of(lines).filter(fullPath::contains).findFirst().isPresent();
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Deletes the file only when no picture record still uses the path and the path is not queued in
   * upload.list. The result of delete is ignored.
   */
  private void deletePictureFile(String path) {
    if (!pictureRepository.existsByPath(path) && !isInUploadList(path)) {
      new File(path).delete();
    }
  }

  /**
   * Uses BirdSets.containsBird to decide membership, so matching follows that method and not list
   * equality.
   */
  private static boolean notInList(List<Picture> list, Picture picture) {
    return !BirdSets.containsBird(list, picture);
  }

  /**
   * Removes the record right away but only collects the path. The file stays on disk until the
   * caller passes the path to deletePictures.
   */
  private void collectFullPath(List<String> deletedPictures, Picture pictureToDelete) {
    pictureRepository.remove(pictureToDelete.getId());
    deletedPictures.add(pictureToDelete.getFullPath());
  }

  /**
   * A picture with an id is updated in place. A new one is first linked to the bird's id and then
   * inserted.
   */
  private void savePicture(Bird bird, Picture picture) {
    if (picture.getId() != null) {
      pictureRepository.update(picture);
    } else {
      picture.setBirdId(bird.getId());
      pictureRepository.insert(picture);
    }
  }

  /**
   * The name joins a random value in [0, 99999999) and the current millisecond time, e.g. random
   * 42 and time 1000 give "42_1000.jpg". A temporary path takes precedence over a gallery Uri.
   * Only the name is set on the returned Picture.
   */
  private Picture copyPicture(final Picture picture) throws IOException {
    String pictureId = new Random().nextInt(99999999) + "_" + System.currentTimeMillis();
    if (picture.getPathTemporal() != null) {
      compressFile(picture.getPathTemporal(), pictureId);
    } else {
      saveFromGallery(picture.getUriFromGallery(), pictureId);
    }
    Picture newPicture = new Picture();
    newPicture.setName(pictureId + ".jpg");
    return newPicture;
  }

  private String compressFile(final String pathTemporal, final String fileName) throws IOException {
    final String path = buildPicturePath(fileName);
    // Size is in whole KiB by integer division, so the file is re-encoded only above 600 KiB. A
    // 700000-byte file gives 683 and is recompressed. A 614400-byte file gives exactly 600 and is
    // copied unchanged.
    if ((new File(pathTemporal).length() / 1024) > 600) {
      Bitmap bitmap = BitmapFactory.decodeFile(pathTemporal);
      FileUtils.saveBitmap(MediaUtils.compressToSize(bitmap, 600, 70, 50), path);
    } else {
      FileUtils.copyFile(pathTemporal, path);
    }
    return path;
  }

  /**
   * Gallery images are always decoded and re-encoded, whatever their size. try-with-resources
   * closes the stream even when decoding or saving throws.
   */
  private String saveFromGallery(final Uri uri, final String fileName) throws IOException {
    final String path = buildPicturePath(fileName);
    try (InputStream inputStream = contentResolver.openInputStream(uri)) {
      Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
      FileUtils.saveBitmap(MediaUtils.compressToSize(bitmap, 600, 70, 50), path);
    }
    return path;
  }

  /**
   * Pair data is cleared from the cache after the avatar changes, so it gets reloaded.
   */
  public void setAvatar(Long pictureId) {
    pictureRepository.setAvatar(pictureId);
    cacheCoordinator.clearPairs();
  }

  public long getPictureCount() {
    return pictureRepository.count();
  }

  public void removePicture(Long pictureId) {
    pictureRepository.remove(pictureId);
  }

  public void deletePictures(List<String> paths) {
    Streams.of(paths).forEach(this::deletePictureFile);
  }

  public List<Picture> findByIds(List<Long> ids) {
    return pictureRepository.findByIds(ids);
  }

  public List<Picture> findPictures(List<Bird> birds) {
    return pictureRepository.findByBirds(birds);
  }

  public List findPicturesBy(PageRequest request) {
    return pictureRepository.findPage(request);
  }

  /**
   * A missing key defaults to the NONE degrees. A stored value that fromDegrees does not map,
   * returning null, also falls back to NONE.
   */
  public Rotation getAutorotation() {
    Rotation savedRotation = Rotation.fromDegrees(preferences.getInt("autorotation", Rotation.NONE.getDegrees()));
    return savedRotation != null ? savedRotation : Rotation.NONE;
  }

  /**
   * Only pictures without an id are copied, so existing ones are left out of the result and an
   * empty input gives an empty list. The first copy failure stops the loop. Files already copied
   * by that point stay on disk.
   */
  public List<Picture> prepareNewPictures(List<Picture> pictures) {
    List<Picture> preparedPictures = new ArrayList<>();

    if (!pictures.isEmpty()) {
      for (Picture picture : pictures) {
        if (picture.getId() == null) {
          try {
            preparedPictures.add(copyPicture(picture));
          } catch (IOException e) {
            // The IOException is wrapped in PictureSaveException and thrown unchecked. The leading
            // throw only satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(new PictureSaveException(e));
          }
        }
      }
    }
    return preparedPictures;
  }

  public void insertPicture(Picture picture) {
    pictureRepository.insert(picture);
  }

  public void setAutorotation(Rotation rotation) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt("autorotation", rotation.getDegrees());
    editor.apply();
  }

  /**
   * Does nothing when the bird has no pictures or one of them is already the avatar. Otherwise the
   * first picture in the loaded list becomes the avatar and is saved.
   */
  public void ensureAvatar(final Long birdId) {
    List<Picture> pictures = birdDao.loadBird(birdId).getPictures();
    if (!pictures.isEmpty()) {
      boolean hasAvatar = Streams.of(pictures).filter(Picture::isAvatar).findFirst().isPresent();
      if (!hasAvatar) {
        Picture picture = pictures.get(0);
        picture.setAvatar(true);
        pictureRepository.update(picture);
      }
    }
  }

  /*
  Update pictures of the received bird,
  remove pictures not found in the list and add new pictures
   */
  public List<String> addPicturesToBird(Bird bird, List<Picture> newPictures) {
    // Existing pictures missing from newPictures are removed before any copying starts, so a copy
    // failure leaves those removals in place. Every prepared picture has a null id, so savePicture
    // always inserts it for this bird. The returned paths should then go to deletePictures.
    List<String> picturesPathToRemove = new ArrayList<>();
    Streams.of(bird.getPictures())
        .filter(existingPicture -> notInList(newPictures, existingPicture))
        .forEach(pictureToDelete -> collectFullPath(picturesPathToRemove, pictureToDelete));
    Streams.of(prepareNewPictures(newPictures)).forEach(newPicture -> savePicture(bird, newPicture));
    return picturesPathToRemove;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    // The cast to T is erased at runtime, so the original throwable propagates unchanged even
    // though it is checked.
    throw (T) throwable;
  }
}
