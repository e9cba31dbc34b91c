/*
 * Classifies a Drive JSON error response as DOWN, QUOTA or OTHER, for example for
 * GoogleDriveService.isQuotaError.
 */
package com.telvelix.dm_backupdrive.drive;

import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;

public final class GoogleJsonResponseExceptionMode {

	private GoogleJsonResponseExceptionMode() {
		// private to avoid instantiation
	}

	public enum Mode {
		DOWN, QUOTA, OTHER
	}

	public static Mode getMode(GoogleJsonResponseException exception) {
		// Status 500 or 503 counts as DOWN before any quota check.
		if (exception.getStatusCode() == 503 || exception.getStatusCode() == 500)
			return Mode.DOWN;
		// QUOTA requires status 403 and a first error entry whose reason equals one of two
		// strings; for example, 403 with reason storageQuotaExceeded gives QUOTA, while 403
		// without details gives OTHER.
		if (exception.getStatusCode() == 403 && exception.getDetails() != null && exception.getDetails().getErrors() != null && !exception.getDetails().getErrors().isEmpty() && ("storage_cuota_error".equals(((GoogleJsonError.ErrorInfo) exception.getDetails().getErrors().get(0)).getReason()) || "storageQuotaExceeded".equals(((GoogleJsonError.ErrorInfo) exception.getDetails().getErrors().get(0)).getReason())))
			return Mode.QUOTA;
		else
			return Mode.OTHER;
	}

}
