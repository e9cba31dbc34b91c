package app.media;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;

public abstract class SqlScriptRunner {

    private static final String TAG = "r";

    public static String escapeSql(String str) {
        if (str == null) {
            return str;
        }
        return str.replace("'", "''");
    }

    /**
     * Executes an SQL script statement by statement.
     *
     * @param db database
     * @param reader sql script file
     * @param isDebug if true, logs sql statements
     */
    public static void executeScript(SQLiteDatabase db, Reader reader, boolean isDebug) throws
            IOException {

        LineNumberReader lnr = new LineNumberReader(reader);
        String line;
        StringBuffer sb = null;
        while ((line = lnr.readLine()) != null) {
            if (sb == null) {
                sb = new StringBuffer();
            }
            String trimmed = line.trim();

            if (trimmed.startsWith("--") || trimmed.length() < 1) {
                continue;
            } // lines starting with // are comments too
            if (trimmed.startsWith("//") || trimmed.length() < 1) {
                continue;
            }
            if (trimmed.startsWith("--")) {
                continue;
            } // trimmed, on account of line-end whitespaces
            if (trimmed.endsWith(";")) {
                sb.append(line.substring(0, line.lastIndexOf(";")));

                String sql = sb.toString().trim();

                if (isDebug) {
                    Log.d(TAG, sql);
                }
                db.execSQL(sql);
                sb = null;
            } else {
                sb.append(line).append(" ");
            }
        }
    }

}
