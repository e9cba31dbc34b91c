/*
 * Picks a bird's breeder from the device contacts. The test registers its own contacts provider,
 * grants READ_CONTACTS, chooses the Other origin on the form's second page and taps the breeder
 * field. The contacts picker that this starts is answered with the URI of contact 7. After saving,
 * the detail screen shows that person's name, and the stored Contact holds the phone and email the
 * provider returned.
 */
package com.telvelix.mybirds.view.birdform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import androidx.viewpager.widget.ViewPager;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Contact;
import com.telvelix.mybirds.view.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.BirdPages;
import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class BreederContactTest {

    @Test
    public void aBreederPickedFromTheDeviceContactsIsStoredWithTheBird() {
        // Registers ContactsProvider under the contacts authority so that resolver queries the app
        // sends there reach it.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        HomeActivity home = Screens.startHome();
        Activity form = BirdSteps.openNewBirdForm(home, "CB-1", R.id.radioButtonMale);
        ((ViewPager) form.findViewById(R.id.view_pager)).setCurrentItem(1);
        Screens.idle();
        form.findViewById(R.id.radioButtonOther).performClick();

        BirdSteps.tap(form.findViewById(R.id.editOriginBreeder));
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        // The picker must ask for the contacts list URI; the answer is that URI with id 7
        // appended.
        assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.getData());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)));
        BirdSteps.save(form);

        Screens.clickRow(home, "CB-1");
        String shown = Screens.texts(Screens.startNext(home));
        assertTrue(shown, shown.contains("Ana Garcia"));
        Contact breeder = BirdPages.session().getContactDao().loadAll().get(0);
        assertEquals("555 0101", breeder.getPhone());
        assertEquals("ana@example.com", breeder.getEmail());
    }

    /** The device's contacts: one person, Ana Garcia, with contact id 7. */
    public static class ContactsProvider extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME, CommonDataKinds.Email.DATA});
            // Only the first selection argument is matched: "7" gives one row and any other id
            // gets an empty cursor.
            if ("7".equals(selectionArgs[0])) {
                // Every row has the same two columns; the second carries the email when the Email
                // data URI is queried and the phone for any other URI.
                cursor.addRow(new Object[]{"Ana Garcia",
                        uri.equals(CommonDataKinds.Email.CONTENT_URI) ? "ana@example.com" : "555 0101"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // No writes are supported: insert returns no URI, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
