/*
 * Holds a variety and the ActionType applied to it, both set once in the constructor.
 */
package app.di;

import com.telvelix.mybirds.model.entities.Variety;

public class VarietyEvent {

  private final Variety variety;

  private final ActionType action;

  public VarietyEvent(Variety variety, ActionType action) {
    this.variety = variety;
    this.action = action;
  }

  public Variety getVariety() {
    return variety;
  }

  public ActionType getAction() {
    return action;
  }
}
