package events;

/**
 * Posted on the event bus when a manual backup has finished, so that screens showing the backup
 * state (the auto backup switch in the preferences) refresh it.
 */
public class BackupEvent {
}
