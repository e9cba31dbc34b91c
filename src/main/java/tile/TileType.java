/*
 * Lists four tile shapes and answers two questions about each: whether it is Rectangle, and
 * whether it is constrained. Every shape is constrained except FreeForm, which falls to the
 * default branch.
 */
package tile;

import app.enums.a_2;
import app.enums.b_2;

public enum TileType {

  Square,
  Rectangle,
  SeventhWidth,
  FreeForm;

  private static final a_2 ENTRIES = b_2.a(values());

  public static a_2 getEntries() {
    return ENTRIES;
  }

  public final boolean isRectangle() {
    return this == Rectangle;
  }

  public final boolean isConstrained() {
    switch (this) {
      case Square: return true;
      case Rectangle: return true;
      case SeventhWidth: return true;
      default: return false;
    }
  }
}
