/*
 * Callback the backup process uses to record exceptions it logs and continues past.
 */
package com.telvelix.dm_backupdrive.logic;

public interface ExceptionLogger {

    void logException(Exception exception);
}
