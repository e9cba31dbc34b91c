package testing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.di.MybirdsDaoMaster;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.OriginStatus;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.view.birddetail.BirdDetailActivity;
import com.telvelix.mybirds.view.birdform.activities.BirdFormActivity;
import com.telvelix.mybirds.view.home.HomeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * A bird kept by the app and the screens of it: the detail opened from the home list, and the
 * form opened from the detail's edit item. Shared by the tests of the bird's notes, contests,
 * pictures and contacts.
 */
public final class BirdPages {

    private BirdPages() {
    }

    /** A fresh session on the app's database. */
    public static DaoSession session() {
        return new MybirdsDaoMaster(new MybirdsDaoMaster.MybirdsOpenHelper(RuntimeEnvironment.getApplication(),
                "mybirds", null).getWritableDatabase()).newSession();
    }

    /** Stores a canary with the given ring, as a saved bird is kept. */
    public static Bird insertBird(String ring) {
        Bird bird = new Bird();
        bird.setID(ring);
        bird.setCreation(new Date());
        bird.setModification(new Date());
        bird.setRingingDate(new Date());
        bird.setSex(Sex.MALE);
        bird.setBirdStatus(BirdStatus.AVAILABLE);
        bird.setOrigin(OriginStatus.OWN);
        bird.setSpecieId(1L);
        session().getBirdDao().insert(bird);
        return bird;
    }

    /** Starts the app and taps the first bird of its list. */
    public static BirdDetailActivity openDetail() {
        HomeActivity home = Screens.startHome();
        RecyclerView list = firstList(home.getWindow().getDecorView());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.hasOnClickListeners()) {
                row.performClick();
                return (BirdDetailActivity) Screens.startNext(home);
            }
        }
        throw new AssertionError("no bird in the list");
    }

    /** Taps the detail's edit item. */
    public static BirdFormActivity openForm(BirdDetailActivity detail) {
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_edit));
        return (BirdFormActivity) Screens.startNext(detail);
    }

    /** Shows the page of the activity's pager with that title. */
    public static void showPage(Activity activity, String title) {
        ViewPager pager = activity.findViewById(activity instanceof BirdFormActivity ? R.id.view_pager : R.id.viewPager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.contentEquals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i);
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** The row of a list on the activity's screen that shows the text. */
    public static View rowWith(Activity activity, String text) {
        View row = findRow(activity.getWindow().getDecorView(), text);
        if (row == null) {
            throw new AssertionError("no row shows " + text);
        }
        return row;
    }

    private static View findRow(View view, String text) {
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                View row = ((RecyclerView) view).getChildAt(i);
                if (shows(row, text)) {
                    return row;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = findRow(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper for a moment, so that lists lay out their new rows and posted work runs. */
    public static void settle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The first shown list under the view. */
    public static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
