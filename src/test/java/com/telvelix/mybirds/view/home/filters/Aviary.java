package com.telvelix.mybirds.view.home.filters;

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

import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A keeper's data, stored through the app's DAOs in the app's database before the app starts.
 * Canaries (species 1): males C-1 (available) and C-2 (sold), female C-3 (paired), C-4 of unknown
 * sex (available); budgerigars (species 2): male B-1, female B-2. Pairs: C-1 x C-3 in cage 5 from
 * 1 Apr 2023 (eggs: 2 hatched, 1 broken, 1 incubating), C-1 x C-3 in cage 8 from 1 Mar 2020
 * (3 not fertilized), B-1 x B-2 in cage 9 from 1 May 2023 (1 hatched).
 */
public final class Aviary {

    private Aviary() {
    }

    public static void store() {
        DaoSession db = new MybirdsDaoMaster(new MybirdsDaoMaster.MybirdsOpenHelper(
                RuntimeEnvironment.getApplication(), "mybirds", null).getWritableDatabase()).newSession();
        Bird c1 = bird(db, "C-1", 1, Sex.MALE, BirdStatus.AVAILABLE);
        bird(db, "C-2", 1, Sex.MALE, BirdStatus.SOLD);
        Bird c3 = bird(db, "C-3", 1, Sex.FEMALE, BirdStatus.PAIRED);
        bird(db, "C-4", 1, Sex.UNKNOWN, BirdStatus.AVAILABLE);
        Bird b1 = bird(db, "B-1", 2, Sex.MALE, BirdStatus.AVAILABLE);
        Bird b2 = bird(db, "B-2", 2, Sex.FEMALE, BirdStatus.AVAILABLE);
        pair(db, c1, c3, "5", date(2023, 4, 1), EggStatus.HATCHED, EggStatus.HATCHED, EggStatus.BROKEN,
                EggStatus.INCUBATING);
        pair(db, c1, c3, "8", date(2020, 3, 1), EggStatus.NOTFERTILIZED, EggStatus.NOTFERTILIZED,
                EggStatus.NOTFERTILIZED);
        pair(db, b1, b2, "9", date(2023, 5, 1), EggStatus.HATCHED);
    }

    private static Bird bird(DaoSession db, String ring, long specieId, Sex sex, BirdStatus status) {
        Bird bird = new Bird();
        bird.setID(ring);
        bird.setSpecieId(specieId);
        bird.setSex(sex);
        bird.setBirdStatus(status);
        bird.setOrigin(OriginStatus.OWN);
        bird.setRingingDate(date(2022, 6, 1));
        bird.setCreation(new Date());
        bird.setModification(new Date());
        db.getBirdDao().insert(bird);
        return bird;
    }

    private static void pair(DaoSession db, Bird male, Bird female, String cage, Date beginning, EggStatus... eggs) {
        Pair pair = new Pair();
        pair.setMaleId(male.getId());
        pair.setFemaleId(female.getId());
        pair.setSpecieIdDescendant(male.getSpecieId());
        pair.setCage(cage);
        pair.setBeginning(beginning);
        db.getPairDao().insert(pair);
        Clutch clutch = new Clutch();
        clutch.setPairId(pair.getId());
        clutch.setCreation(beginning);
        db.getClutchDao().insert(clutch);
        for (EggStatus status : eggs) {
            Egg egg = new Egg();
            egg.setClutchId(clutch.getId());
            egg.setEggStatus(status);
            db.getEggDao().insert(egg);
        }
    }

    public static Date date(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }
}
