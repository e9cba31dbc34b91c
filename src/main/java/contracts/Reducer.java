/*
 * Two-argument Storable contract: combine folds a value into an accumulator, and getIdentity
 * returns a nested Identity.
 */
package contracts;

import kotlin.jvm.functions.Function2;

public interface Reducer extends Storable, Function2 {

  Reducer.Identity getIdentity();

  Object combine(Object accumulator, Object value);

  public interface Identity extends DataItem, Function2 {
  }
}
