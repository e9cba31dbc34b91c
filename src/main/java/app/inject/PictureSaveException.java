/*
 * An IOException that wraps the cause of a failed picture copy. PictureManager throws it without
 * declaring it.
 */
package app.inject;

import java.io.IOException;

public class PictureSaveException extends IOException {
  public PictureSaveException(Throwable throwable) {
    super(throwable);
  }
}
