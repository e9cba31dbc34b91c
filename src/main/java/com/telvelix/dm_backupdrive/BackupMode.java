/*
 * Whether a backup was started by the user or automatically; stored by name in preferences.
 */
package com.telvelix.dm_backupdrive;

public enum BackupMode {

    MANUAL,
    AUTO

}
