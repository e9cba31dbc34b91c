/*
 * Callback that receives a plain text error message to record.
 */
package com.telvelix.dm_backupdrive.logic;

public interface ErrorMessageLogger {

    void logError(String message);
}
