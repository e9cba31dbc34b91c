/*
 * Two-argument Storable contract: combine folds a value into an accumulator, and getIdentity
 * returns a nested Identity.
 */
package contracts;

import functions.TwoArgFunction;

public interface Reducer extends Storable, TwoArgFunction {

  Reducer.Identity getIdentity();

  Object combine(Object accumulator, Object value);

  public interface Identity extends DataItem, TwoArgFunction {
  }
}
