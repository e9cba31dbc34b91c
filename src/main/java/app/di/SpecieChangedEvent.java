/*
 * Holds one species, set once in the constructor.
 */
package app.di;

import com.telvelix.mybirds.model.entities.Specie;

public class SpecieChangedEvent {

  private final Specie specie;

  public SpecieChangedEvent(Specie specie) {
    this.specie = specie;
  }

  public Specie getSpecie() {
    return specie;
  }
}
