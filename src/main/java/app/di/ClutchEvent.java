/*
 * Holds a clutch id, set once in the constructor.
 */
package app.di;

public class ClutchEvent {

  private final Long clutchId;

  public ClutchEvent(Long clutchId) {
    this.clutchId = clutchId;
  }

  public Long getClutchId() {
    return clutchId;
  }
}
