/*
 * Wraps one Category as a value whose equals, hashCode and toString come from a one-element array
 * holding it. The class has no getter, so the category is visible only through toString.
 */
package app.di;

import app.value.ValueBase;

import com.telvelix.mybirds.model.entities.Category;

import java.util.Arrays;

@SuppressWarnings("unused")
public final class CategoryWrapper extends ValueBase {

  private final Category category;

  public CategoryWrapper(final Category category) {
    this.category = category;
  }

  /**
   * Requires the exact CategoryWrapper class; two wrappers match when Arrays.equals finds the
   * categories equal, including when both are null.
   */
  private boolean isEqualTo(final Object object) {
    if(object == null) {
      return false;
    }
    final Class<?> itemClass = object.getClass();
    if(CategoryWrapper.class != itemClass) {
      return false;
    }
    final Object[] values = values();
    final Object[] otherValues = ((CategoryWrapper) object).values();
    return Arrays.equals(values, otherValues);
  }

  private Object[] values() {
    return new Object[]{category};
  }

  @Override
  public final boolean equals(final Object object) {
    return isEqualTo(object);
  }

  @Override
  public final int hashCode() {
    return HashUtil.hash(CategoryWrapper.class, values());
  }

  @Override
  public final String toString() {
    return ToStringHelper.format(values(), CategoryWrapper.class, "a");
  }
}
