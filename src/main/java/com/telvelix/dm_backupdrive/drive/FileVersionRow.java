/*
 * Mutable row pairing a FileVersion with a free-form custom metadata line; the modified, name and
 * metadata getters delegate to the held FileVersion.
 */
package com.telvelix.dm_backupdrive.drive;

import com.telvelix.dm_backupdrive.logic.FileDescriptionMetadata;
import com.google.api.client.util.DateTime;

public class FileVersionRow {
	private String customMetadataLine;
	private FileVersion fileVersion;
	
	public String getCustomMetadataLine() {
		return customMetadataLine;
	}

	/**
	 * These delegating getters need setFileVersion to have been called first, since fileVersion
	 * starts out null.
	 */
	public FileDescriptionMetadata getFileDescriptionMetadata() {
		return fileVersion.getFileDescriptionMetadata();
	}
	
	public FileVersion getFileVersion() {
		return fileVersion;
	}

	public DateTime getModified() {
		return fileVersion.getModified();
	}

	public String getName() {
		return fileVersion.getName();
	}

	public void setCustomMetadataLine(String customMetadataLine) {
		this.customMetadataLine = customMetadataLine;
	}

	public void setFileVersion(FileVersion fileVersion) {
		this.fileVersion = fileVersion;
	}

}
