package com.telvelix.dm_backupdrive.logic;

public interface PublishProgress {

    /**
     * publish a message that indicates the progress of the backup or restore process
     *
     * @param message
     */
    void publish(String message);
}
