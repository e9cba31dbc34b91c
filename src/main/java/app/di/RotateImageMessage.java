package app.di;

/** Result of rotating a picture; the error message is null when it worked. */
public class RotateImageMessage {

  private final String errorMessage;

  public RotateImageMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public boolean isSuccess() {
    return errorMessage == null;
  }

  public boolean isSuccessful() {
    return isSuccess();
  }
}
