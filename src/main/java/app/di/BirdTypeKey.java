/*
 * Pairs a Bird with an ActionType as a value whose equality, hashing and text all come from the
 * same two-element array, so keys built from equal parts match.
 */
package app.di;

import app.value.ValueBase;

import com.telvelix.mybirds.model.entities.Bird;

import java.util.Arrays;

@SuppressWarnings("unused")
public final class BirdTypeKey extends ValueBase {

  private final Bird bird;

  private final ActionType type;

  public BirdTypeKey(final Bird bird, final ActionType type) {
    this.bird = bird;
    this.type = type;
  }

  /**
   * Matches only another object of exactly this class, then compares the two fields pairwise with
   * their own equals, so the result depends on how Bird and ActionType define equality.
   */
  private boolean isEqualTo(final Object object) {
    if(object == null) {
      return false;
    }
    final Class<?> itemClass = object.getClass();
    if(BirdTypeKey.class != itemClass) {
      return false;
    }
    final Object[] values = values();
    final Object[] otherValues = ((BirdTypeKey) object).values();
    return Arrays.equals(values, otherValues);
  }

  private Object[] values() {
    return new Object[]{bird, type};
  }

  /**
   * Throws a NullPointerException when the key was built with a null bird.
   */
  public Long getBirdId() {
    return bird.getId();
  }

  public ActionType getType() {
    return type;
  }

  @Override
  public final boolean equals(final Object object) {
    return isEqualTo(object);
  }

  @Override
  public final int hashCode() {
    return HashUtil.hash(BirdTypeKey.class, values());
  }

  @Override
  public final String toString() {
    // Labels the two fields a and b, giving BirdTypeKey[a=<bird>, b=<type>].
    return ToStringHelper.format(values(), BirdTypeKey.class, "a;b");
  }
}
