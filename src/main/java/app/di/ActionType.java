package app.di;

/** What happened to the entity an event carries. */
public enum ActionType {
  INS, UPD, DEL
}
