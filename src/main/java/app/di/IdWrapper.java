/*
 * Wraps one Long id as a value whose equals, hashCode and toString come from a one-element array
 * holding it.
 */
package app.di;

import app.value.ValueBase;

import java.util.Arrays;

@SuppressWarnings("unused")
public final class IdWrapper extends ValueBase {

  private final Long value;

  public IdWrapper(final Long value) {
    this.value = value;
  }

  /**
   * Long compares by numeric value, so new IdWrapper(5L) equals another wrapper of 5L even when
   * the two Long objects are different instances.
   */
  private boolean isEqualTo(final Object object) {
    if(object == null) {
      return false;
    }
    final Class<?> itemClass = object.getClass();
    if(IdWrapper.class != itemClass) {
      return false;
    }
    final Object[] values = values();
    final Object[] otherValues = ((IdWrapper) object).values();
    return Arrays.equals(values, otherValues);
  }

  private Object[] values() {
    return new Object[]{value};
  }

  @Override
  public final boolean equals(final Object object) {
    return isEqualTo(object);
  }

  @Override
  public final int hashCode() {
    return HashUtil.hash(IdWrapper.class, values());
  }

  @Override
  public final String toString() {
    return ToStringHelper.format(values(), IdWrapper.class, "a");
  }
}
