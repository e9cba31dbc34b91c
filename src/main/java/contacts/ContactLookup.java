/*
 * Looks up a single contact in the Android contacts provider. It either resolves an email address,
 * display name or phone number to a contact id, or resolves an id to its display name, first email
 * or first phone number. Each method runs one ContentResolver query through the shared resolver,
 * reads only the first matching row and closes the cursor. Every method returns null when the
 * query yields no cursor or no rows, so callers must treat a missing contact as null rather than
 * expect an exception. The lookups are independent and need no call order.
 */
package contacts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.PhoneLookup;

public class ContactLookup {

    /**
     * Supplied by the caller and used for every query; the class holds no other state.
     */
    private final ContentResolver resolver;

    public ContactLookup(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Gives null instead of failing when the cursor has no column with this key; the email and
     * phone queries request every column with a null projection, so the column set comes from the
     * provider.
     */
    private String readColumn(Cursor cursor, String columnKey) {
        int columnIndex = cursor.getColumnIndex(columnKey);
        return (columnIndex != -1) ? cursor.getString(columnIndex) : null;
    }

    public String findIdByEmail(String email) {
        // The address is URI-encoded and appended as a path segment of the filter URI, so the
        // provider does the matching rather than a selection clause.
        Uri uri = Uri.withAppendedPath(CommonDataKinds.Email.CONTENT_FILTER_URI,
                Uri.encode(email));
        String contactId = null;
        Cursor cursor = resolver.query(uri,
                new String[] { CommonDataKinds.Email.CONTACT_ID, ContactsContract.Contacts.DISPLAY_NAME },
                null,
                null,
                null);
        try {
            // Only the first row is read; with no sort order given, which contact wins when
            // several share the address depends on the provider's row order.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                contactId = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Email.CONTACT_ID));

            }
        } finally {
            // Runs on both the found and not-found paths, and also when reading the column throws.
            if (cursor != null)
                cursor.close();
        }
        return contactId;
    }

    public String findIdByName(String name) {
        // Matches the display name exactly, passed as a bound selection argument so it is not
        // parsed as SQL.
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                     new String[] { ContactsContract.Contacts._ID },
                     ContactsContract.Contacts.DISPLAY_NAME + " = ?",
                     new String[] { name },
                null);
        String id = null;
        if (cursor != null && cursor.moveToNext()) {
            // Index 0 is the _ID column, the only one in the projection.
            id = cursor.getString(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return id;
    }

    public String findIdByPhone(String phoneNumber) {
        // As with email, the number is encoded and appended to the filter URI so the provider does
        // the matching.
        Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber));
        Cursor contactLookup = resolver.query(uri,
                new String[]{ ContactsContract.PhoneLookup._ID },
                null,
                null,
                null);
        // A null cursor falls through to the final null; otherwise the cursor is closed before the
        // id is returned.
        if (contactLookup != null) {
            String id = null;
            if (contactLookup.moveToFirst()) {
                id = contactLookup.getString(contactLookup.getColumnIndex(PhoneLookup._ID));
            }
            if (!contactLookup.isClosed()) {
                contactLookup.close();
            }
            return id;
        }
        return null;
    }

    public String findNameById(String id) {
        Cursor cursor = null;
        try {
            // Selects by _ID with a bound argument; contact ids are unique, so at most one row
            // matches.
            cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                    new String[] { ContactsContract.Contacts.DISPLAY_NAME },
                    ContactsContract.Contacts._ID + " = ?",
                    new String[] { id },
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                cursor.close();
                return name;
            }
        }
       finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public String findEmailById(String id) {
        Cursor cursor = null;
        try {
            // Reads email data rows for the contact; a contact with several addresses yields
            // whichever row the provider returns first.
            cursor = resolver.query(CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ? ",
                    new String[]{ id },
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                String email = readColumn(cursor, CommonDataKinds.Email.DATA);
                cursor.close();
                return email;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public String findPhoneById(String id) {
        Cursor cursor = null;
        try {
            // Same pattern as the email lookup over phone data rows, returning the NUMBER column
            // of the first row or null.
            cursor = resolver.query(CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? ",
                    new String[] { id},
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                String phone = readColumn(cursor, CommonDataKinds.Phone.NUMBER);
                cursor.close();
                return phone;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
}
