/*
 * Manages picture rows through a PictureDao and raw SQL on the DAO's database. Paging, counting,
 * insert and update go through the DAO, and setAvatar runs two raw updates in one transaction.
 * findByIds and findByBirds walk every stored picture name with a cursor and compare each one
 * against a list of Google Drive File objects and against the local file system.
 */
package app.birds.query;

import android.database.Cursor;

import com.telvelix.dm_backupdrive.model.FileBackup;
import com.telvelix.mybirds.model.entities.Picture;
import com.telvelix.mybirds.model.entities.PictureDao;
import com.google.api.services.drive.model.File;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

import paging.PageRequest;
import streams.Streams;

public class NoteRepository {
    /**
     * Only the name column is selected, newest id first; both cursor loops read it as column 0.
     */
    private static final String listPicturesSql = "SELECT " + PictureDao.Properties.Name.columnName
            + " from " + "IMAGE" + " ORDER by " + PictureDao.Properties.Id.columnName + " DESC ";

    private final PictureDao pictureDao;

    public NoteRepository(PictureDao pictureDao) {
        this.pictureDao = pictureDao;
    }

    private static boolean matchesFileName(Picture picture, File file) {
        return file.getName().equals(picture.getName());
    }

    private static boolean hasSameFileName(Picture picture, File file) {
        return file.getName().equals(picture.getName());
    }

    private void collectExistingNames(Cursor cursor, List existingPictures, List drivePictures) {
        String name = cursor.getString(0);
        Picture picture = new Picture();
        picture.setName(name);
        // The Drive list is scanned once for every row, so the cost grows with pictures times
        // Drive files; each element is cast to a Drive File.
        boolean foundInGoogle = Streams.of(drivePictures).filter(fileGoogle -> matchesFileName(picture, (File) fileGoogle)).findFirst().isPresent();
        // A name is kept when it is on Drive or its local file exists; a picture missing from both
        // is dropped.
        if (foundInGoogle || new java.io.File(picture.getFullPath()).exists()) {
            existingPictures.add(picture.getName());
        }
    }

    private void collectLocalBackups(Cursor cursor, List pictures, List drivePictures) {
        String name = cursor.getString(0);
        Picture localPicture = new Picture();
        localPicture.setName(name);
        boolean existsInGoogle = Streams.of(drivePictures).filter(fileGoogle -> hasSameFileName(localPicture, (File) fileGoogle)).findFirst().isPresent();
        // Only pictures that are absent from Drive and present on disk become FileBackup entries,
        // using the disk file's name and byte length.
        if (!existsInGoogle) {
            java.io.File file = new java.io.File(localPicture.getFullPath());
            if (file.exists()) {
                pictures.add(new FileBackup(file.getName(), file.length()));
            }
        }
    }

    public void setAvatar(Long pictureId) {
        final Database db = pictureDao.getSession().getDatabase();
        try {
            db.beginTransaction();
            String sql = "UPDATE IMAGE   SET AVATAR = 1 WHERE _id = ?;";

            db.execSQL(sql, new Long[]{pictureId});
            // Clears the flag on every other image of the same bird, found through the chosen
            // image's bird_id; e.g. with images 3, 7 and 9 on one bird, setAvatar(7) leaves 7 at 1
            // and sets 3 and 9 to 0.
            sql = "UPDATE IMAGE   SET AVATAR = 0 WHERE _id <> ? AND        _id IN (    SELECT _id      FROM IMAGE     WHERE bird_id = (                         SELECT bird_id                           FROM IMAGE                          WHERE _id = ?                     ));";

            db.execSQL(sql, new Long[]{pictureId, pictureId});
            db.setTransactionSuccessful();
            // The raw updates bypass the DAO, so cached Picture entities are detached and will not
            // show the old AVATAR values.
            pictureDao.detachAll();
        } finally {
            // If setTransactionSuccessful was not reached, ending the transaction rolls back both
            // updates.
            db.endTransaction();
        }
    }

    public Long count() {
        return pictureDao.queryBuilder().count();
    }

    public void remove(Long id) {
        pictureDao.deleteByKey(id);
    }

    void detachAll() {
        pictureDao.detachAll();
    }

    public List findByIds(List drivePictures) {
        List existingPictures = new ArrayList<>();
        Cursor cursor = pictureDao.getSession().getDatabase().rawQuery(listPicturesSql, null);

        while (cursor.moveToNext()) {
            collectExistingNames(cursor, existingPictures, drivePictures);
        }
        cursor.close();

        return existingPictures;
    }

    public List findByBirds(List drivePictures) {
        List pictures = new ArrayList<>();
        final Cursor c = pictureDao.getSession().getDatabase().rawQuery(listPicturesSql, null);

        while (c.moveToNext()) {
            collectLocalBackups(c, pictures, drivePictures);
        }
        c.close();

        return pictures;
    }

    public List findPage(PageRequest pageRequest) {
        return pictureDao.queryBuilder().limit(pageRequest.getLimit()).offset(pageRequest.getOffset()).orderDesc(PictureDao.Properties.Date).list();
    }

    public long insert(Picture newPicture) {
        return pictureDao.insert(newPicture);
    }

    public boolean existsByPath(String path) {
        QueryBuilder<Picture> filter = pictureDao.queryBuilder();
        // Only the last path segment is compared, so "/a/x.jpg" and "/b/x.jpg" both match a
        // picture named x.jpg.
        filter.where(PictureDao.Properties.Name.eq(new java.io.File(path).getName()));

        return filter.count() > 0;
    }

    public void update(Picture picture) {
        pictureDao.update(picture);
    }
}
