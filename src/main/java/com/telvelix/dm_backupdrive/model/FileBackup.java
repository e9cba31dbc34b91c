package com.telvelix.dm_backupdrive.model;

/** A local file to back up: its name and size in bytes. */
public class FileBackup {

    private final String name;
    private final long length;

    public FileBackup(String name, long length) {
        this.name = name;
        this.length = length;
    }

    public String getName() {
        return name;
    }

    public long getLength() {
        return length;
    }
}
