/*
 * Holds an egg and a clutch, both set once in the constructor.
 */
package app.di;

import com.telvelix.mybirds.model.entities.Clutch;
import com.telvelix.mybirds.model.entities.Egg;

public class EggDeletedEvent {

  private final Egg egg;

  private final Clutch clutch;

  public EggDeletedEvent(Egg egg, Clutch clutch) {
    this.egg = egg;
    this.clutch = clutch;
  }

  public Egg getEgg() {
    return egg;
  }

  public Clutch getClutch() {
    return clutch;
  }
}
