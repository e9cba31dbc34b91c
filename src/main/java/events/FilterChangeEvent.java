package events;

/** Posted when the treatment filter was applied or reset. */
public class FilterChangeEvent {
}
