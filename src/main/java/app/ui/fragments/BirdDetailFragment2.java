/*
 * A ContestListFragment that also listens on the event bus and reloads its list whenever a
 * BirdWrapper event is posted. It registers with the bus in injectDependencies and unregisters in
 * onDestroy.
 */
package app.ui.fragments;

import app.di.BirdWrapper;

import android.os.Bundle;

import app.fragments.ContestListFragment;

import com.telvelix.mybirds.MyBirdsApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BirdDetailFragment2 extends ContestListFragment {

    EventBus busRegistry2;

    /**
     * Stores the bird id with edit mode turned off. putLong unboxes birdId, so a null id throws
     * here.
     */
    public static BirdDetailFragment2 newInstance2(final Long birdId) {
        Bundle args = new Bundle();
        args.putLong("ARG_BIRD_ID", birdId);
        args.putBoolean("ARG_EDIT_MODE", false);

        BirdDetailFragment2 fragment = new BirdDetailFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        MyBirdsApplication app = (MyBirdsApplication) getContext().getApplicationContext();
        app.getAppComponent().injectBirdDetailFragment2(this);
        // Registration depends on busRegistry2 having been set by the component injection on the
        // line above.
        busRegistry2.register(this);
    }

    @Subscribe
    public void onBirdUpdateDetailMessage(final BirdWrapper birdWrapper) {
        forceRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        busRegistry2.unregister(this);
    }
}
