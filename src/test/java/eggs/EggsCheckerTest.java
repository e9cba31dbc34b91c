/*
 * Runs the overdue-egg reminder against an in-memory database. It seeds a species, a pair, a
 * clutch and one incubating egg, builds the checker with a scheduler and helper, and calls check
 * followed by sendNotification. The first round must post a single notification naming the pair
 * and opening the incubation list. A second round right after must post nothing.
 */
package eggs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.preference.PreferenceManager;

import app.birds.query.PairSchedule;
import app.di.MybirdsDaoMaster;
import app.inject.NotificationScheduler;

import com.telvelix.mybirds.model.entities.Clutch;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.Egg;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.model.entities.Specie;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An egg past its hatch day gets one reminder a day, which opens the incubation list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EggsCheckerTest {

    @Test
    public void remindsOfAnOverdueEggOnceADay() {
        Context context = RuntimeEnvironment.getApplication();
        // A null database name gives SQLiteOpenHelper an in-memory database, so these rows stay
        // apart from any named database file.
        DaoSession session = new MybirdsDaoMaster(new MybirdsDaoMaster.MybirdsOpenHelper(context, null, null)
                .getWritableDatabase()).newSession();
        // nanoTime keeps the species name unique.
        Specie specie = new Specie(null, "test_specie_" + System.nanoTime(), 13, 8);
        session.getSpecieDao().insert(specie);
        Pair pair = new Pair(null, null, null, specie.getId(), new Date(), null, "C7", "2", null);
        session.getPairDao().insert(pair);
        Clutch clutch = new Clutch(null, pair.getId(), null, new Date());
        session.getClutchDao().insert(clutch);
        // The egg started 15 days ago, which this test expects the checker to treat as past its
        // hatch day.
        Date started = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15));
        session.getEggDao().insert(new Egg(null, started, null, null, null, clutch.getId(), EggStatus.INCUBATING, null));
        // The scheduler reads pairs through the same database and is given the default shared
        // preferences.
        NotificationScheduler scheduler = new NotificationScheduler(new PairSchedule(session.getDatabase()),
                PreferenceManager.getDefaultSharedPreferences(context));
        EggsChecker checker = new EggsChecker(context, scheduler, new EggsHelper(context));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Each round calls check before sendNotification.
        checker.check();
        checker.sendNotification();

        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification reminder = shadowOf(manager).getAllNotifications().get(0);
        // The text names the pair by its "C7" and "2" values, in that order.
        assertEquals("Pairs: C7 2", shadowOf(reminder).getContentText().toString());
        // Tapping must open the saved intent with TO_INCUBATION set; the false default makes a
        // missing extra fail.
        assertTrue(shadowOf(reminder.contentIntent).getSavedIntent().getBooleanExtra("TO_INCUBATION", false));

        // Clearing posted notifications first means the zero count below shows that the second
        // round, on the same day, sent nothing new.
        manager.cancelAll();
        checker.check();
        checker.sendNotification();
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
