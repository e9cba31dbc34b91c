package com.telvelix.mybirds.view.pair;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.di.MybirdsDaoMaster;

import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.Clutch;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.Egg;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.model.entities.OriginStatus;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.model.entities.Sex;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testing.Screens;

/**
 * Steps and stored data shared by the pair, clutch and egg job tests. Data goes into the app's own
 * database ("mybirds") through a session of its own that caches nothing; species 1 is the Canary
 * of the app's first data.
 */
public final class BreedingSteps {

    public static final long CANARY = 1L;

    private BreedingSteps() {
    }

    public static DaoSession db() {
        return new MybirdsDaoMaster(new MybirdsDaoMaster.MybirdsOpenHelper(
                RuntimeEnvironment.getApplication(), "mybirds", null).getWritableDatabase())
                .newSession(IdentityScopeType.None);
    }

    public static Bird bird(DaoSession db, String ring, Sex sex) {
        Bird bird = new Bird(null, new Date(), new Date(), ring, CANARY, null, null, BirdStatus.AVAILABLE, null,
                sex, new Date(), "1", null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, OriginStatus.OWN, null, null, false);
        db.getBirdDao().insert(bird);
        return bird;
    }

    /** A pair of two new canaries that began the given number of days ago. */
    public static Pair pair(DaoSession db, String maleRing, String femaleRing, String cage, int daysAgo) {
        Bird male = bird(db, maleRing, Sex.MALE);
        Bird female = bird(db, femaleRing, Sex.FEMALE);
        Pair pair = new Pair(null, male.getId(), female.getId(), CANARY,
                new Date(System.currentTimeMillis() - daysAgo * 86400000L), null, cage, "2", null);
        db.getPairDao().insert(pair);
        return pair;
    }

    /** A clutch of the pair whose eggs have the given statuses (null: no status). */
    public static Clutch clutch(DaoSession db, Pair pair, EggStatus... statuses) {
        Clutch clutch = new Clutch(null, pair.getId(), null, new Date());
        db.getClutchDao().insert(clutch);
        for (EggStatus status : statuses) {
            Date hatch = status == EggStatus.HATCHED ? new Date(System.currentTimeMillis() - 86400000L) : null;
            db.getEggDao().insert(new Egg(null, new Date(), hatch, new Date(), null, clutch.getId(), status, null));
        }
        return clutch;
    }

    /** Presses a button (Dialog.BUTTON_POSITIVE: android.R.id.button1) of the dialog fragment with the tag. */
    public static void press(Activity activity, String tag, int buttonId) {
        Screens.idle();
        DialogFragment fragment = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(tag);
        if (fragment == null) {
            throw new AssertionError("no dialog " + tag + " is shown");
        }
        Dialog dialog = fragment.getDialog();
        View button = dialog.findViewById(buttonId);
        button.performClick();
        Screens.idle();
    }

    /** Taps a row of the single-choice dialog with the tag; a one-touch dialog closes itself a moment later. */
    public static void choose(Activity activity, String tag, int index) {
        Screens.idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(tag)).getDialog();
        shadowOf(dialog.getListView()).performItemClick(index);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Confirms the app's confirmation dialog (DialogUtils' "OkDialogFragment"). */
    public static void confirm(Activity activity) {
        press(activity, "OkDialogFragment", android.R.id.button1);
    }
}
