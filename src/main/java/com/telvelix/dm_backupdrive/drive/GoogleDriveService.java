/*
 * Reads and writes files in the Drive application data folder through one Drive client, addressing
 * files by name rather than ID. Most operations first resolve a name to the most recently modified
 * match through a list query limited to the appDataFolder space. They then create, update, copy,
 * download or delete by that file's ID. Upload content is built through a FileContentStrategy only
 * after create or update has been chosen. Methods marked @SneakyThrows let the client's
 * IOExceptions escape unchecked.
 */
package com.telvelix.dm_backupdrive.drive;

import com.telvelix.dm_backupdrive.BackupLoggger;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.InputStreamContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.util.Optional;

import lombok.Lombok;
import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Read, write functions of Drive.
 */
public class GoogleDriveService implements Serializable {

	/**
	 * The folder ID that represents the application data folder.
	 */
	private static final String APPDATAFOLDER_ID = "appDataFolder";
	/**
	 * Maximum API page size.
	 */
	private static final Integer API_MAX_PAGE = 1000;
	private final Drive driveRestApi;


	GoogleDriveService(Drive drive) {
		driveRestApi = drive;
	}

	@SneakyThrows
	private void create(String mimeType, String name, String description, FileContentStrategy fileContentStrategy) {
		File file = new File();
		file.setName(name);
		file.setMimeType(mimeType);
		file.setDescription(description);
		// Parenting the file to appDataFolder puts it in the application-private space that every
		// list query here searches.
		file.setParents(Collections.singletonList(APPDATAFOLDER_ID));
		driveRestApi.files().create(file, fileContentStrategy.buildInputStreamContent()).setFields("id").execute();
	}

	@SneakyThrows
	private Optional<File> findFileByNameLastModified(String name) {
		String queryString = "name='" + name + "'";
		// A page size of 2 with newest-first ordering is enough to detect duplicate names: the
		// first entry is the newest, and a second entry only triggers the warning below.
		Drive.Files.List fileList = driveRestApi.files().list().setQ(queryString).setFields("files(id, modifiedTime)").setPageSize(2).setOrderBy("modifiedTime desc");
		fileList.setSpaces(APPDATAFOLDER_ID);
		FileList result = fileList.execute();
		if (result.getFiles().isEmpty())
			return Optional.empty();
		else if (result.getFiles().size()==1) {
			return Optional.of(result.getFiles().get(0));
		}
		BackupLoggger.w(getClass(), "found multiple files with the same name " + name, null);
		return Optional.of(result.getFiles().get(0));
	}

	@SneakyThrows
	private Optional<String> findLatest(String name, String mimeType) {
		String queryString = "name='" + name + "'";
		// A null mimeType drops the type filter, so a file of any type with this name matches.
		if (mimeType != null) {
			queryString += "and mimeType='" + mimeType + "'";
		}

		// A page size of 1 with newest-first ordering returns just the latest match's id, and
		// duplicates are not reported here.
		Drive.Files.List fileList = driveRestApi.files().list().setQ(queryString).setFields("files(id)").setPageSize(1).setOrderBy("modifiedTime desc");
		fileList.setSpaces(APPDATAFOLDER_ID);
		FileList result = fileList.execute();
		if (result == null || result.getFiles() == null || result.getFiles().isEmpty())
			return Optional.empty();
		else {
			return Optional.of(result.getFiles().get(0).getId());
		}
	}

	/**
	 * Returns true only for a JSON error response that getMode classifies as QUOTA; any other
	 * exception type yields false.
	 */
	public static boolean isQuotaError(Exception e) {
		return e instanceof GoogleJsonResponseException && GoogleJsonResponseExceptionMode.getMode((GoogleJsonResponseException) e) == GoogleJsonResponseExceptionMode.Mode.QUOTA;
	}

	@SneakyThrows
	private void update(String description, String fileId, FileContentStrategy fileContentStrategy) {
		File newFile = new File();
		newFile.setDescription(description); //content only, rename not allowed
		// Because newFile sets only the description, the name, MIME type and parents keep their
		// existing values.
		driveRestApi.files().update(fileId, newFile, fileContentStrategy.buildInputStreamContent()).execute();
	}

	@SneakyThrows
	public Optional<String> copy(String nameSource, String nameTarget) {
		Optional<File> fileOptional = findFileByNameLastModified(nameSource);
		if (fileOptional.isPresent()) {
			File metadata = new File();
			metadata.setName(nameTarget);
			// The copy keeps the source's modifiedTime instead of the time of copying, which
			// matters because lookups by name pick the newest modifiedTime.
			metadata.setModifiedTime(fileOptional.get().getModifiedTime());
			File file = driveRestApi.files().copy(fileOptional.get().getId(), metadata).execute();
			return Optional.of(file.getId());
		}
		return Optional.empty();
	}

	public void createOrUpdate(String mimeType, String name, String description, java.io.File file) {
		createOrUpdate(mimeType, name, description, () -> new FileContent(mimeType, file));
	}

	public byte[] downloadByName(String name) throws IOException {
		Optional<File> fileOptional = findFileByNameLastModified(name);

		if (fileOptional.isPresent()) { //found
			// The whole file is buffered in memory; an unknown name returns null rather than an
			// empty array.
			ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
			driveRestApi.files().get(fileOptional.get().getId()).executeMediaAndDownloadTo(byteOutputStream);
			return byteOutputStream.toByteArray();
		}
		return null;
	}

	@SneakyThrows
	public List<File> findAll() {
		List<File> result = new ArrayList<>();
		String pageToken = null;
		// Pages of up to 1000 entries are fetched until no nextPageToken comes back, and only id
		// and name are requested.
		do {
			FileList files = driveRestApi.files()
					.list()
					.setPageSize(API_MAX_PAGE)
					.setPageToken(pageToken)
					.setFields("nextPageToken, files(id, name)").setSpaces(APPDATAFOLDER_ID)
					.execute();
			if (files != null && files.getFiles() != null)
				result.addAll(files.getFiles());
			pageToken = files.getNextPageToken();
		} while (pageToken != null);

		return result;
	}

	@SneakyThrows
	public List<FileVersion> findAllByPreffix(String prefixName, String mimeType) throws IOException {
		List<FileVersion> result = new ArrayList<>();
		String queryString = "name contains '" + prefixName + "' and mimeType='" + mimeType + "'";
		// Results come ordered newest first, so the first FileVersion is the latest version.
		Drive.Files.List fileList = driveRestApi.files().list().setQ(queryString).setFields("files(modifiedTime, description, name)").setOrderBy("modifiedTime desc");
		fileList.setSpaces(APPDATAFOLDER_ID);
		FileList files = fileList.execute();
		if (files != null && files.getFiles() != null) {
			for (File driveFile : files.getFiles()) {
				result.add(new FileVersion(driveFile.getModifiedTime(), driveFile.getDescription(), driveFile.getName()));
			}
		}
		return result;
	}

	/**
	 * Estimate free space in the user drive.
	 *
	 * @return bytes
	 */
	public Long getBytesAvailableSilently() {
		About about;
		try {
			about = driveRestApi.about().get().setFields("user, storageQuota").execute();
			long used = 0L;
			if (about.getStorageQuota().getUsage() != null) {
				used = about.getStorageQuota().getUsage();
			}
			// A missing usage counts as 0 and a missing limit as -1. For example, a limit of
			// 15,000,000,000 and a usage of 4,000,000,000 give 11,000,000,000, while no limit with
			// a usage of 5 gives -6.
			long total = -1L;
			if (about.getStorageQuota().getLimit() != null) {
				total = about.getStorageQuota().getLimit();
			}
			return total - used;
		} catch (Exception e) { //IOException
			BackupLoggger.e(this, e.getMessage(), e);
		}
		// Any failure is logged and turned into null, so callers must treat null as an unknown
		// amount.
		return null;
	}

	public Drive getDriveRestApi() {
		return driveRestApi;
	}

	@SneakyThrows
	public void remove(String name) {
		// Only the newest file with this name is deleted, and a missing name does nothing.
		Optional<File> file = findFileByNameLastModified(name);
		if (file.isPresent()) {
			driveRestApi.files().delete(file.get().getId()).execute();
		}
	}

	public void createOrUpdate(final String mimeType, final String name, final List<String> lines, final String description) {
		createOrUpdate(mimeType, name, description, () -> {
            try {
                ByteArrayOutputStream updatedBytes = new ByteArrayOutputStream();
                // An empty list still uploads a single space, so the content is never zero bytes.
                if (lines.isEmpty()) {
                    updatedBytes.write(" ".getBytes(StandardCharsets.UTF_8));
                } else {
                    for (String line : lines) {
                        // Every line, including the last, gets a trailing newline: the lines a and
                        // b become a, newline, b, newline.
                        line += "\n";
                        try {
                            updatedBytes.write(line.getBytes(StandardCharsets.UTF_8));
                        } catch (IOException e) {
                            throw new IOException(e);
                        }
                    }
                }

                ByteArrayInputStream inputStream = new ByteArrayInputStream(updatedBytes.toByteArray());
                return new InputStreamContent(mimeType, inputStream);
            } catch (IOException e) {
                // Lombok.sneakyThrow rethrows the checked IOException through the strategy
                // interface, which declares no checked exceptions.
                throw Lombok.sneakyThrow(e);
            }
        });
	}

	private void createOrUpdate(String mimeType, String name, String description, FileContentStrategy fileContentStrategy) {
		// Upserts by name and type: the newest match is updated in place, otherwise a new file is
		// created in appDataFolder.
		Optional<String> fileId = findLatest(name, mimeType);
		if (fileId.isPresent())
			update(description, fileId.get(), fileContentStrategy);
		else
			create(mimeType, name, description, fileContentStrategy);
	}

	/**
	 * Defers building the upload content until create or update actually sends it, once per
	 * upload.
	 */
	private interface FileContentStrategy {

		AbstractInputStreamContent buildInputStreamContent();
	}

}
