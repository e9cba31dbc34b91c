/*
 * Supplies GoogleDriveService instances: it returns the static override once setMocked has
 * installed one, and otherwise wraps the given Drive client; the override ignores the api
 * argument.
 */
package com.telvelix.dm_backupdrive.drive;

import android.util.Log;

import com.google.api.services.drive.Drive;

public final class GoogleDriveServiceFactory {

	private static GoogleDriveService mocked;

	private GoogleDriveServiceFactory() {
		// private to avoid instantiation
	}

	public static GoogleDriveService createInstance(Drive api) {
		if (mocked != null) {
			return mocked;
		}
		return new GoogleDriveService(api);
	}

	public static void setMocked(GoogleDriveService googleDriveService) {
		Log.w("BACKUP", "usando mock de " + GoogleDriveService.class + "!!!!");
		GoogleDriveServiceFactory.mocked = googleDriveService;
	}
}
