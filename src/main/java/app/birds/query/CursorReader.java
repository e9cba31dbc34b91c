/*
 * Wraps an Android Cursor and reads columns of its current row by name. Dates and nullable
 * integers turn SQL NULL into Java null. It never moves or closes the cursor, so the caller
 * handles both.
 */
package app.birds.query;

import android.database.Cursor;

import java.util.Date;

public class CursorReader {

    private final Cursor cursor;

    public CursorReader(Cursor cursor) {
        this.cursor = cursor;
    }

    public Date readDate(String column) {
        // Dates are stored as epoch milliseconds; NULL yields null, not a Date at zero.
        if (!cursor.isNull(cursor.getColumnIndex(column))) {
            return new Date(cursor.getLong(cursor.getColumnIndex(column)));
        }
        return null;
    }

    public Integer readInteger(String column) {
        // There is no NULL check here, unlike readNullableInteger, so a NULL column gives whatever
        // the cursor's getInt returns.
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    public Integer readNullableInteger(String column) {
        if (!cursor.isNull(cursor.getColumnIndex(column))) {
            return cursor.getInt(cursor.getColumnIndex(column));
        }
        return null;
    }

    public Long readLong(String column) {
        return cursor.getLong(cursor.getColumnIndex(column));
    }

    public String readString(String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

}
