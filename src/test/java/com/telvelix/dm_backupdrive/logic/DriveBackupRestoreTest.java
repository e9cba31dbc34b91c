package com.telvelix.dm_backupdrive.logic;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.di.MybirdsDaoMaster;

import com.telvelix.dm_backupdrive.drive.ApiFactory;
import com.telvelix.dm_backupdrive.drive.FileVersion;
import com.telvelix.dm_backupdrive.drive.GoogleDriveServiceFactory;
import com.telvelix.dm_backupdrive.model.BackupFiles;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.OriginStatus;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.model.entities.Specie;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.LocalDriveServer;

/**
 * A backup to Drive (the local stand-in) and its restore bring the database back as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveBackupRestoreTest {

    private static final String ACCOUNT = "breeder@example.com";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalDriveServer server;

    @After
    public void stopServer() {
        System.clearProperty(ApiFactory.ROOT_URL_PROPERTY);
        server.stop();
    }

    private static long addBirdsAndCount(Context context, int birds) {
        MybirdsDaoMaster.MybirdsOpenHelper helper = new MybirdsDaoMaster.MybirdsOpenHelper(context, "mybirds", null);
        DaoSession session = new MybirdsDaoMaster(helper.getWritableDatabase()).newSession();
        if (birds > 0) {
            Specie specie = new Specie(null, "test_specie_" + System.nanoTime(), 13, 8);
            session.getSpecieDao().insert(specie);
            for (int i = 0; i < birds; i++) {
                session.getBirdDao().insert(new Bird(null, new Date(), new Date(), "R-" + i, specie.getId(), null, null,
                        BirdStatus.PAIRED, null, Sex.MALE, new Date(), "A1", null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, OriginStatus.OWN, null,
                        null, false));
            }
        }
        long count = session.getBirdDao().count();
        helper.close();
        return count;
    }

    @Test
    public void restoringTheBackupBringsBackItsBirds() throws Exception {
        server = LocalDriveServer.start(folder.newFolder("drive"), 0);
        System.setProperty(ApiFactory.ROOT_URL_PROPERTY, server.getRootUrl());
        Context context = RuntimeEnvironment.getApplication();
        BackupDetails details = new Details(folder.newFolder("pictures"));
        assertEquals(2, addBirdsAndCount(context, 2));

        new BackupMainProcess(ApiFactory.buildApi(ACCOUNT, context), details, context, message -> { }, ACCOUNT)
                .executeFullProcessManual(exception -> { throw new AssertionError(exception); });
        assertEquals(3, addBirdsAndCount(context, 1));

        List<FileVersion> backups = GoogleDriveServiceFactory.createInstance(ApiFactory.buildApi(ACCOUNT, context))
                .findAllByPreffix("mybirds", "application/x-sqlite3");
        assertEquals(1, backups.size());
        assertEquals("2", backups.get(0).getFileDescriptionMetadata().getValue("birds").get());
        new RestoreMainProcess(details, context, message -> { }, ACCOUNT, new BackupFiles(backups.get(0))).executeFullProcess();

        assertEquals(2, addBirdsAndCount(context, 0));
    }

    private static class Details implements BackupDetails {
        private final File pictures;

        Details(File pictures) {
            this.pictures = pictures;
        }

        @Override
        public List filesToUpload(List driveFiles) {
            return Collections.emptyList();
        }

        @Override
        public List filesToDownload(List driveFiles) {
            return Collections.emptyList();
        }

        @Override
        public String appId() {
            return "com.telvelix.mybirds";
        }

        @Override
        public String appName() {
            return "MyBirds";
        }

        @Override
        public void trackInitProcess(int filesToUpload) {
        }

        @Override
        public void postExecute() {
        }

        @Override
        public String getDbName() {
            return "mybirds";
        }

        @Override
        public String getPicturesFolder() {
            return pictures.getPath();
        }

        @Override
        public FileDescriptionMetadata metadata() {
            FileDescriptionMetadata metadata = FileDescriptionMetadata.newForCreation(29);
            metadata.addMeta("birds", "2");
            return metadata;
        }
    }
}
