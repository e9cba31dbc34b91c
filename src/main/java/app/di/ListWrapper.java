/*
 * Wraps a raw ArrayList as a value whose equals, hashCode and toString come from a one-element
 * array holding it.
 */
package app.di;

import app.value.ValueBase;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings("unused")
public final class ListWrapper extends ValueBase {

  private final ArrayList list;

  /**
   * The list is stored by reference without copying. ArrayList equality compares contents in
   * order, so later changes to the list change equals and hashCode, which matters if a wrapper is
   * used as a map key.
   */
  public ListWrapper(final ArrayList list) {
    this.list = list;
  }

  private boolean isEqualTo(final Object object) {
    if(object == null) {
      return false;
    }
    final Class<?> itemClass = object.getClass();
    if(ListWrapper.class != itemClass) {
      return false;
    }
    final Object[] values = values();
    final Object[] otherValues = ((ListWrapper) object).values();
    return Arrays.equals(values, otherValues);
  }

  private Object[] values() {
    return new Object[]{list};
  }

  public ArrayList getList() {
    return list;
  }

  @Override
  public final boolean equals(final Object object) {
    return isEqualTo(object);
  }

  @Override
  public final int hashCode() {
    return HashUtil.hash(ListWrapper.class, values());
  }

  @Override
  public final String toString() {
    return ToStringHelper.format(values(), ListWrapper.class, "a");
  }
}
