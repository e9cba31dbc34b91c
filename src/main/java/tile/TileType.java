/*
 * Lists four tile shapes and answers two questions about each: whether it is Rectangle, and
 * whether it is constrained. Every shape is constrained except FreeForm, which falls to the
 * default branch.
 */
package tile;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TileType {

  Square,
  Rectangle,
  SeventhWidth,
  FreeForm;

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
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
