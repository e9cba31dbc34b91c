/*
 * Holds a pair and a deleted flag, both set once in the constructor.
 */
package app.di;

import com.telvelix.mybirds.model.entities.Pair;

public class BirdPairEvent {

  private final Pair pair;

  private final boolean deleted;

  public BirdPairEvent(Pair pair, boolean deleted) {
    this.pair = pair;
    this.deleted = deleted;
  }

  public Pair getPair() {
    return pair;
  }

  public boolean isDeleted() {
    return deleted;
  }
}
