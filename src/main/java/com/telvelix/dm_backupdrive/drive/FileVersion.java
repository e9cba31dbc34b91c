/*
 * Immutable snapshot of one Drive file listing: its modification time, its name, and metadata
 * parsed from the file's description text.
 */
package com.telvelix.dm_backupdrive.drive;

import com.telvelix.dm_backupdrive.logic.FileDescriptionMetadata;
import com.google.api.client.util.DateTime;

public class FileVersion {

	private final DateTime modified;
	private final FileDescriptionMetadata fileDescriptionMetadata;
	private final String name;

	public FileVersion(DateTime modified, String description, String name){
		this.modified = modified;
		// Parsing happens once here, so every getter call returns the same metadata object.
		fileDescriptionMetadata = FileDescriptionMetadata.buildFromDescriptionJson(description);
		this.name=name;
	}

	public FileDescriptionMetadata getFileDescriptionMetadata() {
		return fileDescriptionMetadata;
	}
	public DateTime getModified() {
		return modified;
	}

	public String getName() {
		return name;
	}

}
