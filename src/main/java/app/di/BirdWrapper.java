/*
 * Wraps one Bird as a value whose equals, hashCode and toString all come from a one-element array
 * holding it. Two wrappers are equal when their birds are equal or both null, because
 * Arrays.equals compares elements null-safely.
 */
package app.di;

import app.value.ValueBase;

import com.telvelix.mybirds.model.entities.Bird;

import java.util.Arrays;

@SuppressWarnings("unused")
public final class BirdWrapper extends ValueBase {

  private final Bird bird;

  public BirdWrapper(final Bird bird) {
    this.bird = bird;
  }

  /**
   * Requires the exact BirdWrapper class, then compares the birds with Bird.equals through
   * Arrays.equals.
   */
  private boolean isEqualTo(final Object object) {
    if(object == null) {
      return false;
    }
    final Class<?> itemClass = object.getClass();
    if(BirdWrapper.class != itemClass) {
      return false;
    }
    final Object[] values = values();
    final Object[] otherValues = ((BirdWrapper) object).values();
    return Arrays.equals(values, otherValues);
  }

  private Object[] values() {
    return new Object[]{bird};
  }

  public Bird getBird() {
    return bird;
  }

  @Override
  public final boolean equals(final Object object) {
    return isEqualTo(object);
  }

  @Override
  public final int hashCode() {
    return HashUtil.hash(BirdWrapper.class, values());
  }

  @Override
  public final String toString() {
    // Prints BirdWrapper[a=<bird>].
    return ToStringHelper.format(values(), BirdWrapper.class, "a");
  }
}
