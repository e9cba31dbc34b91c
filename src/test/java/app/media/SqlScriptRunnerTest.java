/*
 * Runs a small SQL script through SqlScriptRunner.executeScript on an empty in-memory database. It
 * checks that both comment styles are skipped, that a statement split over two lines runs as one,
 * and that a semicolon inside a quoted value does not end its statement.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SqlScriptRunnerTest {

    @Test
    public void runsEachStatementAndSkipsComments() throws Exception {
        // SQLiteDatabase.create(null) opens an in-memory database, so the script starts with no
        // tables.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        String script = "-- a comment\n// another comment\nCREATE TABLE T (A INTEGER,\n B TEXT);\n\n"
                + "INSERT INTO T VALUES (1, 'x;y');\nINSERT INTO T VALUES (2, 'z');\n";
        SqlScriptRunner.executeScript(db, new StringReader(script), false);
        try (Cursor c = db.rawQuery("SELECT COUNT(*), MAX(B) FROM T", null)) {
            c.moveToFirst();
            // Two rows show that both inserts ran, including the one whose quoted value 'x;y'
            // holds a semicolon.
            assertEquals(2, c.getInt(0));
            assertEquals("z", c.getString(1));
        }
    }
}
